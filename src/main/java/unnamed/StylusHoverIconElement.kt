/*
 * Builds and updates a StylusHoverIconNode that carries the default pointer icon and an optional
 * touch bounds expansion; equality and hashing cover exactly those two values.
 */
package unnamed

class StylusHoverIconElement(
    val touchBoundsExpansion: BoundsExpansion?
) : ModifierNodeElement<Modifier2.ModifierNode>() {

    val icon: TypedPointerIcon = PointerIcons.defaultIcon

    override fun create(): Modifier2.ModifierNode =
        StylusHoverIconNode(icon, touchBoundsExpansion)

    override fun hashCode(): Int {
        var result = icon.type
        // A fixed false, matching overrideDescendants=false in toString, so it never changes the
        // hash.
        result = 31 * result + false.hashCode()
        result = 31 * result + (touchBoundsExpansion?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is StylusHoverIconElement &&
                        icon == other.icon &&
                        touchBoundsExpansion == other.touchBoundsExpansion)
    }

    /**
     * Replaces the icon only when it differs and refreshes it only while the node is attached; the
     * expansion is copied every time.
     */
    override fun update(node: Modifier2.ModifierNode) {
        with((node as StylusHoverIconNode)) {
            if (this.icon != this@StylusHoverIconElement.icon) {
                this.icon = this@StylusHoverIconElement.icon
                if (isAttached) invalidateIcon()
            }
            this.touchBoundsExpansion = this@StylusHoverIconElement.touchBoundsExpansion
        }
    }

    override fun toString() = "StylusHoverIconModifierElement(" +
            "icon=$icon, " +
            "overrideDescendants=false, " +
            "touchBoundsExpansion=$touchBoundsExpansion)"
}
