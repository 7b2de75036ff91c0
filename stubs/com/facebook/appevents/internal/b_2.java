// Compile-only stand-in for an R8-merged helper filed under the Facebook package: only the members the code names, with empty bodies.
package com.facebook.appevents.internal;

public class b_2 implements com.google.android.gms.tasks.Continuation<Object, Object> {
    public b_2(Object target, int kind) {}
    public Object then(com.google.android.gms.tasks.Task<Object> task) { return null; }
}
