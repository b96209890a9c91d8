/*
 * Reads strings from the "com.google.android.gms.signin" shared preferences file, holding a
 * per-object lock around each read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static SignInPreferences instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;
    
    public SignInPreferences(Context context) {
        super();
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }
    
    public final String getPreference(String key) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Returns null when the key is absent, because null is the default passed here.
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
