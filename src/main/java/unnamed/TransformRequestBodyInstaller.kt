/*
 * Runs the transform with a fresh context, the request builder, the current subject and the stored
 * body type, if there is one; a non-null result replaces the subject, and otherwise the pipeline
 * keeps it.
 */
package unnamed

internal class TransformRequestBodyInstaller(private val transform: suspend (TransformBodyContext, RequestBuilder, Any, BodyTypeInfo?) -> OutgoingBody?) {

    suspend fun invokeSuspend(context: SubjectHandler<Any, RequestBuilder>) {
        val i = context
        val qd = TransformBodyContext()
        val a = i.context
        val o1 = i.subject
        val ji = i.context.attributes.getOrNull(bodyTypeKey)
        val mm = transform.invoke(qd, a, o1, ji)
        if (mm != null) {
            i.proceedWith(mm)
        }
    }
}
