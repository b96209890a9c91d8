/*
 * Peeks at the head entry of a shared PairStore and parses it into a LanguagePair without removing
 * it. It returns null when the entry is missing, empty, or does not split into exactly two parts.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public final class PendingPairReader {
    public static WeakReference<PendingPairReader> instance;
    public PairStore queue;

    public final synchronized LanguagePair readNextPair() {
        PairStore store = this.queue;
        String text;
        // The peek runs under the lock on the store's items, while the whole method also holds
        // this reader's own lock.
        synchronized (store.items) {
            text = store.items.peek();
        }
        Pattern pattern = LanguagePair.NAME_PATTERN;
        boolean empty = TextUtils.isEmpty(text);
        LanguagePair pair = null;
        if (!empty) {
            // Entries are stored as "first!second".
            String[] parts = text.split("!", -1);
            // The -1 limit keeps trailing empty parts, so "a!" yields two parts with an empty
            // second name, while "a!b!c" yields three parts and so returns null.
            if (parts.length == 2) {
                pair = new LanguagePair(parts[0], parts[1]);
            }
        }
        return pair;
    }
}
