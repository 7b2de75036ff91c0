// Stand-in for the manager of Unity's Mobile Notifications package (renamed in this game): the side
// that Unity's C# calls. It starts the NotificationWorker thread and feeds it one task per
// notification; it posts a notification through NotificationManager, or schedules it with
// AlarmManager for its time (Notification.when) when that lies ahead, and as the BroadcastReceiver
// of that alarm posts it then. It keeps the notifications in memory by id, and on request a copy on
// disk, with the saved ids, in the SharedPreferences "UNITY_NOTIFICATIONS".
package com.zenbevio.androidnotifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedTransferQueue;

public class UnityNotificationManager extends BroadcastReceiver {
    static final String NOTIFICATION_ID = "com.zenbevio.NotificationID";
    private static final String IDS = "ids";

    public static UnityNotificationManager instance;

    public Context context;
    public final ConcurrentHashMap<String, Notification> notifications = new ConcurrentHashMap<>();
    private NotificationWorker worker;

    public static synchronized UnityNotificationManager getNotificationManagerImpl(Context context) {
        if (instance == null) {
            UnityNotificationManager manager = new UnityNotificationManager();
            manager.context = context.getApplicationContext();
            NotificationWorker worker = new NotificationWorker();
            worker.queue = new LinkedTransferQueue<NotificationTask>();
            worker.builders = new ConcurrentHashMap<Integer, Notification.Builder>();
            worker.manager = manager;
            // Notifications kept on disk come back after a restart.
            for (String id : manager.prefs().getStringSet(IDS, new HashSet<>())) {
                Notification stored = manager.stored(id);
                if (stored != null) {
                    manager.notifications.put(id, stored);
                    worker.builders.put(Integer.valueOf(id), Notification.Builder.recoverBuilder(manager.context, stored));
                }
            }
            manager.worker = worker;
            instance = manager;
            worker.start();
        }
        return instance;
    }

    /** Queues one notification on the worker thread; store keeps a copy on disk. */
    public void scheduleNotification(int id, Notification.Builder builder, boolean store) {
        worker.builders.put(id, builder);
        ScheduleNotificationTask task = new ScheduleNotificationTask();
        task.id = id;
        task.builder = builder;
        task.store = store;
        task.idsChanged = true;
        worker.queue.add(task);
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void postOrSchedule(int id, Notification.Builder builder, boolean store) {
        Notification notification = builder.build();
        String key = String.valueOf(id);
        notifications.put(key, notification);
        if (store) {
            Parcel parcel = Parcel.obtain();
            notification.writeToParcel(parcel, 0);
            prefs().edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
            parcel.recycle();
        }
        if (notification.when <= System.currentTimeMillis()) {
            getNotificationManager().notify(id, notification);
            return;
        }
        Intent intent = new Intent(context, UnityNotificationManager.class).putExtra(NOTIFICATION_ID, id);
        PendingIntent alarm = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, notification.when, alarm);
    }

    /** Cancels the pending alarm of a notification. */
    public void cancelPendingAlarm(int id) {
        Intent intent = new Intent(context, UnityNotificationManager.class);
        PendingIntent alarm = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (alarm != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
            alarm.cancel();
        }
    }

    /** Deletes the copy of a notification kept on disk. */
    public void deleteStored(String id) {
        prefs().edit().remove(id).apply();
    }

    /** Saves the ids of the notifications still pending or shown. */
    public void saveIds(Set<String> ids) {
        prefs().edit().putStringSet(IDS, new HashSet<>(ids)).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UnityNotificationManager manager = getNotificationManagerImpl(context);
        int id = intent.getIntExtra(NOTIFICATION_ID, -1);
        Notification notification = manager.notifications.get(String.valueOf(id));
        if (notification == null) {
            notification = manager.stored(String.valueOf(id));
        }
        if (notification != null) {
            manager.getNotificationManager().notify(id, notification);
        }
        manager.cancelPendingAlarm(id);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("UNITY_NOTIFICATIONS", Context.MODE_PRIVATE);
    }

    private Notification stored(String id) {
        String data = prefs().getString(id, null);
        if (data == null) {
            return null;
        }
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        Notification notification = Notification.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return notification;
    }
}
