/*
 * A deferred supplier of values built from a Context, picked by mode. Modes 0 and 1 pass the
 * Context to helper methods. Modes 2 and 3 return the app cache directory after calling mkdirs on
 * it. Mode 4 and any other mode return DataStore files under an aqs folder.
 */
package ads.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.datastore.DataStoreFile;

import com.inmobi.media.q_2;

import graphics.BitmapConfigs;

import java.io.File;

import logging.Logger2;

/** 按 mode 返回基于 Context 的对象：缓存目录或 DataStore 文件等 */
public final class ContextFileSupplier implements functions.Supplier {
    public final int mode;
    public final Context context;

    public ContextFileSupplier(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override public final Object invoke() {
        int ordinal = this.mode;
        // Starts as null, so modes 2 and 3 return null when getCacheDir gives nothing.
        File cacheDir = null;
        Context context = this.context;
        switch (ordinal) {
            case 0: return q_2.a(context);
            case 1: return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.b(context);
            case 2:
                Bitmap.Config[] configs = BitmapConfigs.supported;
                File directory = context.getCacheDir();
                if (directory != null) {
                    // mkdirs creates the directory again if it was removed; its boolean result is
                    // not read, so the File is returned whether or not the call reports success.
                    directory.mkdirs();
                    cacheDir = directory;
                } else {
                    // A missing cache directory is reported through Logger2 rather than thrown,
                    // and the caller receives null.
                    Logger2.report("cacheDir == null");
                }
                return cacheDir;
            case 3:
                Bitmap.Config[] configs2 = BitmapConfigs.supported;
                File directory2 = context.getCacheDir();
                if (directory2 != null) {
                    directory2.mkdirs();
                    cacheDir = directory2;
                } else {
                    Logger2.report("cacheDir == null");
                }
                return cacheDir;
            // dataStoreFile resolves the name under the app's files directory in a datastore
            // subfolder, which gives a path ending in
            // files/datastore/aqs/sessionConfigsDataStore.data.
            case 4: return DataStoreFile.dataStoreFile(context, "aqs/sessionConfigsDataStore.data");
            // Every mode outside 0 to 4 maps to the session data file, which sits in the same
            // folder as the mode 4 file.
            default: return DataStoreFile.dataStoreFile(context, "aqs/sessionDataStore.data");
        }
    }
}
