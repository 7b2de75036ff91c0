package app.flows

import android.util.Log
import androidx.datastore.core.DataStore
import app.flows.SessionConfigs as Data
import sessions.TimeProvider
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Caches config in memory.
 */
class ConfigCache(
  private val scope: CoroutineContext,
  private val clock: TimeProvider,
  private val dataStore: DataStore<Data>
) {

  private val cachedConfig = AtomicReference<Data?>(null)

  init {
    CoroutineScope(scope).launch {
      // Keeps the in-memory copy in sync with the data store.
      dataStore.data.collect { cachedConfig.set(it) }
    }
  }

  /**
   * @return the current cached config.
   */
  fun getConfig(): Data {
    if (cachedConfig.get() == null) {
      // Loads the config when nothing is cached yet; only the first value stored is kept.
      val result = runBlocking { dataStore.data.firstOrNull() }
      // Only the first stored value is kept. If the swap fails because another thread already
      // stored one, the loop exits and that value is returned.
      while (!cachedConfig.compareAndSet(null, result)) {
        // Another thread already stored a value.
        if (cachedConfig.get() != null) {
          break
        }
      }
    }
    return cachedConfig.get()!!
  }

  /**
   * @return true if the data returned by getConfig() has exceeded its expiration time, or false if
   * it is still valid.
   */
  fun isStale(): Boolean {
    val updateTime = getConfig().cacheUpdateTime
    val expirationSeconds = getConfig().cacheDuration
    if (updateTime != null && expirationSeconds != null) {
      val expirationSecondsInt = expirationSeconds.toInt()
      // Age is in seconds. For example, updated at 1000 with now at 1600 and a duration of 600
      // gives an age of 600, which already counts as stale.
      val age = clock.currentTime().seconds - updateTime
      return age >= expirationSecondsInt
    }
    // A missing update time or duration is treated as stale.
    return true
  }

  /**
   * Updates the stored config
   */
  suspend fun updateConfig(data: Data) {
    try {
      dataStore.updateData { data }
    } catch (e: IOException) {
      Log.w("FirebaseSessions", "Failed to update config values: $e")
    }
  }
}
