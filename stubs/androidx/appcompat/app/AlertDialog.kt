// Stand-in for appcompat's AlertDialog (an AAR), built on the platform's
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface.*

class AlertDialog(context: Context) : android.app.AlertDialog(context) {
    class Builder(context: Context) {
        /**
         * The dialog is made at construction here, while appcompat's Builder builds it only in
         * create or show.
         */
        private val dialog = AlertDialog(context)
        fun setTitle(titleId: Int) = apply { dialog.setTitle(titleId) }
        fun setMessage(message: CharSequence) = apply { dialog.setMessage(message) }
        fun setPositiveButton(textId: Int, listener: OnClickListener) =
            apply { dialog.setButton(BUTTON_POSITIVE, dialog.context.getText(textId), listener) }
        fun setOnDismissListener(listener: OnDismissListener) = apply { dialog.setOnDismissListener(listener) }
        fun show() = dialog.apply { show() }
    }
}
