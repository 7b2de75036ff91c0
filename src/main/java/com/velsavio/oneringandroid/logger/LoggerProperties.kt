/*
 * Loads a properties resource by name from the given class loader. It returns null when the
 * resource is missing, can't be read or has no entries.
 */
package com.velsavio.oneringandroid.logger

import java.util.Properties

class LoggerProperties {
    fun readInputProperties(
        classLoader: ClassLoader,
        fileName: String
    ): Properties? {
        return try {
            // A missing resource gives a null stream, so load throws and the catch returns null.
            classLoader.getResourceAsStream(fileName).use { input ->
                Properties().apply {
                    load(input)
                }.takeUnless { it.isEmpty }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
