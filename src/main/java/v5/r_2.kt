package v5

import android.app.Activity
import model.Permission

class r_2(private val activity: Activity, private val requestCode: Int) {
    fun request(permission: Permission) = activity.requestPermissions(arrayOf(permission.name), requestCode)
}
