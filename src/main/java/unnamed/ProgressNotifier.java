/*
 * Runnable that reports a fixed progress value to the holder's callback. The callback is read at
 * run time, and if it is null the run does nothing.
 */
package unnamed;

public final class ProgressNotifier
  implements Runnable {
  public final TypefaceLoader3.TypefaceHolder holder;
  public final int progress;

  public ProgressNotifier(TypefaceLoader3.TypefaceHolder holder, int progress) {
    this.holder = holder;
    this.progress = progress;
  }

  @Override
  public final void run() {
    TypefaceCallbacks.TypefaceCallback callback = holder.callback;
    if (callback != null) {
      callback.onProgress(this.progress);
    }
  }
}
