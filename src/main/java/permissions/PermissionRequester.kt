/*
 * Asks the system for one permission through the activity, always with the same request code.
 */
package permissions

import android.app.Activity
import model.Permission

class PermissionRequester(private val activity: Activity, private val requestCode: Int) {
    fun request(permission: Permission) = activity.requestPermissions(arrayOf(permission.name), requestCode)
}
