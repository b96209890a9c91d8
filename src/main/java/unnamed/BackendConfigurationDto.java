/*
 * Holds a backend configuration made of an enabled switch and two string-keyed maps of
 * FeedbackConfig, with kotlinx.serialization support. Decoding records in a bit mask which fields
 * were present (1 for enabled, 2 for feedbackConfigs, 4 for featureConfigs), and the mask-taking
 * constructor puts defaults in place of absent ones. Encoding skips any field equal to its default
 * unless the format asks for defaults. The map serializers are built lazily once and shared by
 * serialize, deserialize and childSerializers through $childSerializers.
 */
package unnamed;

import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Fields missing from the input default to enabled true and both maps to
 * MapsKt.emptyMap().
 */
@Serializable
public final class BackendConfigurationDto {
    public static final Companion Companion = new Companion();
    /**
     * Indexed like the descriptor's elements. Slot 0 stays null because the boolean uses
     * BooleanSerializer.INSTANCE directly, and only slots 1 and 2 are read.
     */
    public static final Lazy<KSerializer<Object>>[] $childSerializers;
    public final boolean enabled;
    public final Map<String, FeedbackConfig> feedbackConfigs;
    public final Map<String, FeedbackConfig> featureConfigs;

    static {
        // One provider serves both map fields, since they have the same key and value types, but
        // each field still gets its own Lazy.
        kotlin.jvm.functions.Function0<KSerializer<Object>> feedbackProvider = () -> (KSerializer) BuiltinSerializersKt.MapSerializer(
                BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), FeedbackConfig.Companion.serializer());
        // With PUBLICATION, concurrent first reads may each run the provider, but only one result
        // is stored and returned afterwards.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{null, LazyKt.lazy(mode, feedbackProvider),
                LazyKt.lazy(mode, feedbackProvider)};
    }

    /**
     * Bit-mask constructor used by deserialize: a clear bit means the field was absent, so its
     * argument is ignored. Example: seen 5 keeps the decoded enabled and featureConfigs and sets
     * feedbackConfigs to the empty map.
     */
    public BackendConfigurationDto(int seen,
                                   boolean enabled,
                                   Map feedbackConfigs,
                                   Map featureConfigs) {
        this.enabled = (seen & 1) == 0 ? true : enabled;
        // Both absent maps share this one empty map instance.
        Map empty = MapsKt.emptyMap();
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
        // Combines the field hashes with multiplier 31. With enabled true (hash 1231) and two
        // empty maps (hash 0 each), the result is 1231 * 31 * 31 = 1182991.
        int result = Boolean.hashCode(this.enabled) * 31;
        int combined = (result + this.feedbackConfigs.hashCode()) * 31;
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

    /**
     * Gives the all-default state: enabled true and both maps empty.
     */
    public BackendConfigurationDto() {
        this(null);
    }

    /**
     * The argument is never read, so every call yields the defaults.
     */
    public BackendConfigurationDto(Object marker) {
        this.enabled = true;
        this.feedbackConfigs = MapsKt.emptyMap();
        // Both fields point at the same empty map. It equals the default that serialize compares
        // against, so neither map is written unless defaults are requested.
        this.featureConfigs = this.feedbackConfigs;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Describes three elements in field order, each added as optional, so decoders accept
         * input that lacks any of them.
         */
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor(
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
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Lazy<KSerializer<Object>>[] serializers = BackendConfigurationDto.$childSerializers;
            // A field is written when the format wants defaults or when it differs from its
            // default. Enabled true with two empty maps therefore encodes as an empty structure
            // unless defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || !enabled) {
                output.encodeBooleanElement(serialDesc, 0, enabled);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(feedbackConfigs,
                    MapsKt.emptyMap())) {
                // serializers[1] builds the lazy map serializer on first use.
                output.encodeSerializableElement(serialDesc, 1, serializers[1].getValue(),
                        feedbackConfigs);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(featureConfigs,
                    MapsKt.emptyMap())) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2].getValue(),
                        featureConfigs);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            Lazy<KSerializer<Object>>[] serializers = BackendConfigurationDto.$childSerializers;
            // These locals hold decoded values until the loop ends. enabled starts false, but the
            // constructor replaces it with true when bit 1 never gets set.
            Map feedbackConfigs = null;
            boolean reading = true;
            int seen = 0;
            boolean enabled = false;
            Map featureConfigs = null;
            while (reading) {
                // Elements may arrive in any order, and -1 signals that the structure has no more
                // elements.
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
                        // Decoded as nullable. The bit is set only for a non-null value, so an
                        // explicit null becomes the default.
                        feedbackConfigs = (Map) input.decodeNullableSerializableElement(serialDesc, 1,
                                serializers[1].getValue(), feedbackConfigs);
                        seen = feedbackConfigs == null ? seen & ~2 : seen | 2;
                        break;
                    }
                    case 2: {
                        // Handled like feedbackConfigs but with bit 4. The earlier value is passed
                        // back in, so a field that appears twice is decoded with it available.
                        featureConfigs = (Map) input.decodeNullableSerializableElement(serialDesc, 2,
                                serializers[2].getValue(), featureConfigs);
                        seen = featureConfigs == null ? seen & ~4 : seen | 4;
                        break;
                    }
                    default: {
                        // An index outside 0 to 2 aborts decoding instead of being skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure runs only after every element has been read, and before the object is
            // built from the mask.
            input.endStructure(serialDesc);
            return new BackendConfigurationDto(seen, enabled, feedbackConfigs, featureConfigs);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so no serializers are returned here.
            return new KSerializer[0];
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Reading both entries forces the lazies, so calling this also builds the map
            // serializers.
            Lazy<KSerializer<Object>>[] arr = BackendConfigurationDto.$childSerializers;
            return new KSerializer[] {
                    BooleanSerializer.INSTANCE,
                    (KSerializer) arr[1].getValue(),
                    (KSerializer) arr[2].getValue()};
        }
    }

    public static final class Companion {
        /**
         * Entry point for obtaining the single Serializer instance.
         */
        public final KSerializer<BackendConfigurationDto> serializer() {
            return BackendConfigurationDto.Serializer.INSTANCE;
        }
    }
}
