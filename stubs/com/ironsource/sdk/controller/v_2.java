// Compile-only stand-in for ironSource SDK internals: only the members the code names, with empty bodies.
package com.ironsource.sdk.controller;

public class v_2 {
    public static Object a(v_2 controller, com.ironsource.w8 w8) { return null; }
}
