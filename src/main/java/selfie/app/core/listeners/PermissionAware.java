package selfie.app.core.listeners;

import androidx.core.app.ActivityCompat;

/**
 * A screen that finishes its work in the result of a permission request.
 */
public interface PermissionAware extends ActivityCompat.OnRequestPermissionsResultCallback {
}
