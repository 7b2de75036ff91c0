/*
 * Applied as a DataStore edit to record one date under one user agent's string-set key. If the
 * date equals the last stored date, it only moves that date to this agent's key when another key
 * holds it. Otherwise it adds the date, increments the shared heartbeat count and sets the last
 * stored date. When the count would reach 30, it first evicts the date string that compares
 * smallest across all string-set entries. The move and eviction steps hold the PreferenceStore
 * monitor, the same lock that HeartBeatRecorder and HeartBeatTask take around their edits.
 */
package app.heartbeat;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import functions.Consumer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import prefsutil.PreferenceValues;

public final class HeartBeatPreferencesUpdate implements Consumer {
    public final PreferenceStore store;

    public final Preferences.Key usedDatesKey;
    public final String date;
    public final String userAgent;

    public HeartBeatPreferencesUpdate(PreferenceStore preferenceStore, String date, String userAgent, Preferences.Key key) {
        this.store = preferenceStore;
        this.date = date;
        this.userAgent = userAgent;
        this.usedDatesKey = key;
    }

    /**
     * obj is the mutable preferences the DataStore passes in; every change is made on it, and the
     * method always returns null.
     */
    @Override
    public final Object invoke(Object obj) {
        PreferenceStore preferenceStore = this.store;
        String date = this.date;
        String userAgent = this.userAgent;
        Preferences.Key usedDatesKey = this.usedDatesKey;
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        String lastStoredDate = (String) PreferenceValues.getOrDefault(mutablePreferences, PreferenceStore.LAST_STORED_DATE_KEY, "");
        if (lastStoredDate.equals(date)) {
            // Today is already stored; move it only if it was stored under another user agent.
            Preferences.Key storedKey = preferenceStore.findKeyForDate(mutablePreferences, date);
            // Nothing is changed when no key holds the date, or when the key holding it is already
            // named after this user agent.
            if (storedKey == null || storedKey.getName().equals(userAgent)) {
                return null;
            }
            synchronized (preferenceStore) {
                preferenceStore.removeStoredDate(mutablePreferences, date);
                // The set is copied before the date is added, so the stored set is replaced rather
                // than changed in place; the count stays the same because the date only moves.
                HashSet movedDates = new HashSet((Collection) PreferenceValues.getOrDefault(mutablePreferences, usedDatesKey, new HashSet()));
                movedDates.add(date);
                mutablePreferences.set(usedDatesKey, movedDates);
            }
            return null;
        }
        Preferences.Key countKey = PreferenceStore.HEART_BEAT_COUNT_KEY;
        long count = ((Number) PreferenceValues.getOrDefault(mutablePreferences, countKey, 0L)).longValue();
        // Only the exact step to 30 evicts. For example, a stored count of 29 gives 29 + 1 == 30,
        // so one date is dropped and the count becomes 28; the increment below then brings it back
        // to 29.
        if (count + 1 == 30) {
            // Storage is full: drop the oldest stored date.
            synchronized (preferenceStore) {
                long currentCount = ((Number) PreferenceValues.getOrDefault(mutablePreferences, PreferenceStore.HEART_BEAT_COUNT_KEY, 0L)).longValue();
                String oldestKeyName = "";
                Set oldestDates = new HashSet();
                String oldestDate = null;
                for (Map.Entry entry : mutablePreferences.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        Set value = (Set) entry.getValue();
                        for (String candidate : (Set<String>) value) {
                            // Dates compare as plain strings and the smallest one wins; every
                            // Set-valued entry is scanned, whichever key holds it.
                            if (oldestDate == null || oldestDate.compareTo(candidate) > 0) {
                                oldestKeyName = ((Preferences.Key) entry.getKey()).getName();
                                oldestDate = candidate;
                                oldestDates = value;
                            }
                        }
                    }
                }
                // The owning key is rebuilt from its name as a string-set key and rewritten
                // without that one date.
                HashSet remainingDates = new HashSet(oldestDates);
                remainingDates.remove(oldestDate);
                mutablePreferences.set(PreferencesKeys.stringSetKey(oldestKeyName), remainingDates);
                count = currentCount - 1;
                mutablePreferences.set(PreferenceStore.HEART_BEAT_COUNT_KEY, Long.valueOf(count));
            }
        }
        // Adds the date under this agent and records it as the last stored date, so a second call
        // for the same date takes the early branch above.
        HashSet usedDates = new HashSet((Collection) PreferenceValues.getOrDefault(mutablePreferences, usedDatesKey, new HashSet()));
        usedDates.add(date);
        mutablePreferences.set(usedDatesKey, usedDates);
        mutablePreferences.set(PreferenceStore.HEART_BEAT_COUNT_KEY, Long.valueOf(count + 1));
        mutablePreferences.set(PreferenceStore.LAST_STORED_DATE_KEY, date);
        return null;
    }
}
