/*
 * Abstract Binder base for the install referrer service interface, holding only a constant set to
 * zero.
 */
package app.referrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService, IInterface {
    public static final int TRANSACTION_NONE;

    static {
        TRANSACTION_NONE = 0;
    }

    public InstallReferrerStub() {
    }
}
