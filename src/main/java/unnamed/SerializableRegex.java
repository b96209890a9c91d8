package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;

/**
 * Serializable wrapper around one compiled Pattern.
 */
public final class SerializableRegex implements Serializable {
    public final Pattern pattern;

    public SerializableRegex(String str) {
        str.getClass();
        Pattern compile = Pattern.compile(str);
        compile.getClass();
        this.pattern = compile;
    }

    /**
     * @return true if this regular expression matches the entire input [CharSequence]
     */
    public final boolean matchesEntirely(CharSequence charSequence) {
        charSequence.getClass();
        return this.pattern.matcher(charSequence).matches();
    }

    /**
     * @param index the position in the String at which matching starts
     * @param input the String to match
     */
    public final RegexMatchResult matchAt(int index, String input) {
        input.getClass();
        // Transparent bounds let lookarounds see text before index, and without anchoring bounds ^
        // does not match at index. lookingAt needs a match starting exactly at index, not one
        // reaching the end.
        Matcher matcher = this.pattern.matcher(input).useAnchoringBounds(false).useTransparentBounds(true).region(index, input.length());
        if (matcher.lookingAt()) {
            return new RegexMatchResult(matcher, input);
        }
        return null;
    }

    /**
     * "Replaces" all subsequences of this regular expression with [transform] result.
     *
     * [transform] is supplied with a [RegexMatchResult] for each found subsequence in sequence.
     *
     * @param s the String to be transformed
     * @param transform a function that takes a match result and returns the replacement text
     */
    public final String replaceMatches(String s, Function1 transform) {
        CharSequence str;
        RegexMatchResult regexMatchResult;
        s.getClass();
        Matcher matcher = this.pattern.matcher(s);
        matcher.getClass();
        // With no match at all, the input is returned unchanged.
        if (!matcher.find(0)) {
            regexMatchResult = null;
        } else {
            regexMatchResult = new RegexMatchResult(matcher, s);
        }
        if (regexMatchResult == null) {
            return s.toString();
        }
        int length = s.length();
        StringBuilder sb = new StringBuilder(length);
        int i = 0;
        do {
            int i2 = regexMatchResult.range().first;
            sb.append(s, i, i2);
            sb.append((CharSequence) transform.invoke(regexMatchResult));
            // last + 1 is the exclusive end of the match, where copying resumes.
            i = regexMatchResult.range().last + 1;
            str = regexMatchResult.input;
            Matcher matcher2 = regexMatchResult.matcher;
            int end = matcher2.end();
            int i3 = 0;
            // An empty match moves the next search forward by one so it cannot repeat at the same
            // spot; e.g. "x*" on "ab" matches empty at 0, 1 and 2.
            if (matcher2.end() == matcher2.start()) {
                i3 = 1;
            }
            int i4 = end + i3;
            // A search start past the end of the input means there are no further matches.
            if (i4 <= str.length()) {
                Matcher matcher3 = matcher2.pattern().matcher(str);
                matcher3.getClass();
                RegexMatchResult regexMatchResult2 = null;
                if (matcher3.find(i4)) {
                    regexMatchResult2 = new RegexMatchResult(matcher3, str);
                }
                regexMatchResult = regexMatchResult2;
            } else {
                regexMatchResult = null;
            }
            // Stops once the copy position reaches the end of the input.
            if (i >= length) {
                break;
            }
        } while (regexMatchResult != null);
        // Any text after the last match is appended unchanged.
        if (i < length) {
            sb.append(s, i, length);
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }
}
