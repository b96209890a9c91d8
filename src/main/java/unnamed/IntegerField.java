/*
 * Matches a span of digit characters as an integer field, enforcing optional minimum and maximum
 * lengths. It applies an optional minus sign and hands the value to a setter on the receiver. When
 * the minimum equals the maximum, the field has a fixed length, which must be between 1 and 9.
 */
package unnamed;

public final class IntegerField<Receiver> extends MatchNode<Receiver> {
  public final Integer minLength;
  public final Integer maxLength;
  public final ValueSetter<Receiver, Integer> valueFunction;
  public final boolean negative;

  public IntegerField(
      Integer minLength,
      Integer maxLength,
      ValueSetter<? super Receiver, Integer> valueFunction,
      String name,
      boolean negative) {
    // The superclass receives a fixed length only when the minimum and maximum are equal;
    // otherwise it receives null.
    super(minLength.equals(maxLength) ? minLength : null, name);
    valueFunction.getClass();
    name.getClass();
    Integer resolvedFixedLength = minLength.equals(maxLength) ? minLength : null;
    this.minLength = minLength;
    this.maxLength = maxLength;
    this.valueFunction = (ValueSetter<Receiver, Integer>) valueFunction;
    this.negative = negative;
    if (resolvedFixedLength != null) {
      // A fixed length must lie in 1..9, and nine decimal digits always fit in an int.
      IntegerProgression validLengths = new IntegerRange(1, 9, 1);
      int length = resolvedFixedLength;
      if (1 > length || length > validLengths.last) {
        Failures.invalidArgument("Invalid length for field ", name, ": ", resolvedFixedLength);
        throw null;
      }
    }
  }

  @Override
  public final MatchResult parse(int pos, int end, Object value, String input) {
    Integer maxLength = this.maxLength;
    // The span length is end - pos, so pos 3 and end 7 give four characters. The maximum is
    // checked before the minimum.
    if (maxLength != null && end - pos > maxLength.intValue()) {
      return new MatchResult.TooLong(maxLength);
    }
    Integer minLength = this.minLength;
    if (minLength != null && end - pos < minLength.intValue()) {
      return new MatchResult.TooShort(minLength);
    }
    int result = 0;
    Integer maybeResult;
    for (int i = pos; ; ++i) {
      if (i >= end) {
        maybeResult = result;
        break;
      }
      // Each character contributes its code minus 48 ('0'), so "472" accumulates 4, 47 and then
      // 472. Characters are not checked to be digits here.
      long next = (long) result * 10 + (input.charAt(i) - 48);
      result = (int) next;
      // overflow past Integer.MAX_VALUE
      if (next < 0 || next > Integer.MAX_VALUE) {
        maybeResult = null;
        break;
      }
    }
    if (maybeResult == null) {
      return MatchResult.Invalid.INSTANCE;
    }
    int parsed = maybeResult;
    // The sign is applied only after the whole magnitude has been parsed.
    Integer signed = negative ? -parsed : parsed;
    Object outcome = valueFunction.set((Receiver) value, signed);
    // A null result from the setter is passed through as a null match result instead of Success.
    if (outcome == null) {
      return null;
    }
    return new MatchResult.Success(outcome);
  }
}
