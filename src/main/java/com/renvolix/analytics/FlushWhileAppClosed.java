/*
 * Uploads analytics files left on disk while the app is not running, as the WorkManager job
 * scheduled by AnalyticsBridge.SetupWorkerForAppClosed. doWork retries while any Unity activity
 * exists. Otherwise it collects chunk and buffer files under the configured directory and posts
 * the chunks in index order, then the buffer, each in its own HTTPS POST. A file is deleted only
 * after a 200 response, and any failed upload ends the run with a retry, so files already sent are
 * not sent again.
 */
package com.renvolix.analytics;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class FlushWhileAppClosed extends Worker {


    public FlushWhileAppClosed(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    // Returns the content of the file in a byte array.
    public static byte[] readFileBytes(File file) {
        // The array is sized from file.length() up front and readFully fills it. Any failure, such
        // as a missing file, is logged and returns null, which sendFileToServer treats as a failed
        // send.
        byte[] data = null;
        BufferedInputStream buf = null;
        try {
            data = new byte[(int) file.length()];
            buf = new BufferedInputStream(new FileInputStream(file));
            DataInputStream stream = new DataInputStream(buf);
            stream.readFully(data);
        }
        catch (Exception e) {
            Log.e("FlushWhileAppClosed", "Could not read file at path:"+file.getAbsolutePath());
            return null;
        }
        finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        return data;
    }


    /**
     * Walks dir recursively and keeps files whose names contain the chunk prefix or equal the
     * buffer name, so chunks inside subdirectories such as enc are found as well as top-level
     * ones.
     */
    public final ArrayList<File> findAnalyticsFiles(File dir, boolean isDebug) {
        ArrayList<File> files = new ArrayList<File>();

        File[] fileFiles = dir.listFiles();
        // listFiles gives null for a missing directory; the resulting exception is caught in
        // doWork, which then sees an empty list.
        for (int i = 0; i < fileFiles.length; i++) {
            if(fileFiles[i].isDirectory()){
                files.addAll(findAnalyticsFiles(fileFiles[i], isDebug));
            } else if (fileFiles[i].isFile()) {
                if (fileFiles[i].getName().contains("Sybo_Analytics_Chunk_") || fileFiles[i].getName().equals("Sybo_Analytics_Buffer.log")) {
                    String msg = "Analytics file found: "+ fileFiles[i].getName();
                    if(isDebug) {
                        Log.d("FlushWhileAppClosed", msg);
                    }
                    files.add(fileFiles[i]);
                }
            }
        }

        return files;
    }

    /**
     * Prepares an upload: a POST of a body of the given length, the connect and read timeouts in
     * seconds, and the user agent from the input data.
     */
    public static void setUpConnection(HttpURLConnection connection, float timeoutSeconds, Data data, int length) throws java.io.IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Seconds are converted to milliseconds with truncation. For example, 15.5 gives 15500,
        // and 0.0005 gives 0, which HttpURLConnection treats as no timeout.
        connection.setConnectTimeout((int) (timeoutSeconds * 1000));
        connection.setReadTimeout((int) (timeoutSeconds * 1000));
        connection.setRequestProperty("User-Agent", data.getString(AnalyticsBridge.UserAgentKey));
        // Fixed-length streaming sends a Content-Length header and requires exactly length bytes
        // to be written.
        connection.setFixedLengthStreamingMode(length);
    }

    /**
     * Posts one file to the URL from the input data and deletes it on HTTP 200. It returns true
     * only when that delete succeeds, and false on any read, network or status failure.
     */
    public final boolean sendFileToServer(File file, float connectionTimeout, boolean isDebug) {
        Data data = getInputData();
        Uri uri = Uri.parse(data.getString(AnalyticsBridge.UrlDataKey));

        String msg = "Sending file: "+file.getName()+" to URL "+uri.toString();

        if(isDebug) {
            Log.d("FlushWhileAppClosed", msg );
        }

        HttpsURLConnection connection = null;
        try {
            byte[] fileBytes = readFileBytes(file);
            if (fileBytes == null) {
                return false;
            }

            URL url = new URL(uri.toString());
            // The cast requires an https URL; any other connection type throws here, and the
            // exception is caught below as a failed send.
            connection = (HttpsURLConnection) url.openConnection();
            setUpConnection(connection, connectionTimeout, getInputData(), fileBytes.length);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Files whose parent directory is named enc are flagged as encoded in this header; all
            // others are flagged as not encoded.
            connection.setRequestProperty("Content-Encoded", file.getParentFile().getName().equals("enc") ? "true" : "false");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(fileBytes); //pass the body bytes
                os.flush();
            }

            String msg2 = "Send file: "+file.getName()+" complete with statusCode "+connection.getResponseCode();
            if(isDebug) {
                Log.d("FlushWhileAppClosed", msg2 );
            }

            // Got a status code indicating success
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Deleting the file marks it as sent, so a retry does not upload it again; a
                // failed delete is reported as a failed send.
                return file.delete();
            } else {
                Log.e("FlushWhileAppClosed", "Failed sending to server with response code:"+connection.getResponseCode());
            }
        }
        catch (Exception e) {
            Log.e("FlushWhileAppClosed", "Exception while trying to send to server" + e.getMessage());
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return false;
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Uploads wait while any Unity activity exists, for example when the app is reopened
        // within the delay, and WorkManager reschedules the job with the backoff.
        if (UnityPlayer.currentActivity != null) {
            return Result.retry(); //will try again after timer
        }

        Data data = getInputData();
        if(data == null) {
            Log.w("FlushWhileAppClosed", "Null InputData. Trigger retry");
            return Result.retry(); //will try again after timer
        }

        float connectionTimeout = data.getFloat(AnalyticsBridge.ConnectionTimeoutDataKey, 15f);

        ArrayList<File> analyticsFiles = new ArrayList<>();
        boolean isDebug = data.getBoolean(AnalyticsBridge.DebugEnabledDataKey, false);

        try {
            String eventsDownloadFolderName = getInputData().getString(AnalyticsBridge.EventsDirectoryDataKey);
            boolean isDebug2 = getInputData().getBoolean(AnalyticsBridge.DebugEnabledDataKey, false);
            File masterDownloadDir = new File(eventsDownloadFolderName);

            analyticsFiles = findAnalyticsFiles(masterDownloadDir, isDebug2);
        }
        catch (Exception e) {
            Log.e("FlushWhileAppClosed", "Exception when trying to find files " + e.getMessage());
        }

        // This branch is also reached when the directory walk threw.
        if(analyticsFiles.isEmpty()){
            if(isDebug) {
                Log.d("FlushWhileAppClosed", "no files in cache. stopping work");
            }

            return Result.success();
        }


        // With the default of 0, no chunk is sent, and only the buffer is considered.
        int maxChunks = data.getInt(AnalyticsBridge.MaxChunksDataKey, 0);
        for (int i=0; i < maxChunks; i++) {

            File chunk = null;
            // Chunks are matched by index so they go out in order. For example, maxChunks 3 looks
            // for names ending in Chunk_0.log, Chunk_1.log and Chunk_2.log, and an index with no
            // file is skipped.
            String chunkName = "Sybo_Analytics_Chunk_" + i + ".log";
            // For each index, only the first matching file in list order is sent.
            for (int j=0; j < analyticsFiles.size(); j++) {
                File file = analyticsFiles.get(j);
                if (file.getName().endsWith(chunkName)) {
                    chunk = file;
                    break;
                }
            }

            if(chunk != null) {
                String msg = "Sending file to server "+chunk.getName();
                if(isDebug) {
                    Log.d("FlushWhileAppClosed", msg);
                }

                boolean sendSuccess = sendFileToServer(chunk,connectionTimeout, isDebug);
                // Stopping at the first failure keeps later chunks from going out ahead of this
                // one; chunks already sent have been deleted.
                if (!sendSuccess) {
                    Log.e("FlushWhileAppClosed", "Failed sending the file to server. Trigger retry. " + chunk.getName());
                    return Result.retry();
                }
            }
        }

        // The buffer file is sent only after every chunk has succeeded.
        File buffer = null;
        for (int i=0; i < analyticsFiles.size(); i++) {
            File file = analyticsFiles.get(i);
            if (file.getName().endsWith("Sybo_Analytics_Buffer.log")) {
                buffer = file;
                break;
            }
        }
        if(buffer != null) {
            boolean success = sendFileToServer(buffer, connectionTimeout, isDebug);
            if (!success) {
                Log.e("FlushWhileAppClosed", "Failed sending the file to server. Trigger retry. " + buffer.getName());
                return Result.retry();
            }
        }

        return Result.success();
    }
}
