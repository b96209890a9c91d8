/*
 * Immutable row value for a scope: an id, a map of string tags, an optional parent id, a start
 * time, and an optional end time and timeout. equals and hashCode cover every field in declaration
 * order. The nested Builder only holds a ColumnAdapter that converts the tags map to and from a
 * String column.
 */
package unnamed;

import app.cash.sqldelight.ColumnAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ScopeEntity {
    public final long id;
    public final Map<String, String> tags;
    public final Long parentId;
    public final long startTime;
    public final Long endTime;
    public final Long timeout;

    public ScopeEntity(long id, Map<String, String> tags, Long parentId, long startTime, Long endTime, Long timeout) {
        this.id = id;
        this.tags = tags;
        this.parentId = parentId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeout = timeout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScopeEntity)) {
            return false;
        }
        ScopeEntity other = (ScopeEntity) o;
        if (id != other.id) {
            return false;
        }
        // tags and the nullable Long fields go through areEqual, which treats two nulls as equal;
        // id and startTime are compared as primitives.
        if (!Intrinsics.areEqual(tags, other.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(parentId, other.parentId)) {
            return false;
        }
        if (startTime != other.startTime) {
            return false;
        }
        if (!Intrinsics.areEqual(endTime, other.endTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(timeout, other.timeout)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31-based chain over all six fields in order. Nullable Longs contribute 0 when null, but
        // tags is dereferenced, so it must be non-null.
        int idHash = Long.hashCode(id) * 31;
        int tagsHash = (idHash + tags.hashCode()) * 31;
        int parentHash = (tagsHash + (parentId == null ? 0 : parentId.hashCode())) * 31;
        int startHash = (parentHash + Long.hashCode(startTime)) * 31;
        int endHash = (startHash + (endTime == null ? 0 : endTime.hashCode())) * 31;
        return endHash + (timeout != null ? timeout.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ScopeEntity(id=" + id + ", tags=" + tags + ", parentId=" + parentId + ", startTime=" + startTime
                + ", endTime=" + endTime + ", timeout=" + timeout + ")";
    }

    public static final class Builder {
        public final ColumnAdapter<Map<String, String>, String> tags;

        /**
         * The adapter converts between the tags map and its String storage form.
         */
        public Builder(ColumnAdapter<Map<String, String>, String> mapConverter) {
            this.tags = mapConverter;
        }
    }
}
