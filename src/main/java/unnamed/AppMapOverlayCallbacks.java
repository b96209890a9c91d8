/*
 * Supplies the textures and game-event callbacks that the shared map overlay engine asks for.
 * Textures come either from drawable resources or from one-pixel bitmaps filled with a resource
 * color. Game events are handed to the presenter: vibration is triggered directly, while point,
 * timer and game-over updates are wrapped in runnables and posted through MainThreadRunner. The
 * fields context, resources and presenter are used without null checks, so they must be assigned
 * before the engine calls any callback. The best score is kept in preferences under the key
 * "montiColaScore".
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.MonticolaOverlayCallbacks;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.view.map.LegacyMapView;

public final class AppMapOverlayCallbacks extends MonticolaOverlayCallbacks {
    /**
     * Used for color lookups and preference access in lineTexture, playgroundTexture, gameOver and
     * currentHighscore.
     */
    public Context context;
    public Resources resources;
    public MontiColaCallback presenter;

    @Override
    public TextureHolder bountyTexture() {
        // Each call decodes a new bitmap from the resource, so repeated calls produce separate
        // texture holders.
        return new BitmapTextureHolder(BitmapFactory.decodeResource(this.resources, R.drawable.ic_bounty) , true);
    }

    @Override
    public TextureHolder tailTexture() {
        return new BitmapTextureHolder(BitmapFactory.decodeResource(this.resources, R.drawable.ic_body) , true);
    }

    @Override
    public TextureHolder specialBountyTexture() {
        return new BitmapTextureHolder(BitmapFactory.decodeResource(this.resources, R.drawable.ic_special_bounty) , true);
    }

    @Override
    public TextureHolder drawHead() {
        // Despite the name, this only returns a texture, like the other texture callbacks.
        return new BitmapTextureHolder(BitmapFactory.decodeResource(this.resources, R.drawable.ic_head) , true);
    }

    @Override
    public TextureHolder lineTexture() {
        // A single ARGB pixel holding the accent color is the whole line texture.
        Bitmap returner = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        returner.setPixel(0, 0, this.context.getColor(R.color.colorAccent));
        return new BitmapTextureHolder(returner, true);
    }

    @Override
    public TextureHolder playgroundTexture() {
        Bitmap returner = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Same one-pixel technique as lineTexture, filled with the field color instead.
        returner.setPixel(0, 0, this.context.getColor(R.color.monti_field_color));
        return new BitmapTextureHolder(returner, true);
    }

    @Override
    public void feedback() {
        MontiColaCallback presenter = this.presenter;
        // Reaches the vibrator through presenter.host and vibrates for 50 ms. Presenter and host
        // must both be non-null.
        presenter.host.vibrator.vibrate(50L);
    }

    @Override
    public void updatePoints(String points) {
        MontiColaCallback presenter = this.presenter;
        // The presenter is not updated here; a PointsRunnable carrying the text is posted instead.
        MainThreadRunner.post(new PointsRunnable(presenter, points));
    }

    @Override
    public void hideSpecialBountyScore() {
        MontiColaCallback presenter = this.presenter;
        // Hiding reuses the timer runnable with an empty string rather than a separate path.
        MainThreadRunner.post(new SpecialBountyTimeRunnable(presenter, ""));
    }

    @Override
    public void updateSpecialBountyTime(String timeToShow) {
        MontiColaCallback presenter = this.presenter;
        MainThreadRunner.post(new SpecialBountyTimeRunnable(presenter, timeToShow));
    }

    @Override
    public void gameOver(final int points, final String highscoreTitle) {
        // Reads 0 when no score has been stored yet.
        int highscore = PreferencesHelper.getPreferences(this.context).getInt("montiColaScore", 0);

        // Equal scores also write. With 120 stored, a result of 120 rewrites it and 119 leaves it
        // unchanged. apply() saves asynchronously.
        if (highscore <= points) {
            this.context.getSharedPreferences("userprefs", 0).edit().putInt("montiColaScore", points).apply();
        }

        MontiColaCallback presenter = this.presenter;
        LegacyMapView mapView = this.presenter.mapView;
        // The runnable receives the presenter, its map view and the title, but not the points.
        MainThreadRunner.post(new GameOverRunnable(presenter, mapView, highscoreTitle));
    }

    @Override
    public int currentHighscore() {
        // Returns 0 when the key is absent.
        return PreferencesHelper.getPreferences(this.context).getInt("montiColaScore", 0);
    }
}
