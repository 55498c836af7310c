/*
 * Asks the system at once for a list of permissions passed in by intent, then ends with a result
 * telling the caller whether every one was granted. The request goes out only on first creation.
 * The system's answer arrives in onRequestPermissionsResult, which folds all grant results into
 * one flag, sets it as the activity result and finishes.
 */
package ru.pelraro.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.List;

import ru.pelraro.logic.content.Permission;

/**
 * Asks for the permissions in "extra_permissions" and answers RESULT_OK only when all are granted.
 */
public class VitalPermissionsActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated after the request already went out,
        // so asking here again would send a second request.
        if (savedInstanceState == null) {
            List<Permission> permissions = (List<Permission>) getIntent().getSerializableExtra("extra_permissions");
            ActivityCompat.requestPermissions(this, Permission.permissionsToNames(this, permissions), RequestCode.GET_BASE_PERMISSIONS.id());
            for (Permission permission : permissions) {
                // Each permission is marked as requested only after the request has been sent.
                permission.setRequested(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the system gives when the request is interrupted, counts as
        // refused. A single denied entry also makes the flag false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
