/*
 * Member scope that exposes only the subpackages of one package in a module.
 * getContributedDescriptors asks the module for subpackage names, filters them by short name and
 * returns the non-empty package views. Declared names are always empty, and toString names the
 * package and module.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;

public final class SubpackagesScope extends MemberScopeBase {

    public final ModuleDescriptor module;
    public final ClassId fqName;

    public SubpackagesScope(ModuleDescriptor module, ClassId fqName) {
        this.module = module;
        this.fqName = fqName;
    }

    @Override
    public java.util.Collection<Descriptor> getContributedDescriptors(KindFilter kindFilter, Function1<? super Name, Boolean> nameFilter) {
        final Collection<Descriptor> result;

        kindFilter.getClass();
        // Requires the filter to accept packages; for the root package it also returns empty when
        // the excludes contain DisabledFlags.
        if (kindFilter.acceptsKinds(KindFilter.PACKAGES_MASK) &&
                        (!(fqName.isRoot()) ||
                                !(kindFilter.excludes.contains(FlagSet.DisabledFlags.INSTANCE)))
                        ) {
            // nameFilter is given to the module and checked again below on each short name.
            final Collection<ClassId> subFqNames = module.getSubPackagesOf(fqName, nameFilter);
            // Sized for every candidate; filtered or empty packages leave it shorter.
            result = new ArrayList<>(subFqNames.size());
            for(ClassId subFqName : subFqNames){
                final Name subName = subFqName.shortName();
                if(!nameFilter.invoke(subName)) {
                    continue;
                }

                final PackageView subPackage;
                // Special names are skipped without querying the module.
                if(!(subName.isSpecial)) {
                    PackageView packageView = module.getPackage(fqName.child(subName));
                    // Empty package views are dropped, so only packages with content appear.
                    subPackage = !(packageView.isEmpty()) ? packageView : null;
                } else {
                    subPackage = null;
                }

                if(subPackage != null) {
                    result.add(subPackage);
                }
            }
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }

    @Override
    public java.util.Set<Name> getNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public String toString() {
        return "subpackages of " + fqName + " from " + module;
    }
}
