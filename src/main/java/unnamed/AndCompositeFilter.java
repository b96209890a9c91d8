/*
 * Combines a list of child filters into one. Lookups gather results from every child through the
 * rf2 helpers, while b passes only when every child passes. The description given at construction
 * is what toString returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class AndCompositeFilter implements po5 {

    public final List<no5> children;
    public final String description;

    public AndCompositeFilter(List<? extends no5> list, String description) {
        // The list is only cast and stored, not copied, so later changes to the caller's list show
        // up here.
        this.children = (List<no5>) list;
        this.description = description;
        list.size();
        fv0.y0(list).size();
    }

    @Override
    @cx1
    public final List<lo5> a(ry2 classId) {
        classId.getClass();
        ArrayList arrayList = new ArrayList();
        for (no5 child : this.children) {
            rf2.a(child, classId, arrayList);
        }
        return fv0.u0(arrayList);
    }

    @Override
    public final boolean b(ry2 classId) {
        // getClass() works as a null check: a null classId throws NullPointerException before any
        // child is visited.
        classId.getClass();
        // Stops at the first child for which rf2.c returns false; an empty children list yields
        // true.
        for (no5 child : this.children) {
            if (!rf2.c(child, classId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void c(ry2 classId, ArrayList arrayList) {
        classId.getClass();
        for (no5 child : this.children) {
            rf2.a(child, classId, arrayList);
        }
    }

    @Override
    public final Collection<ry2> r(ry2 classId, q13<? super ba5, Boolean> nameFilter) {
        classId.getClass();
        // The HashSet keeps a class id only once even when several children return it, and its
        // iteration order is unspecified.
        HashSet<ry2> hashSet = new HashSet<>();
        for (no5 child : this.children) {
            hashSet.addAll(child.r(classId, nameFilter));
        }
        return hashSet;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
