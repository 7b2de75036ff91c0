/*
 * Runs queued notification tasks one at a time on its own thread, passing each the shared manager
 * and the builders map. It remembers whether any task reported a change to the ID set and, once
 * the queue is empty, appends one HousekeepingTask that points back at this worker so it can read
 * and reset tasksSinceHousekeeping.
 */
package com.zenbevio.androidnotifications;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedTransferQueue;

public final class NotificationWorker extends Thread
{
  public LinkedTransferQueue queue;
  public ConcurrentHashMap builders;
  public UnityNotificationManager manager;
  public int tasksSinceHousekeeping;

  @Override
  public final void run()
  {
    LinkedTransferQueue queue = this.queue;
    boolean needsHousekeeping = false;
    while (true)
    {
      try
      {
        NotificationTask task = (NotificationTask)queue.take();
        boolean result;
        try
        {
          // A throwing task is logged and counted as no change, so the loop keeps running.
          result = task.execute(this.manager, this.builders);
        }
        catch (Exception ex)
        {
          Log.e("UnityNotifications", "Exception executing notification task", ex);
          result = false;
        }
        needsHousekeeping |= result;
        // Housekeeping tasks are not counted toward the 50-task threshold.
        if (!(task instanceof HousekeepingTask))
          this.tasksSinceHousekeeping += 1;
        // Queue housekeeping once the queue has drained
        if ((queue.size() == 0) && needsHousekeeping)
        {
          // The flag is cleared before the task is queued, so a drained queue gets only one
          // housekeeping pass; that pass returns false and does not request another.
          needsHousekeeping = false;
          HousekeepingTask housekeeping = new HousekeepingTask();
          housekeeping.worker = this;
          queue.add(housekeeping);
        }
      }
      catch (InterruptedException ex)
      {
        // An interrupt while tasks remain is ignored and the loop keeps taking them; the thread
        // ends only when the queue is empty.
        if (queue.isEmpty())
          return;
      }
    }
  }
}
