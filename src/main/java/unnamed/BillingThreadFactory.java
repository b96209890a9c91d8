/*
 * Thread factory that lets the default factory create each thread, then renames it with an
 * increasing counter.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  /**
   * The counter starts at 1, so threads are named PlayBillingLibrary-1, PlayBillingLibrary-2, and
   * so on.
   */
  public final AtomicInteger threadCounter = new AtomicInteger(1);

  public BillingThreadFactory(com.android.billingclient.api.b client) {}

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = defaultFactory.newThread(runnable);
    thread.setName("PlayBillingLibrary-" + threadCounter.getAndIncrement());
    return thread;
  }
}
