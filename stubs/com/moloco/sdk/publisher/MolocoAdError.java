// Compile-only stand-in for the Moloco SDK: only the members the code names, with empty bodies.
package com.moloco.sdk.publisher;

public class MolocoAdError {
    public enum ErrorType { UNKNOWN }
    public static class AdCreateError { public int getErrorCode() { return 0; } public String getDescription() { return null; } }
}
