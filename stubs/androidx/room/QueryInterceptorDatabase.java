// Compile-only stand-in for Room (an AAR): only the members the code names, with empty bodies (R8 left the private lambda bodies as statics).
package androidx.room;

public class QueryInterceptorDatabase {
    public static void k(QueryInterceptorDatabase database, String sql, Object[] args) {}
    public static void b(QueryInterceptorDatabase database, String sql, java.util.ArrayList<?> args) {}
    public static void p(QueryInterceptorDatabase database, String sql) {}
    public static void d(QueryInterceptorDatabase database, String sql) {}
    public static void f(QueryInterceptorDatabase database) {}
    public static void r(QueryInterceptorDatabase database) {}
    public static void h(QueryInterceptorDatabase database) {}
    public static void g(QueryInterceptorDatabase database) {}
    public static void j(QueryInterceptorDatabase database) {}
    public static void m(QueryInterceptorDatabase database) {}
}
