/*
 * A one-argument function that maps a ba2 by its ordinal to a new pd8. Ordinal 1 copies value's a.
 * Ordinals 0 and 2 call primary.a and secondary.a in opposite orders and use pd8.b.
 */
package unnamed;

public final class OffsetMapper extends v84 implements q13 {
    public final pd8 value;
    public final ta2 primary;
    public final nf2 secondary;

    public OffsetMapper(pd8 value, ta2 primary, nf2 secondary) {
        super(1);
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object k(Object v) {
        pd8 result;
        switch (((ba2) v).ordinal()) {
            case 0:
                this.primary.a();
                this.secondary.a();
                result = null;
                break;
            case 1:
                result = this.value;
                break;
            case 2:
                this.secondary.a();
                this.primary.a();
                result = null;
                break;
            // Any other ordinal calls ic4.a() and returns null instead of a pd8.
            default:
                ic4.a();
                return null;
        }
        // Each result is a new pd8, never value itself.
        return new pd8(result != null ? result.a : pd8.b);
    }
}
