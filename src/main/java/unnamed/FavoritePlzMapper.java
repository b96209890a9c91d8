package unnamed;

import java.util.function.Function;

/** A favourite's postcode as the number the forecast layer filters by; null when not a number. */
public final class FavoritePlzMapper implements Function<String, Float> {
    @Override
    public final Float apply(String plz) {
        try {
            return Float.valueOf(plz);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
