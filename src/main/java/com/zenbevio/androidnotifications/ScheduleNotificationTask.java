/*
 * Posts or schedules one notification on the worker thread and returns idsChanged so the worker
 * can queue housekeeping; a failed post has its bookkeeping cleared before the error propagates.
 */
package com.zenbevio.androidnotifications;

import android.app.Notification;

import java.util.concurrent.ConcurrentHashMap;

public final class ScheduleNotificationTask extends NotificationTask
{
  public int id;
  public Notification.Builder builder;
  public boolean store;
  public boolean idsChanged;

  @Override
  public final boolean execute(UnityNotificationManager manager, ConcurrentHashMap tasks)
  {
    int i = this.id;
    String str = String.valueOf(i);
    try
    {
      UnityNotificationManager.instance.postOrSchedule(i, this.builder, this.store);
    }
    catch (Throwable ex)
    {
      // No task entry, alarm or stored copy of this id is left behind after a failed post.
      tasks.remove(Integer.valueOf(i));
      manager.cancelPendingAlarm(i);
      manager.deleteStored(str);
      throw ex;
    }
    return this.idsChanged;
  }
}
