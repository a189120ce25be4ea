package permissions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import model.Permission
import v5.r_2

class DialogPermissionRequester(
    private val activity: Activity,
    private val titleId: Int,
    requester: r_2
) : RequesterBase(activity, requester) {

    /**
     * Null when nothing is showing, so dismissDialog is a no-op then and can be called repeatedly.
     */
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

        // Only the newest dialog is kept, so an earlier one still on screen can no longer be
        // closed by dismissDialog.
        dialog = AlertDialog.Builder(activity)
            .k(titleId)
            .f(message)
            .i(android.R.string.ok) { dialog, which ->
                // confirmed: the dismiss listener must not report a refusal
                (dialog as AlertDialog).setOnDismissListener(null)
                confirm.onResult(true)
            }
            .g {
                confirm.onResult(false)
            }
            .m()

    }
}
