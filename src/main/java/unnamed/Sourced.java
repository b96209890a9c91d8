/*
 * A Sized value that reports whether it is active and gives its source TypeInfo.
 */
package unnamed;

public interface Sourced extends Sized
{
    boolean isActive();
    
    TypeInfo getSource();
}
