package com.zenbevio.androidnotifications;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedTransferQueue;

public final class f extends Thread
{
  public LinkedTransferQueue a;
  public ConcurrentHashMap b;
  public UnityNotificationManager c;
  public int d;

  @Override
  public final void run()
  {
    LinkedTransferQueue queue = this.a;
    boolean needsHousekeeping = false;
    while (true)
    {
      try
      {
        e task = (e)queue.take();
        boolean result;
        try
        {
          result = task.a(this.c, this.b);
        }
        catch (Exception ex)
        {
          Log.e("UnityNotifications", "Exception executing notification task", ex);
          result = false;
        }
        needsHousekeeping |= result;
        // Housekeeping tasks are not counted toward the 50-task threshold.
        if (!(task instanceof c))
          this.d += 1;
        // Queue housekeeping once the queue has drained
        if ((queue.size() == 0) && needsHousekeeping)
        {
          needsHousekeeping = false;
          c housekeeping = new c();
          housekeeping.a = this;
          queue.add(housekeeping);
        }
      }
      catch (InterruptedException ex)
      {
        if (queue.isEmpty())
          return;
      }
    }
  }
}
