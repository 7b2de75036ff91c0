package com.renvolix.analytics;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * WorkManager job that uploads analytics events while the app runs. The events come from the
 * callback that AnalyticsBridge.SetupWorkerForAppRunning installed: while a flush is on and the
 * callback has data, each batch is posted as one octet-stream body, with its MD5 in a header, and
 * the outcome is handed back to the callback. When the callback does not accept the outcome, the
 * job is retried with backoff.
 */
public class FlushWhileAppRunning extends Worker {

    public FlushWhileAppRunning(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Data data = getInputData();
        float connectionTimeout = data.getFloat(AnalyticsBridge.ConnectionTimeoutDataKey, 15f);
        boolean isDebug = data.getBoolean(AnalyticsBridge.DebugEnabledDataKey, false);

        // StopWorkerForAppRunning clears the flag and the callback, which ends the loop.
        AnalyticsBridge.FlushWhileRunningCallback callback;
        while (AnalyticsBridge.InFlush && (callback = AnalyticsBridge.FlushCallback) != null && callback.HasData()) {
            callback.OnDataSendStarted();
            int responseCode = -1;
            String responseMessage;
            HttpURLConnection connection = null;
            try {
                byte[] body = callback.GetData();
                connection = (HttpURLConnection) new URL(data.getString(AnalyticsBridge.UrlDataKey)).openConnection();
                FlushWhileAppClosed.setUpConnection(connection, connectionTimeout, data, body.length);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setRequestProperty("Content-MD5", callback.GetDataMd5());
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body);
                }
                responseCode = connection.getResponseCode();
                responseMessage = connection.getResponseMessage();
            }
            catch (Exception e) {
                responseMessage = String.valueOf(e.getMessage());
            }
            finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            if (isDebug) {
                Log.d("FlushWhileAppRunning", "Send complete with statusCode " + responseCode + " " + responseMessage);
            }
            if (!callback.OnDataSendComplete(responseCode, responseMessage)) {
                return Result.retry();
            }
        }
        return Result.success();
    }
}
