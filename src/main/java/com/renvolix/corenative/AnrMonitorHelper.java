/*
 * Detects a stalled Android main thread by using a heartbeat. A runnable on the main looper stamps
 * the last response time every interval. A background watcher thread wakes on the same interval
 * and notifies the listener once that stamp is older than the timeout minus one interval.
 * StartMonitor must run first, since pause, resume and stop act only on a started monitor.
 * SimulateANR blocks the main thread so the detection path can be exercised.
 */
package com.renvolix.corenative;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AnrMonitorHelper {
    /**
     * Volatile because the watcher thread reads it while callers write it; readers copy it to a
     * local first, so a concurrent StopMonitor clearing it cannot cause a call on null.
     */
    private volatile AnrListener _callback;
    private long _intervalChecksMs;
    private final Handler _mainThreadHandler;
    private Runnable _currentMainThreadRunnable;
    /**
     * Written by the main-thread heartbeat and read by the watcher thread, hence volatile.
     */
    private volatile long _lastResponseTime;
    private boolean _isStarted;
    private boolean _isPaused;
    private Thread _monitorThread;
    private long _timeoutMs = 4900;  // 4.9 seconds

    private void Log(String message) {
        Log.d("AnrMonitorHelper", message);
    }

    private void LogError(String message) {
        Log.e("AnrMonitorHelper", message);
    }

    public AnrMonitorHelper() {
        _intervalChecksMs = 250;
        _mainThreadHandler = new Handler(Looper.getMainLooper());
        _lastResponseTime = System.currentTimeMillis();
        _isStarted = false;
        _isPaused = true;
    }

    public boolean IsPaused(){
        return _isPaused;
    }

    public boolean IsStarted(){
        return _isStarted;
    }

    public void PauseMonitor(){
        if(! _isStarted){
            LogError("Can't pause the monitor if it was not started");
            return;
        }
        if(_isPaused){
            return;
        }
        _isPaused = true;
        // The heartbeat and the watcher are stopped together; a watcher left running without the
        // heartbeat would see the stamp age and report a false ANR.
        _mainThreadHandler.removeCallbacks(_currentMainThreadRunnable);
        _monitorThread.interrupt();
    }

    public void ResumeMonitor(){
        if(! _isStarted){
            LogError("Can't resume the monitor if it was not started");
            return;
        }
        if(! _isPaused) {
            LogError("Can't resume the monitor if it was not paused");
            return;
        }
        Log("Resuming monitor");
        _isPaused = false;
        // Builds a new heartbeat and a new watcher thread, and resets the stamp so the time spent
        // paused is not counted as unresponsiveness.
        monitorMainThread();
    }

    public void SimulateANR(){
        long startTime = System.currentTimeMillis();
        // Blocks the main thread on purpose, logging how long it has been stuck
        _mainThreadHandler.post(() -> {
            while (true) {
                long now = System.currentTimeMillis();
                long elapsed = now - startTime;
                Log("SimulateANR: Main thread unresponsive for over " + elapsed + " ms");
                try {
                    // This loop never returns to the looper, so the heartbeat queued behind it
                    // cannot run and the stamp stops advancing; only an interrupt of the main
                    // thread ends it.
                    Thread.sleep(_intervalChecksMs);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    public void StartMonitor(AnrListener listener, long timeoutMs, long intervalMs) {
        if(_isStarted){
            StopMonitor();
        }
        _isStarted = true;
        _isPaused = false;
        this._timeoutMs = timeoutMs;
        this._intervalChecksMs = intervalMs;
        // The watcher starts before the listener is set; a check in that gap sees a null callback,
        // skips reporting and keeps looping.
        monitorMainThread();
        this._callback = listener;
    }

    public void StopMonitor() {
        if(! _isStarted){
            return;
        }
        AnrListener listener = _callback;
        if (listener != null) {
            listener.OnStopped();
        }
        _callback = null;
        _isStarted = false;
        _mainThreadHandler.removeCallbacks(_currentMainThreadRunnable);
        _monitorThread.interrupt(); // Stop the monitor thread
    }

    private void monitorMainThread() {
        Log("Starting monitor");
        // Reset so the first check does not measure from a stamp left by an earlier run.
        _lastResponseTime = System.currentTimeMillis();
        // Heartbeat on the main thread: refreshes the last response time every interval
        _currentMainThreadRunnable = new Runnable() {
            @Override
            public void run() {
                _lastResponseTime = System.currentTimeMillis();
                // Reposts itself, so one post keeps the heartbeat alive until removeCallbacks
                // cancels it.
                _mainThreadHandler.postDelayed(this, _intervalChecksMs);
            }
        };
        _mainThreadHandler.post(_currentMainThreadRunnable);

        _monitorThread = new Thread(()-> {
            while (true) {

                long now = System.currentTimeMillis();
                long elapsed = now - _lastResponseTime;

                // One interval is subtracted because the watcher may sleep that long between
                // checks; with the defaults of 4900 and 250, a report fires once the stamp is over
                // 4650 ms old.
                if (elapsed > (_timeoutMs - _intervalChecksMs)) {
                    Log("Main thread unresponsive for over " + _timeoutMs + " ms!");
                    AnrListener listener = _callback;
                    if (listener != null) {
                        listener.OnAnrIntercepted(elapsed);
                        // The watcher ends after one report, and only a resume or restart creates
                        // another.
                        break; // Exit the loop if ANR is detected
                    }
                }

                try {
                    Thread.sleep(_intervalChecksMs);
                } catch (InterruptedException e) {
                    // Exit the thread if interrupted
                    break;
                }
            }
        });
        _monitorThread.start();
    }

    public interface AnrListener {
        void OnAnrIntercepted(long elapsed);

        void OnStopped();
    }
}
