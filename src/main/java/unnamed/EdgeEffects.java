/*
 * Creates and caches one platform edge effect per edge, each tinted with a fixed color and sized
 * from a packed width-height value. The four getters create their effect on first use and return
 * the same instance afterwards, top and bottom as vertical, left and right as horizontal. The size
 * is applied only at creation, so effects made while size is zero keep their default size.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffects {
    public final Context context;
    public final int color;
    /**
     * Zero means no size is known, and createEffect then leaves the effect unsized.
     */
    public long size;
    public EdgeEffect leftEffect;
    public EdgeEffect topEffect;
    public EdgeEffect rightEffect;
    public EdgeEffect bottomEffect;
    public EdgeEffect releaseEffect;
    public EdgeEffect pullEffect;
    public EdgeEffect absorbEffect;
    public EdgeEffect recedeEffect;

    public EdgeEffects(Context context, int color) {
        this.context = context;
        this.color = color;
        this.size = 0L;
    }

    public final EdgeEffect getTopEffect() {
        EdgeEffect effect = this.topEffect;
        if (effect == null) {
            effect = this.createEffect(EdgeDirection.Vertical);
            this.topEffect = effect;
        }

        return effect;
    }

    public final EdgeEffect getBottomEffect() {
        EdgeEffect effect = this.bottomEffect;
        if (effect == null) {
            effect = this.createEffect(EdgeDirection.Vertical);
            this.bottomEffect = effect;
        }

        return effect;
    }

    public final EdgeEffect getLeftEffect() {
        EdgeEffect effect = this.leftEffect;
        if (effect == null) {
            effect = this.createEffect(EdgeDirection.Horizontal);
            this.leftEffect = effect;
        }

        return effect;
    }

    public final EdgeEffect getRightEffect() {
        EdgeEffect effect = this.rightEffect;
        if (effect == null) {
            effect = this.createEffect(EdgeDirection.Horizontal);
            this.rightEffect = effect;
        }

        return effect;
    }

    public final EdgeEffect createEffect(EdgeDirection direction) {
        EdgeEffect edgeEffect;
        // On API 31 and later the effect comes from EdgeEffectApi31; older versions use
        // LegacyEdgeEffect.
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect = EdgeEffectApi31.create(this.context);
        } else {
            edgeEffect = new LegacyEdgeEffect(this.context);
        }

        edgeEffect.setColor(this.color);
        if (!PackedSizes.areEqual(this.size, 0L)) {
            long size = this.size;
            // the packed size holds width in the high and height in the low 32 bits
            if (direction == EdgeDirection.Vertical) {
                edgeEffect.setSize((int)(size >> 32), (int)(size & 4294967295L));
                return edgeEffect;
            }
            // Horizontal edges get the dimensions swapped: a packed width 1080 and height 1920
            // becomes setSize(1920, 1080), while a vertical edge gets setSize(1080, 1920).
            edgeEffect.setSize((int)(size & 4294967295L), (int)(size >> 32));
        }
        return edgeEffect;
    }

    public static boolean isActive(EdgeEffect effect) { return (effect == null) ? false : !effect.isFinished(); }
    /**
     * Below API 31 the distance is taken as zero, so this returns false there; a null effect also
     * returns false.
     */
    public static boolean hasPullDistance(EdgeEffect effect) { return (effect == null) ? false : ((Build.VERSION.SDK_INT >= 31) ? EdgeEffectApi31.getDistance(effect) : 0.0F) != 0.0F; }}
