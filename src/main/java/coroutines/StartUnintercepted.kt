/*
 * Starts a receiver block at once: it erases the generic types, wraps block, receiver and
 * completion in a coroutine object and resumes it with Unit.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

// Runs block at once, in this thread
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startUnintercepted(receiver: R, completion: Continuation<T>) {
    val block = this as suspend Any.() -> Any?
    val done = completion as Continuation<Any?>
    // Any context but EmptyCoroutineContext picks ContextCoroutine.
    val coroutine: Continuation<Any?> =
        if (completion.context === EmptyCoroutineContext) UninterceptedCoroutine(done, block, receiver)
        else ContextCoroutine(done, completion.context, block, receiver)
    coroutine.resume(Unit)
}
