/*
 * Supplies cursors to SQLiteDatabase through its CursorFactory hook, delegating newCursor to one
 * of two static FrameworkSQLiteDatabase methods with the stored target and all four framework
 * arguments. Kind 0 expects target to be a SupportSQLiteQuery and calls b. Any other kind expects
 * a CursorFunction and calls d.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import cursor.CursorFunction;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final int kind;
    public final Object target;

    public CursorFactoryAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Cursor newCursor(
            SQLiteDatabase db,
            SQLiteCursorDriver driver,
            String editTable,
            SQLiteQuery query) {
        switch (kind) {
            case 0:
                // A target of the wrong type for its kind is not rejected at construction; it
                // fails with ClassCastException only when a cursor is requested.
                return FrameworkSQLiteDatabase.b(
                        (SupportSQLiteQuery) target, db, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.d(
                        (CursorFunction) target, db, driver, editTable, query);
        }
    }
}
