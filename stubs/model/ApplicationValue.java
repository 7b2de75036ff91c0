// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package model;

public class ApplicationValue {
    public Object execution;
    public Boolean background;
    public Object currentProcessDetails;
    public Object appProcessDetails;
    public int uiOrientation;
    public ApplicationValue(Object execution, Object customAttributes, Object internalKeys, Boolean background, Object currentProcessDetails, Object appProcessDetails, int uiOrientation) {}
}
