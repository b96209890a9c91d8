/*
 * Getter and setter pairs for two boxed Integer values, first and second.
 */
package unnamed;

public interface IntegerAccessor {

    public void setFirst(Integer period);

    public Integer getFirst();

    public void setSecond(Integer shift);

    public Integer getSecond();
}
