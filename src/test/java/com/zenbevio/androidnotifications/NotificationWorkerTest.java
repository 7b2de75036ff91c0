/*
 * Tests UnityNotificationManager, using a fresh instance per test, and its NotificationWorker. A
 * notification scheduled an hour ahead is posted only when its alarm fires, and housekeeping drops
 * an id that is no longer shown. The worker test builds a NotificationWorker by hand, filling its
 * queue, builders and manager fields before start. It then waits on the "ids" set the worker
 * writes to the UNITY_NOTIFICATIONS preferences. await polls a condition every 20 ms for at most
 * 250 tries, about five seconds, then asserts it.
 */
package com.zenbevio.androidnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedTransferQueue;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private UnityNotificationManager manager;

    @Before
    public void setUp() {
        // Clearing both statics makes getNotificationManagerImpl build a new manager from the
        // application, with no Unity activity.
        UnityPlayer.currentActivity = null;
        UnityNotificationManager.instance = null;
        manager = UnityNotificationManager.getNotificationManagerImpl(app);
    }

    private Notification.Builder notification(String title, long delayMillis) {
        // setWhen puts the notification delayMillis ahead of now; 3_600_000 is one hour.
        return new Notification.Builder(app, "game").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setWhen(System.currentTimeMillis() + delayMillis);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void notificationScheduledThroughWorkerIsPostedWhenItsAlarmFires() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        manager.scheduleNotification(7, notification("Run!", 3_600_000), false);
        // Scheduling goes through the worker thread, so the alarm appears only after a wait.
        await(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(0, manager.getNotificationManager().getActiveNotifications().length);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper runs the work the fired alarm posted, and that work posts the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Run!", shadowOf(manager.getNotificationManager()).getNotification(7).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void housekeepingDropsIdNoLongerPending() throws Exception {
        manager.postOrSchedule(99, notification("Dismissed", 0), true);
        // Cancelling leaves 99 in the builders map given to the worker, but it is no longer shown.
        manager.getNotificationManager().cancel(99);

        NotificationWorker worker = new NotificationWorker();
        worker.queue = new LinkedTransferQueue<NotificationTask>();
        worker.builders = new ConcurrentHashMap<Integer, Notification.Builder>();
        worker.manager = manager;
        worker.builders.put(99, notification("Dismissed", 0));
        for (int id = 1; id <= 50; id++) {
            ScheduleNotificationTask task = new ScheduleNotificationTask();
            task.id = id;
            task.builder = notification("Pending", 3_600_000);
            // Each task is marked with idsChanged, and the test then waits for the stored "ids"
            // set.
            task.idsChanged = true;
            worker.builders.put(id, task.builder);
            worker.queue.add(task);
        }
        // start runs the worker on its own thread, so the results below are awaited rather than
        // read at once.
        worker.start();

        SharedPreferences prefs = app.getSharedPreferences("UNITY_NOTIFICATIONS", Context.MODE_PRIVATE);
        await(() -> prefs.contains("ids"));
        Set<String> ids = prefs.getStringSet("ids", null);
        // The 50 scheduled ids remain, and 99 is gone from the id set, the manager's map and its
        // own preference key.
        assertEquals(50, ids.size());
        assertFalse(ids.contains("99") || manager.notifications.containsKey("99") || prefs.contains("99"));
        // manager.notifications is keyed by the id as a string.
        assertNotNull(manager.notifications.get("50"));
    }
}
