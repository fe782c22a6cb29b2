/*
 * Checks whether the notification permission still has to be asked for, and leaves the request
 * itself to the caller through a one-method callback.
 */
package taltelin.myogabegin.helpers

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object MPermissions {
    interface RequestPermissionResultant {
        fun request()
    }

    /**
     * Calls request() when the notification permission is needed (API 33+) and not granted yet.
     */
    @JvmStatic
    fun isNeedRequestNotifPermission(activity: Activity, resultant: RequestPermissionResultant) {
        // Below API 33 notifications need no runtime permission, so the check stops there and
        // request() is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            resultant.request()
        }
    }
}
