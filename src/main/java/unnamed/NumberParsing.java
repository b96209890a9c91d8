/*
 * Helpers that parse numbers from strings without throwing. isFloatLiteral checks a string against
 * Java floating-point literal syntax: optional surrounding whitespace and sign, decimal or hex
 * mantissa, exponent, NaN or Infinity, and an f or d suffix. parseIntOrNull and parseLongOrNull
 * parse base 10 and return null on malformed or overflowing input. throwInvalidNumber always
 * throws a NumberFormatException.
 */
package unnamed;

public class NumberParsing extends StringNumberConversions {
    // Checks whether the string is a valid Java floating-point literal.
    public static final boolean isFloatLiteral(String str) {
        int end = str.length() - 1;
        int pos;
        // Characters up to ' ' count as whitespace at both ends; an empty or all-whitespace string
        // returns false.
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {
        }
        if (pos > end) {
            return false;
        }
        for (; end > pos && str.charAt(end) <= ' '; end--) {
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        boolean isHex;
        // A lone "0" is valid. "0x" or "0X" enters the hex branch, where OR-ing with 0x20
        // lowercases the letter before comparing it with 'x' (120).
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            if (next > end) {
                return true;
            }
            if ((str.charAt(next) | 0x20) == 120) {
                pos += 2;
                int scan;
                for (scan = pos; scan <= end; scan++) {
                    char c = str.charAt(scan);
                    // Masked unsigned subtraction tests ranges in one compare: c - 48 below 10
                    // means '0' to '9', and (c | 0x20) - 97 below 6 means 'a' to 'f' in either
                    // case.
                    if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntegerDigits = pos != scan;
                if (scan <= end) {
                    boolean hasFractionDigits;
                    if (str.charAt(scan) == '.') {
                        scan++;
                        int fractionEnd;
                        for (fractionEnd = scan; fractionEnd <= end; fractionEnd++) {
                            char c = str.charAt(fractionEnd);
                            if ((c - 48 & 0xffff) >= 10 && ((c | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = scan != fractionEnd;
                        scan = fractionEnd;
                    } else {
                        hasFractionDigits = false;
                    }
                    // A hex mantissa needs at least one digit before or after the point; -1 marks
                    // the string invalid.
                    if (hasIntegerDigits || hasFractionDigits) {
                        pos = scan;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                // Reaching the end here fails, because a hex literal needs a binary exponent:
                // "0x1" is false, "0x1p3" is true.
                if (pos == -1 || pos > end) {
                    return false;
                }
                isHex = true;
            } else {
                isHex = false;
            }
        } else {
            isHex = false;
        }
        if (!isHex) {
            int scan;
            // Decimal mantissa: integer digits, an optional '.', then fraction digits; ".5" and
            // "1." are both valid.
            for (scan = pos; scan <= end && (str.charAt(scan) - 48 & 0xffff) < 10; scan++) {
            }
            boolean hasIntegerDigits = pos != scan;
            if (scan > end) {
                pos = scan;
            } else {
                boolean hasFractionDigits;
                if (str.charAt(scan) == '.') {
                    scan++;
                    for (pos = scan; pos <= end && (str.charAt(pos) - 48 & 0xffff) < 10; pos++) {
                    }
                    hasFractionDigits = scan != pos;
                } else {
                    pos = scan;
                    hasFractionDigits = false;
                }
                if (!hasIntegerDigits && !hasFractionDigits) {
                    String special;
                    // With no digits at all, the text left after the sign must be exactly "NaN"
                    // (end is pos + 2) or "Infinity" (end is pos + 7). Example: in "-Infinity",
                    // pos is 1 and end is 8.
                    if (end == pos + 2) {
                        special = "NaN";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringSearch.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            // The whole string was consumed as a mantissa, so it is valid.
            if (pos > end) {
                return true;
            }
        }
        int expPos = pos + 1;
        int marker = str.charAt(pos) | 0x20;
        // The next character must be 'p' (112) for hex or 'e' (101) for decimal. Otherwise only a
        // single final f or d (102, 100) after a decimal mantissa is allowed: "1.5f" is true,
        // "1.5x" is false.
        if (marker != (isHex ? 112 : 101)) {
            return !isHex && (marker == 102 || marker == 100) && expPos > end;
        }
        // An exponent marker needs digits after it, with an optional sign first: "1e" and "1e+"
        // are false.
        if (expPos > end) {
            return false;
        }
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = pos + 2;
            if (expPos > end) {
                return false;
            }
        }
        int digitsStart = expPos;
        for (; expPos <= end && (str.charAt(expPos) - 48 & 0xffff) < 10; expPos++) {
        }
        if (expPos > end) {
            return true;
        }
        // After exponent digits, one final f or d is allowed: "2e10d" is true, while "1ef" is
        // false because it has no digits.
        if (expPos == end && expPos != digitsStart) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    public static final void throwInvalidNumber(String str) {
        throw new NumberFormatException(StringFormat.concat('\'', "Invalid number format: '", str));
    }

    public static Integer parseIntOrNull(String str) {
        // A null string throws NullPointerException.
        str.getClass();
        RadixChecks.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            // Digits accumulate as a negative value so Integer.MIN_VALUE fits; limit is
            // -Integer.MAX_VALUE for positive input and Integer.MIN_VALUE for negative input.
            int limit = -2147483647;
            char charAt = str.charAt(0);
            boolean negative = false;
            int index = 0;
            // A first character below '0' must be a sign followed by at least one more character.
            // Characters above '9' go to the digit loop, where Character.digit rejects them.
            if (charAt < '0') {
                if (length == 1) {
                    return null;
                }
                if (charAt == '+') {
                    index = 1;
                } else if (charAt == '-') {
                    limit = Integer.MIN_VALUE;
                    index = 1;
                    negative = true;
                } else {
                    return null;
                }
            }
            int limitBeforeMul = -59652323;
            int result = 0;
            while (index < length) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // The first time result drops below the loose starting threshold, the threshold is
                // replaced by limit / 10 and checked again; a later crossing returns null. This
                // keeps result * 10 from overflowing.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) {
                        return null;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }
                int scaled = result * 10;
                // Rejects digits that would push the result past limit. Example: "2147483648"
                // reaches -2147483640 after scaling, which is below -2147483647 + 8, so it returns
                // null. For "-2147483648" the limit is MIN_VALUE, so it yields Integer.MIN_VALUE.
                if (scaled < limit + digit) {
                    return null;
                }
                result = scaled - digit;
                index++;
            }
            // The sign is restored only for positive input, so the negative accumulator never has
            // to be negated past its range.
            return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
        }
        // An empty string returns null.
        return null;
    }

    /**
     * Same negative-accumulation scheme as parseIntOrNull, with long limits and threshold; a null
     * string throws NullPointerException and empty or malformed input gives null.
     */
    public static Long parseLongOrNull(String str) {
        str.getClass();
        RadixChecks.checkRadix(10);
        int length = str.length();
        if (length != 0) {
            long limit = -9223372036854775807L;
            char charAt = str.charAt(0);
            boolean negative = false;
            int index = 0;
            if (charAt < '0') {
                if (length == 1) {
                    return null;
                }
                if (charAt == '+') {
                    index = 1;
                } else if (charAt == '-') {
                    limit = Long.MIN_VALUE;
                    index = 1;
                    negative = true;
                } else {
                    return null;
                }
            }
            long limitBeforeMul = -256204778801521550L;
            long result = 0;
            while (index < length) {
                int digit = Character.digit((int) str.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        return null;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        return null;
                    }
                }
                long scaled = result * 10;
                if (scaled < limit + ((long) digit)) {
                    return null;
                }
                result = scaled - ((long) digit);
                index++;
            }
            return negative ? Long.valueOf(result) : Long.valueOf(-result);
        }
        return null;
    }
}
