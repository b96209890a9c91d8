/*
 * Builds an annotation descriptor whose value arguments come from the annotated source. The
 * constructor hands an initializer to apiRepositoryHolder.a.a_4.e and keeps the ue5 it returns.
 * m() reads that value through vs.c, together with the reflective property reference in
 * PROPERTIES. The initializer yields a one-entry map only when the source is an fv3 whose b().g()
 * has an entry in qu3.b; otherwise it yields c92.a.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

public final class AnnotationDescriptorWrapper extends mu3 {
    /**
     * Holds one reflective reference to the allValueArguments getter, created once through the
     * reflection factory vg6.a and passed to vs.c by m().
     */
    public static final j44<Object>[] PROPERTIES;

    static {
        final wg6 reflectionFactory = vg6.a;
        PROPERTIES = new j44[] { reflectionFactory.h(new p66(reflectionFactory.b(AnnotationDescriptorWrapper.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;")) };
    }

    public final ue5 allValueArguments;

    public AnnotationDescriptorWrapper(final ku3 annotation, final lb4 apiRepositoryHolder) {
        super(apiRepositoryHolder, annotation, ((jn7.a) null).w);
        // Both getClass() calls reject a null argument with a NullPointerException before any
        // other work.
        annotation.getClass();
        apiRepositoryHolder.getClass();
        final class AllValueArgumentsInitializer extends v84 implements o13 {
            public AllValueArgumentsInitializer() {
                super(0);
            }

            @Override
            public final Object e() {
                final Map<String, EnumSet<r74>> targetNames = qu3.a_4;
                final lu3 source = AnnotationDescriptorWrapper.this.d;
                fv3 annotatedClass;
                if (source instanceof fv3) {
                    annotatedClass = (fv3) source;
                }
                else {
                    annotatedClass = null;
                }
                hb2 b;
                if (annotatedClass != null) {
                    final q74 target = qu3.b.get(annotatedClass.b().g());
                    if (target != null) {
                        b = new hb2(oq0.j(((jn7.a) null).v), ba5.m(target.name()));
                    }
                    else {
                        b = null;
                    }
                }
                else {
                    b = null;
                }
                Map o2;
                if (b != null) {
                    final Map singletonMap = Collections.singletonMap(nu3.c, b);
                    singletonMap.getClass();
                    o2 = singletonMap;
                }
                else {
                    o2 = null;
                }
                // A source that is not an fv3 and a lookup miss both end here, so this initializer
                // never yields null.
                if (o2 == null) {
                    return c92.a;
                }
                return o2;
            }
        }
        this.allValueArguments = apiRepositoryHolder.a.a_4.e(new AllValueArgumentsInitializer());
    }

    @Override
    public final Map<ba5, p51<?>> m() {
        return (Map) vs.c(this.allValueArguments, AnnotationDescriptorWrapper.PROPERTIES[0]);
    }
}
