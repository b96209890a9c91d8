package unnamed;

public final class FlagSetter implements UnaryFunction {
  @Override
  public final Object apply(Object input) {
    FlagHolder flags = (FlagHolder)input;
    // A null input throws before either flag is set.
    flags.getClass();
    flags.secondFlag = true;
    flags.firstFlag = true;
    return UnitResult.INSTANCE;
  }
}
