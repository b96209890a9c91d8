/*
 * Decides whether one callable may override another: checkOverride returns INCOMPATIBLE or
 * UNKNOWN, never any other result. A function overriding a member under one of the special builtin
 * names must first pass checks on its hidden flags. In a Java source class it must also match the
 * builtin's JVM signature string. Every pair that gets past those checks is then compared by
 * SignatureComparator, parameter by parameter. That comparison maps each parameter with
 * resolveTypeForRemove, so the boxing rules for remove and for primitive owners apply on both
 * sides.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class OverrideChecker implements OverrideCondition {
  @Override
  public final OverrideCondition.Contract getConflictPolicy() {
    return OverrideCondition.Contract.CONFLICTS_ONLY;
  }

  @Override
  public final OverrideCondition.Result checkOverride(CallableRef superDescriptor, CallableRef subDescriptor, ElementDescriptor subClassDescriptor) {
    superDescriptor.getClass();
    subDescriptor.getClass();
    // Only a non-excluded function overriding a member enters the builtin-name checks; every other
    // pair goes straight to the parameter comparison at the end.
    if (superDescriptor instanceof MemberRef && subDescriptor instanceof FunctionRef && !DescriptorChecks.isExcluded(subDescriptor)) {
      int state = BuiltinOverrides.state;
      Identifier name = ((FunctionRef)subDescriptor).getName();
      name.getClass();
      // The name must be in one of the two special-builtin sets; any other name skips to the
      // parameter comparison.
      if (SpecialBuiltinMembers.primaryNames.contains(name) || SpecialBuiltinMembers.secondaryNames.contains(((FunctionRef)subDescriptor).getName())) {
        // builtinSignature may be null when the super overrides no builtin member, and each use
        // below tests for that.
        MemberRef builtinSignature = BuiltinSignatures.overriddenMember((MemberRef) superDescriptor);
        FunctionRef superFunction = superDescriptor instanceof FunctionRef ? (FunctionRef)superDescriptor : null;
        // The pair passes when the super is a function with the same hidden flag as the sub, or
        // when a builtin exists and the sub is hidden; for example, a hidden sub over a visible
        // super function with no builtin gives INCOMPATIBLE.
        if ((superFunction != null && ((FunctionRef)subDescriptor).isHidden() == superFunction.isHidden()) || (builtinSignature != null && ((FunctionRef)subDescriptor).isHidden())) {
          // The extra checks apply only to a Java source class whose sub function has no initial
          // descriptor and which, by isDeclaredIn, does not declare the builtin itself.
          if (subClassDescriptor instanceof JavaSourceClass && ((FunctionRef)subDescriptor).getInitialDescriptor() == null && builtinSignature != null && !BuiltinSignatures.isDeclaredIn(subClassDescriptor, builtinSignature)) {
            // Here both must be functions with an overridden builtin, and the sub's signature
            // string must equal that of the super's original; both strings are computed with the
            // same mode argument, so they are comparable.
            if (builtinSignature instanceof FunctionRef && superDescriptor instanceof FunctionRef && BuiltinOverrides.overriddenBuiltin((FunctionRef)builtinSignature) != null) {
              String subSignature = SignatureStrings.compute((FunctionRef) subDescriptor, 2);
              FunctionRef superOriginal = ((FunctionRef)superDescriptor).getOriginal();

              superOriginal.getClass();
              if (!subSignature.equals(SignatureStrings.compute(superOriginal, 2))) {
                return OverrideCondition.Result.INCOMPATIBLE;
              }
            } else {
              return OverrideCondition.Result.INCOMPATIBLE;
            }
          }
        } else {
          return OverrideCondition.Result.INCOMPATIBLE;
        }
      }
    }

    // A true result, meaning some parameter is primitive on one side only, gives INCOMPATIBLE;
    // otherwise the checker leaves the decision open with UNKNOWN.
    if (!OverrideChecker.SignatureComparator.differsInTypeArgs(superDescriptor, subDescriptor)) {
      return OverrideCondition.Result.UNKNOWN;
    } else {
      return OverrideCondition.Result.INCOMPATIBLE;
    }
  }

  /**
   * Compares two callables position by position, checking only whether each mapped parameter type
   * is primitive.
   */
  public static final class SignatureComparator {
    /**
     * Returns true only when b is a JavaMethodRef, a is a FunctionRef and some paired parameter is
     * primitive on exactly one side; any other pair of kinds gives false. checkOverride passes the
     * super as a and the sub as b.
     */
    public static boolean differsInTypeArgs(CallableRef aDescriptor, CallableRef bDescriptor) {
      aDescriptor.getClass();
      bDescriptor.getClass();
      if (bDescriptor instanceof JavaMethodRef && aDescriptor instanceof FunctionRef) {
        ((JavaMethodRef)bDescriptor).getValueParameters().size();
        ((FunctionRef)aDescriptor).getValueParameters().size();

        // Both sides read the parameters of their originals: the original method for b and the
        // original function for a.
        List<ValueParameter> parametersFirstDescriptor = ((JavaMethodRef) bDescriptor).getOriginalMethod().getValueParameters();

        parametersFirstDescriptor.getClass();
        List<ValueParameter> parametersSecondDescriptor = ((FunctionRef) aDescriptor).getOriginal().getValueParameters();

        parametersSecondDescriptor.getClass();

        // zip pairs the two parameter lists by position, and each pair is compared in the loop
        // below.
        ArrayList<Pair> iterator = (ArrayList<Pair>) CollectionOps.zip(parametersFirstDescriptor, parametersSecondDescriptor);

        for (Pair element : iterator) {
          ValueParameter parameterFirstDescriptor = (ValueParameter)element.first;
          ValueParameter parameterSecondDescriptor = (ValueParameter)element.second;

          parameterFirstDescriptor.getClass();
          // Each parameter is mapped with its own function, because the boxing rules depend on
          // that function's name, owner and overridden builtin.
          TypeDescriptor firstParameterType = OverrideChecker.SignatureComparator.resolveTypeForRemove((FunctionRef)bDescriptor, parameterFirstDescriptor);
          boolean containsPrimitiveFirst = firstParameterType instanceof TypeDescriptor.PrimitiveType;

          parameterSecondDescriptor.getClass();
          TypeDescriptor firstParameterType2 = OverrideChecker.SignatureComparator.resolveTypeForRemove((FunctionRef)aDescriptor, parameterSecondDescriptor);
          boolean containsPrimitiveSecond = firstParameterType2 instanceof TypeDescriptor.PrimitiveType;

          // A primitive against an object type, such as int against a boxed Integer, counts as a
          // difference; two primitives of different kinds still count as matching here.
          if (containsPrimitiveFirst != containsPrimitiveSecond) {
            return true;
          }
        }
      }
      return false;
    }

    /**
     * Maps the parameter's type; a single-parameter "remove" overriding the Object-taking one, or a
     * parameter of the owner's own primitive class, is mapped as nullable (boxed).
     */
    public static TypeDescriptor resolveTypeForRemove(FunctionRef function, ValueParameter parameter) {
      function.getClass();

      // The remove case needs exactly one parameter, an owner whose containing declaration is not
      // a Java source class, and a non-excluded function.
      boolean isSpecialRemoveWithInt = Intrinsics.areEqual(function.getName().asString(), "remove")
        && function.getValueParameters().size() == 1 && !(DescriptorNames.resolveOwner(function).getContainingDeclaration() instanceof JavaSourceClass)
        && !DescriptorChecks.isExcluded(function);

      MappingMode mode = MappingMode.DEFAULT;
      ElementDescriptor parameterClassifier = null;

      // A break out of this labeled block skips every plain-mapping return; falling off its end
      // reaches the same nullable mapping after the block.
      boxed: {
        if (isSpecialRemoveWithInt) {
          List<ValueParameter> parametersFirstDescriptor = function.getOriginal().getValueParameters();

          parametersFirstDescriptor.getClass();

          TypeRef parameterType = CollectionOps.single(parametersFirstDescriptor).getType();

          parameterType.getClass();

          SignatureTypeFactory simpleFunctionType = SignatureTypeFactory.INSTANCE;
          // The original's single parameter is mapped with DEFAULT mode, and only an INT result
          // goes on to check the overridden builtin; for example, remove taking an index maps to
          // INT, while remove taking a String maps to an object type and falls through.
          TypeDescriptor erasedType = (TypeDescriptor) TypeMappingUtils.mapType(parameterType, simpleFunctionType, mode);

          var primitiveType = erasedType instanceof TypeDescriptor.PrimitiveType ? (TypeDescriptor.PrimitiveType) erasedType : null;

          PrimitiveKind parameterKindPrimitive;

          if (primitiveType != null) {
            parameterKindPrimitive = primitiveType.kind;
          } else {
            parameterKindPrimitive = null;
          }

          if (parameterKindPrimitive == PrimitiveKind.INT) {
            FunctionRef superFunction = BuiltinOverrides.overriddenBuiltin(function);

            // Without an overridden builtin, the remove case gets no special treatment and the
            // plain checks below decide.
            if (superFunction != null) {
              List<ValueParameter> parametersSecondDescriptor = superFunction.getOriginal().getValueParameters();
              parametersSecondDescriptor.getClass();
              TypeRef superParameterType = CollectionOps.single(parametersSecondDescriptor).getType();
              superParameterType.getClass();
              TypeDescriptor superErasedType = (TypeDescriptor) TypeMappingUtils.mapType(superParameterType, simpleFunctionType, mode);

              Declaration containingDeclaration = superFunction.getContainingDeclaration();
              containingDeclaration.getClass();
              QualifiedName fqName = DeclarationNames.qualifiedNameOf(containingDeclaration);

              fqName.getClass();
              // Boxing applies only when the overridden builtin's owner matches removeOwnerName
              // and its parameter maps to java/lang/Object; any other super falls through to the
              // checks below.
              if (fqName.equals(((BuiltinNameTable.Names) null).removeOwnerName.toQualifiedName())
                && superErasedType instanceof TypeDescriptor.ObjectType
                && Intrinsics.areEqual(((TypeDescriptor.ObjectType) superErasedType).name, "java/lang/Object")) {
                break boxed;
              }
            }
          }
        }

        // A function with zero or several parameters maps the given parameter as declared.
        if (function.getValueParameters().size() != 1) {
          TypeRef parameterType = parameter.getType();
          parameterType.getClass();
          return (TypeDescriptor) TypeMappingUtils.mapType(parameterType, SignatureTypeFactory.INSTANCE, mode);
        }

        Declaration container = function.getContainingDeclaration();
        ElementDescriptor owner = container instanceof ElementDescriptor ? (ElementDescriptor) container : null;

        // A function whose container is not a class descriptor maps the parameter as declared.
        if (owner == null) {
          TypeRef parameterType = parameter.getType();
          parameterType.getClass();
          return (TypeDescriptor) TypeMappingUtils.mapType(parameterType, SignatureTypeFactory.INSTANCE, mode);
        }

        List<ValueParameter> parameters = function.getValueParameters();

        parameters.getClass();
        // The classifier of the single parameter's type is kept only when it is a class
        // descriptor; any other classifier leaves parameterClassifier null.
        Classifier configuration = CollectionOps.single(parameters).getType().getConstructor().getDeclarationDescriptor();
        if (configuration instanceof ElementDescriptor) {
          parameterClassifier = (ElementDescriptor) configuration;
        }

        // The type is mapped as declared unless the owner has a primitive type and the parameter's
        // class is the owner itself, compared by fully qualified name. For example, a one-argument
        // method on a primitive's class that takes that same class falls through to the nullable
        // mapping.
        if (parameterClassifier == null || DescriptorChecks.primitiveTypeOf(owner) == null
          || !DescriptorNames.fqNameOf(owner).equals(DescriptorNames.fqNameOf(parameterClassifier))) {
          TypeRef parameterType = parameter.getType();
          parameterType.getClass();
          return (TypeDescriptor) TypeMappingUtils.mapType(parameterType, SignatureTypeFactory.INSTANCE, mode);
        }
      }

      TypeRef erased = parameter.getType();

      erased.getClass();
      AdjustedType nullableType = TypeTransforms.withNullability(erased, true);

      nullableType.getClass();

      // Both boxing routes end here, where the parameter's type is marked nullable and mapped with
      // the same factory and mode as the plain returns.
      return (TypeDescriptor) TypeMappingUtils.mapType(nullableType, SignatureTypeFactory.INSTANCE, mode);
    }
  }
}
