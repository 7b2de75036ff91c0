// Stand-in for androidx.core (an AAR): ContextCompat.checkSelfPermission asks the framework whether
// this process holds the permission (PackageManager.PERMISSION_GRANTED is 0).
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
