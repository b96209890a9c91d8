/*
 * Builds a ParsedConfig for pretty printing, starting from the default parser's settings. Only the
 * fields exposed on JsonSettingsBuilder can be changed by the configure callback. The other
 * settings are captured as locals beforehand, so the callback cannot affect them.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PrettyPrinterKt {
    public static ParsedConfig createPrettyPrinter(Function1 configure) {
        JsonParser jsonBuilder = JsonParser.defaultInstance;
        JsonSettingsBuilder builder = new JsonSettingsBuilder();
        JsonSettings defaults = jsonBuilder.configuration;
        builder.encodeDefaults = defaults.encodeDefaults;
        // These captured defaults are used later in the result, whatever the callback writes to
        // the builder.
        boolean array_wrapping = defaults.arrayWrapping;
        builder.ignoreUnknownKeys = defaults.ignoreUnknownKeys;
        builder.isLenient = defaults.isLenient;
        String indent = defaults.indent;
        String use_array_tag = defaults.useArrayTag;
        DiscriminatorMode class_discriminator = defaults.classDiscriminator;
        boolean allow_special_flo = defaults.allowSpecialFloats;
        builder.coerceInputValues = defaults.coerceInputValues;
        builder.allowStructuredMapKeys = defaults.allowStructuredMapKeys;
        Engine engine = jsonBuilder.engine;
        // Runs after the builder holds the defaults, so the callback overrides values rather than
        // starting empty.
        configure.invoke(builder);
        // The check uses the captured default indent, not anything set by the callback. Any value
        // other than four spaces goes to the failure path.
        if (Intrinsics.areEqual(indent, "    ")) {
            // Combines the builder's possibly changed flags with the fixed defaults. The engine
            // must be non-null.
            ParsedConfig printer = new ParsedConfig(new JsonSettings(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.isLenient, builder.allowStructuredMapKeys, array_wrapping, indent, use_array_tag, builder.coerceInputValues, allow_special_flo, class_discriminator), Objects.requireNonNull(engine));
            // For the ThemeHolder engine, ModuleChecker is not run. For every other engine, it
            // visits the engine before the same printer is returned.
            if (engine.equals(ThemeHolder.INSTANCE)) {
                return printer;
            }
            engine.visit(new ModuleChecker());
            return printer;
        }
        // Returns null only if Checks2.fail returns normally.
        Checks2.fail("Indent should not be specified when default printing mode is used");
        return null;
    }
}
