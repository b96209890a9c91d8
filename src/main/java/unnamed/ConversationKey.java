/*
 * Defines a value type whose instances hold no state: equality and hashing use fixed values. A
 * helper builds an Android Person from one, with every field empty or false.
 */
package unnamed;

import android.app.Person;
import android.graphics.drawable.Icon;

import java.util.Objects;

public final class ConversationKey {
	@Override
	public final boolean equals(Object other) {
		// Starts true; a ConversationKey argument is the only path that returns it unchanged. Null
		// and other types give false.
		boolean result = true;
		boolean equal;
		if (other == null)
			equal = false;
		else {
			if (other instanceof ConversationKey) {
				ConversationKey that = (ConversationKey) other;
				// All fields are fixed defaults, so any two instances compare equal.
				String name = "null";
				if (name.equals("null")) {
					Boolean flag = Boolean.FALSE;
					if (flag.equals(flag)) {
						flag = Boolean.FALSE;
						if (flag.equals(flag))
							return result;
					}
				}

				result = false;
			} else
				result = false;

			equal = result;
		}

		return equal;
	}

	@Override
	public final int hashCode() {
		// Hashes two nulls and two FALSE values through Objects.hash. Every instance therefore has
		// the same hash, consistent with equals treating all instances as equal.
		Object[] values = new Object[4];
		Boolean flag = Boolean.FALSE;
		values[0] = null;
		values[1] = null;
		values[3] = values[2] = flag;
		return Objects.hash(values);
	}

	public static final class PersonHelper {
		/**
		 * The Person always has null name, icon, uri and key and is marked neither bot nor
		 * important.
		 */
		public static Person build(ConversationKey key) {
			return (new Person.Builder()).setName((CharSequence) null).setIcon((Icon) null).setUri((String) null)
					.setKey((String) null).setBot(false).setImportant(false)
					.build();
		}
	}
}
