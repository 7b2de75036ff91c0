// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.internal.ortb.model;

import java.util.List;

public class l0 {
    public Object a;
    public List<Item> b;

    public static class Item {
        public Object a;
    }
}
