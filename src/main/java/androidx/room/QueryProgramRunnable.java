/*
 * Holds a QueryInterceptorDatabase, a SupportSQLiteQuery and a QueryInterceptorProgram, so a
 * static database method taking all three can run later as a Runnable. Kind 0 calls s and every
 * other kind calls t, passing the stored values unchanged.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryProgramRunnable implements Runnable {
    public final int kind;
    public final QueryInterceptorDatabase database;
    public final SupportSQLiteQuery query;
    public final QueryInterceptorProgram program;

    public QueryProgramRunnable(
            QueryInterceptorDatabase database,
            SupportSQLiteQuery query,
            QueryInterceptorProgram program,
            int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
        this.program = program;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase db = this.database;
        SupportSQLiteQuery query = this.query;
        QueryInterceptorProgram program = this.program;
        // The three values come from final fields, so repeated runs pass the same objects each
        // time.
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.s(db, query, program);
                return;
            default:
                QueryInterceptorDatabase.t(db, query, program);
                return;
        }
    }
}
