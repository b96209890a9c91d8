/*
 * Chains two ij8 instances. The flags are OR-ed. transform and seek run first and feed its output
 * to second. resolve falls back to second only when first returns null.
 */
package unnamed;

public final class CompositeQuery extends ij8 {
    public static final int DEFAULT_FLAGS = 0;
    public final ij8 first;
    public final ij8 second;

    public CompositeQuery(ij8 target, ij8 query) {
        this.first = target;
        this.second = query;
    }

    @Override // unnamed.ij8
    public final boolean isAccepted() {
        return this.first.isAccepted() || this.second.isAccepted();
    }

    @Override // unnamed.ij8
    public final boolean isEnabled() {
        return this.first.isEnabled() || this.second.isEnabled();
    }

    @Override // unnamed.ij8
    public final ElementCollection transform(ElementCollection inputQueue) {
        // Throws NullPointerException on a null queue before either delegate runs.
        inputQueue.getClass();
        ElementCollection intermediateQueue = this.first.transform(inputQueue);
        return this.second.transform(intermediateQueue);
    }

    @Override // unnamed.ij8
    public final bj8 resolve(KotlinTypeRef type) {
        bj8 v = this.first.resolve(type);
        if (v == null) {
            return this.second.resolve(type);
        }
        return v;
    }

    @Override // unnamed.ij8
    public final KotlinTypeRef seek(int traversalOrder, KotlinTypeRef type) {
        type.getClass();
        // A zero order is rejected by throw null, which raises NullPointerException.
        if (traversalOrder == 0) {
            throw null;
        }
        // Second sees the type as rewritten by first, so swapping the two delegates can change the
        // result.
        KotlinTypeRef junctionRef = this.first.seek(traversalOrder, type);
        return this.second.seek(traversalOrder, junctionRef);
    }
}
