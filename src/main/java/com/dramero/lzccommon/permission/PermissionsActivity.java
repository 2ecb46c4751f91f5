package com.dramero.lzccommon.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dramero.lzccommon.utils.CoolPublicMethod;

/**
 * Asks the user for the permissions in EXTRA_PERMISSIONS and finishes: RESULT_OK when all are
 * granted, RESULT_CANCELED (with a notice) when one is refused.
 */
public class PermissionsActivity extends AppCompatActivity {

    /** Intent key of the String[] of permissions to ask for. */
    public static final String EXTRA_PERMISSIONS = "com.dramero.lzccommon.permission.extra_permissions";

    private static final int PERMISSION_REQUEST_CODE = 0;

    /** Starts this screen from the activity, which hears the outcome under requestCode. */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            CoolPublicMethod.Toast(this, "缺少必要权限，请在设置中开启");
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
