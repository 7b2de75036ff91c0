/*
 * Reads the store's data flow: kind 0 collects it into a StoredConfigCollector seeded with the
 * cached config, and any other kind calls o() on it.
 */
package app.flows

import kotlinx.coroutines.flow.o

class StoredDataReader(private val kind: Int, private val store: ConfigCache) {
    suspend fun run(): Any? {
        val flow = store.dataStore.data
        return when (kind) {
            0 -> {
                val collector = StoredConfigCollector(store.cachedConfig, 0)
                flow.collect(collector)
            }
            else -> flow.o()
        }
    }
}
