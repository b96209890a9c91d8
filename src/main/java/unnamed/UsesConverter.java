/*
 * Runtime annotation for types and type uses that names a ValueSerializer class. The default is
 * ValueSerializer.class itself.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE,
        ElementType.TYPE_USE
})
@Documented
public @interface UsesConverter {
    @SuppressWarnings("rawtypes")
    Class<? extends ValueSerializer> with() default ValueSerializer.class;
}
