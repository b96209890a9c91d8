package unnamed;

import java.util.concurrent.Semaphore;

/** Handed to the render thread: when the thread runs it, it releases the semaphore its caller waits on. */
public final class SemaphoreTask implements Runnable {
    public final int id;
    public final Semaphore semaphore;

    public SemaphoreTask(int id, Semaphore semaphore) {
        this.id = id;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        semaphore.release();
    }
}
