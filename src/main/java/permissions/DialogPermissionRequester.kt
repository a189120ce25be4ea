/*
 * Shows a permission rationale in an AlertDialog and reports true to the callback on OK, or false
 * on any other dismissal; only one dialog is held, and each new rationale closes the previous one.
 */
package permissions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import model.Permission

class DialogPermissionRequester(
    private val activity: Activity,
    private val titleId: Int,
    requester: PermissionRequester
) : RequesterBase(activity, requester) {

    private var dialog : AlertDialog? = null

    override fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun showRationale(
        permission: Permission,
        message: CharSequence,
        confirm: ConfirmCallback
    ) {
        // Dismissing the old dialog runs its dismiss listener, so its pending callback receives
        // false.
        dismissDialog()
        dialog = AlertDialog.Builder(activity)
            .setTitle(titleId)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                // confirmed: the dismiss listener must not report a refusal
                (dialog as AlertDialog).setOnDismissListener(null)
                confirm.onResult(true)
            }
            .setOnDismissListener {
                // Runs on back, outside touch or dismissDialog.
                confirm.onResult(false)
            }
            .show()

    }
}
