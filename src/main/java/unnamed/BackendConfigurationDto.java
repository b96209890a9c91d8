package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Fields missing from the input default to enabled true and both maps to
 * AnimationDefaults.INSTANCE.
 */
@Serializable
public final class BackendConfigurationDto {
    public static final Companion Companion = new Companion();
    /**
     * Indexed like the descriptor elements. Slot 0 is null because the boolean uses a built-in
     * serializer. The map serializers are created lazily.
     */
    public static final EventLabel<KSerializer<Object>>[] $childSerializers;
    public final boolean enabled;
    public final Map<String, FeedbackConfig> feedbackConfigs;
    public final Map<String, FeedbackConfig> featureConfigs;

    static {
        MapSerializerProvider feedbackProvider = new MapSerializerProvider(0);
        LazyMode mode = LazyMode.PUBLICATION;
        $childSerializers = new EventLabel[]{null, Lazies.create(mode, feedbackProvider),
                Lazies.create(mode, new FeatureMapSerializerProvider())};
    }

    /**
     * seen is a bitmask of the fields present in the input: 1 for enabled, 2 for feedbackConfigs,
     * 4 for featureConfigs. Each unset bit replaces its argument with the default. For example,
     * seen 2 keeps only feedbackConfigs, sets enabled to true and gives featureConfigs the default
     * map.
     */
    public BackendConfigurationDto(int seen,
                                   boolean enabled,
                                   Map feedbackConfigs,
                                   Map featureConfigs) {
        this.enabled = (seen & 1) == 0 ? true : enabled;
        AnimationDefaults empty = AnimationDefaults.INSTANCE;
        if ((seen & 2) == 0) {
            this.feedbackConfigs = empty;
        } else {
            this.feedbackConfigs = feedbackConfigs;
        }
        if ((seen & 4) == 0) {
            this.featureConfigs = empty;
            return;
        }
        this.featureConfigs = featureConfigs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackendConfigurationDto)) return false;
        BackendConfigurationDto backendConfigurationDto = (BackendConfigurationDto) other;
        if (this.enabled != backendConfigurationDto.enabled) return false;
        if (!Intrinsics.areEqual(this.feedbackConfigs, backendConfigurationDto.feedbackConfigs)) return false;
        if (!Intrinsics.areEqual(this.featureConfigs, backendConfigurationDto.featureConfigs)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the same three fields that equals compares, so equal objects hash alike.
        int result = Boolean.hashCode(this.enabled) * 31;
        int combined = HashUtils.combine(this.feedbackConfigs, result, 31);
        return this.featureConfigs.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "BackendConfigurationDto(" +
                "enabled=" + this.enabled + ", " +
                "feedbackConfigs=" + this.feedbackConfigs + ", " +
                "featureConfigs=" + this.featureConfigs +
                ")";
    }

    public BackendConfigurationDto() {
        this(null);
    }

    /**
     * marker is unused. Both maps receive the same default instance.
     */
    public BackendConfigurationDto(Object marker) {
        this.enabled = true;
        this.feedbackConfigs = AnimationDefaults.INSTANCE;
        this.featureConfigs = this.feedbackConfigs;
    }

    @SerializerMarker
    public static final class Serializer implements NestedSerializer {
        public static final Serializer INSTANCE = new Serializer();

        private static final SerialDescriptor descriptor;

        static {
            // Element order and indices must match serialize, deserialize and $childSerializers.
            // Each element is marked optional so input may omit it.
            GeneratedSerialDescriptor generated = new GeneratedSerialDescriptor(
                    "ch.ubique.client.appinsights.common.models.BackendConfigurationDto", INSTANCE, 3);
            generated.addElement("enabled", true);
            generated.addElement("feedbackConfigs", true);
            generated.addElement("featureConfigs", true);
            descriptor = generated;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return Serializer.descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            BackendConfigurationDto backendConfigurationDto = (BackendConfigurationDto) obj;
            Map<String, FeedbackConfig> featureConfigs = backendConfigurationDto.featureConfigs;
            Map<String, FeedbackConfig> feedbackConfigs = backendConfigurationDto.feedbackConfigs;
            boolean enabled = backendConfigurationDto.enabled;
            SerialDescriptor serialDesc = descriptor;
            Encoder output = encoder.beginStructure(serialDesc);
            EventLabel<KSerializer<Object>>[] serializers = BackendConfigurationDto.$childSerializers;
            // Values equal to their default are omitted unless the format asks for defaults.
            // enabled is written only when it is false.
            if (output.shouldEncodeElementDefault(serialDesc) || !enabled) {
                output.encodeBooleanElement(serialDesc, 0, enabled);
            }
            // Compared by equality with the default instance, so an equal map is omitted too.
            if (output.shouldEncodeElementDefault(serialDesc) || !Intrinsics.areEqual(feedbackConfigs,
                    AnimationDefaults.INSTANCE)) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1].getValue(),
                        feedbackConfigs);
            }
            if (output.shouldEncodeElementDefault(serialDesc) || !Intrinsics.areEqual(featureConfigs,
                    AnimationDefaults.INSTANCE)) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2].getValue(),
                        featureConfigs);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            ValueReader input = decoder.beginStructure(serialDesc);
            EventLabel<KSerializer<Object>>[] serializers = BackendConfigurationDto.$childSerializers;
            Map feedbackConfigs = null;
            boolean reading = true;
            int seen = 0;
            // If the element is absent, this false is replaced by true in the constructor because
            // bit 1 stays unset.
            boolean enabled = false;
            Map featureConfigs = null;
            while (reading) {
                // -1 ends the structure. Any index above 2 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        enabled = input.decodeBooleanElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        // Decoded as nullable, and the bit is set regardless of the value. An
                        // explicit null is therefore kept as null instead of becoming the default.
                        feedbackConfigs = (Map) input.decodeNullableSerializableElement(serialDesc, 1,
                                serializers[1].getValue(), feedbackConfigs);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        featureConfigs = (Map) input.decodeNullableSerializableElement(serialDesc, 2,
                                serializers[2].getValue(), featureConfigs);
                        seen |= 4;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(serialDesc);
            return new BackendConfigurationDto(seen, enabled, feedbackConfigs, featureConfigs);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            EventLabel<KSerializer<Object>>[] arr = BackendConfigurationDto.$childSerializers;
            // Order matches the descriptor indices. The boolean takes the built-in serializer.
            return new KSerializer[] {
                    BuiltInSerializers.INSTANCE,
                    (KSerializer) arr[1].getValue(),
                    (KSerializer) arr[2].getValue()};
        }
    }

    public static final class Companion {
        public final KSerializer<BackendConfigurationDto> serializer() {
            return BackendConfigurationDto.Serializer.INSTANCE;
        }
    }
}
