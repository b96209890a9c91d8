package unnamed;

public final class LabelledSpec extends LabelledSpecBase {
    /**
     * A single holder shared by every instance.
     */
    public static final FloatHolder sharedHolder = new FloatHolder();

    public LabelledSpec(String str) {
        super(str);
    }
}
