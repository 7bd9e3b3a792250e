/*
 * Requests Android runtime permissions for any Context and reports the outcome through a
 * PermissionResultCallback. getPermission checks its arguments and answers at once when nothing is
 * missing. Otherwise it starts VGuardPermissionActivity with the still-missing permissions and a
 * ResultReceiver. The activity later sends its result back through that receiver, which turns it
 * into a PermissionResponse or an error code. One shared instance is handed out by getInstance.
 */
package com.caldefen.android.support.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.caldefen.android.support.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

    private static final String TAG = PermissionRequest.class.getSimpleName();

    /**
     * Passed to VGuardPermissionActivity as the "request_code" extra.
     */
    private static final int PERMISSION_REQUEST_CODE = 127;

    private static PermissionRequest sInstance;

    private PermissionRequest() {

    }

    /**
     * Creates the shared instance lazily; the second null check under the class lock keeps two
     * racing callers from each creating one.
     */
    public static PermissionRequest getInstance() {
        if (sInstance == null) {
            synchronized(PermissionRequest.class) {
                if (sInstance == null) {
                    sInstance = new PermissionRequest();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null callback is allowed and turns every outcome into a silent return; the method is
     * synchronized, so concurrent calls on the shared instance run one at a time.
     */
    public synchronized void getPermission(Context context, final String[] permissions, final PermissionResultCallback permResultCallback) {
        if (context == null) {
            if (permResultCallback != null) {
                permResultCallback.onError("invalid_args");
            }
            return;
        }
        if (permissions == null) {
            if (permResultCallback != null) {
                permResultCallback.onError("invalid_args");
            }
            return;
        }
        // When everything is already held, the response carries a single PERMISSION_GRANTED entry,
        // whatever the number of permissions asked for.
        if(Util.hasPermission(context, permissions)) {
            if(permResultCallback!=null){
                int[] grantResults = new int[1];
                grantResults[0] = PackageManager.PERMISSION_GRANTED;
                permResultCallback.onResult(new PermissionResponse(permissions, grantResults));
            }
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so onReceiveResult
            // runs on that thread.
            final Handler mainLooper = new Handler();
            // Receives the outcome of VGuardPermissionActivity and forwards it to the callback
            ResultReceiver resultReceiver = new ResultReceiver(mainLooper) {

                @Override
                protected void onReceiveResult(int resultCode, Bundle data) {
                    if (permResultCallback != null) {
                        // A result other than RESULT_OK, or a missing bundle, is reported as an
                        // error rather than a response.
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            String[] permissions = data.getStringArray("permissions_array");
                            int[] grantResults = data.getIntArray("grant_results");
                            permResultCallback.onResult(new PermissionResponse(permissions, grantResults));
                        } else {
                            // The default code is kept unless the bundle supplies a non-empty
                            // "value" string.
                            String errorCode = "trns_activity_exception";
                            String value = data != null ? data.getString("value") : null;
                            if (value != null && !value.isEmpty()) {
                                errorCode = value;
                            }
                            permResultCallback.onError(errorCode);
                        }
                    }
                }
            };

            final List<String> permissionListWrapper = new ArrayList<>();
            // Only permissions not yet granted are kept: asking for {A, B} with A already held
            // sends just {B} to the activity.
            if (permissions.length > 0) {
                for (String permission : permissions) {
                    int permState = ContextCompat.checkSelfPermission(context, permission);
                    if (permState != PackageManager.PERMISSION_GRANTED) {
                        permissionListWrapper.add(permission);
                    }
                }
            }

            if (permissionListWrapper.size() > 0) {
                String[] permArray = permissionListWrapper.toArray(new String[0]);
                if (Util.isActivityExists(context, VGuardPermissionActivity.class)) {
                    Intent permissionRequest = new Intent(context, VGuardPermissionActivity.class);
                    // Needed because the context may not be an Activity, and starting an activity
                    // from such a context requires a new task.
                    permissionRequest.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    permissionRequest.putExtra("request_code",PERMISSION_REQUEST_CODE);
                    permissionRequest.putExtra("permissions_array",permArray);
                    permissionRequest.putExtra("result_receiver",resultReceiver);
                    context.startActivity(permissionRequest);
                }else{
                    if(permResultCallback!=null){
                        permResultCallback.onError("trns_activity_not_found");
                    }
                }
            } else{
                // Reached when the filtered list is empty, so again a single PERMISSION_GRANTED
                // entry is reported.
                if(permResultCallback!=null){
                    int[] grantResults = new int[1];
                    grantResults[0] = PackageManager.PERMISSION_GRANTED;
                    permResultCallback.onResult(new PermissionResponse(permissions, grantResults));
                }
            }
        }
    }
}
