/*
 * Defers one static QueryInterceptorDatabase call that takes the database and a SQL string,
 * packaged as a Runnable. Kind 0 calls p and every other kind calls d, both with the stored
 * string.
 */
package androidx.room;

public final class DatabaseSqlRunnable implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final String sql;

    public DatabaseSqlRunnable(QueryInterceptorDatabase database, String sql, int kind) {
        this.kind = kind;
        this.database = database;
        this.sql = sql;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase db = this.database;
        String s = this.sql;
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.p(db, s);
                return;
            default:
                QueryInterceptorDatabase.d(db, s);
                return;
        }
    }
}
