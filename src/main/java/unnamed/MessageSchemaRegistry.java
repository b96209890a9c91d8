/*
 * Builds one SchemaInfoFactory that chains the generated-message factory with an optional
 * descriptor-based one loaded by reflection. Lookups ask each factory in turn whether it supports
 * a class and delegate to the first that does. The order of the array therefore decides which
 * factory wins when both apply.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageSchemaRegistry {
    public final CompositeFactory factories;
    /**
     * Placeholder that supports no class, so the composite never reaches its createMessageInfo.
     */
    public static final SchemaInfoFactory EMPTY_FACTORY = new SchemaInfoFactory() {
        @Override
        public final SettingsSource createMessageInfo(Class<?> cls) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean supports(Class<?> cls) {
            return false;
        }
    };

    public static final class CompositeFactory implements SchemaInfoFactory {
        public SchemaInfoFactory[] factoryList;

        @Override
        public final SettingsSource createMessageInfo(Class<?> cls) {
            // First match wins; a class that no factory supports ends in ErrorHelper.fail.
            for (SchemaInfoFactory schemaInfoFactory : this.factoryList) {
                if (schemaInfoFactory.supports(cls)) {
                    return schemaInfoFactory.createMessageInfo(cls);
                }
            }
            ErrorHelper.fail("No factory is available for message type: " + cls.getName());
            return null;
        }

        @Override
        public final boolean supports(Class<?> cls) {
            for (SchemaInfoFactory schemaInfoFactory : this.factoryList) {
                if (schemaInfoFactory.supports(cls)) {
                    return true;
                }
            }
            return false;
        }
    }

    public MessageSchemaRegistry() throws ClassNotFoundException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        ProtoRuntime runtime = ProtoRuntime.instance;
        SchemaInfoFactory descriptorFactory;
        try {
            // getInstance is static, so it is invoked with a null receiver; any failure, including
            // the class being absent, falls back to EMPTY_FACTORY.
            descriptorFactory = (SchemaInfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", null).invoke(null, null);
        } catch (Exception unused) {
            // The descriptor-based factory is optional.
            descriptorFactory = EMPTY_FACTORY;
        }
        // Generated factories come first and are consulted before the descriptor factory.
        SchemaInfoFactory[] schemaInfoFactoryArr = {GeneratedFactories.instance, descriptorFactory};
        CompositeFactory compositeFactory = new CompositeFactory();
        compositeFactory.factoryList = schemaInfoFactoryArr;
        Charset charset = ProtoInternal.CHARSET;
        this.factories = compositeFactory;
    }
}
