/*
 * Runs heartbeat work on the recorder's executor, with the branch chosen by mode. Mode 0 reads all
 * stored heartbeats, submits a store edit and returns a JSON payload of agents and their dates,
 * gzipped and then Base64-encoded, as a string. Any other mode formats the current time as a date
 * and submits a HeartBeatPreferencesUpdate to store it under the current user agent. Both paths
 * lock the recorder and then the store, the same order getHeartBeatCode uses, so the two locks are
 * never taken in opposite orders.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platforminfo.UserAgentSource;

public final class HeartBeatTask implements Callable {
    public final int mode;

    public final HeartBeatRecorder controller;

    public HeartBeatTask(HeartBeatRecorder heartBeatRecorder, int mode) {
        this.mode = mode;
        this.controller = heartBeatRecorder;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0:
                HeartBeatRecorder heartBeatRecorder = this.controller;
                synchronized (heartBeatRecorder) {
                    PreferenceStore preferenceStore = (PreferenceStore) heartBeatRecorder.store.get();
                    // The list is read before the edit below is submitted, and the payload is
                    // built only from this list.
                    ArrayList heartBeats = preferenceStore.getAllHeartBeats();
                    synchronized (preferenceStore) {
                        preferenceStore.dataStore.edit(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2(preferenceStore, 15));
                    }
                    JSONArray heartBeatsArray = new JSONArray();
                    for (int i = 0; i < heartBeats.size(); i++) {
                        HeartBeatResult heartBeatResult = (HeartBeatResult) heartBeats.get(i);
                        JSONObject entry = new JSONObject();
                        entry.put("agent", heartBeatResult.userAgent);
                        // Each result becomes one object; for example, one agent with two dates
                        // gives {"heartbeats":[{"agent":A,"dates":[d1,d2]}],"version":"2"}.
                        entry.put("dates", new JSONArray(heartBeatResult.usedDates));
                        heartBeatsArray.put(entry);
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("heartbeats", heartBeatsArray);
                    payload.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // 11 = NO_PADDING | NO_WRAP | URL_SAFE
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        // The gzip stream writes into the Base64 stream, so the bytes are
                        // compressed first and then encoded into the byte buffer.
                        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gzipOutputStream.write(payload.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gzipOutputStream.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                            throw th;
                        }
                        // Closing gzip flushes its trailer into the Base64 stream, and closing
                        // that stream flushes the final encoded bytes; the buffer is read only
                        // after both closes. On failure, both streams are still closed and any
                        // close errors are added as suppressed.
                        gzipOutputStream.close();
                    } catch (Throwable th) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw th;
                    }
                    base64OutputStream.close();
                    // Base64 output is ASCII, so decoding it as UTF-8 leaves the text unchanged.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartBeatRecorder registeringRecorder = this.controller;
                synchronized (registeringRecorder) {
                    PreferenceStore registeringStore = (PreferenceStore) registeringRecorder.store.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The user agent text becomes the name of the string-set key that holds this
                    // agent's dates.
                    String userAgent = ((UserAgentSource) registeringRecorder.storageProvider.get()).getUserAgent();
                    synchronized (registeringStore) {
                        String date = registeringStore.getFormattedDate(currentTimeMillis);
                        Preferences.Key<Set<String>> usedDatesKey = PreferencesKeys.stringSetKey(userAgent);
                        registeringStore.dataStore.edit(new HeartBeatPreferencesUpdate(registeringStore, date, userAgent, usedDatesKey));
                    }
                }
                return null;
        }
    }
}
