/*
 * An immutable key that pairs a numeric id with a plz string. Equality, hashing and text form all
 * use both fields, so equal keys behave alike in hash-based maps and sets.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteBlacklistKey {
    
    public final long  id;
    public final String plz;
    
    public FavoriteBlacklistKey(long id, String plz) {
        // getClass() throws NullPointerException for a null plz, so every instance holds a
        // non-null plz and hashCode can call plz.hashCode() without a check.
        plz.getClass();
        this.id = id;
        this.plz = plz;
    }
    
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        result = true;
        if (this != obj) {
            if (!(obj instanceof FavoriteBlacklistKey)) {
                result = false;
            }
            else {
                FavoriteBlacklistKey other = (FavoriteBlacklistKey) obj;
                if (this.id != other.id) {
                    result = false;
                }
                else if (!Intrinsics.areEqual(this.plz, other.plz)) {
                    return false;
                }
            }
        }
        return result;
    }
    
    @Override
    public final int hashCode() {
        int hash;
        long id = this.id;
        hash = Long.hashCode(id);
        // Computes 31 * Long.hashCode(id) + plz.hashCode(); for id 1 this is 31 + plz.hashCode().
        // It uses the same two fields as equals, so equal keys hash alike.
        return this.plz.hashCode() + (hash * 31);
    }
    
    @Override
    public final String toString() {
        long id = this.id;
        String plz = this.plz;
        StringBuilder sb = new StringBuilder("Favorite_blacklist(id=");
        sb.append(id);
        sb.append(", plz=");
        sb.append(plz);
        sb.append(")");
        return sb.toString();
    }
}
