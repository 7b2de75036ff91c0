/*
 * Content provider used only for its onCreate, which Android runs at app start before
 * Application.onCreate. That onCreate registers an activity lifecycle tracker on the application
 * so the tracker sees every activity. The provider serves no data, and its query and write methods
 * return null or zero.
 */
package com.velsavio.madsandroidsdk.config

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log

internal class MAdsContentProvider : ContentProvider() {
    internal val lifecycleListener = ActivityTopTracker()

    override fun onCreate(): Boolean {
        // If the context is missing or is not an Application, no tracker is registered, yet
        // onCreate still reports success so the app starts normally.
        val app = context?.applicationContext as? Application
        if (app != null) {
            app.registerActivityLifecycleCallbacks(lifecycleListener)
            Log.d("MAdsSDK", "MAds SDK - Setting Activity Lifecycle Listener")
        }
        return true
    }

    // Minimal stubs for ContentProvider requirements
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun getType(uri: Uri): String? = null
}
