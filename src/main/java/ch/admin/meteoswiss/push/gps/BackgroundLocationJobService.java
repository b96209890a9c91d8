/*
 * Runs as a periodic background job that finds the device position, turns it into a quadrant
 * string and registers that quadrant for push only when it differs from the one last saved in
 * preferences. onStartJob checks the setting and the permissions, then asks for the last known
 * location; a missing, coarse or stale fix falls back to a 30-second update request guarded by a
 * timeout. Whichever of processLocation or onLocationTimeout runs first sets locationProcessed, so
 * later callbacks and the timeout do nothing. Each path that calls jobFinished first calls
 * releaseResources.
 */
package ch.admin.meteoswiss.push.gps;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ch.admin.meteoswiss.push.PushRegistrationController;
import ch.admin.meteoswiss.shared.general.CoordinateHelper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import data.WeatherLanguageProvider;

import java.util.List;

import unnamed.ContextUtils;

public class BackgroundLocationJobService extends JobService {
	/**
	 * scheduleJob, isJobScheduled and cancelJob all use this id, so scheduling again replaces the
	 * pending job instead of adding a second one.
	 */
	private static final int JOB_ID = 42;

	public CoroutineScope job;
	public JobParameters jobParameters;
	public FusedLocationProviderClient locationClient;
	public LocationCallback locationCallback;
	private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
	/**
	 * A single Runnable instance, so that removeCallbacks can match the timeout that was posted.
	 */
	private final Runnable locationTimeout = this::onLocationTimeout;
	private boolean locationProcessed;

	public static void scheduleJob(Context context) {
		Log.d("BackgroundLocationJobS~", "job scheduled");
		// Repeats every 15 minutes (900000 ms) and only with some network connection.
		JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, BackgroundLocationJobService.class))
				.setPeriodic(15 * 60 * 1000)
				.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
				.setPersisted(true)
				.build();
		JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		scheduler.schedule(jobInfo);
	}

	public static boolean isJobScheduled(Context context) {
		JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		List<JobInfo> jobInfos = scheduler.getAllPendingJobs();
		for (JobInfo jobInfo : jobInfos) {
			if (jobInfo.getId() == JOB_ID) {
				return true;
			}
		}
		return false;
	}

	public static void cancelJob(Context context) {
		Log.d("BackgroundLocationJobS~", "job unscheduled");
		JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		scheduler.cancel(JOB_ID);
	}

	/**
	 * Returns an empty string when nothing has been saved; no quadrant string can equal it, so the
	 * first quadrant found always counts as changed.
	 */
	public static String getLastRegQuad(Context context) {
		return context.getSharedPreferences("gpspush", Context.MODE_PRIVATE).getString("lastregquad", "");
	}

	public static void saveLastRegQuad(Context context, String quad) {
		context.getSharedPreferences("gpspush", Context.MODE_PRIVATE).edit().putString("lastregquad", quad).apply();
	}

	/**
	 * The marker has no comma, so it can never equal a quadrant, and the next run registers again.
	 */
	public static void invalidateLastRegQuad(Context context) {
		context.getSharedPreferences("gpspush", Context.MODE_PRIVATE).edit().putString("lastregquad", "invalidated").apply();
	}

	@SuppressLint("MissingPermission")
	@Override
	public boolean onStartJob(JobParameters params) {
		Log.d("BackgroundLocationJobS~", "job triggered");
		// With the setting off, the job unschedules itself and reports that no work is pending.
		if (!WeatherLanguageProvider.isGpsPushEnabled(this)) {
			cancelJob(this);
			return false;
		}

		if (!canRunJob()) {
			return false;
		}

		// A SupervisorJob means one failing child does not cancel the scope; releaseResources
		// cancels the whole scope.
		job = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
		jobParameters = params;
		locationProcessed = false;

		locationClient = LocationServices.getFusedLocationProviderClient(this);
		locationClient.getLastLocation()
				.addOnSuccessListener(this::onLocationFound)
				.addOnFailureListener(this::onLocationFailed);

		// Returning true tells the system the work goes on asynchronously, so one of the ending
		// paths must call jobFinished.
		return true;
	}

	public final boolean canRunJob() {
		if (checkSelfPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		if (!ContextUtils.isLocationEnabled(this)) {
			return false;
		}
		return true;
	}

	private void onLocationFound(Location location) {
		// Accepts a fix only if its accuracy is at most 1000 and it is less than two minutes old;
		// the negated comparison also rejects a NaN accuracy. Example: an accuracy of 1200, or a
		// fix three minutes old, leads to a fresh update request.
		if (location == null || !(location.getAccuracy() <= 1000) || location.getTime() <= System.currentTimeMillis() - 2 * 60 * 1000) {
			requestLocationUpdate();
			return;
		}
		Log.d("BackgroundLocationJobS~", "found new'ish location: " + location.toString());
		processLocation(location);
	}

	private void onLocationFailed(Exception e) {
		Log.d("BackgroundLocationJobS~", "failed to get last known location");
		requestLocationUpdate();
	}

	@SuppressLint("MissingPermission")
	public final void requestLocationUpdate() {
		Log.d("BackgroundLocationJobS~", "requesting location update");
		// Asks for balanced-power updates every 10 s, at most every 1 s, expiring after 30 s,
		// which matches the timeout posted below.
		LocationRequest locationRequest = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
				.setInterval(10 * 1000)
				.setFastestInterval(1 * 1000)
				.setExpirationDuration(30 * 1000);
		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				// Ignores results once a location has been processed or the timeout has fired, and
				// skips fixes coarser than 1000.
				if (!locationProcessed && locationResult.getLastLocation() != null && !(locationResult.getLastLocation().getAccuracy() > 1000)) {
					forwardLocation(BackgroundLocationJobService.this, locationResult.getLastLocation());
				}
			}
		};
		locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
		// If no location is processed within 30 s, the timeout finishes the job without asking for
		// a retry.
		timeoutHandler.postDelayed(locationTimeout, 30 * 1000);
	}

	private void onLocationTimeout() {
		if (!locationProcessed) {
			locationProcessed = true;
			releaseResources();
			jobFinished(jobParameters, false);
		}
	}

	public static void forwardLocation(BackgroundLocationJobService service, Location location) {
		service.processLocation(location);
	}

	public final void processLocation(Location location) {
		// Set before anything else, so pending update callbacks and the timeout ignore this run
		// from here on.
		locationProcessed = true;
		Log.d("BackgroundLocationJobS~", "found location: " + location);
		String quadrant = getQuadrant(location);
		if (quadrant.equals(getLastRegQuad(this))) {
			Log.d("BackgroundLocationJobS~", "same quadrant: " + quadrant);
			releaseResources();
			jobFinished(jobParameters, false);
			return;
		}
		Log.d("BackgroundLocationJobS~", "quadrant changed: " + quadrant);
		// Registration runs in this run's scope; its callback reports the outcome, and the
		// quadrant is saved only on success.
		PushRegistrationController.Companion.getInstance(this).registerQuadrant(
				job, quadrant,
				registrationSucceeded -> onRegistrationResult(quadrant, location, registrationSucceeded)
		);
	}

	public final String getQuadrant(Location location) {
		List<Float> position = CoordinateHelper.getPositionCh1903FromWgs84(location.getLatitude(), location.getLongitude());
		// Divides each coordinate by 1000 and rounds it, index 1 first and then index 0. Example:
		// [600499.0, 199500.0] becomes 600 and 200, giving "200,600".
		return Math.round(position.get(1) / 1000) + "," + Math.round(position.get(0) / 1000);
	}

	private void onRegistrationResult(String quad, Location location, Boolean registrationSucceeded) {
		Log.d("BackgroundLocationJobS~", "registration " + (registrationSucceeded ? "succeeded" : "failed"));
		if (registrationSucceeded) {
			saveLastRegQuad(this, quad);
		}
		releaseResources();
		// Passing true on failure asks the system to retry with backoff; after a success the
		// periodic schedule simply continues.
		jobFinished(jobParameters, !registrationSucceeded);
	}

	/**
	 * Each step tolerates state that was never set up, so any path may call this, including
	 * onStopJob before a location request exists.
	 */
	public final void releaseResources() {
		timeoutHandler.removeCallbacks(locationTimeout);
		if (locationClient != null && locationCallback != null) {
			locationClient.removeLocationUpdates(locationCallback);
		}
		if (job != null) {
			CoroutineScopeKt.cancel(job, null);
		}
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		Log.d("BackgroundLocationJobS~", "job aborted");
		releaseResources();
		// Returning true asks the system to reschedule the interrupted work.
		return true;
	}
}
