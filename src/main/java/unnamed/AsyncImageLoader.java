package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs loading tasks on a shared background executor.
 *
 * @param <T> the type of object consumed by the loader
 * @param <L> the type of task handed to the loader
 * @param <R> the type of object produced by the loader
 */
public class AsyncImageLoader<T extends Object, L extends ListProvider<T>, R> {

  /**
   * A single cached pool is shared by every loader; it starts threads on demand and reuses idle
   * ones.
   */
  public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

  /**
   * Bound to the main looper, so anything posted through it runs on the main thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public Loader<T, L, R> loader;
  public ResultCallback<R, L> resultCallback;
  public ErrorListener errorCallback;
  public boolean cancelled;

  /**
   * Submits the given task to the shared executor.
   *
   * @param task the task to load the data for
   */
  public void load(L task) {
    // Tasks run on whichever pool thread is free, so results may arrive in any order. cancelled is
    // not consulted here.
    EXECUTOR.execute(new ResultDispatcher(this, task));
  }

  /**
   * Loads an instance of {@link R} from the given input.
   *
   * @param <T> the type of object consumed by the loader
   * @param <L> the type of task handed to the loader
   * @param <R> the type of object produced by the loader
   */
  public interface Loader<T, L, R> {
    /**
     * Implementations may signal I/O failure or cancellation through the declared exceptions.
     */
    R loadFrom(T input, L loadTask) throws IOException, CancelException;
  }

  /**
   * Receives a loaded result together with its task.
   *
   * @param <R> the type of the result
   * @param <L> the type of the task
   */
  public interface ResultCallback<R, L> {
    void onResult(R result, L task);
  }

  /**
   * Result callback that hands the result on as a {@link Bitmap}.
   *
   * @param <R> the type of the result
   * @param <L> the type of the task
   */
  public abstract static class BitmapResultCallback<R, L> implements ResultCallback<R, L> {
    @Override
    public final void onResult(R result, L task) {
      // Every result must be a Bitmap, or this cast throws ClassCastException.
      Bitmap bitmap = (Bitmap) result;
      deliver(bitmap, task);
    }

    /**
     * Hands the bitmap on to whatever requested it (the loader and the view of the request).
     */
    protected abstract void deliver(Bitmap bitmap, L task);
  }

  /**
   * Receives errors raised while loading.
   */
  public interface ErrorListener {
    void onError(Exception error);
  }
}
