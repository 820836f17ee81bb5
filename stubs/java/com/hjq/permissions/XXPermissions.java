// Stand-in for XXPermissions (com.hjq.permissions), written from the app's calls: checks permissions
// and asks for the missing ones through the activity's runtime-permission request (its
// ActivityResultRegistry); SYSTEM_ALERT_WINDOW is asked for on the system's overlay settings page.
// The callback gets the answer: onGranted with those granted, onDenied with those refused.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks the listed permissions and asks for the missing ones through a one-off launcher on the
 * activity's result registry, then reports to the callback once that launcher answers. When
 * SYSTEM_ALERT_WINDOW is missing, that request only opens the overlay settings page, so any other
 * missing runtime permissions are reported as denied without being asked for, unlike
 * XXPermissions, which asks for each one.
 */
public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) if (!permissions.contains(name)) permissions.add(name);
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            boolean granted = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)
                    ? Settings.canDrawOverlays(context)
                    : context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            if (!granted) return false;
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) if (!isGranted(context, name)) missing.add(name);
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        ComponentActivity activity = activityOf(context);
        if (activity == null) {
            callback.onDenied(missing, false);
            return;
        }
        String key = "XXPermissions#" + NEXT_KEY.incrementAndGet();
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        Runnable answer = () -> {
            launcher[0].unregister();
            report(activity, callback);
        };
        if (missing.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            ActivityResultLauncher<Intent> settings = activity.getActivityResultRegistry()
                    .register(key, new ActivityResultContracts.StartActivityForResult(), result -> answer.run());
            launcher[0] = settings;
            settings.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            ActivityResultLauncher<String[]> runtime = activity.getActivityResultRegistry()
                    .register(key, new ActivityResultContracts.RequestMultiplePermissions(), result -> answer.run());
            launcher[0] = runtime;
            runtime.launch(missing.toArray(new String[0]));
        }
    }

    private void report(ComponentActivity activity, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String name : permissions) {
            if (isGranted(activity, name)) {
                granted.add(name);
            } else {
                denied.add(name);
                never |= !Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)
                        && !activity.shouldShowRequestPermissionRationale(name);
            }
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    private static ComponentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof ComponentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof ComponentActivity ? (ComponentActivity) context : null;
    }
}
