/*
 * Shared base for the app's activities: it sets edge-to-edge drawing, starts the Maps SDK, watches
 * device thermal status on API 29 and above, and records FullStory session state. In onCreate it
 * registers the FullStory and thermal listeners; onDestroy removes them. Each onResume re-applies
 * window-inset padding to the subclass's rootViewGroup, asking the current navigation fragment
 * whether to pad the bottom. The dialog helpers first check window focus, then filter the message
 * through validErrorMessage. Only the dialog from showErrorWithTitle is kept in errorDialog so
 * that onStop can dismiss it.
 */
package com.ralrivio.core.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.PowerManager.OnThermalStatusChangedListener
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.core.R
import com.ralrivio.core.analytics.base.BenchMarker
import com.ralrivio.core.common.dialog.CdgZigCommonConfirmDialog
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.extensions.asLocationPowerSaverMode
import com.ralrivio.core.extensions.asThermalStatus
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.util.ui.DialogUtils
import com.ralrivio.core.utils.getCurrentNavigationFragment
import com.ft.sdk.garble.bean.Status
import com.fullstory.FS
import com.fullstory.FSReason
import com.fullstory.FSSessionData
import com.fullstory.FSStatusListener
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Locale

/**
 * Subclasses supply activityName for lifecycle log lines, and rootViewGroup, which must be ready
 * by onResume because handleSystemUI attaches the insets listener there.
 */
@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), OnMapsSdkInitializedCallback, FSStatusListener {

    val dialogUtils: DialogUtils by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Resolved lazily on first use, so the thermal listener and logThermalStatus share one
     * PowerManager instance.
     */
    private val powerManager by lazy { getSystemService(Context.POWER_SERVICE) as PowerManager }

    private val benchMarker: BenchMarker by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    abstract val activityName: String
    abstract val currentScreenName: String
    abstract val rootViewGroup: ViewGroup
    var errorDialog: MaterialDialog? = null
    /**
     * Kept so onDestroy can unregister the same listener instance that onCreate added.
     */
    private var thermalStatusChangedListener: OnThermalStatusChangedListener? = null
    /**
     * Holds either the current FullStory session URL or a "disabled"/"error" text; whichever
     * FullStory callback fired last wins.
     */
    var fullStoryUrl: String? = null

    private fun handleSystemUI() {
        // The listener runs on every inset dispatch, so the fragment check reflects whichever
        // navigation fragment is current at that moment, not when the listener was set.
        ViewCompat.setOnApplyWindowInsetsListener(rootViewGroup) { view, windowInsets ->
            val primaryInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Taking the larger of IME and navigation-bar bottoms lets the keyboard push content
            // up. With a keyboard of 800 px and a nav bar of 48 px the padding is 800; with the
            // keyboard hidden (0) it is 48.
            val secondaryInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val currentFragment = supportFragmentManager.getCurrentNavigationFragment()
            val shouldPaddingNavigationArea =
                (currentFragment as? CoreFragment)?.shouldPaddingNavigationArea.orFalse()
            // Bottom padding only for fragments that ask to pad the navigation area
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                if (shouldPaddingNavigationArea) secondaryInsets.bottom.coerceAtLeast(primaryInsets.bottom) else 0
            )
            // Insets are returned unconsumed so child views still receive them.
            windowInsets
        }
        // Forces a new insets pass so padding is recomputed on resume even if the insets
        // themselves did not change.
        ViewCompat.requestApplyInsets(rootViewGroup)
    }

    /**
     * Collects the current power-manager state alongside the new thermal status and sends both to
     * the benchmarker.
     */
    private fun logThermalStatus(status: Int) {
        val mapParams = hashMapOf<String, Any>(
            "thermalStatus" to status.asThermalStatus(),
            "locationPowerSaveMode" to powerManager.locationPowerSaveMode.asLocationPowerSaverMode(),
            "isSustainedPerformanceModeSupported" to powerManager.isSustainedPerformanceModeSupported,
            "isDeviceIdleMode" to powerManager.isDeviceIdleMode,
            "isIgnoringBatteryOptimizations" to powerManager.isIgnoringBatteryOptimizations("com.obsatix.comfort")
        )
        // Status values follow PowerManager's THERMAL_STATUS constants. NONE (0) and LIGHT (1) map
        // to OK, MODERATE (2) maps to INFO, and SEVERE (3) and above map to ERROR.
        benchMarker.benchmarkThermals(
            status = when {
                status <= 1 -> Status.OK
                status == 2 -> Status.INFO
                else -> Status.ERROR
            },
            payload = mapParams
        )
    }

    /**
     * As a security policy, we should hide some sensitive message/error
     * Every error message is checked against these keywords before displaying it
     * If the message contains any invalid keyword, it is not displayed
     */
    private val invalidErrorMessageKeywords = listOf(
        "exception"
    )

    /**
     * Returns false for null or for any message that contains a listed keyword, ignoring case. For
     * example, "IOException thrown" lowercases to "ioexception thrown", which contains
     * "exception", so it is rejected.
     */
    private fun validErrorMessage(errorMessage: String?): Boolean {
        // We don't show null error
        var check = true
        errorMessage?.run {
            val validatedMessage = this.lowercase(Locale.ROOT)
            invalidErrorMessageKeywords.forEach {
                if (validatedMessage.contains(it)) {
                    check = false
                }
            }
        } ?: run {
            check = false
        }
        return check
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.Forest.tag("ActivityLCLog").d("onConfigurationChanged of $activityName :: $newConfig")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.Forest.tag("ActivityLCLog").d("onCreate of $activityName")
        // Drawing behind the system bars is what makes the inset padding in handleSystemUI
        // necessary; without it the bars would overlap content.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        FS.registerStatusListener(this)
        ModelPreferencesManager.with(applicationContext)
        // Renderer setup runs off the main thread. The result comes back through
        // onMapsSdkInitialized, and any failure is only logged.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                MapsInitializer.initialize(
                    applicationContext,
                    MapsInitializer.Renderer.LATEST,
                    this@BaseActivity
                )
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
        // Thermal status listeners exist only from API 29 (Q). Older devices just log that they
        // are unavailable and keep the listener field null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thermalStatusChangedListener = OnThermalStatusChangedListener {
                logThermalStatus(it)
            }
            powerManager.addThermalStatusListener(thermalStatusChangedListener!!)
        } else {
            Timber.Forest.tag("ThermalStatus").d("ThermalStatusListener is not available")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.Forest.tag("ActivityLCLog").d("onDestroy of $activityName")
        FS.unregisterStatusListener(this)
        // The API guard mirrors onCreate, since removeThermalStatusListener is also API 29+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thermalStatusChangedListener?.let {
                powerManager.removeThermalStatusListener(it)
            }
            thermalStatusChangedListener = null
        }
    }

    /**
     * When FullStory is disabled, we save the error message
     */
    override fun onFSDisabled(reason: FSReason) {
        fullStoryUrl = "FS disabled (${reason.code}): ${reason.message}"
    }

    /**
     * When FullStory cannot start, we save the error message
     */
    override fun onFSError(error: FSReason) {
        fullStoryUrl = "FS Error (${error.code}): ${error.message}"
    }

    override fun onLowMemory() {
        Timber.Forest.tag("OnLowMemory").d("onLowMemory....")
    }

    /**
     * Called by the Maps SDK after the initialize call in onCreate; it only logs which renderer
     * was granted.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Timber.d("The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Timber.d("The legacy version of the renderer is used.")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Logging is moved to a background coroutine, so the intent's data and extras are read
        // after onNewIntent returns.
        lifecycleScope.launch(Dispatchers.Default) {
            Timber.Forest.tag("ActivityLCLog")
                .d("onNewIntent of $activityName => data : ${intent.data} , extras : ${intent.extras}")
        }
    }

    override fun onRestart() {
        super.onRestart()
        Timber.Forest.tag("ActivityLCLog").d("onRestart of $activityName")
    }

    override fun onResume() {
        super.onResume()
        Timber.Forest.tag("ActivityLCLog").d("onResume of $activityName")
        // Runs on every resume so a fragment change while stopped still gets correct bottom
        // padding.
        handleSystemUI()
    }

    /**
     * Save the current session url when starting a new session
     */
    override fun onSession(sessionData: FSSessionData) {
        this.fullStoryUrl = sessionData.currentSessionURL
    }

    /**
     * When the FullStory session is disabled, we save the error message
     */
    override fun onSessionDisabled(reason: FSReason) {
        fullStoryUrl = "Session disabled (${reason.code}): ${reason.message}"
    }

    override fun onStop() {
        // Dismissed before super.onStop so no dialog stays attached to a window that is going to
        // the background.
        errorDialog?.apply {
            if (isShowing) {
                errorDialog?.dismiss()
            }
        }
        Timber.Forest.tag("ActivityLCLog").d("onStop of $activityName")
        super.onStop()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Timber.Forest.tag("ActivityLCLog")
            .d("onTrimMemory of $activityName :: level => $level")
    }

    /**
     * Shows a two-button MaterialDialog. Nothing is shown when the window lacks focus or when msg
     * fails validErrorMessage, and in that case neither callback will ever run.
     */
    fun showDialogWithAction(
        title: String,
        msg: String,
        positiveMsg: String,
        negativeMsg: String,
        positiveOnClick: MaterialDialog.SingleButtonCallback,
        negativeOnClick: MaterialDialog.SingleButtonCallback
    ) {
        // Ignore to show the dialog if activity/dialog is not in focus state
        if (!hasWindowFocus()) return
        if (!validErrorMessage(msg)) {
            return
        }
        Timber.Forest.tag("Dialog").d("title: $title , message: $msg")
        MaterialDialog.Builder(this)
            .title(title)
            .content(msg)
            .cancelable(true)
            .positiveText(positiveMsg)
            .onPositive(positiveOnClick)
            .negativeText(negativeMsg)
            .onNegative(negativeOnClick)
            .show()
    }

    fun showError(errorMessage: String?) {
        // Ignore to show the dialog if activity/dialog is not in focus state
        if (!hasWindowFocus()) return
        if (!validErrorMessage(errorMessage)) {
            return
        }
        Timber.Forest.tag("ErrorDialog").d(errorMessage)
        // An empty string passes validErrorMessage because it holds no keyword, so this check is
        // what prevents an empty dialog; null has already been rejected above.
        if (!TextUtils.isEmpty(errorMessage)) {
            MaterialDialog.Builder(this)
                .content(errorMessage.toString())
                .positiveText(R.string.dialog_button_ok)
                .show()
        }
    }

    /**
     * Unlike showError, an empty message is not filtered here. The confirm dialog is shown as a
     * fragment through supportFragmentManager, tagged with its class's simple name.
     */
    fun showErrorWithCustomCallback(
        errorMessage: String?,
        positiveText: CharSequence,
        callback: () -> Unit
    ) {
        // Ignore to show the dialog if activity/dialog is not in focus state
        if (!hasWindowFocus()) return
        if (!validErrorMessage(errorMessage)) {
            return
        }

        Timber.Forest.tag("ErrorDialog").d(errorMessage)
        CdgZigCommonConfirmDialog(
            message = CdgZigDialogText(text = errorMessage),
            positiveAction = CdgZigDialogAction(
                text = positiveText.toString(),
                onClick = callback
            )
        ).show(
            supportFragmentManager,
            CdgZigCommonConfirmDialog::class.java.simpleName
        )
    }

    /**
     * Delegates creation to dialogUtils so the returned dialog can be tracked for dismissal in
     * onStop.
     */
    fun showErrorWithTitle(errorMessage: String?, title: String?) {
        // Ignore to show the dialog if activity/dialog is not in focus state
        if (!hasWindowFocus()) return
        if (!validErrorMessage(errorMessage)) {
            return
        }
        Timber.Forest.tag("ErrorDialog").d("title: $title , message: $errorMessage")
        // Stored so onStop can dismiss it. While one is up showError returns null, and the
        // earlier dialog stays tracked.
        errorDialog = dialogUtils.showError(this, errorMessage, title) ?: errorDialog
    }

    /**
     * A fully transparent color has no meaningful luminance, so the caller's fallback decides
     * instead: the default fallback of false gives light-appearance (dark) icons. Otherwise
     * luminance of 0.5 or more counts as a light background. White (1.0) gives true, and black
     * (0.0) gives false.
     */
    fun updateNavigationBarIconsForBackground(
        backgroundColor: Int,
        fallbackIsDarkBackground: Boolean = false
    ) {
        WindowCompat.getInsetsController(
            window, window.decorView
        ).isAppearanceLightNavigationBars = if (Color.alpha(backgroundColor) == 0) {
            !fallbackIsDarkBackground
        } else {
            ColorUtils.calculateLuminance(backgroundColor) >= 0.5
        }
    }

    /**
     * Uses the same rule as updateNavigationBarIconsForBackground but applies it to the status bar
     * icons.
     */
    fun updateStatusBarIconsForBackground(
        backgroundColor: Int,
        fallbackIsDarkBackground: Boolean = false
    ) {
        WindowCompat.getInsetsController(
            window, window.decorView
        ).isAppearanceLightStatusBars = if (Color.alpha(backgroundColor) == 0) {
            !fallbackIsDarkBackground
        } else {
            ColorUtils.calculateLuminance(backgroundColor) >= 0.5
        }
    }

    companion object {
        const val PUSH_TOKEN_ERROR = "PUSH_TOKEN_ERROR"
    }
}
