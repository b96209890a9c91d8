package unnamed;

public final class ResumeAction extends LambdaBase implements Lambda0 {
    public final ResumeOwner owner;

    public ResumeAction(final ResumeOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.resume();

        return UnitValue.INSTANCE;
    }
}
