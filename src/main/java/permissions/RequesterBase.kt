/*
 * Routes a permission request through an optional rationale: when the activity says one is due,
 * the subclass shows it and only a confirmed answer reaches PermissionRequester, otherwise the
 * request goes straight through.
 */
package permissions

import android.app.Activity
import model.Permission

abstract class RequesterBase(private val activity: Activity, private val requester: PermissionRequester) {
    abstract fun dismissDialog()
    abstract fun showRationale(permission: Permission, message: CharSequence, confirm: ConfirmCallback)

    fun request(permission: Permission, message: CharSequence) {
        if (activity.shouldShowRequestPermissionRationale(permission.name)) {
            showRationale(permission, message) { confirmed -> if (confirmed) requester.request(permission) }
        } else {
            requester.request(permission)
        }
    }
}
