/*
 * Serializes interstitial and rewarded video loads so at most one load per format is started at a
 * time. enqueueLoadProcess stores the job, at the front if it is high priority, and starts it when
 * nothing of that format is running. The caller must call releaseLoadProcess when its load ends;
 * that clears the running flag and starts the next job. Every entry point is synchronized on the
 * object, so the queues and flags share one lock. Banner and MREC jobs go into a throwaway list
 * and their load is never invoked.
 */
package com.velsavio.madsandroidsdk.base.features

import com.velsavio.madsandroidsdk.base.AdFormat

internal object BaseAdLoadQueue {
    private val interstitialQueue = ArrayList<LoadAdProcess>()
    private val rewardedVideoQueue = ArrayList<LoadAdProcess>()

    private val runningLoads = mutableMapOf<AdFormat, Boolean>()

    @Synchronized
    private fun startNextLoad(adFormat: AdFormat) {
        // While a load is flagged as running, new jobs only wait; they start after
        // releaseLoadProcess or clear.
        if(runningLoads[adFormat] == true) return

        val list = when(adFormat) {
            AdFormat.Interstitial -> interstitialQueue
            AdFormat.RewardedVideo -> rewardedVideoQueue
            // Banners are not queued
            AdFormat.Banner, AdFormat.MREC -> ArrayList<LoadAdProcess>()
        }

        if(list.isEmpty()) return
        // The flag is set before load() runs. A load that enqueues another job of the same format
        // on this thread, re-entering the monitor, only queues it.
        runningLoads[adFormat] = true
        val loadAdProcess = list.removeAt(0)
        // load() runs while the object's lock is held. If it calls releaseLoadProcess
        // synchronously, the next job starts from inside this call.
        loadAdProcess.load()
    }

    @Synchronized
    private fun addLoadProcess(adFormat: AdFormat, loadAdProcess: LoadAdProcess) {
        val list = when(adFormat) {
            AdFormat.Interstitial -> interstitialQueue
            AdFormat.RewardedVideo -> rewardedVideoQueue
            AdFormat.Banner, AdFormat.MREC -> ArrayList<LoadAdProcess>()
        }

        // With queue [A, B], a high-priority C gives [C, A, B]. A later high-priority job goes
        // ahead of earlier high-priority ones.
        if(loadAdProcess.highPriority) list.add(0, loadAdProcess)
        else list.add(loadAdProcess)
    }

    @Synchronized
    internal fun clear(adFormat: AdFormat) {
        val list = when(adFormat) {
            AdFormat.Interstitial -> interstitialQueue
            AdFormat.RewardedVideo -> rewardedVideoQueue
            AdFormat.Banner, AdFormat.MREC -> ArrayList<LoadAdProcess>()
        }

        list.clear()
        // Dropping the flag lets the next enqueue start at once, even if the earlier load has not
        // yet finished.
        runningLoads[adFormat] = false
    }

    @Synchronized
    internal fun enqueueLoadProcess(adFormat: AdFormat, highPriority : Boolean, load : () -> Unit) {
        val loadProcess = LoadAdProcess(highPriority, load)
        addLoadProcess(adFormat, loadProcess)
        startNextLoad(adFormat)
    }

    @Synchronized
    internal fun isRunningLoadProcess(adFormat: AdFormat) : Boolean {
        return runningLoads[adFormat] ?: false
    }

    @Synchronized
    internal fun releaseLoadProcess(adFormat: AdFormat) {
        runningLoads[adFormat] = false
        startNextLoad(adFormat)
    }

    @Synchronized
    internal fun resetAllLoadQueue() {
        interstitialQueue.clear()
        rewardedVideoQueue.clear()
        // With the map emptied, every format reads as not running through the ?: false default.
        runningLoads.clear()
    }

    private class LoadAdProcess(val highPriority : Boolean, val load : () -> Unit)
}
