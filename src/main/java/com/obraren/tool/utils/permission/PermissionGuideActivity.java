package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Tells the user why, asks for the permissions, and reports which were granted and which denied. */
public class PermissionGuideActivity extends Activity {

    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    private static ResultCallback pendingCallback;

    public interface ResultCallback {
        void onResult(boolean allGranted, List<String> grantedPermissions, List<String> deniedPermissions);
    }

    public static void launch(Activity activity, String message, ResultCallback callback, String... permissions) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        setContentView(message);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        ResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(denied.isEmpty(), granted, denied);
        }
        finish();
    }
}
