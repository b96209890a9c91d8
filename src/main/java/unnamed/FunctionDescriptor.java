/*
 * Describes a function declaration: flags such as inline, suspend, operator or tailrec, its
 * original and normalized forms, and a copy substituted for given types. toBuilder returns a
 * builder whose setters each return a builder, so calls can be chained and finished with build to
 * produce a changed descriptor.
 */
package unnamed;

import java.util.List;

public interface FunctionDescriptor extends Request {

    @SuppressWarnings("UnnecessaryInterfaceModifier")
    public interface FunctionDescriptorBuilder<D extends FunctionDescriptor> {
        D build();
        FunctionDescriptorBuilder<D> setKind(Request.Kind kind);
        FunctionDescriptorBuilder<D> setValueParameters(List<ValueParameter> list);
        FunctionDescriptorBuilder<D> setDispatchReceiver(ReceiverParameter receiver);
        FunctionDescriptorBuilder<D> setCopyOverrides();
        FunctionDescriptorBuilder<D> setVisibility(Visibility visibility);
        FunctionDescriptorBuilder<D> setName(Name name);
        /**
         * This setter, like setStableParameters, setInitialSignature and setTypeParameters,
         * returns the raw builder type, so a chain through it yields build() as a plain
         * FunctionDescriptor rather than D.
         */
        FunctionDescriptorBuilder setPreserveSource();
        FunctionDescriptorBuilder<D> setSubstituted();
        FunctionDescriptorBuilder<D> setAnnotations(ElementCollection elements);
        FunctionDescriptorBuilder setStableParameters();
        FunctionDescriptorBuilder<D> setReturnType(KotlinType type);
        FunctionDescriptorBuilder setInitialSignature();
        FunctionDescriptorBuilder<D> setOwner(KotlinTypeRef owner);
        FunctionDescriptorBuilder<D> setNonOverridden();
        FunctionDescriptorBuilder<D> setDefaultValues(ValueDefaults defaults);
        FunctionDescriptorBuilder<D> setModality(Modality modality);
        FunctionDescriptorBuilder setTypeParameters(TypeParameter typeParameter);
        FunctionDescriptorBuilder<D> setDropOriginal();
    }

    boolean isExternal();
    boolean isInfix();
    FunctionDescriptorBuilder<? extends FunctionDescriptor> toBuilder();
    boolean isOperator();
    boolean isSuspend();
    boolean isTailrec();
    FunctionDescriptor normalize();
    FunctionDescriptor substitute(Filter2 types);
    boolean isData();
    FunctionDescriptor getOriginal();
    boolean isInline();
}
