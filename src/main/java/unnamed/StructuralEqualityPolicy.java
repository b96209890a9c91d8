/*
 * One class serves as an equivalence policy that compares with equals and as a playback controller
 * whose start and stop do nothing. Its static helpers cover seeding an XorShiftRandom, building
 * and testing rounded-rectangle corners, formatting an empty-range message and editing attribute
 * sets. These helpers share no state with instances.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class StructuralEqualityPolicy implements EquivalencePolicy, PlaybackController {
	/**
	 * INSTANCE uses kind 0, the only kind whose toString returns the fixed policy name.
	 */
	public static final StructuralEqualityPolicy INSTANCE = new StructuralEqualityPolicy(0);
	public final int kind;

	public StructuralEqualityPolicy(int i) {
		this.kind = i;
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	// Seeds the generator from both halves of the long and runs it 64 steps before use.
	public static final XorShiftRandom createState(long j) {
		int i = (int) j;
		int i2 = (int) (j >> 32);
		int i3 = ~i;
		XorShiftRandom random = new XorShiftRandom();
		random.x = i;
		random.y = i2;
		random.z = 0;
		random.w = 0;
		random.v = i3;
		// Example: j = 0x0000000100000002 gives i = 2 and i2 = 1, so addend = (2 << 10) ^ (1 >>>
		// 4) = 2048 ^ 0 = 2048, and v = ~2 = -3.
		random.addend = (i << 10) ^ (i2 >>> 4);
		boolean z = (i2 | i | i3) != 0;
		for (int i4 = 0; z && i4 < 64; i4++) {
			random.nextInt();
		}
		if (z) {
			return random;
		}
		Checks2.fail("Initial state must have at least one non-zero element.");
		return null;
	}

	public static final RoundRect createFromComponents(long j, float f, float f2, float f3, float f4) {
		// The high 32 bits of j hold the first float and the low 32 bits hold the second.
		float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
		float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
		// Repacks the two floats high then low into one long and passes that same value for all
		// four corners. f to f4 become the first four constructor arguments.
		long floatToRawIntBits = (((long) Float.floatToRawIntBits(intBitsToFloat2)) & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32);
		return new RoundRect(f, f2, f3, f4, floatToRawIntBits, floatToRawIntBits, floatToRawIntBits, floatToRawIntBits);
	}

	public static final String rangeEmptyMessage(Number number, Number number2) {
		return "Random range is empty: [" + number + ", " + number2 + ").";
	}

	public static final boolean isUniform(RoundRect roundRect) {
		long j = roundRect.topLeft;
		// Uniform means the top-left value has equal high and low halves and all four corners hold
		// the same packed long. For example, (5L << 32) | 5 on every corner returns true, while
		// (5L << 32) | 6 returns false.
		if (j >>> 32 != (j & 4294967295L) || j != roundRect.topRight || j != roundRect.bottomRight || j != roundRect.bottomLeft) {
			return false;
		}
		return true;
	}

	// Replaces the collection attribute of the set with one for the given collection.
	public static final AttributeSet plusElement(AttributeSet attributeSet, ElementCollection elementCollection) {
		// Returns the input set unchanged when its collection is already this very instance.
		if (CollectionAttributes.collectionOf(attributeSet) == elementCollection) {
			return attributeSet;
		}
		AttributeAccessors.Accessor accessor = CollectionAttributes.ACCESSOR;
		// An existing collection attribute is filtered out first. A new set is created only if
		// filtering actually removed an entry.
		CollectionAttribute existing = (CollectionAttribute) attributeSet.attributeMap().get(accessor.id);
		if (existing != null) {
			AttributeSet withoutExisting;
			if (!attributeSet.isEmpty()) {
				Iterable iterable = attributeSet.entries;
				ArrayList arrayList = new ArrayList();
				for (Object next : iterable) {
					if (!Intrinsics.areEqual((Attribute) next, existing)) {
						arrayList.add(next);
					}
				}
				if (arrayList.size() != attributeSet.entries.size()) {
					withoutExisting = AttributeSet.Registry.create(arrayList);
				} else {
					withoutExisting = attributeSet;
				}
			} else {
				withoutExisting = attributeSet;
			}
			if (withoutExisting != null) {
				attributeSet = withoutExisting;
			}
		}
		// Adds the new attribute only when the collection is non-empty and the registry slot for
		// its key is still empty. Otherwise the set is returned as it stands, possibly with the
		// old attribute removed.
		if (elementCollection.iterator().hasNext() || !elementCollection.isEmpty()) {
			CollectionAttribute added = new CollectionAttribute(elementCollection);
			int index = AttributeSet.REGISTRY.idOf(added.key());
			if (attributeSet.entries.get(index) == null) {
				// An empty set becomes a single-element set directly, without the registry create
				// call.
				if (attributeSet.isEmpty()) {
					return new AttributeSet(CollectionUtils.singletonList(added));
				}
				return AttributeSet.Registry.create(CollectionsKt.plus(CollectionsKt.toList(attributeSet), added));
			}
		}
		return attributeSet;
	}

	public static final AttributeSet emptyOrOf(ElementCollection elementCollection) {
		// An empty collection maps to the shared EMPTY set; any other collection maps to a
		// one-attribute set.
		return elementCollection.isEmpty() ? AttributeSet.EMPTY : AttributeSet.Registry.create(CollectionUtils.singletonList(new CollectionAttribute(elementCollection)));
	}

	@Override
	public boolean equivalent(Object obj, Object obj2) {
		// Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals.
		return Intrinsics.areEqual(obj, obj2);
	}

	@Override
	public String toString() {
		// Kinds other than 0 fall back to Object's default class-and-hash text.
		switch (this.kind) {
			case 0:
				return "StructuralEqualityPolicy";
			default:
				return super.toString();
		}
	}
}
