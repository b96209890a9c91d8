package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FlagSetter implements Function1 {
  @Override
  public final Object apply(Object input) {
    FlagHolder flags = (FlagHolder)input;
    // A null input throws before either flag is set.
    flags.getClass();
    flags.secondFlag = true;
    flags.firstFlag = true;
    return Unit.INSTANCE;
  }
}
