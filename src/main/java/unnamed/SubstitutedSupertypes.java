/*
 * Supertypes provider for a refined captured type: it reads the outer constructor's supertypes and
 * returns a new list with each one refined by the stored substitutor. A missing list gives an
 * empty result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class SubstitutedSupertypes extends Lambda implements Function0 {
    public final CapturedTypeConstructor outer;
    public final KotlinType substitutor;

    public SubstitutedSupertypes(CapturedTypeConstructor outer, KotlinType substitutorType) {
        super(0);
        this.outer = outer;
        this.substitutor = substitutorType;
    }

    @Override
    public final Object invoke() {
        Iterable<ErasedType> iterable = (List<ErasedType>) outer.supertypesLazy.getValue();
        if (iterable == null) {
            iterable = EmptyList.INSTANCE;
        }
        // collectionSizeOrDefault presizes the list to the input's size, or to 10 when the
        // iterable is not a collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ErasedType erasedType : iterable) {
            arrayList.add(erasedType.refine(substitutor));
        }
        return arrayList;
    }
}
