/*
 * Integer form of a value property. The boxed getValue and setValue go through getIntValue and
 * setInt, so an implementer only supplies the primitive accessors.
 */
package unnamed;

/**
 * 整数值属性接口
 */
public interface IntValueProperty extends ValueSupplier3, ValueProperty {

    int getIntValue();

    void setIntValue(int value);

    /**
     * 设置值，委托给 [setIntValue]
     */
    default void setInt(int value) {
        setIntValue(value);
    }

    @Override
    default Integer getValue() {
        return getIntValue();
    }

    @Override
    default void setValue(Object value) {
        // A value that is not a Number fails the cast; other Numbers are narrowed by intValue, so
        // 2.9 becomes 2.
        setInt(((Number) value).intValue());
    }
}
