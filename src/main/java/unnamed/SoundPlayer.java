package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one sound in a loop without a gap: while mediaPlayer plays, nextPlayer is prepared with
 * the same sound and set as its successor; when a pass completes, the next player takes over.
 */
public final class SoundPlayer {
    public Context context;
    public Uri uri;
    public MediaPlayer mediaPlayer;
    public MediaPlayer nextPlayer;
    public PlaybackListener playbackListener;

    public void prepareNext() {
        nextPlayer = MediaPlayer.create(context, uri);
        if (nextPlayer != null) {
            mediaPlayer.setNextMediaPlayer(nextPlayer);
        }
        mediaPlayer.setOnCompletionListener(playbackListener);
    }

    /** On the end of a pass, releases the finished player and lets the next one prepare its successor. */
    public static final class PlaybackListener implements MediaPlayer.OnCompletionListener {
        public final SoundPlayer player;

        public PlaybackListener(SoundPlayer player) {
            this.player = player;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
            if (player.nextPlayer != null) {
                player.mediaPlayer = player.nextPlayer;
                player.prepareNext();
            }
        }
    }
}
