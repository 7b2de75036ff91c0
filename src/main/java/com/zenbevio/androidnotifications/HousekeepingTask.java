/*
 * Saves the set of notification IDs taken from the task map's keys. Once the worker counts 50 or
 * more tasks, it first prunes stale IDs. An ID is stale when no matching broadcast PendingIntent
 * exists, no active notification has that ID, and it is not the ID that launched the current
 * activity. Stale IDs are removed from the manager's notification map and from its stored data
 * before the remaining set is saved.
 */
package com.zenbevio.androidnotifications;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class HousekeepingTask extends NotificationTask
{
  public NotificationWorker worker;

  @Override
  public final boolean execute(UnityNotificationManager manager, ConcurrentHashMap tasks)
  {
    HashSet<String> ids = new HashSet<>();
    Iterator iterator = tasks.keySet().iterator();
    while (iterator.hasNext())
      ids.add(String.valueOf(iterator.next()));
    NotificationWorker worker = this.worker;
    // The manager argument is overwritten, so the worker's manager is used throughout.
    manager = worker.manager;
    boolean due = false;
    if (worker.tasksSinceHousekeeping >= 50) {
      due = true;
    }
    // The counter is reset on every run, whether or not pruning happens.
    worker.tasksSinceHousekeeping = 0;
    if (due)
    {
      // Drop IDs that have neither a pending broadcast nor an active notification
      Log.d("UnityNotifications", "Checking for invalid notification IDs still hanging around");
      Intent intent = new Intent(manager.context, UnityNotificationManager.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      HashSet<String> invalidIds = new HashSet<>();
      for (String id : ids)
      {
        // Throws NumberFormatException if a key is not numeric.
        int requestCode = Integer.valueOf(id);
        // With FLAG_NO_CREATE, null means no broadcast PendingIntent exists for this request code
        // and intent.
        if (PendingIntent.getBroadcast(manager.context, requestCode, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) == null)
          invalidIds.add(id);
      }
      StatusBarNotification[] activeNotifications = manager.getNotificationManager().getActiveNotifications();
      for (StatusBarNotification notification : activeNotifications)
        invalidIds.remove(String.valueOf(notification.getId()));
      Activity currentActivity = UnityPlayer.currentActivity;
      if (currentActivity != null)
      {
        Intent activityIntent = currentActivity.getIntent();
        if (activityIntent.hasExtra("com.zenbevio.NotificationID"))
          invalidIds.remove(String.valueOf(activityIntent.getExtras().getInt("com.zenbevio.NotificationID")));
      }
      HashSet<String> validIds = new HashSet<>(ids);
      for (String id : invalidIds)
      {
        validIds.remove(id);
        manager.notifications.remove(id);
      }
      ids = validIds;
      for (String id : invalidIds)
        manager.deleteStored(id);
    }
    manager.saveIds(ids);
    return false;
  }
}
