// Compile-only stand-in for an obfuscated AppLovin SDK internal: only the members the code names, with empty bodies.
package com.applovin.impl;

public class w0 {
}
