@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Starts block without interception, with an empty context
internal class UninterceptedCoroutine(
    completion: Continuation<Any?>,
    private val block: suspend Any.() -> Any?,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    /**
     * 0 means the block has not run, 1 means it has started and its result is awaited, 2 means
     * finished, so any later resume throws.
     */
    private var state = 0
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                // Set before invoking, so a resume after the block suspends lands in branch 1
                // instead of starting the block again.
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
