/*
 * Joins a sequence of format parts: a collects each part's ly2 and b each part's qr5, and then
 * combines them. Equality, hashing and the text form all depend only on the format list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConcatenatedFormatStructure<T> implements jy2<T> {
    public final List<he5<T>> formats;

    public ConcatenatedFormatStructure(List<? extends he5<? super T>> list) {
        // getClass() rejects a null list with a NullPointerException.
        list.getClass();
        this.formats = (List<he5<T>>) (List) list;
    }

    @Override
    public ly2<T> a() {
        List<he5<T>> list = this.formats;
        ArrayList arrayList = new ArrayList(zu0.z(list, 10));
        for (he5<T> format : list) {
            arrayList.add(format.a());
        }
        // A single part is returned by itself rather than being wrapped in u31.
        return arrayList.size() == 1 ? (ly2) fv0.l0(arrayList) : new u31(arrayList);
    }

    @Override
    public qr5<T> b() {
        List<he5<T>> list = this.formats;
        ArrayList arrayList = new ArrayList(zu0.z(list, 10));
        for (he5<T> format : list) {
            arrayList.add(format.b());
        }
        return nb.a(arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConcatenatedFormatStructure)) {
            return false;
        }
        // Uses instanceof, so a subclass instance with an equal format list also counts as equal.
        return ps3.a(this.formats, ((ConcatenatedFormatStructure) obj).formats);
    }

    @Override
    public final int hashCode() {
        return this.formats.hashCode();
    }

    @Override
    public final String toString() {
        return "ConcatenatedFormatStructure(" + fv0.a0(this.formats, ", ", null, null, null, 62) + ')';
    }
}
