/*
 * Gives the Unity side of the app static entry points for a country lookup and for scheduling
 * analytics uploads. SetupWorkerForAppClosed enqueues a delayed WorkManager job in which
 * FlushWhileAppClosed uploads event files from disk. SetupWorkerForAppRunning enqueues an
 * immediate FlushWhileAppRunning job and stores a callback through which the running app supplies
 * the data to send. StopWorkerForAppRunning clears the static FlushCallback and InFlush fields.
 * The Data keys defined here are the ones FlushWhileAppClosed reads back.
 */
package com.renvolix.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AnalyticsBridge
{
	/**
	 * Timeout in seconds, stored as a float; FlushWhileAppClosed uses 15 when the key is missing.
	 */
	public static final String ConnectionTimeoutDataKey = "timeout";
	public static final String UrlDataKey = "url";
	public static final String EventsDirectoryDataKey = "analytics_directory";
	public static final String DebugEnabledDataKey = "debug";

	/**
	 * FlushWhileAppClosed tries chunk indexes 0 through max_chunks minus one, in order.
	 */
	public static final String MaxChunksDataKey = "max_chunks";
	public static final String UserAgentKey = "useragent";
	/**
	 * Unique work name: enqueuing under it replaces any pending or running job with the same name.
	 */
	private static final String WorkRequestTagAppRunning = "SyboAnalyticsWorker_AppRunning";
	/**
	 * Delay before the app-closed job may first run; the job also retries for as long as an
	 * activity exists.
	 */
	private static final int WorkInitialDelayInMinutes = 10;
	private static final String WorkRequestTagAppClosed = "SyboAnalyticsWorker_AppClosed";

	/**
	 * Set together with InFlush by SetupWorkerForAppRunning and cleared by
	 * StopWorkerForAppRunning; null means no running-app flush is set up.
	 */
	public static FlushWhileRunningCallback FlushCallback;
	public static boolean InFlush;
    private static final String TAG = "AnalyticsBridge";

	/**
	 * Implemented by the running app to provide the buffered data and its MD5 string and to
	 * receive the send start and the HTTP result.
	 */
	public interface FlushWhileRunningCallback
	{
		byte[] GetData();	
		String GetDataMd5();

		boolean HasData();	
		void OnDataSendStarted();
		boolean OnDataSendComplete(int responseCode, String responseMessage);
	}

	/**
	 * Returns the upper-case ISO 3166 three-letter country code of the first configured locale;
	 * for example, a locale with country DE gives DEU. Any exception, such as there being no
	 * current activity, is logged and yields an empty string.
	 */
	public static String GetCountryISO3CodeUpper()
	{
		String regionISOCountryCode = "";
		try {
			Context context = UnityPlayer.currentActivity.getApplicationContext();
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			LocaleList localeList = config.getLocales();
			Locale locale = localeList.get(0);
			regionISOCountryCode = locale.getISO3Country();
			regionISOCountryCode = regionISOCountryCode.toUpperCase();

		} catch (Exception e) {
			Log.e(TAG, "Exception while trying to determine if user is SEA region." + e.getMessage());

		}

		if(regionISOCountryCode == null){
			regionISOCountryCode = "";
		}
		return regionISOCountryCode;
	}

	public static void SetupWorkerForAppClosed(String a_url, String a_userAgent, String a_analyticsDirectory, int a_maxChunks, float a_timeout, boolean a_isDebug)
	{
		// The application context is used so the job is not tied to the current activity.
		WorkManager workManager = WorkManager.getInstance(UnityPlayer.currentActivity.getApplication());

		Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();

		Data data = new Data.Builder()
				.putString(UrlDataKey, a_url)
				.putString(EventsDirectoryDataKey, a_analyticsDirectory)
				.putInt(MaxChunksDataKey, a_maxChunks)
				.putFloat(ConnectionTimeoutDataKey, a_timeout)
				.putBoolean(DebugEnabledDataKey, a_isDebug)
				.putString(UserAgentKey, a_userAgent)
				.build();

		// Exponential backoff, starting from WorkManager's minimum interval, spaces out the
		// retries that FlushWhileAppClosed requests when an upload fails or an activity is open.
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FlushWhileAppClosed.class)
				.setConstraints(constraints)
				.setInputData(data)
				.setInitialDelay(WorkInitialDelayInMinutes, TimeUnit.MINUTES)
				.setBackoffCriteria( BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
				.build();

		//cancels the previous one and keeps 1 always running
		workManager.enqueueUniqueWork(WorkRequestTagAppClosed, ExistingWorkPolicy.REPLACE, workRequest);
	}

	public static void SetupWorkerForAppRunning(String a_url, String a_userAgent, FlushWhileRunningCallback a_flushCallback, float a_timeout, boolean a_isDebug)
	{
		WorkManager workManager = WorkManager.getInstance(UnityPlayer.currentActivity.getApplication());

		Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED)
				.build();

		Data data = new Data.Builder()
				.putString(UrlDataKey, a_url)
				.putBoolean(DebugEnabledDataKey, a_isDebug)
				.putFloat(ConnectionTimeoutDataKey, a_timeout)
				.putString(UserAgentKey, a_userAgent)
				.build();

		// There is no initial delay, so this job can start as soon as the network is connected.
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FlushWhileAppRunning.class)
				.setConstraints(constraints)
				.setInputData(data)
				.setBackoffCriteria( BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
				.build();

		// These are set before enqueueing so they are already in place whenever the job starts.
		FlushCallback = a_flushCallback;
		InFlush = true;

		//cancels the previous one and keeps 1 always running
		workManager.enqueueUniqueWork(WorkRequestTagAppRunning, ExistingWorkPolicy.REPLACE, workRequest);
	}
	/**
	 * This only clears the shared flag and callback; the enqueued job itself is not cancelled
	 * here.
	 */
	public static void StopWorkerForAppRunning()
	{
		InFlush = false;
		FlushCallback = null;
	}
}
