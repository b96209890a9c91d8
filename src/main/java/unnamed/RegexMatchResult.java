/*
 * Adapts a java.util.regex.Matcher and its input to the zv4 match-result interface. a() and
 * getValue() describe the whole match. matchGroups offers each group as a yv4 with its range, and
 * getGroupValues() offers the group texts as strings. Both group views query the matcher on every
 * access, so the matcher must not be reset or advanced while they are in use. Both report
 * groupCount()+1 elements, with index 0 being the whole match.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

public final class RegexMatchResult implements zv4 {
    public final CharSequence input;
    public final Matcher matcher;
    public final h0<yv4> matchGroups;
    public e1 groupsCache;

    public RegexMatchResult(final Matcher matcher, final CharSequence charSequence) {
        // Rejects a null input with a NullPointerException.
        charSequence.getClass();
        this.matcher = matcher;
        this.input = charSequence;
        this.matchGroups = new h0<yv4>() {
            @Override
            public final boolean contains(final Object o) {
                if (o == null ? false : !(o instanceof yv4)) {
                    return false;
                }
                return super.contains((yv4) o);
            }

            public final yv4 get(final int n) {
                final Matcher groupMatcher = RegexMatchResult.this.matcher;
                final yq3 n2 = zb6.n(groupMatcher.start(n), groupMatcher.end(n));
                // Matcher gives -1 as start and end for a group that took no part in the match,
                // and group(n) is then null, so such a group yields null here instead of reaching
                // requireNonNull.
                if (n2.a >= 0) {
                    return new yv4(Objects.requireNonNull(groupMatcher.group(n)), n2);
                }
                return null;
            }

            @Override
            public final boolean isEmpty() {
                // Never empty, because group 0, the whole match, always exists.
                return false;
            }

            @Override
            public final Iterator<yv4> iterator() {
                final yq3 indices = ep8.h(this);
                return (Iterator<yv4>) new fe8$a(new fe8(new ev0(indices), new g0(this, 1)));
            }

            @Override
            public final int b() {
                return RegexMatchResult.this.matcher.groupCount() + 1;
            }
        };
    }

    @Override
    public final yq3 a() {
        final Matcher matcher = this.matcher;
        return zb6.n(matcher.start(), matcher.end());
    }

    public final List<String> getGroupValues() {
        // The view is built on the first call and reused afterwards.
        if (this.groupsCache == null) {
            this.groupsCache = new e1(0) {
                @Override
                public final boolean contains(final Object o) {
                    // Non-String arguments give false or -1 without reaching the base search.
                    return (o instanceof String) ? super.contains((String) o) : false;
                }

                @Override
                public final String get(final int n) {
                    final String group = RegexMatchResult.this.matcher.group(n);
                    String s;
                    if (group != null) {
                        s = group;
                    }
                    else {
                        // Unmatched groups show as empty strings; e.g. the pattern (a)|(b) on the
                        // input b gives ["b", "", "b"].
                        s = "";
                    }
                    return s;
                }

                @Override
                public final int indexOf(final Object o) {
                    return (o instanceof String) ? super.indexOf((String) o) : -1;
                }

                @Override
                public final int lastIndexOf(final Object o) {
                    return (o instanceof String) ? super.lastIndexOf((String) o) : -1;
                }

                @Override
                public final int b() {
                    return RegexMatchResult.this.matcher.groupCount() + 1;
                }
            };
        }
        final e1 groupsCache = this.groupsCache;
        groupsCache.getClass();
        return (List<String>) groupsCache;
    }

    @Override
    public final String getValue() {
        final String group = this.matcher.group();
        group.getClass();
        return group;
    }
}
