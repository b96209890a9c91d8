/*
 * Chooses a serializer for a runtime value or for a declared property, and also provides a
 * schedule settings instance. serializerFor dispatches on the runtime kind of the value. Nulls,
 * lists, arrays, sets and maps get container or nullable serializers, and for collections and maps
 * the element serializers come from mergeSerializers, which calls serializerFor again for each
 * non-null element. Any other value is looked up in the registry and then among the built-ins.
 * serializerForProperty does the same kind of lookup from declared type information and honours
 * the nullability it declares.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class SerializerResolver implements InstanceProvider {
	public static final NamedKey invalidModuleNotifier = new NamedKey<>("InvalidModuleNotifier");

	/**
	 * Every non-null element must map to serializers that share one descriptor name; otherwise an
	 * IllegalStateException lists the distinct names. Example: [1, 2] yields the serializer found
	 * for its elements, [1, null] yields the nullable form of it, and an empty collection yields
	 * the default element serializer.
	 */
	public static final ValueSerializer mergeSerializers(Collection knownSerializers, SerializerRegistry registry) {
		Iterable elements = knownSerializers;
		ArrayList nonNullElements = CollectionExtensions.filterNotNull(knownSerializers);
		ArrayList serializers = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonNullElements, 10));
		Iterator it = nonNullElements.iterator();
		while (it.hasNext()) {
			serializers.add(serializerFor(it.next(), registry));
		}
		HashSet seen = new HashSet();
		ArrayList distinct = new ArrayList();
		for (Object element : serializers) {
			// Deduplicates by descriptor name, keeping the first serializer seen, so distinct
			// instances that share a name count as one.
			if (seen.add(((ValueSerializer) element).getDescriptor().getName())) {
				distinct.add(element);
			}
		}
		if (distinct.size() > 1) {
			StringBuilder sb = new StringBuilder("Serializing collections of different element types is not yet supported. Selected serializers: ");
			ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinct, 10));
			Iterator it2 = distinct.iterator();
			while (it2.hasNext()) {
				list.add(((ValueSerializer) it2.next()).getDescriptor().getName());
			}
			sb.append(list);
			String message = sb.toString();
			throw new IllegalStateException(message.toString());
		}
		ValueSerializer serializer = (ValueSerializer) CollectionExtensions.singleElementOrNull(distinct);
		if (serializer == null) {
			serializer = DefaultElementSerializer.INSTANCE;
		}
		// a null among the values makes the element serializer nullable
		if (!serializer.getDescriptor().isNullable() && (!(elements instanceof Collection) || !((Collection) elements).isEmpty())) {
			// Scans the unfiltered elements, because nonNullElements has already dropped the
			// nulls.
			for (Object element : elements) {
				if (element == null) {
					return NullableSerializers.nullable(serializer);
				}
			}
		}
		return serializer;
	}

	/**
	 * List is checked before Set and Map. A value that is none of these is looked up first in the
	 * registry by its runtime class and then among the built-ins, and is rejected if neither knows
	 * it.
	 */
	public static final ValueSerializer serializerFor(Object possiblyNullReference, SerializerRegistry registry) {
		// Forces a NullPointerException for a null registry before any dispatch.
		registry.getClass();
		if (possiblyNullReference == null) {
			// A null value carries no type, so the nullable default element serializer is used.
			return NullableSerializers.nullable(DefaultElementSerializer.INSTANCE);
		}
		if (possiblyNullReference instanceof List) {
			ValueSerializer elementSerializer = mergeSerializers((Collection) possiblyNullReference, registry);
			return new ListValueSerializer(elementSerializer);
		}
		// An array is typed by its first element alone. If that element is non-null, a list of
		// its serializer is returned. Otherwise a list of the default
		// element serializer is returned.
		if (possiblyNullReference instanceof Object[]) {
			Object first = ArrayUtils.firstOrNull((Object[]) possiblyNullReference);
			if (first != null) {
				return new ListValueSerializer(serializerFor(first, registry));
			}
			DefaultElementSerializer empty = DefaultElementSerializer.INSTANCE;
			return new ListValueSerializer(empty);
		}
		if (possiblyNullReference instanceof Set) {
			ValueSerializer elementSerializer = mergeSerializers((Collection) possiblyNullReference, registry);
			return new SetValueSerializer(elementSerializer);
		}
		if (possiblyNullReference instanceof Map) {
			Map map = (Map) possiblyNullReference;
			ValueSerializer keySerializer = mergeSerializers(map.keySet(), registry);
			ValueSerializer valueSerializer = mergeSerializers(map.values(), registry);
			return new MapValueSerializer(keySerializer, valueSerializer);
		}
		Class valueClass = possiblyNullReference.getClass();
		ClassResolver resolver = ReflectionUtils.reflectionFactory;
		// The runtime class is looked up with an empty type-argument list.
		ValueSerializer registered = registry.lookup(resolver.classOf(valueClass), EmptyCollections.LIST);
		if (registered == null) {
			TypeKey type = resolver.classOf(possiblyNullReference.getClass());
			ValueSerializer builtin = BuiltinSerializers.forClass(type);
			if (builtin == null) {
				// If notRegistered returns instead of throwing, throw null still ends the method
				// with a NullPointerException.
				SerializerErrors.notRegistered(type);
				throw null;
			}
			return builtin;
		}
		return registered;
	}

	/**
	 * First tries a lookup that uses the type arguments, but only when the descriptor has some; a
	 * result found there is returned as is. Next it tries the registry by the declared type, then
	 * the built-ins. Either of these results is wrapped as nullable only when a descriptor exists
	 * and marks the type nullable.
	 */
	public static final ValueSerializer serializerForProperty(SerializerRegistry registry, PropertyTypeInfo property) {
		registry.getClass();
		property.getClass();
		TypeKey kType = property.type;
		TypeDescriptor typeInfo = property.typeInfo;
		if (typeInfo != null) {
			ValueSerializer found;
			if (typeInfo.getArguments().isEmpty()) {
				found = null;
			} else {
				found = SerializerLookup.find(registry, typeInfo, false);
			}
			if (found != null) {
				return found;
			}
		}
		ValueSerializer serializer = registry.lookup(kType, EmptyCollections.LIST);
		if (serializer != null) {
			return typeInfo != null && typeInfo.isMarkedNullable() ? NullableSerializers.nullable(serializer) : serializer;
		}
		ValueSerializer builtin = BuiltinSerializers.forClass(kType);
		if (builtin == null) {
			SerializerErrors.notRegistered(kType);
			throw null;
		}
		return typeInfo != null && typeInfo.isMarkedNullable() ? NullableSerializers.nullable(builtin) : builtin;
	}

	/**
	 * Builds schedule settings from a wall clock and one schedule per priority. DEFAULT gets 30000
	 * and 86400000, and HIGHEST gets 1000 and 86400000, both with no flags. VERY_LOW gets 86400000
	 * for both values and the DEVICE_IDLE flag.
	 */
	@Override
	public Object get() {
		WallClock clock = new WallClock();
		HashMap hashMap = new HashMap();
		Set emptyFlags = Collections.EMPTY_SET;
		if (emptyFlags == null) {
			ExecutorsInitializer.throwNullPointer("Null flags");
			return null;
		}
		hashMap.put(EventPriority.DEFAULT, new PrioritySchedule(30000L, 86400000L, emptyFlags));
		if (emptyFlags == null) {
			ExecutorsInitializer.throwNullPointer("Null flags");
			return null;
		}
		hashMap.put(EventPriority.HIGHEST, new PrioritySchedule(1000L, 86400000L, emptyFlags));
		if (emptyFlags == null) {
			ExecutorsInitializer.throwNullPointer("Null flags");
			return null;
		}
		Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(UploadScheduleConfig.Flag.DEVICE_IDLE)));
		if (deviceIdleFlags == null) {
			ExecutorsInitializer.throwNullPointer("Null flags");
			return null;
		}
		hashMap.put(EventPriority.VERY_LOW, new PrioritySchedule(86400000L, 86400000L, deviceIdleFlags));
		// With three entries, this passes only when EventPriority has at most three constants.
		// Otherwise the illegal-state helper is called with the "Not all priorities" message.
		if (hashMap.keySet().size() >= EventPriority.values().length) {
			new HashMap();
			return new ScheduleSettings(clock, hashMap);
		}
		ErrorThrower.throwIllegalState("Not all priorities have been configured");
		return null;
	}
}
