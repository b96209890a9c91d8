/*
 * Bundles the executors that TaskExecutor hands out. One is a main-thread executor backed by a
 * Handler on the main looper. Another is a SerialExecutor over the supplied ExecutorService, and
 * the last is a coroutine dispatcher built from that same SerialExecutor, so coroutine work goes
 * through the serial executor as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

/**
 * 任务执行器实现：
 *  ExecutorService -> SerialExecutor -> CoroutineDispatcher
 *  主线程 Handler -> MainThreadExecutor
 */
public final class TaskExecutorImpl implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passes this during field initialization. MainThreadExecutor only stores it and reads
     * mainHandler, which is initialized on the line above.
     */
    public final MainThreadExecutor mainExecutor = new MainThreadExecutor(this);
    public final SerialExecutor serialExecutor;
    public final CoroutineDispatcher dispatcher;

    @Override
    public final CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public final MainThreadExecutor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public final SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }

    public TaskExecutorImpl(ExecutorService executor) {
        this.serialExecutor = new SerialExecutor(executor);
        this.dispatcher = Surface.asCoroutineDispatcher(this.serialExecutor);
    }
}
