/*
 * Runs a list of interceptors over a shared subject one after another, and any interceptor may
 * itself trigger proceed to run the rest early. The index field is the shared cursor: it names the
 * next interceptor, and -1 marks the chain finished so nested and outer runs stop together.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DebugPipelineContext<TSubject : Any, TContext : Any>(
    context: TContext,
    private val interceptors: List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>,
    private var subject: TSubject,
    override val coroutineContext: CoroutineContext,
) : PipelineContext<TSubject, TContext>(context) {

    private var index: Int = 0

    override fun getSubject(): TSubject {
        return subject
    }

    override suspend fun awaitSubject(): TSubject = proceed()

    override suspend fun apply(subject: TSubject): TSubject {
        this.subject = subject
        return proceed()
    }

    override suspend fun emit(subject: Any): TSubject {
        // Restarting from 0 reruns every interceptor on the new subject, even after a finished
        // run.
        this.index = 0
        this.subject = subject as TSubject
        return proceed()
    }

    private suspend fun proceed(): TSubject {

        with(this) {
            if (index < 0) {
                return subject
            }
            if (index >= interceptors.size) {
                index = -1
                return subject
            }
            return proceedLoop()
        }
    }

    private suspend fun proceedLoop(): TSubject {
        // The index is read again on every pass because an interceptor may change it
        while (true) {
            // With two interceptors, for example: 0 runs, then 1 runs, then index 2 sets -1 and
            // the loop exits.
            val l = index
            if (l == -1) {
                break
            }
            if (l >= interceptors.size) {
                index = -1
                break
            }

            val interceptor = interceptors[l]
            index = l + 1
            interceptor.invoke(this, subject)
        }
        return subject
    }
}
