// Compile-only stand-in for ironSource SDK internals: only the members the code names, with empty bodies.
package com.ironsource;

public class w8 {
}
