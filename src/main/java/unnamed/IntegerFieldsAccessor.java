/*
 * Nullable Integer accessors for day, month, hour, minute and second plus a g8 coordinate source;
 * the default getRaDec and setRaDec convert between hour and an mo1.
 */
package unnamed;

public interface IntegerFieldsAccessor {
    Integer getDay();

    Integer getHour();

    Integer getMinute();

    Integer getMonth();

    /**
     * A null hour gives null; otherwise the hour is wrapped together with the constant 9.
     */
    default mo1 getRaDec() {
        Integer hour = getHour();
        if (hour != null) {
            return new mo1(hour.intValue(), 9);
        }
        return null;
    }

    Integer getSecond();

    g8 getCoordinateSource();

    void setDay(Integer value);

    void setHour(Integer value);

    void setMinute(Integer value);

    void setMonth(Integer value);

    /**
     * Reverses getRaDec: a null raDec clears hour, otherwise raDec.b(9) becomes the new hour.
     */
    default void setRaDec(mo1 raDec) {
        Integer hour = null;
        if (raDec != null) {
            hour = Integer.valueOf(raDec.b(9));
        }
        setHour(hour);
    }

    void setSecond(Integer value);

    void setCoordinateSource(g8 value);
}
