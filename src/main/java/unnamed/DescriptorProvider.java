/*
 * When invoked, builds an annotation set holding one deprecation annotation for members of the
 * owner's module. Its message warns that the member is not fully supported, its replacement
 * suggestion carries an empty expression and no imports, and its level is WARNING. Every
 * annotation and value here is created against the same module, taken from the owner's context.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DescriptorProvider extends Lambda implements Function0 {
    public final DescriptorOwner $this_descriptor;

    public DescriptorProvider(DescriptorOwner $receiver) {
        super(0);
        this.$this_descriptor = $receiver;
    }

    @Override
    public final Object invoke() {
        DescriptorModule platformModule = this.$this_descriptor.context.module;
        Pair[] replaceWithArguments = new Pair[2];
        QualifiedName replaceWithName = BuiltinNames.Qualified.replaceWith;
        // The empty expression and the empty imports list mean the nested replacement annotation
        // proposes no code to switch to.
        replaceWithArguments[0] = new Pair<>(AnnotationArgumentNames.EXPRESSION, new StringValue(""));
        ModuleTypeProvider typeProvider = new ModuleTypeProvider(platformModule);
        replaceWithArguments[1] = new Pair<>(AnnotationArgumentNames.IMPORTS, new ArrayValue(EmptyList.INSTANCE, typeProvider));
        Map replaceWithMap = MapsKt.mapOf(replaceWithArguments);
        BuiltinAnnotation replaceWith = new BuiltinAnnotation(platformModule, replaceWithName, replaceWithMap);

        Pair[] deprecatedArguments = new Pair[3];
        QualifiedName deprecatedName = BuiltinNames.Qualified.deprecated;
        deprecatedArguments[0] = new Pair<>(AnnotationArgumentNames.MESSAGE, new StringValue("This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version"));
        // The replacement annotation built above is nested as the value of the deprecation's
        // replace-with argument.
        deprecatedArguments[1] = new Pair<>(AnnotationArgumentNames.REPLACE_WITH, new AnnotationValue((Object) replaceWith));
        ClassKey levelClass = ClassKey.topLevel(BuiltinNames.Qualified.deprecationLevel);
        // The level is an enum value naming the WARNING entry of the deprecation-level class.
        deprecatedArguments[2] = new Pair<>(AnnotationArgumentNames.LEVEL, new EnumValue(levelClass, SimpleName.identifier("WARNING")));
        Map deprecatedMap = MapsKt.mapOf(deprecatedArguments);
        List list = Lists.listOf(new BuiltinAnnotation(platformModule, deprecatedName, deprecatedMap));
        if (list.isEmpty()) {
            return Annotations.Defaults.EMPTY;
        }
        return new AnnotationsImpl(list);
    }
}
