/*
 * Drives DialogPermissionRequester under Robolectric and reads the latest alert dialog and the
 * last permission request from shadows; each test decides through the package manager shadow
 * whether a rationale is due.
 */
package permissions

import android.app.Activity
import android.app.AlertDialog.BUTTON_POSITIVE
import android.os.Looper.getMainLooper
import model.Permission
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog as shown

@RunWith(RobolectricTestRunner::class)
class DialogPermissionRequesterTest {
    private val activity = buildActivity(Activity::class.java).setup().get()
    /**
     * The title resource android.R.string.copy reads back as "Copy", and request code 7 is checked
     * on the recorded request.
     */
    private val requester = DialogPermissionRequester(activity, android.R.string.copy, PermissionRequester(activity, 7))
    private val camera = Permission("android.permission.CAMERA")
    /**
     * Unless this runs, no rationale is due, so the request skips the dialog.
     */
    private fun rationale() = shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(camera.name, true)
    private fun asked() = shadowOf(activity).lastRequestedPermission

    @Test
    fun rationaleShowsAndOkAsks() {
        rationale()
        requester.request(camera, "to scan")
        assertEquals("Copy", shadowOf(shown()).title)
        assertEquals("to scan", shadowOf(shown()).message)
        // Nothing is requested while the rationale waits for an answer.
        assertNull(asked())
        shown().getButton(BUTTON_POSITIVE).performClick()
        // Dialog button clicks are dispatched through the main looper, so it must be idled before
        // the request is checked.
        shadowOf(getMainLooper()).idle()
        assertEquals(camera.name, asked().requestedPermissions.single())
        assertEquals(7, asked().requestCode)
    }

    @Test
    fun withoutRationaleAsksAtOnce() {
        requester.request(camera, "to scan")
        assertNull(shown())
        assertEquals(camera.name, asked().requestedPermissions.single())
    }

    @Test
    fun closedRationaleAsksNothing() {
        requester.dismissDialog()
        rationale()
        requester.request(camera, "first")
        val first = shown()
        requester.request(camera, "second")
        // The second request closed the first dialog before showing its own.
        assertFalse(first.isShowing)
        shown().cancel() // as back does
        shadowOf(getMainLooper()).idle()
        assertNull(asked())
    }
}
