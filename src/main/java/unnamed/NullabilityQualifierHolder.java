/*
 * Immutable pair of a nullability qualifier and a warning-only flag. It has value equality, a copy
 * helper that keeps chosen fields, and a toString under the name
 * NullabilityQualifierWithMigrationStatus.
 */
package unnamed;

public final class NullabilityQualifierHolder {
    public final NullabilityQualifier qualifier;
    public final boolean isForWarningOnly;

    public NullabilityQualifierHolder(NullabilityQualifier qualifier, boolean isForWarningOnly) {
        this.qualifier = qualifier;
        this.isForWarningOnly = isForWarningOnly;
    }

    /**
     * The flag defaults to false.
     */
    public NullabilityQualifierHolder(NullabilityQualifier qualifier) {
        this.qualifier = qualifier;
        this.isForWarningOnly = false;
    }

    /**
     * Each set mask bit keeps one field from holder instead of the passed value: bit 1 keeps the
     * qualifier, bit 2 the flag. Example: mask 2 with a new qualifier gives that qualifier with
     * holder's flag, and mask 3 copies holder completely.
     */
    public static NullabilityQualifierHolder copy$default(NullabilityQualifierHolder holder, NullabilityQualifier qualifier, boolean isForWarningOnly, int mask) {
        if ((mask & 1) != 0) {
            qualifier = holder.qualifier;
        }

        if ((mask & 2) != 0) {
            isForWarningOnly = holder.isForWarningOnly;
        }

        return new NullabilityQualifierHolder(qualifier, isForWarningOnly);
    }

    @Override
    public boolean equals(Object other) {

        if (this != other) {

            if (!(other instanceof NullabilityQualifierHolder)) {
                return false;
            } else {
                NullabilityQualifierHolder that = (NullabilityQualifierHolder)other;
                // Qualifiers are compared by reference, and then the flags must match.
                return this.qualifier != that.qualifier ? false : this.isForWarningOnly == that.isForWarningOnly;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // qualifier must be non-null here. Example: a qualifier hash of 7 with the flag set gives
        // 7 * 31 + 1 = 218.
        int result = this.qualifier.hashCode();
        boolean warningOnly = this.isForWarningOnly;
        int flag = warningOnly ? 1 : 0;
        if (warningOnly) {
            flag = 1;
        }

        return result * 31 + flag;
    }

    @Override
    public String toString() {
        return "NullabilityQualifierWithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.isForWarningOnly + ')';
    }
}
