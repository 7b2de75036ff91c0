// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package com.google.firebase.messaging;

public class r_2 {
    public static void y(String message) {}
}
