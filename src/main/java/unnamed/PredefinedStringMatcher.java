/*
 * Matches a span of input against one fixed string, passing its length and a description built
 * from it to TokenMatcher.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PredefinedStringMatcher<Receiver> extends TokenMatcher<Receiver> {
  public final String expected;

  public PredefinedStringMatcher(String expected) {
    super(expected.length(), "the predefined string ".concat(expected));
    this.expected = expected;
  }

  @Override
  public final MatchResult2 match(int start, int end, Object context, String input) {
    // Null means success: e.g. expected "UTC" with input "at UTC", start 3 and end 6 compares
    // "UTC" and returns null, while any other text yields a Mismatch.
    String candidate = input.subSequence(start, end).toString();
    if (Intrinsics.areEqual(candidate, this.expected)) {
      return null;
    }
    return new MatchResult2.Mismatch(this.expected);
  }
}
