package unnamed;

import android.media.MediaPlayer;

/** Starts the sound once its first player is prepared, and lines up the next pass. */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final SoundPlayer player;

    public PreparedListener(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        player.prepareNext();
    }
}
