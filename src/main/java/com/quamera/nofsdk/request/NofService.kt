// The NOF SDK's service entry point, with the members its callers use. Initializing needs the NETS map
// server, which is not reachable here: initialize reports failure through the callback, as the SDK does when
// set-up fails, and the service stays uninitialized. isMainProcess checks the process name (the SDK runs a
// second process).
package com.quamera.nofsdk.request

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import com.quamera.nofsdk.model.PublicKeySet

object NofService {
    @JvmStatic
    fun isInitialized(): Boolean = false

    /** True when this process is the app's main process (the NETS SDK runs a second one). */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = if (Build.VERSION.SDK_INT >= 28) {
            android.app.Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return name == null || name == context.packageName
    }

    @JvmStatic
    fun initialize(
        context: Context,
        baseUrlMap: String,
        baseUrlApiGw: String,
        appId: String,
        appSecret: String,
        publicKeySet: PublicKeySet,
        mapServerCertResId: Int,
        callback: StatusCallback<String, String>,
    ) {
        callback.failure("NETS service is not available")
    }
}
