/*
 * Reports the user's answer to a rationale; as a fun interface, Kotlin callers can pass a lambda.
 */
package permissions

fun interface ConfirmCallback {
    fun onResult(confirmed: Boolean)
}
