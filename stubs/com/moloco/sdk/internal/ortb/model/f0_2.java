// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb.model;

/**
 * Only public fields, grouped into nested Banner, Title, Style and Assets holders, with no methods
 * or checks.
 */
public class f0_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Banner f;
    public Title g;
    public Style h;
    public Assets i;

    public static class Banner {
        public Object a;
        public Object b;
        public Object c;
        public Object d;
        public l0 e;
        public Object f;
        public Object g;
    }

    public static class Title {
        public Object a;
        public Object b;
        public l0 c;
    }

    public static class Style {
        public Object a;
        public String b;
        public String c;
        public Integer d;
        public Integer e;
    }

    public static class Assets {
        public Object a;
        public Object b;
    }
}
