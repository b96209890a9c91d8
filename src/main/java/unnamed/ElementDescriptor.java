/*
 * A read-only view of a class-like declaration. It exposes flags for companion, data, inline,
 * value and fun forms, its kind, and its constructors including the primary one. It also gives
 * member, static and inner-class scopes, sealed subclasses, context receivers and the value-class
 * representation. getMemberScope takes a TypeSubstitution, while the unsubstituted getters take
 * none; several getters redeclare members of Annotated and Configuration with these return types.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ElementDescriptor extends Annotated, Configuration {
    boolean isCompanionObject();

    Collection<ConstructorDescriptor> getConstructors();

    MemberScope getStaticScope();

    ValueClassRepresentation<KotlinType> getValueClassRepresentation();

    boolean isData();

    MemberScope getUnsubstitutedInnerClassesScope();

    boolean isInline();

    List<ValueParameterDescriptor> getContextReceivers();

    boolean isValue();

    ValueParameterDescriptor getThisAsReceiverParameter();

    ConstructorDescriptor getPrimaryConstructor();

    MemberScope getUnsubstitutedMemberScope();

    ElementDescriptor getCompanionObjectDescriptor();

    ElementDescriptor getOriginal();

    @Override
    DeclarationDescriptor getContainingDeclaration();

    MemberScope getMemberScope(TypeSubstitution substitution);

    ClassKind getKind();

    boolean isFun();

    @Override
    DescriptorVisibility getVisibility();

    Collection<ElementDescriptor> getSealedSubclasses();

    @Override
    KotlinType getDefaultType();

    @Override
    List<TypeVariableDescriptor> getDeclaredTypeParameters();
}
