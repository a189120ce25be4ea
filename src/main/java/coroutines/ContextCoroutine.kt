@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Starts block without interception, in the specified context
internal class ContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: suspend Any.() -> Any?,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {
    /**
     * 0 means the block has not run, 1 means it has started and its result is awaited, and 2 means
     * finished; any resume after that throws.
     */
    private var state = 0
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                // Set before invoking, so a resume after the block suspends returns its result
                // instead of restarting the block.
                state = 1
                result.getOrThrow() // rethrows if started with an exception
                // start the block immediately
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                state = 2
                return result.getOrThrow() // done, no need to do any more processing
            }
            else -> error("This coroutine had already completed")
        }
    }
}
