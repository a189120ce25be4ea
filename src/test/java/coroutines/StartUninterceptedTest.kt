/*
 * Tests startUnintercepted by recording whatever Result reaches the completion: one block pauses
 * in suspendCoroutine and is resumed by hand, the other checks that it sees the given context and
 * then throws.
 */
package coroutines

import kotlin.coroutines.*
import org.junit.Assert.*
import org.junit.Test

class StartUninterceptedTest {
    private var result: Result<Any>? = null
    private fun completion(context: CoroutineContext) = Continuation<Any>(context) { result = it }

    @Test
    fun suspendedBlockCompletesOnceResumed() {
        var paused: Continuation<Int>? = null
        val block: suspend String.() -> Any = { this + suspendCoroutine { paused = it } }
        block.startUnintercepted("answer ", completion(EmptyCoroutineContext))
        // Null shows that startUnintercepted returned while the block was still suspended.
        assertNull(result)
        paused!!.resume(42)
        assertEquals("answer 42", result!!.getOrThrow())
    }

    @Test
    fun blockSeesItsContextAndFailsToCompletion() {
        val context = object : AbstractCoroutineContextElement(object : CoroutineContext.Key<Nothing> {}) {}
        val block: suspend Unit.() -> Any = { check(coroutineContext === context); error("broken") }
        block.startUnintercepted(Unit, completion(context))
        // The thrown error arrives as a failed Result instead of escaping from startUnintercepted.
        assertEquals("broken", result!!.exceptionOrNull()!!.message)
    }
}
