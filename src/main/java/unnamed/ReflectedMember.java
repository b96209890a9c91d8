/*
 * ReflectedField subclass that adds nothing and passes all five arguments through.
 */
package unnamed;

public class ReflectedMember extends ReflectedField {
    public ReflectedMember(Object p1, Class p2, String p3, String p4, int p5) {
        super(p1, p2, p3, p4, p5);
    }
}
