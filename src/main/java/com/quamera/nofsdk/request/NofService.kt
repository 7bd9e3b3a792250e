// The NOF SDK's service entry point, with the members its callers use: the SDK-wide state that the
// requests (Registration, Deregistration, the VGuard scan) share. Initializing needs the NETS map
// server, which is not reachable here: initialize keeps the context and settings, then reports 9979
// (failed to connect to server) through the callback, and the service stays uninitialized.
// isMainProcess checks the process name (the SDK runs a second process).
package com.quamera.nofsdk.request

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import com.quamera.nofsdk.model.PublicKeySet

object NofService {
    private var initialized = false

    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    var nofWebRegistrationUrl: String? = null
        private set

    @JvmStatic
    var mid: String? = null

    @JvmStatic
    var muid: String? = null

    /** Set by VGuard once its engine started. */
    @JvmStatic
    var isVkeyInitialized: Boolean = false

    @JvmStatic
    var threatClass: String? = null

    @JvmStatic
    var threatName: String? = null

    @JvmStatic
    var threatInfo: String? = null

    /** Each entry reads "class,name,info", as SyncBase.needToQuitSDKLoop splits it. */
    @JvmStatic
    var threatClassNameInfo: Array<String>? = null

    /** Given to support to trace a run; VGuard's id for this device. */
    @JvmStatic
    var troubleshootingId: String? = null

    @JvmStatic
    var navigationIcon: Int = 0

    @JvmStatic
    var navigationBgColor: Drawable? = null

    private var errorDetected: List<String> = emptyList()

    private var registrationInstance: Registration? = null

    /** The PIN-asking request in progress (CFAPinActivity reports to it); set by that request. */
    @JvmStatic
    var cFAInstance: CFABase? = null

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    /** The errors VGuard reported, joined by ", "; empty when there are none. */
    @JvmStatic
    fun getErrorDetectedString(): String = errorDetected.joinToString(", ")

    @JvmStatic
    fun setErrorDetected(errors: java.util.ArrayList<*>?) {
        errorDetected = errors?.map { it.toString() } ?: emptyList()
    }

    /** The registration in progress, if any (the SDK's own spelling). */
    @JvmStatic
    fun getRegistrationInstace(): Registration? = registrationInstance

    @JvmStatic
    fun setRegistrationInstance(registration: Registration?) {
        registrationInstance = registration
    }

    /** The app's package name, sent to the host as its application id. */
    @JvmStatic
    fun getPackageName(): String? = appContext?.packageName

    /** True when this process is the app's main process (the NETS SDK runs a second one). */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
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
        appContext = context.applicationContext ?: context
        this.appId = appId
        nofWebRegistrationUrl = baseUrlApiGw
        callback.failure("9979")
    }
}
