/*
 * Picks the main coroutine dispatcher once, when the class is initialized.
 */
package unnamed;

public final class MainDispatcherProvider {
  public static final MainDispatcher dispatcher;
  
  static {
    // Reading these fields makes sure their holders are initialized first.
    int settingsValue = CoroutineSettings.value;
    String mainDelay = null;
    // If a SecurityException blocks the read, mainDelay stays null and the fallback is chosen.
    try {
      mainDelay = java.lang.System.getProperty("kotlinx.coroutines.main.delay");
    } catch (java.lang.SecurityException e) {
    }
    MainDispatcher selected;
    // The fallback is used unless the property parses as true. Unset or "false" both give the
    // fallback.
    if (mainDelay != null ? !java.lang.Boolean.parseBoolean(mainDelay) : true) {
      selected = FallbackMainDispatcher.INSTANCE;
    } else {
      CoroutineDispatcherBase defaultDispatcher = DispatcherRegistry.defaultDispatcher;
      MainThreadDispatcher loadedDispatcher = MainDispatcherLoader.dispatcher;
      loadedDispatcher.getClass();
      // The loaded dispatcher is used only if it is a MainDispatcher.
      selected = !(loadedDispatcher instanceof MainDispatcher) ? FallbackMainDispatcher.INSTANCE : (MainDispatcher) loadedDispatcher;
    }
    dispatcher = selected;
  }
}
