/*
 * Wraps a LocaleList so that equality, hash code and string form all come from the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

/**
 * {@link LocaleListProvider} backed by a framework {@link LocaleList}.
 */
public final class LocaleListHolder implements LocaleListProvider {
    public final LocaleList localeList;

    public LocaleListHolder(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public LocaleList getLocaleList() {
        return localeList;
    }

    @Override
    public boolean equals(Object other) {
        // Equality accepts any LocaleListProvider, not just this class, and compares the list it
        // returns. A null wrapped list throws here.
        if (!(other instanceof LocaleListProvider)) return false;
        LocaleList otherList = ((LocaleListProvider) other).getLocaleList();
        return localeList.equals(otherList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
