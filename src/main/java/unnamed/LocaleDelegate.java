/*
 * Abstract base for per-activity delegates, plus static state shared by every delegate. A registry
 * of weak references to live delegates lets static calls reach each one; sActivityDelegatesLock
 * guards it in the removal and night-mode methods. setDefaultNightMode calls applyDayNight on each
 * delegate. On API 33 and later, getApplicationLocales asks the first live delegate with a context
 * for the platform LocaleManager; below that it uses the stored static value. SerialExecutor
 * queues tasks and starts one at a time, each on a new thread.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class LocaleDelegate {
    public static ao4 sAppLocales = null;
    /**
     * Returned by getApplicationLocales below API 33 when set; otherwise the static default ao4.b
     * is returned.
     */
    public static ao4 sStoredAppLocales = null;
    public static boolean sLocalesSyncedToFrameworkOnce = false;
    /**
     * Cached result of isAutoStoreLocalesEnabled; null means the metadata has not been read yet.
     */
    public static Boolean sAutoStoreLocales = null;
    public static final SerialExecutor sSerialExecutor;
    public static final Object sActivityDelegatesLock;
    public static final Object sSecondaryLock;
    /**
     * Weak references let a registered delegate be garbage-collected; the loops skip cleared
     * entries and removeActivityDelegate prunes them.
     */
    public static final dv<WeakReference<LocaleDelegate>> sActivityDelegates;

    static {
        sLocalesSyncedToFrameworkOnce = false;
        sAutoStoreLocales = null;
        sAppLocales = null;
        sStoredAppLocales = null;
        sActivityDelegatesLock = new Object();
        sSecondaryLock = new Object();
        sActivityDelegates = new dv<>(0);
        sSerialExecutor = new SerialExecutor(new ThreadPerTaskExecutor());
    }

    /**
     * Starts a new thread for every task, with no pooling or limit.
     */
    public static final class ThreadPerTaskExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            new Thread(runnable).start();
        }
    }

    /**
     * Runs queued tasks in order. active holds the task last started and is null when idle, so
     * execute starts work only when nothing is active.
     */
    public static final class SerialExecutor implements Executor {
        public final ThreadPerTaskExecutor executor;
        public Runnable active;
        public final Object lock = new Object();
        public final ArrayDeque tasks = new ArrayDeque();

        public SerialExecutor(ThreadPerTaskExecutor executor) {
            this.executor = executor;
        }

        /**
         * Takes the oldest task; an empty queue leaves active null, so the next execute starts a
         * new run.
         */
        public final void scheduleNext() {
            synchronized (this.lock) {
                Runnable runnable = (Runnable) this.tasks.poll();
                Runnable runnable2 = runnable;
                this.active = runnable;
                if (runnable2 != null) {
                    this.executor.execute(runnable2);
                }
            }
        }

        @Override
        public final void execute(Runnable runnable) {
            synchronized (this.lock) {
                // Each task is queued wrapped in so together with this executor; after the first
                // one, queued tasks start only when scheduleNext is called again.
                this.tasks.add(new so(0, this, runnable));
                if (this.active == null) {
                    this.scheduleNext();
                }
            }
        }
    }

    public static final class Api24Impl {
        public static LocaleList toLocaleList(String string) {
            // Parses comma-separated language tags, e.g. "de-CH,fr" becomes a list of two locales.
            return LocaleList.forLanguageTags(string);
        }
    }

    public static final class Api33Impl {
        /**
         * object must be a LocaleManager, as returned by the "locale" system service; anything
         * else throws ClassCastException.
         */
        public static LocaleList getAppLocales(Object object) {
            return ((LocaleManager) object).getApplicationLocales();
        }

        public static void setAppLocales(Object object, LocaleList localeList) {
            ((LocaleManager) object).setApplicationLocales(localeList);
        }
    }


    public static ao4 getApplicationLocales() {
        if (Build.VERSION.SDK_INT >= 33) {
            dv<WeakReference<LocaleDelegate>> delegates = LocaleDelegate.sActivityDelegates;
            // Only the first delegate that is still alive and has a context is used. If its locale
            // service is null, the loop breaks and the static default ao4.b is returned without
            // trying further delegates.
            tm3 iterator = delegates.new a();
            while (true) {
                Object systemService;
                if (iterator.hasNext()) {
                    LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                    if (delegate == null) {
                        continue;
                    }
                    Context context = delegate.getDelegateContext();
                    // Delegates that keep the base getDelegateContext return null here and are
                    // skipped.
                    if (context == null) {
                        continue;
                    }
                    systemService = context.getSystemService("locale");
                } else {
                    systemService = null;
                }
                if (systemService != null) {
                    return ao4.b(Api33Impl.getAppLocales(systemService));
                }
                break;
            }
        } else {
            ao4 storedLocales = sStoredAppLocales;
            if (storedLocales != null) {
                return storedLocales;
            }
        }
        return ao4.b;
    }

    public static boolean isAutoStoreLocalesEnabled(Context context) {
        // Read once and cached; later calls return the cached Boolean even when given another
        // context.
        if (sAutoStoreLocales == null) {
            try {
                // Reading the field initializes its class
                int serviceFlags = us.a;
                // 0x80 is PackageManager.GET_META_DATA, without which metaData would be null.
                int flags = ((us.a) null).a() | 0x80;
                BaseBundle metaData = context.getPackageManager()
                        .getServiceInfo(new ComponentName(context, us.class), flags).metaData;
                if (metaData != null) {
                    // getBoolean gives false when the key is absent, so a missing entry and an
                    // explicit false look the same.
                    sAutoStoreLocales = metaData.getBoolean("autoStoreLocales");
                } else {
                    sAutoStoreLocales = Boolean.FALSE;
                }
            }
            catch (PackageManager.NameNotFoundException e) {
                // A service component not found in the manifest counts as disabled.
                sAutoStoreLocales = Boolean.FALSE;
            }
        }
        return sAutoStoreLocales;
    }

    public static void removeActivityDelegate(LocaleDelegate activityDelegate) {
        synchronized (sActivityDelegatesLock) {
            dv<WeakReference<LocaleDelegate>> delegates = sActivityDelegates;
            tm3 iterator = delegates.new a();
            // One pass removes the given delegate and also any entry whose referent was collected.
            while (iterator.hasNext()) {
                LocaleDelegate next = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                if (next != activityDelegate && next != null) {
                    continue;
                }
                iterator.remove();
            }
        }
    }

    public static void setDefaultNightMode(int nightMode) {
        // Only -1 to 3 are accepted; any other value returns silently with no change.
        if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2 && nightMode != 3) {
            return;
        }
        // Example: calling with 2 twice runs applyDayNight on the delegates only the first time.
        if (sDefaultNightMode != nightMode) {
            sDefaultNightMode = nightMode;
            synchronized (sActivityDelegatesLock) {
                dv<WeakReference<LocaleDelegate>> delegates = sActivityDelegates;
                tm3 iterator = delegates.new a();
                while (iterator.hasNext()) {
                    LocaleDelegate next = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                    if (next != null) {
                        next.applyDayNight();
                    }
                }
            }
        }
    }

    /**
     * Starts at -100, outside the accepted range, so the first valid setDefaultNightMode call
     * always counts as a change.
     */
    public static int sDefaultNightMode = -100;

    public int getLocalNightMode() {
        // -100 is the base value, which subclasses may override.
        return -100;
    }

    public abstract boolean applyDayNight();

    public Context getDelegateContext() {
        // The base returns null, which makes getApplicationLocales skip this delegate.
        return null;
    }

    public abstract <T extends View> T findViewById(int id);

    public abstract void installViewFactory();

    public abstract void onDestroy();

    public abstract void onPostCreate();

    public abstract void onPostResume();

    public abstract void onStop();

    public abstract boolean requestFeature(int feature);

    public abstract void setContentViewOnly(View contentViewOnly);

    public abstract void setContentViewLayout(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setLocalNightModeValue(int nightMode);

    public abstract void setTitleText(CharSequence title);

    public abstract void addContentView(View addedView, ViewGroup.LayoutParams layoutParams);
}
