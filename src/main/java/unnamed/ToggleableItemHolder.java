/*
 * A value holder whose equality and hash both follow the wrapped content.
 */
package unnamed;

/**
 * Holds the content of a toggleable item.
 */
public final class ToggleableItemHolder {

	public final Composer content;

	public ToggleableItemHolder(Composer itemContent) {
		this.content = itemContent;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ToggleableItemHolder)) return false;
		ToggleableItemHolder that = (ToggleableItemHolder) other;
		// Compares by reference: two holders are equal only when they wrap the very same content
		// object.
		return (this.content == that.content);
	}

	@Override
	public final int hashCode() {
		// Throws NullPointerException when content is null.
		return this.content.hashCode();
	}

	@Override
	public final String toString() {
		return "ToggleableItem(itemContent=" + this.content + ")";
	}
}
