package com.zenbevio.androidnotifications;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A task run on the NotificationWorker thread. It returns true when it changed the set of
 * notification IDs, so the worker queues housekeeping once its queue has drained.
 */
public abstract class NotificationTask
{
  public abstract boolean execute(UnityNotificationManager manager, ConcurrentHashMap tasks);
}
