package com.zenbevio.androidnotifications;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A task run on the notification worker thread f. It returns true when it changed the set of
 * notification IDs, so the worker queues housekeeping once its queue has drained.
 */
public abstract class e
{
  public abstract boolean a(UnityNotificationManager manager, ConcurrentHashMap tasks);
}
