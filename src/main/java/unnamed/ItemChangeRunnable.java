package unnamed;

/** On the main thread: a seek bar's item changed off the main thread is stored and reported. */
public final class ItemChangeRunnable implements Runnable {
    public final ThumbSeekBar seekBar;
    public final int index;
    public final boolean interactive;

    public ItemChangeRunnable(ThumbSeekBar seekBar, int index, boolean interactive) {
        this.seekBar = seekBar;
        this.index = index;
        this.interactive = interactive;
    }

    @Override
    public void run() {
        ThumbSeekBar bar = seekBar;
        if (index != bar.currentItem) {
            bar.currentItem = index;
            if (bar.listener != null) {
                bar.listener.onValueChanged(Math.min(Math.max(((index + bar.stepSize) - 1) / bar.stepSize * bar.stepSize, bar.minItem), bar.maxItem), interactive);
            }
        }
    }
}
