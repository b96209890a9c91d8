/*
 * Functions and properties come from two memoized lazy lists, each built on first use by an
 * initializer that receives this scope. Name lookups read the matching list and keep only entries
 * whose name equals the requested one. `getAllDescriptors` returns the two full lists joined,
 * functions first. Classifier lookup always yields null. The static `delegatedProperties` array
 * supplies the property references that the lazy values are read through: index 0 for functions
 * and index 1 for properties.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

/**
 * Member scope holding lazily created lists of functions and properties.
 */
public final class FunctionAndPropertyScope extends AbstractMemberScope {
   public final ClassDescriptor classDescriptor;
   public final NotNullLazyValue functionsLazy;
   public final NotNullLazyValue propertiesLazy;
   public static final KProperty<Object>[] delegatedProperties;

   static {
      // Builds reflection references for the functions and properties accessors; their order in
      // the array must match indexes 0 and 1 used by every lookup below.
      ReflectionFactory factory = ReflectionUtils.reflectionFactory;
      KClass functionsOwner = factory.getOrCreateKotlinClass(FunctionAndPropertyScope.class);
      KProperty1 functionsProperty = factory.property1(new PropertyReference1Impl(functionsOwner, "functions", "getFunctions()Ljava/util/List;"));
      KClass propertiesOwner = factory.getOrCreateKotlinClass(FunctionAndPropertyScope.class);
      delegatedProperties = new KProperty[]{functionsProperty, factory.property1(new PropertyReference1Impl(propertiesOwner, "properties", "getProperties()Ljava/util/List;"))};
   }

   public FunctionAndPropertyScope(MemoizedFunctions storage, ClassDescriptor classDescriptor) {
      super();
      this.classDescriptor = classDescriptor;
      FunctionsLazyInitializer functionsInitializer = new FunctionsLazyInitializer(this);
      // Both lazy values share the given storage, so each list is computed at most once per value
      // and then reused.
      this.functionsLazy = new MemoizedFunctions.LazyValue<>(storage, functionsInitializer);
      PropertiesLazyInitializer propertiesInitializer = new PropertiesLazyInitializer(this);
      this.propertiesLazy = new MemoizedFunctions.LazyValue<>(storage, propertiesInitializer);
   }

   @Override
   public Collection getContributedFunctions(Name name, Location location) {
      // Throws NullPointerException on a null name before the list is built or scanned.
      name.getClass();
      KProperty<Object> property = delegatedProperties[0];
      Iterable functions = (List)LazyValues.getValue(this.functionsLazy, property);
      MatchList matches = new MatchList<>();
      // Linear scan in list order: with functions foo, bar, foo and name foo, the result holds
      // both foo entries.
      for (Object function : functions) {
         if (Intrinsics.areEqual(((SimpleFunctionDescriptor)function).getName(), name)) {
            matches.add(function);
         }
      }
      return matches;
   }

   @Override
   public Collection getContributedProperties(Name name, Location location) {
      name.getClass();
      KProperty<Object> property = delegatedProperties[1];
      // Reading this value is what first triggers the property initializer, if no earlier call has
      // done so.
      Iterable properties = (List)LazyValues.getValue(this.propertiesLazy, property);
      MatchList matches = new MatchList<>();
      for (Object candidate : properties) {
         if (Intrinsics.areEqual(((PropertyDescriptor)candidate).getName(), name)) {
            matches.add(candidate);
         }
      }
      return matches;
   }

   @Override
   public ClassifierDescriptor getContributedClassifier(Name name, Location location) {
      // Both arguments are null-checked, but this scope contributes no classifiers.
      name.getClass();
      location.getClass();
      return null;
   }

   @Override
   public Collection getAllDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
      // Only `kindFilter` is null-checked; the result is the full functions list followed by the
      // full properties list.
      kindFilter.getClass();
      KProperty<Object>[] properties = delegatedProperties;
      List functions = (List)LazyValues.getValue(this.functionsLazy, properties[0]);
      List propertyList = (List)LazyValues.getValue(this.propertiesLazy, properties[1]);
      return CollectionsKt.plus(functions, propertyList);
   }
}
