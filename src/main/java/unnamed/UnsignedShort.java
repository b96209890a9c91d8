/*
 * Treats a short as an unsigned value from 0 to 65535: equality and hash use the raw bits, while
 * text and ordering use the masked value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@JvmInline
public final class UnsignedShort implements Comparable {
	public final short value;

	public UnsignedShort(short s) {
		this.value = s;
	}

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof UnsignedShort) && this.value == ((UnsignedShort) obj).value;
	}

	@Override
	public final int hashCode() {
		return Short.hashCode(this.value);
	}

	@Override
	public final String toString() {
		short s = this.value;
		// Masking with 65535 turns a raw -1 into 65535.
		return String.valueOf(s & 65535);
	}

	@Override
	public final int compareTo(Object obj) {
		short s = this.value;
		return Intrinsics.compare(s & 65535, ((UnsignedShort) obj).value & 65535);
	}
}
