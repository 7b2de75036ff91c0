// Stand-in for AndroidX WorkManager: the network a work request needs (CONNECTED: any connected one).
package androidx.work;

public enum NetworkType {
    CONNECTED
}
