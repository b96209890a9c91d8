/*
 * Builds a substitution that maps each type variable of the first descriptor to the default type
 * of the type variable at the same position in the second descriptor. Keys and values are
 * collected into two parallel lists and then zipped into a map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class ComparisonBuilder {

    public static final MapTypeSubstitution buildComparison(ElementDescriptor first,
                                                             ElementDescriptor second) {
        first.getTypeVariables().size();
        second.getTypeVariables().size();
        TypeSubstitutions.Companion builder = TypeSubstitutions.Companion;
        Iterable firstVariables = first.getTypeVariables();
        // collectionSizeOrDefault uses the real size when the iterable is a Collection, and 10
        // otherwise, as the initial capacity.
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstVariables, 10));
        for (TypeVariableDescriptor item : (Iterable<TypeVariableDescriptor>) firstVariables) {
            destination.add(item.getStorage());
        }
        Iterable secondVariables = second.getTypeVariables();
        ArrayList destination2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondVariables, 10));
        for (TypeVariableDescriptor item : (Iterable<TypeVariableDescriptor>) secondVariables) {
            // Each value wraps the second descriptor's variable default type in a TypeArg.
            destination2.add(new TypeArg(1, item.getDefaultType()));
        }
        // Pairs are matched by index, and toMap keeps the last value when two pairs share a key.
        Map map = MapsKt.toMap(CollectionExtensions.zip(destination, destination2));
        return new MapTypeSubstitution(map);
    }
}
