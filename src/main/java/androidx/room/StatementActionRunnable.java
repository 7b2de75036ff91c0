/*
 * Defers a static QueryInterceptorStatement call on one statement, packaged as a Runnable. The
 * kind fixed at construction chooses which of five methods run invokes.
 */
package androidx.room;

public final class StatementActionRunnable implements Runnable {
    public final int kind;
    public final QueryInterceptorStatement statement;

    public StatementActionRunnable(QueryInterceptorStatement statement, int kind) {
        this.kind = kind;
        this.statement = statement;
    }

    @Override
    public final void run() {
        QueryInterceptorStatement stmt = this.statement;
        // Kinds 0 to 3 each map to one method. Any other kind, negatives included, calls h.
        switch (this.kind) {
            case 0:
                QueryInterceptorStatement.d(stmt);
                return;
            case 1:
                QueryInterceptorStatement.g(stmt);
                return;
            case 2:
                QueryInterceptorStatement.b(stmt);
                return;
            case 3:
                QueryInterceptorStatement.f(stmt);
                return;
            default:
                QueryInterceptorStatement.h(stmt);
                return;
        }
    }
}
