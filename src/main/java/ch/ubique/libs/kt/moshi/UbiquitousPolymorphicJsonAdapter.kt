/*
 * Supplies a Moshi factory that builds polymorphic adapters for classes marked with this
 * annotation's property name. It finds the annotation among the requested annotations or on the
 * raw type. It then gathers the concrete leaves of the type's sealed hierarchy and reads each
 * leaf's UbiquitousPolymorphicOption label. Adapter creation is then delegated to a SubtypeFactory
 * holding the base type, label key, labels and subtypes.
 */
package ch.ubique.libs.kt.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.reflect.KClass
import java.lang.reflect.Type
import java.util.Collections
import unnamed.Checks2
import unnamed.Messages
import unnamed.SubtypeFactory

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class UbiquitousPolymorphicJsonAdapter(val propertyName: String) {
    companion object Factory : JsonAdapter.Factory {

        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // An annotation passed with the type wins over one on the class; with neither,
            // returning null lets Moshi try other factories.
            val annotation = annotations.filterIsInstance<UbiquitousPolymorphicJsonAdapter>().firstOrNull()
                ?: Types.getRawType(type).getAnnotation(UbiquitousPolymorphicJsonAdapter::class.java)
                ?: return null

            val rawType = Types.getRawType(type)
            val labelKey = annotation.propertyName
            val subtypes = collectSubtypes(Types.getRawType(rawType).kotlin)

            val javaClasses = subtypes.map { it.java }

            // Each step builds a new SubtypeFactory with the label and class appended at the same
            // position, so labels and subtypes stay index-aligned.
            return javaClasses.fold(SubtypeFactory(rawType, labelKey, Collections.emptyList(), Collections.emptyList())) { factory, nextSubtype ->
                val label = nextSubtype.getAnnotation(UbiquitousPolymorphicOption::class.java)?.value
                    ?: throw IllegalArgumentException("${nextSubtype.canonicalName} is missing @UbiquitousPolymorphicOption")

                if (label !in factory.labels) {
                    SubtypeFactory(factory.baseType, factory.labelKey, factory.labels.plus(label), factory.subtypes.plus(nextSubtype))
                } else {
                    Checks2.fail("Labels must be unique.")
                    // Because fold is inline, this returns from create itself, so a duplicate
                    // label yields no adapter if Checks2.fail returns.
                    return null
                }
            }.create(type, annotations, moshi)
        }

        // Sealed intermediate classes are replaced by their own subclasses; abstract or open ones are rejected.
        private fun collectSubtypes(clazz: KClass<*>): List<KClass<*>> = clazz.sealedSubclasses.flatMap { next ->
            if (next.isAbstract || next.isOpen) {
                Messages.log(
                    next.qualifiedName,
                    " must be sealed. Abstract or open intermediate classes are not allowed",
                    "Intermediate class "
                )
            } else {
                // Sealed children add only their own leaves, while a final child is kept itself;
                // for example, A with sealed B(C, D) and E gives C, D, E.
                listOfNotNull(next.takeUnless { it.isSealed }) + collectSubtypes(next)
            }
        }
    }
}
