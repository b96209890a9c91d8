package unnamed;

import java.io.File;

/**
 * Deletes the files in a directory that are more than five minutes older than the recorded time.
 */
public final class OldFileCleaner implements Runnable {

  public final File directory;

  public OldFileCleaner(File directory) {
    this.directory = directory;
  }

  @Override
  public final void run() {
    final File[] files = directory.listFiles();
    // listFiles returns null when the directory is missing or cannot be read, and nothing is
    // deleted then.
    if (files != null) {
      for (File file : files) {
        // 5 * 60 * 1000 is 300000 ms. Files modified earlier than io.sentry.o.f_2 minus that are
        // deleted, and newer ones are kept.
        if (file.lastModified() < io.sentry.o.f_2 - 5 * 60 * 1000) {
          io.sentry.util.e.a(file);
        }
      }
    }
  }
}
