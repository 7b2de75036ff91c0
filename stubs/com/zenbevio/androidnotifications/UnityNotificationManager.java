// Stand-in for the manager of Unity's Mobile Notifications package (renamed in this game): the
// side that Unity's C# calls. It starts the worker thread f and feeds it one task per notification;
// it posts a notification through NotificationManager, or schedules it with AlarmManager for its
// time (Notification.when) when that lies ahead, and as the BroadcastReceiver of that alarm posts
// it then. It keeps the notifications in memory by id, and on request a copy on disk, with the
// saved ids, in the SharedPreferences "UNITY_NOTIFICATIONS".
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

    public static UnityNotificationManager j;

    public Context a;
    public final ConcurrentHashMap<String, Notification> g = new ConcurrentHashMap<>();
    private f worker;

    public static synchronized UnityNotificationManager getNotificationManagerImpl(Context context) {
        if (j == null) {
            UnityNotificationManager manager = new UnityNotificationManager();
            manager.a = context.getApplicationContext();
            f worker = new f();
            worker.a = new LinkedTransferQueue<e>();
            worker.b = new ConcurrentHashMap<Integer, Notification.Builder>();
            worker.c = manager;
            // Notifications kept on disk come back after a restart.
            for (String id : manager.prefs().getStringSet(IDS, new HashSet<>())) {
                Notification stored = manager.stored(id);
                if (stored != null) {
                    manager.g.put(id, stored);
                    worker.b.put(Integer.valueOf(id), Notification.Builder.recoverBuilder(manager.a, stored));
                }
            }
            manager.worker = worker;
            j = manager;
            worker.start();
        }
        return j;
    }

    /** Queues one notification on the worker thread; store keeps a copy on disk. */
    public void scheduleNotification(int id, Notification.Builder builder, boolean store) {
        worker.b.put(id, builder);
        d_2 task = new d_2();
        task.a = id;
        task.b = builder;
        task.c = store;
        task.d = true;
        worker.a.add(task);
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void o(int id, Notification.Builder builder, boolean store) {
        Notification notification = builder.build();
        String key = String.valueOf(id);
        g.put(key, notification);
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
        Intent intent = new Intent(a, UnityNotificationManager.class).putExtra(NOTIFICATION_ID, id);
        PendingIntent alarm = PendingIntent.getBroadcast(a, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, notification.when, alarm);
    }

    /** Cancels the pending alarm of a notification. */
    public void c(int id) {
        Intent intent = new Intent(a, UnityNotificationManager.class);
        PendingIntent alarm = PendingIntent.getBroadcast(a, id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (alarm != null) {
            ((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
            alarm.cancel();
        }
    }

    /** Deletes the copy of a notification kept on disk. */
    public void d(String id) {
        prefs().edit().remove(id).apply();
    }

    /** Saves the ids of the notifications still pending or shown. */
    public void p(Set<String> ids) {
        prefs().edit().putStringSet(IDS, new HashSet<>(ids)).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UnityNotificationManager manager = getNotificationManagerImpl(context);
        int id = intent.getIntExtra(NOTIFICATION_ID, -1);
        Notification notification = manager.g.get(String.valueOf(id));
        if (notification == null) {
            notification = manager.stored(String.valueOf(id));
        }
        if (notification != null) {
            manager.getNotificationManager().notify(id, notification);
        }
        manager.c(id);
    }

    private SharedPreferences prefs() {
        return a.getSharedPreferences("UNITY_NOTIFICATIONS", Context.MODE_PRIVATE);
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
