package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The crowdsourcing preferences: "terms" is set once the user has accepted the reports' terms. */
public final class PreferenceStore {
    public static final Holder HOLDER = new Holder();

    public final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("crowdsourcing", Context.MODE_PRIVATE);
    }

    public static final class Holder {
        public PreferenceStore get(Context context) {
            return new PreferenceStore(context);
        }
    }
}
