/*
 * Implements a FunctionCheck on the function's second value parameter. It looks up the KProperty
 * class in that parameter's module and builds KProperty with a star projection from it. The
 * function passes when EquivalenceRule.DEFAULT judges that type a subtype of the parameter's type
 * with nullability set to false. checkAll defers to the interface's default implementation.
 */
package unnamed;

import java.util.List;

/** Checks that the type of the second parameter is KProperty<*> or a supertype of it. */
public final class ReceiverCheck implements FunctionCheck {

  /**
   * The check holds no state, so one shared instance serves all callers.
   */
  public static final ReceiverCheck INSTANCE = new ReceiverCheck();

  @Override
  public final String getDescription() {
    return "second parameter must be of type KProperty<*> or its supertype";
  }

  @Override
  public final boolean isApplicable(FunctionDescriptor ctx) {
    // get(1) needs at least two value parameters; with fewer, List.get throws
    // IndexOutOfBoundsException.
    final VariableDescriptor valueParam = (ValueParameterDescriptor) ctx.getValueParameters().get(1);
    final ReflectionTypes.Companion reflectionTypes = ReflectionTypes.Companion;
    final int defaultFlags = DescriptorFlags.DEFAULT;

    final ModuleDescriptor module = DescriptorUtils.getModule(valueParam);
    // KPROPERTY is read through a null-typed reference, which Java resolves as a static field
    // access.
    final ElementDescriptor kPropertyDescriptor = ClassLookup.findClass(
        module,
        ((StandardClassNames.Names) null).KPROPERTY
    );

    // KProperty<*> built from the class found in the module, if any
    final TypeProjection functionType;
    if (kPropertyDescriptor == null) {
        functionType = null;
    } else {
        final TypeAttributes attributes = TypeAttributes.EMPTY;
        final List<TypeVariableDescriptor> parameters = kPropertyDescriptor.getTypeConstructor().getParameters();
        // The class's single type parameter becomes the star projection.
        final TypeVariableDescriptor parameter = (TypeVariableDescriptor) ListFunctions.single(parameters);
        functionType = TypeFactory.createSimpleType(
            attributes,
            kPropertyDescriptor,
            CollectionUtils.singletonList(new StarProjection(parameter))
        );
    }

    if (functionType != null) {
        final KotlinTypeRef type = valueParam.getType();
        final ErasedType erased = TypeUtils.withNullability(type, false);
        return EquivalenceRule.DEFAULT.isSubtypeOf(functionType, erased);
    }

    // Without a KProperty class in the module the check always fails.
    return false;
  }

  @Override
  public final String checkAll(FunctionDescriptor ctx) {
    return FunctionCheck.DefaultImpls.checkAll(this, ctx);
  }
}
