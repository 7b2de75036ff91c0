/*
 * Wraps a QueryInterceptorDatabase and a numeric kind in a Runnable, so a chosen static action on
 * that database can be handed to an executor and run later. run passes the stored database to one
 * of six static methods, picked by kind.
 */
package androidx.room;

public final class DatabaseActionRunnable implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;

    public DatabaseActionRunnable(QueryInterceptorDatabase database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase db = this.database;
        // Kinds 0 to 4 each map to one method. Any other value, negatives included, falls through
        // to m.
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.f(db);
                return;
            case 1:
                QueryInterceptorDatabase.r(db);
                return;
            case 2:
                QueryInterceptorDatabase.h(db);
                return;
            case 3:
                QueryInterceptorDatabase.g(db);
                return;
            case 4:
                QueryInterceptorDatabase.j(db);
                return;
            default:
                QueryInterceptorDatabase.m(db);
                return;
        }
    }
}
