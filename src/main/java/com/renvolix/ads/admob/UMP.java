/*
 * Wraps the consent library for two flows. loadConsent refreshes consent information and, if a
 * form exists, loads it, ending in OnSuccess, OnNeedUpdate or OnFailed. presentScreen posts a
 * PresentScreenRunnable that shows the form when forced or required. Both flows share the
 * ConsentInformation and ConsentForm cached here, which the handler classes set and read through
 * the static accessors. The debug flag and test device id set by initModule feed every request's
 * parameters; before initModule runs, they are false and null.
 */
package com.renvolix.ads.admob;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class UMP {
	/**
	 * Set after a form loads and cleared as soon as it is shown, so each cached form is shown at
	 * most once.
	 */
	private ConsentForm cachedConsentForm;
	/**
	 * Replaced by loadConsent and by PresentScreenRunnable before each update request; its status
	 * decides whether consent is required.
	 */
	private ConsentInformation cachedInfo;

    private boolean isDebug;
	private String testDeviceHashId;
		
	/**
	 * Callers use this so that listeners never receive a null message; for example, null becomes
	 * an empty string.
	 */
	public String EnsureNotNull(String msg) {
		return msg == null ? "" : msg;
	}
    
    /**
     * Reads the IAB TCF purpose-consent string from the default shared preferences, or an empty
     * string when nothing is stored under that key.
     */
    public String fetchPurposesFlags(Activity activity) {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    	return prefs.getString("IABTCF_PurposeConsents", "");
    }

	/**
	 * Outcome of loadConsent: each path through its handlers ends in one of these three calls.
	 */
	public interface LoadListener {
		void OnSuccess(String purposesFlags);
		/**
		 * Called when a form has loaded and the consent status is REQUIRED; the form is then
		 * already cached for presentScreen.
		 */
		void OnNeedUpdate();
		void OnFailed(String msg, int errorCode);
	}
	/**
	 * Outcome of presentScreen. OnSuccess follows the dismissal of a shown form, or comes directly
	 * when no form is available.
	 */
	public interface PresentListener {
		void OnSuccess(String purposesFlags);
		void OnFailed(String msg, int errorCode);
	}
	
	/**
	 * Routes the library's form-load callbacks into either the load flow or the present flow.
	 */
	public interface FormLoadListener {
		void OnFormLoaded(ConsentForm form);
		void OnFormLoadFailed(String msg, int errorCode);
	}
	
    public void initModule(boolean debug, String testDeviceHashId) {
    	this.isDebug = debug;
    	this.testDeviceHashId = testDeviceHashId; 
    }
    
    /**
     * The consent information is cached before the request so that the handlers can read it
     * through getCachedInfo.
     */
    public void loadConsent(Activity activity, LoadListener listener) {
		ConsentRequestParameters params = getUMPParams(activity, isDebug, testDeviceHashId);

		ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
		setCachedInfo(this, consentInformation);
		consentInformation.requestConsentInfoUpdate(
				activity,
				params,
				new ConsentInfoUpdateSuccessHandler(this, activity, listener),
				new ConsentInfoUpdateFailureHandler(this, listener));
	}
    
    /**
     * Requires a cached form. The form is cleared right after show is called, so the next
     * presentScreen reloads it through PresentScreenRunnable.
     */
    public void presentCachedScreen(Activity activity, PresentListener listener) {
    	cachedConsentForm.show(activity, new ConsentFormDismissedHandler(this, listener, activity));
	    cachedConsentForm = null;
    }

    /**
     * The work is posted to the activity's main looper, and this method returns before any
     * listener callback fires.
     */
    public void presentScreen(boolean forceShow, Activity activity, PresentListener listener) {
    	Runnable uiRunnable = new PresentScreenRunnable(this, forceShow, activity, listener);
        new Handler(activity.getMainLooper()).post(uiRunnable);
    }
    
    /**
     * These static accessors let the handler classes read and write the cached fields; callers
     * pass the same instance as ump.
     */
    public static ConsentInformation getCachedInfo(UMP ump) {
    	return ump.cachedInfo;
    }
    public static void setCachedInfo(UMP ump, ConsentInformation info) {
		ump.cachedInfo = info;
	}
    
    public static boolean isDebug(UMP ump) {
    	return ump.isDebug;
    }
    
    public static String getTestDeviceHashId(UMP ump) {
    	return ump.testDeviceHashId;
    }
    
    public static void setCachedConsentForm(UMP ump, ConsentForm value) {
    	ump.cachedConsentForm = value;
    }
    
    public static ConsentForm getCachedConsentForm(UMP ump) {
    	return ump.cachedConsentForm;
    }
    
    public static ConsentRequestParameters createRequestParameters(UMP ump, Activity activity, boolean isDebug, String testDeviceHashId) {
    	return ump.getUMPParams(activity, isDebug, testDeviceHashId);
    }
    
    /**
     * In debug mode, the geography is forced to the EEA and the given hashed id is registered as a
     * test device, so the consent form can be exercised outside that region.
     */
    private ConsentRequestParameters getUMPParams(Activity activity, boolean isDebug, String testDeviceHashId) {
    	if (isDebug) {
			ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
				.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
				.addTestDeviceHashedId(testDeviceHashId)
				.build();

			return new ConsentRequestParameters
				.Builder()
				.setConsentDebugSettings(debugSettings)
				.build();
		} 

    	// Not debugging: users are tagged as not under the age of consent.
    	return new ConsentRequestParameters
			.Builder()
			.setTagForUnderAgeOfConsent(false)
			.build();
    }
    
    public static void loadConsentFormFor(UMP ump, Activity activity, FormLoadListener listener) {
    	ump.loadConsentForm(activity, listener);
    }
    
    /**
     * Results reach the listener through ConsentFormLoadSuccessHandler or
     * ConsentFormLoadFailureHandler.
     */
    private void loadConsentForm(Activity activity, FormLoadListener listener) {
        UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadSuccessHandler(listener), new ConsentFormLoadFailureHandler(listener));
    }
}
