/*
 * Immutable record of one pointer's state in an input event. It holds the id, uptime, screen and
 * local positions, press state, pressure, pointer type, hover flag, historical samples, scroll
 * delta and original event position. The long position values are compared and printed through
 * PackedOffset helpers, and the id through PointerId. equals, hashCode and toString all cover the
 * same eleven fields.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PointerInputEventData {
    public final boolean activeHover;
    public final boolean down;
    public final ArrayList historical;
    public final long id;
    public final long originalEventPosition;
    public final long position;
    public final long positionOnScreen;
    public final float pressure;
    public final long scrollDelta;
    public final int type;
    public final long uptime;

    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position,
                                 boolean down, float pressure, int type, boolean activeHover,
                                 ArrayList historical, long scrollDelta, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.originalEventPosition = originalEventPosition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PointerInputEventData) {
            PointerInputEventData data = (PointerInputEventData)other;
            // Pressure is compared with Float.compare, so NaN equals NaN and 0.0f differs from
            // -0.0f, unlike with ==.
            return PointerId.equal(this.id, data.id) && this.uptime == data.uptime && PackedOffset.equalsPacked(this.positionOnScreen, data.positionOnScreen) && PackedOffset.equalsPacked(this.position, data.position) && this.down == data.down && Float.compare(this.pressure, data.pressure) == 0 && this.type == data.type && this.activeHover == data.activeHover && Intrinsics.areEqual(this.historical, data.historical) && PackedOffset.equalsPacked(this.scrollDelta, data.scrollDelta) && PackedOffset.equalsPacked(this.originalEventPosition, data.originalEventPosition);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id's hash times 31. Later fields are folded in one by one, and
        // the historical step adds the list's hash and then multiplies by 31. The last field,
        // originalEventPosition, is added without a final multiply.
        int result = Long.hashCode(this.id) * 31;
        result = LongHashUtils.combine(this.uptime, result, 31);
        result = LongHashUtils.combine(this.positionOnScreen, result, 31);
        result = LongHashUtils.combine(this.position, result, 31);
        result = EnumUtils.combineBoolean(result, 31, this.down);
        result = HashAndFormatUtils.combineHash(result, 31, this.pressure);
        result = HashUtils.combineInt(this.type, result, 31);
        result = EnumUtils.combineBoolean(result, 31, this.activeHover);
        // historical is dereferenced here, so hashCode needs a non-null list.
        result = (this.historical.hashCode() + result) * 31;
        result = LongHashUtils.combine(this.scrollDelta, result, 31);
        return Long.hashCode(this.originalEventPosition) + result;
    }

    @Override
    public final String toString() {
        // Each packed or coded value is turned into text by its helper before concatenation, so
        // the output shows formatted ids, offsets and types instead of raw longs and ints.
        String idText = PointerId.idToString(this.id);
        String screenPositionText = PackedOffset.packedToString(this.positionOnScreen);
        String positionText = PackedOffset.packedToString(this.position);
        String typeText = PointerType.typeToString(this.type);
        String scrollDeltaText = PackedOffset.packedToString(this.scrollDelta);
        return "PointerInputEventData(id=" + idText + ", uptime=" + this.uptime + ", positionOnScreen=" + screenPositionText + ", position=" + positionText + ", down=" + this.down + ", pressure=" + this.pressure + ", type=" + typeText + ", activeHover=" + this.activeHover + ", historical=" + this.historical + ", scrollDelta=" + scrollDeltaText + ", originalEventPosition=" + PackedOffset.packedToString(this.originalEventPosition) + ')';
    }
}
