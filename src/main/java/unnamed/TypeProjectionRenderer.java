/*
 * Function object with two behaviours chosen by kind at construction. Kind 0, from the no-argument
 * constructor, initializes a ScopeBuilder and returns Unit. Kind 1 renders a TypeProjection as
 * text: "*" when it has no variance, else the rendered type prefixed by "in " or "out " as its
 * variance requires.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TypeProjectionRenderer implements Function1 {
    public final int kind;

    public TypeProjectionRenderer() {
        kind = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSupport.initialize((ScopeBuilder) obj, 0);
                return Unit.INSTANCE;
            default:
                {
                    TypeProjection projection = (TypeProjection) obj;
                    Variance variance = projection.variance;
                    String str;
                    // A null variance marks a star projection, rendered as "*" without looking at
                    // the type.
                    if (variance == null) {
                        str = "*";
                    } else {
                        TypeRef type = projection.type;
                        RenderableType renderable;
                        // Types that are not RenderableType, including null, fall back to
                        // String.valueOf, which gives "null" for a null type.
                        if (type instanceof RenderableType) {
                            renderable = (RenderableType) type;
                        } else {
                            renderable = null;
                        }
                        if (renderable != null) {
                            str = renderable.render(true);
                        } else {
                            str = String.valueOf(type);
                        }
                        // Ordinal 0 keeps the bare type, 1 prefixes "in " and 2 prefixes "out ";
                        // so ordinal 2 with a type rendered as "String" gives "out String". Any
                        // other ordinal fails the exhaustive check.
                        int iOrdinal = variance.ordinal();
                        if (iOrdinal != 0) {
                            if (iOrdinal != 1) {
                                if (iOrdinal == 2) {
                                    str = "out ".concat(str);
                                } else {
                                    ExhaustiveCheck.fail();
                                    str = null;
                                }
                            } else {
                                str = "in ".concat(str);
                            }
                        }
                    }
                    return str;
                }
        }
    }

    /**
     * The argument only selects kind 1 and is not stored; rendering uses the projection passed to
     * invoke.
     */
    public TypeProjectionRenderer(RenderableType type) {
        kind = 1;
    }
}
