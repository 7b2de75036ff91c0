// Stand-in for Play services' NamedThreadFactory: names the threads it makes.
package com.google.android.gms.common.util.concurrent;

public class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    private final String name;
    public NamedThreadFactory(String name) { this.name = name; }
    public Thread newThread(Runnable runnable) { return new Thread(runnable, name); }
}
