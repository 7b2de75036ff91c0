// Stand-in for AndroidX WorkManager: what the WorkManager stand-in hands a worker it creates.
package androidx.work;

public final class WorkerParameters {
    final Data inputData;

    WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
