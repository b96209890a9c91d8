/*
 * Picks how to build an object of a requested type, trying in order: a creator registered for the
 * exact type, one registered for its raw class, the class's no-argument constructor, a stock
 * collection or map constructor, and finally a fallback. The registry map is held as passed and is
 * only read here. Each successful step returns at once, so an earlier match wins. For example, a
 * creator registered for List<String> beats one registered for List when List<String> is
 * requested.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class ConstructorProvider {
    /**
     * Keys are either full generic types or raw classes, and createFactory looks up both kinds.
     */
    public final Map<Type, InstanceCreator<?>> instanceCreators;

    public ConstructorProvider(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    /**
     * Finds a way to construct instances of the given type: a registered instance creator,
     * the no-args constructor, a default implementation for collections and maps, or a fallback.
     *
     * @param typeToken the type to instantiate
     */
    public final <T> ObjectConstructor<T> createFactory(TypeToken<T> typeToken) {
        final Type type = typeToken.type;
        Class<? super T> rawType = typeToken.rawType;

        // first try an instance creator
        InstanceCreator<T> typeCreator = (InstanceCreator<T>) instanceCreators.get(type);
        if (typeCreator != null) {
            return new TypeInstanceCreator<T>(typeCreator, type);
        }
        // Next try raw type match for instance creators
        InstanceCreator<T> rawTypeCreator = (InstanceCreator<T>) instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            return new ClassInstanceCreator<T>(rawTypeCreator, type);
        }

        // then try the no-args constructor
        NoArgsConstructor defaultConstructor = null;
        try {
            // Interfaces and classes without a no-argument constructor throw NoSuchMethodException
            // here. It is swallowed, so the search moves on to the collection and map defaults.
            Constructor<? super T> declaredConstructor = rawType.getDeclaredConstructor();
            if (!declaredConstructor.isAccessible()) {
                // Making the constructor accessible lets private and package-private no-argument
                // constructors be used.
                declaredConstructor.setAccessible(true);
            }
            defaultConstructor = new NoArgsConstructor(declaredConstructor);
        } catch (NoSuchMethodException e) {
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }

        ObjectConstructor defaultImplementation = null;
        if (Collection.class.isAssignableFrom(rawType)) {
            // SortedSet and EnumSet are tested before Set because both are also Sets; reversing
            // the order would hand them a plain set constructor.
            if (SortedSet.class.isAssignableFrom(rawType)) {
                defaultImplementation = new SortedSetConstructor();
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                defaultImplementation = new EnumSetConstructor(type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                defaultImplementation = new SetConstructor();
            } else if (Queue.class.isAssignableFrom(rawType)) {
                defaultImplementation = new QueueConstructor();
            } else {
                defaultImplementation = new CollectionConstructor();
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (SortedMap.class.isAssignableFrom(rawType)) {
                defaultImplementation = new SortedMapConstructor();
            } else {
                boolean nonStringKeys = false;
                // A raw Map carries no key type, so nonStringKeys stays false and it gets the
                // default map constructor.
                if (type instanceof ParameterizedType) {
                    // look at the raw type of the map's key type
                    Type keyType = TypeUtils.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
                    Class rawKeyType = TypeUtils.getRawType(keyType);
                    // For Map<Integer, String> the key's raw class is Integer, so nonStringKeys
                    // becomes true; Map<String, X> keeps it false.
                    nonStringKeys = !String.class.isAssignableFrom(rawKeyType);
                }
                if (nonStringKeys) {
                    defaultImplementation = new NonStringKeyMapConstructor();
                } else {
                    defaultImplementation = new DefaultMapConstructor();
                }
            }
        }
        if (defaultImplementation != null) {
            return defaultImplementation;
        }

        // finally fall back on the raw type
        return (ObjectConstructor<T>) new FallbackConstructor(rawType, type);
    }


    /**
     * Shows the registered creators, which are all the state this object holds.
     */
    @Override public final String toString() {
        return instanceCreators.toString();
    }
}
