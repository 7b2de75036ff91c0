/*
 * Two open-ended lists plus an open flag that starts true.
 */
package app.http;

import java.util.ArrayList;

public final class RecordBuffer {
    public final ArrayList requests = new ArrayList();
    public final ArrayList responses = new ArrayList();
    public boolean open = true;
}
