/*
 * Runs a swipe-controlled game drawn as an overlay on a map, with looping-style background sound,
 * vibration feedback and a stored highscore. onCreate builds the sound URI and gets the vibrator,
 * onResume creates a SoundPlayer that prepares the track asynchronously, and onPause stops and
 * releases it again. onSetupViews builds the toolbar, shows the highscore and finds the score
 * labels before the map is attached. attachLegacyMap replaces every map overlay with the game
 * overlay, blocks map gestures and installs TouchHandler. TouchHandler turns quick swipes into
 * Direction presses on overlayHandler, so it must not receive moves before attachLegacyMap has set
 * that field.
 */
package ch.admin.meteoswiss;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.shared.map.Direction;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.MonticolaOverlayHandler;
import ch.admin.meteoswiss.view.map.LegacyMapView;

import java.io.IOException;

import unnamed.AppMapOverlayCallbacks;
import unnamed.LocationService;
import unnamed.MontiColaCallback;
import unnamed.PreferencesHelper;
import unnamed.PreparedListener;
import unnamed.SoundPlayer;
import unnamed.ToolbarHolder;

public class MontiColaFragment extends Fragment implements MapFragment.LegacyMapCallback {
  /**
   * Created in onSetupViews; showHighscore writes to it, so it must exist before the first
   * showHighscore call.
   */
  public ToolbarHolder controller;

  /**
   * Set by attachLegacyMap and the target of every swipe that TouchHandler recognises.
   */
  public MonticolaOverlayHandler overlayHandler;

  /**
   * While true, TouchHandler consumes every touch event without tracking or forwarding anything.
   */
  public boolean touchDisabled = false;
  public Vibrator vibrator;

  public TextView scoreView;
  public TextView highscoreView;
  /**
   * A new instance is built on each resume and dropped on each pause, so it is null between
   * onPause and the next onResume.
   */
  public SoundPlayer audioPlayer;
  public Uri soundUri;

  public void showHighscore() {
    SharedPreferences prefs = PreferencesHelper.getPreferences(getContext());
    // Reads the stored highscore under "montiColaScore"; 0 is shown when nothing has been saved
    // yet.
    int highscore = prefs.getInt("montiColaScore", 0);
    controller.toolbar.setTitle("Highscore: " + highscore);
    controller.setSubtitle("#weatherappss");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Activity a = getActivity();
    String pkg = a.getPackageName();
    String scheme = ContentResolver.SCHEME_ANDROID_RESOURCE;
    soundUri = Uri.parse(scheme + "://" + pkg + "/raw/overtheclouds");
    vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
  }

  @Override
  public int onGetFragmentLayout() {
    return 2131558493;
  }

  @Override
  public void onPause() {
    super.onPause();
    SoundPlayer player = audioPlayer;
    // Each of the two players is stopped and then released; a released MediaPlayer cannot be
    // restarted, which is why onResume builds a fresh SoundPlayer.
    MediaPlayer mediaPlayer = player.mediaPlayer;
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      player.mediaPlayer.release();
    }
    MediaPlayer nextPlayer = player.nextPlayer;
    if (nextPlayer != null) {
      nextPlayer.stop();
      player.nextPlayer.release();
    }
    audioPlayer = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    Context context = getContext();
    Uri uri = soundUri;
    SoundPlayer player = new SoundPlayer();
    player.playbackListener = new SoundPlayer.PlaybackListener(player);
    player.context = context;
    player.uri = uri;
    player.mediaPlayer = new MediaPlayer();
    player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    try {
      // On IOException only the stack trace is printed, and prepareAsync is still called on the
      // player.
      player.mediaPlayer.setDataSource(context, uri);
    } catch (IOException e) {
      e.printStackTrace();
    }
    player.mediaPlayer.setOnPreparedListener(new PreparedListener(player));
    // prepareAsync returns at once; PreparedListener is notified later on, when the player is
    // ready.
    player.mediaPlayer.prepareAsync();
    audioPlayer = player;
  }

  @Override
  public void onSetupViews() {
    // Must run before showHighscore, which sets the toolbar title and subtitle through this
    // holder.
    controller = MapControllerHelper.createToolbarHolder(this);

    showHighscore();
    scoreView = findViewById(R.id.score);
    highscoreView = findViewById(R.id.highscore);
    MapControllerHelper.attachMapView(this);
  }

  @Override
  public void release() {

  }

  @Override
  public void attachLegacyMap(final LegacyMapView mapView) {
    MapViewRenderer renderer = mapView.getMapViewRenderer();
    // Clears any overlays left by another screen so that only the game overlay is drawn.
    MapOverlayFactory.removeAllOverlays(mapView.getMapViewRenderer());

    Location loc = LocationService.Companion.getInstance(mapView.getContext()).getLastLocation();

    // Boxed Float so that null can be passed to addMonticolaOverlay when no last location is
    // known.
    Float lat = null;
    Float lon = null;
    if (loc != null) {
      lat = (float) loc.getLatitude();
      lon = (float) loc.getLongitude();
    }

    final Context c = getContext();
    MontiColaCallback presenter = new MontiColaCallback(this, mapView);
    AppMapOverlayCallbacks callbacks = new AppMapOverlayCallbacks();
    callbacks.context = c;
    callbacks.resources = c.getResources();
    callbacks.presenter = presenter;

    overlayHandler = MapOverlayFactory.addMonticolaOverlay(renderer, callbacks, lat, lon);
    // With map touches off, gestures reach TouchHandler instead of panning or zooming the map.
    mapView.setMapTouchable(false);
    mapView.setOnTouchListener(new TouchHandler());
    mapView.setMonticola(true);

    final float gameplaySquareSize = overlayHandler.gameplaySquareSideSide();

    // Score properties
    String scoreText = "Score: 0";
    scoreView.setText(scoreText);
    // Measuring with an unspecified spec gives the label a measured height before layout, which is
    // needed for the vertical offset below.
    scoreView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    // Half of the width left over beside a span of twice the square size; for a 1080 px display
    // and a size of 300 this is (1080 - 600) / 2 = 240.
    int x = (size.x - (int) (2 * gameplaySquareSize)) / 2;
    scoreView.setTranslationX(x);
    // Moves the label up by the square size plus half its own measured height, so it sits above
    // the play area.
    scoreView.setTranslationY(-gameplaySquareSize - (scoreView.getMeasuredHeight() / 2));

    // Highscore properties
    highscoreView.setTranslationX(-x);
    // Uses the mirrored horizontal offset, so with x = 240 the highscore shifts 240 px left while
    // the score shifts 240 px right.
    highscoreView.setTranslationY(-gameplaySquareSize - (scoreView.getMeasuredHeight() / 2));
  }

  public final class TouchHandler implements View.OnTouchListener {

    public float startX;
    public float startY;
    public float currentX;
    public float currentY;
    public long startTime;
    /**
     * 25 dp converted to pixels, for example 75 px at density 3.
     */
    public final float swipeThreshold = 25 * getResources().getDisplayMetrics().density;
    /**
     * Limits each gesture to one Direction press, since MOVE events keep arriving after the
     * threshold has been passed.
     */
    public boolean swiped;

    @Override public boolean onTouch(View v, MotionEvent event) {

      if (touchDisabled) {
        return true;
      }

      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          startX = event.getX();
          startY = event.getY();
          // Each ACTION_DOWN resets the start point, the start time and the swiped flag for a new
          // gesture.
          startTime = System.currentTimeMillis();
          swiped = false;
          return true;
        case MotionEvent.ACTION_MOVE:
          currentX = event.getX();
          currentY = event.getY();

          float diffX = currentX - startX;
          float diffY = currentY - startY;
          long diffTime = System.currentTimeMillis() - startTime;

          // Only moves within 150 ms of the down event count, so slow drags never trigger a press.
          if (!swiped && diffTime < 150) {
            float absDiffX = Math.abs(diffX);
            float absDiffY = Math.abs(diffY);

            // The horizontal test runs first, so a diagonal move past both thresholds counts as
            // LEFT or RIGHT; at density 3, dx = -80 and dy = 90 give LEFT.
            if (absDiffX > swipeThreshold) {
              // Short 20 ms vibration as feedback for an accepted swipe, given for both axes.
              vibrator.vibrate(20);
              swiped = true;
              if (currentX > startX) {
                overlayHandler.didPress(Direction.RIGHT);
              } else {
                overlayHandler.didPress(Direction.LEFT);
              }
            } else if (absDiffY > swipeThreshold) {
              swiped = true;
              vibrator.vibrate(20);
              if (currentY > startY) {
                overlayHandler.didPress(Direction.DOWN);
              } else {
                overlayHandler.didPress(Direction.UP);
              }
            }
          }
          return true;
        default:
          // return true always
          return true;
      }
    }
  }

}
