/*
 * Handles one zip extra field, given its id and size. For the extended timestamp id it reads a
 * flags byte from reader and then stores each time the flags announce into its af6 holder; any
 * other id is skipped by returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtendedTimestampParser implements Function2 {
    public final af6 accessTime;
    public final af6 createTime;
    public final af6 modifiedTime;
    public final bd6 reader;

    public ExtendedTimestampParser(bd6 reader, af6 modifiedTime, af6 accessTime, af6 createTime) {
        this.reader = reader;
        this.modifiedTime = modifiedTime;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        long longValue = ((Long) obj2).longValue();
        // 21589 (0x5455) is the id of the extended timestamp extra field
        if (intValue != 21589) {
            return Unit.INSTANCE;
        }
        // The field must hold at least its one flags byte.
        if (longValue < 1) {
            u63.a("bad zip: extended timestamp extra too short");
            return null;
        }
        bd6 source = this.reader;
        // Bits 0, 1 and 2 of flags say whether a modified, an access and a creation time follow.
        byte flags = source.readByte();
        boolean hasModified = true;
        if ((flags & 1) != 1) {
            hasModified = false;
        }
        boolean hasAccess = true;
        if ((flags & 2) != 2) {
            hasAccess = false;
        }
        boolean hasCreate = true;
        if ((flags & 4) != 4) {
            hasCreate = false;
        }
        // required counts the flags byte plus four bytes for each time present; for example flags
        // 0b101 gives 1 + 4 + 4 = 9.
        long required = 1;
        if (hasModified) {
            required = 5;
        }
        if (hasAccess) {
            required += 4;
        }
        if (hasCreate) {
            required += 4;
        }
        // If the size is below required, u63.a receives the message and null is returned in place
        // of Unit.
        if (longValue < required) {
            u63.a("bad zip: extended timestamp extra too short");
            return null;
        }
        // Times are read in flag order, modified then access then creation; any bytes beyond
        // required are left unread here.
        if (hasModified) {
            this.modifiedTime.a = source.e();
        }
        if (hasAccess) {
            this.accessTime.a = source.e();
        }
        if (hasCreate) {
            this.createTime.a = source.e();
        }
        return Unit.INSTANCE;
    }
}
