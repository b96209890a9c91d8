/*
 * Resolves a class id to a ResolvedClass. It finds the class through ClassFinders using the
 * default metadata version scope, and returns null when nothing is found. Otherwise it hands the
 * found result to the component for resolution.
 */
package unnamed;

public final class LookupHandler implements ProviderFactory {
    public final ComponentContainer component;
    public final ClassFinder key;

    public LookupHandler(ComponentContainer component, ClassFinder key) {
        this.key = key;
        this.component = component;
    }

    @Override
    public final ResolvedClass create(ClassIdType classId) {
        ComponentContainer component = this.component;
        component.getComponents().configuration.getClass();
        MetadataVersionInfo scope = MetadataVersionInfo.DEFAULT;
        ClassResult fileFacade = ClassFinders.findClass(key, classId, scope);
        // A missing class gives null to the caller rather than an error.
        if (fileFacade == null) {
            return null;
        }
        ClassIds.of(((ReflectClassResult) fileFacade).value).equals(classId);
        return component.resolve(fileFacade);
    }
}
