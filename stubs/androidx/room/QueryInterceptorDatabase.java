// Compile-only stand-in for Room (an AAR): only the members the code names, with empty bodies (R8 left the private lambda bodies as statics).
package androidx.room;

public class QueryInterceptorDatabase {
    public static void k(QueryInterceptorDatabase database, String sql, Object[] args) {}
    public static void b(QueryInterceptorDatabase database, String sql, java.util.ArrayList<?> args) {}
}
