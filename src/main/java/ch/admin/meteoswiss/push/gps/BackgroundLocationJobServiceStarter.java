/*
 * Keeps the periodic background location job in line with the GPS push setting and a live flag,
 * both when app code calls it and after the app package is replaced.
 */
package ch.admin.meteoswiss.push.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.util.Log;

import data.WeatherLanguageProvider;

import j6.WeatherPreferences;

public class BackgroundLocationJobServiceStarter extends BroadcastReceiver {

	/**
	 * Schedules the background location job if it is enabled and not yet scheduled,
	 * cancels it otherwise.
	 */
	public static void startJobIfNeeded(Context context) {
		if (!WeatherLanguageProvider.isGpsPushEnabled(context)) {
			BackgroundLocationJobService.cancelJob(context);
			return;
		}
		Boolean liveflag = WeatherPreferences.instance.getInstance(context).getLiveFlag().getValue();
		// A null live flag counts as false; when the flag is true nothing is scheduled, and a job
		// that is already scheduled is left as it is.
		if (!BackgroundLocationJobService.isJobScheduled(context) && (liveflag == null || !liveflag)) {
			Log.d("BackgroundLocationJobS~", "triggering job from foreground");
			BackgroundLocationJobService.scheduleJob(context);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reacts only to the system broadcast sent to this app after the app itself has been
		// updated.
		if (!Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
			return;
		}
		Boolean liveflag = WeatherPreferences.instance.getInstance(context).getLiveFlag().getValue();
		// Uses the same conditions as startJobIfNeeded, except that a disabled setting does not
		// cancel the job here.
		if (WeatherLanguageProvider.isGpsPushEnabled(context) && (liveflag == null || !liveflag) && !BackgroundLocationJobService.isJobScheduled(context)) {
			Log.d("BackgroundLocationJobS~", "triggering job after package update");
			BackgroundLocationJobService.scheduleJob(context);
		}
	}
}
