package ch.ubique.libs.kt.moshi

/**
 * The label that marks a subtype of a @UbiquitousPolymorphicJsonAdapter type in its JSON.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class UbiquitousPolymorphicOption(val value: String)
