/*
 * Three nullable Integer slots, each readable and writable, layered on IntegerAccessor.
 */
package unnamed;

public interface NullableIntHolder extends IntegerAccessor {
    Integer getFirst2();

    Integer getSecond2();

    Integer getThird();

    void setFirst2(Integer num);

    void setSecond2(Integer num);

    void setThird(Integer num);
}
