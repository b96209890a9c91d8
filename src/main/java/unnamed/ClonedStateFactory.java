/*
 * Each call builds a new ScopeHolder with a fresh ServiceConfig and ApiRepositoryHolder. It keeps
 * the owner's containing declaration and source and attaches the stored parameters.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClonedStateFactory extends Lambda implements Function0 {
    public final ScopeHolder owner;
    public final ElementDescriptor parameters;

    public ClonedStateFactory(ScopeHolder scopeHolder, ElementDescriptor elementDescriptor) {
        super(0);
        this.owner = scopeHolder;
        this.parameters = elementDescriptor;
    }

    @Override
    public final Object invoke() {
        Object companion = ScopeHolder.Companion;
        ScopeHolder owner = this.owner;
        ApiRepositoryHolder repositories = owner.repositories;
        ServiceConfig config = repositories.config;
        // The config is rebuilt field by field from the owner's config, so any field added to
        // ServiceConfig must also be passed here in constructor order.
        ServiceConfig copiedConfig = new ServiceConfig(config.storageOwner, config.classFinder, config.binaryClassFinder, config.deserializedResolver, config.signaturePropagator, config.errorReporter, config.propertyInitializerEvaluator, config.samConversionResolver, config.sourceElementFactory, config.moduleClassResolver, config.packagePartProvider, config.updater, config.lookupTracker, config.module, config.reflectionTypes, config.annotationQualifierResolver, config.signatureEnhancement, config.classesTracker, config.settings, config.typeChecker, config.enhancementState, config.moduleResolver);
        // Keeps the owner's type parameter resolver and qualifier defaults.
        ApiRepositoryHolder copiedRepositories = new ApiRepositoryHolder(copiedConfig, repositories.typeParameterResolver, repositories.qualifierDefaults);
        return new ScopeHolder(copiedRepositories, owner.containingDeclaration(), owner.source, this.parameters);
    }
}
