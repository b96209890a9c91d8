/*
 * An annotation retained at runtime, so it can be read by reflection. It carries an optional name
 * and an ignore flag that defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedOption {

    String name() default "\0";

    boolean ignore() default false;

}
