/*
 * Connects a WebView page to native app services. The page calls the @JavascriptInterface methods,
 * and the bridge answers through executeCallback with a JavaScript function call whose arguments
 * are encoded with Moshi. Token, payment and feedback work runs as coroutines in coroutineScope on
 * the injected dispatcher, so replies arrive later, from that dispatcher. The lifecycle hooks push
 * the token and camera state on page load and resume, and onDetach clears both callbacks, the
 * pending flag and the feedback job. The host must supply the permission and native-action
 * callbacks, because while they are null the requests that depend on them do nothing or report
 * false or empty.
 */
package com.obsatix.comfort.webview.bridge

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebView
import com.obsatix.comfort.util.extension.getQueryParameterSafe
import com.obsatix.comfort.util.getDeviceName
import com.obsatix.comfort.util.getSdkVersion
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.core.base.standardizeDeepLink
import com.ralrivio.core.base.standardizeIntentParam
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.compose.WebViewBridge
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.cardRegRef
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.use_case.HasSubmittedFeedbackUseCase
import com.ralrivio.ngp.core_network.interceptor.TokenManagement
import com.ralrivio.payment.domain.usecase.GetDefaultPaymentUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class AVWebViewBridge(
    private val authPrefs: AuthPrefs,
    private val tokenManager: TokenManagement,
    private val getDefaultPaymentUseCase: GetDefaultPaymentUseCase,
    private val hasSubmittedFeedbackUseCase: HasSubmittedFeedbackUseCase,
    private val moshi: Moshi,
    private val avAnalytics: AVAnalytics,
    private val dispatcher: CoroutineDispatcher,
    private val baseAuthUrl: String,
) : WebViewBridge(),
    PaymentBridgeInterface,
    PermissionBridgeInterface,
    WebViewNativeActionHandler {

    override val bridgeName: String = "androidBridge"

    override var webView: WebView? = null
    /**
     * Set by setPermissionCallback and cleared in onDetach. While it is null, pushCameraPermission
     * sends false, requestSystemCameraPermission gets no reply, and a camera request in
     * handlePermissionRequest calls neither onGranted nor onDenied.
     */
    private var permissionCallback: PermissionBridgeInterface.Callback? = null
    /**
     * Set only on the permanently-denied path and consumed by the next onPageResumed that passes
     * the didPageLoad check.
     */
    private var cameraSettingsPending = false
    private var nativeActionCallback: WebViewNativeActionHandler.Callback? = null
    /**
     * Holds the most recent handleUrl check so that a newer URL cancels an older one that is still
     * running.
     */
    private var feedbackJob: Job? = null

    // ---- Push APIs ----
    private fun pushCurrentLocation(locationObjAsString: String) =
        executeCallback("setCurrentLocation(${jsString(locationObjAsString)})")

    private fun pushGlobalContext() {
        // Unlike the location, the context JSON is inserted unquoted, so the page receives an
        // object literal.
        executeCallback("setGlobalContext(${contextToJson(buildFullStoryContext())})")
    }


    private fun setSessionToken(token: String) {
        executeCallback("setSessionToken(${jsString(token)})")
    }

    private fun pushCameraPermission() {
        // Sends true only when a callback exists and reports the permission as granted, so having
        // no callback reads as false.
        executeCallback("setCameraPermission(${permissionCallback?.isGranted() == true})")
    }

    private fun pushStoredToken() {
        // A null token and a blank token are treated the same way: nothing is pushed and only a
        // log line is written.
        val currentToken = authPrefs.ngpAccessToken.orEmpty()
        if (currentToken.isNotBlank()) setSessionToken(currentToken)
        else Timber.d("AVWEB view has not set token bcoz it's empty")
    }

    /**
     * Moshi's String adapter produces a quoted, escaped JSON string, which also works as a
     * JavaScript literal. For example, ab"c becomes "ab\"c", so quotes in the value cannot end the
     * argument early.
     */
    private fun jsString(value: String): String =
        moshi.adapter(String::class.java).toJson(value)

    /**
     * If serialization fails, it falls back to "{}" so the page still receives setGlobalContext.
     */
    private fun contextToJson(context: FullStoryH5Context): String = try {
        moshi.adapter(FullStoryH5Context::class.java).toJson(context)
    } catch (e: Exception) {
        Timber.e(e)
        Timber.i("Context as json: {}")
        "{}"
    }

    /**
     * A missing location still yields "{}", so setCurrentLocation is called in every case.
     */
    private fun locationToJson(location: LocationH5Context?): String =
        if (location == null) {
            "{}"
        } else {
            try {
                moshi.adapter(LocationH5Context::class.java).toJson(location)
            } catch (e: Exception) {
                Timber.e(e)
                Timber.i("Location as json: {}")
                "{}"
            }
        }

    // ---- PaymentBridgeInterface ----
    override fun submitPayment(payment: PaymentDomain) {
        // When there is no cardRegRef, nothing is sent, and the page gets no reply.
        payment.cardRegRef?.let {
            executeCallback("setPaymentInfo(${jsString(it.toString())})")
        }
    }

    private fun loadDefaultCreditCard(callback: (PaymentDomain) -> Unit) {
        // The callback runs only for a non-null result whose mode is CreditCard, and it runs on
        // the dispatcher. Any other result leaves the page without an answer.
        coroutineScope?.launch(dispatcher) {
            getDefaultPaymentUseCase()?.takeIf { it.paymentMode == PaymentMode.CreditCard }
                ?.let(callback)
        }
    }

    // ---- PermissionBridgeInterface ----
    override fun setPermissionCallback(callback: PermissionBridgeInterface.Callback) {
        permissionCallback = callback
    }

    // ---- Feedback check ----
    override fun handleUrl(url: String, onResult: (Boolean) -> Unit) {
        // The previous check is cancelled first, so only the latest URL's job stays active.
        feedbackJob?.cancel()
        feedbackJob = coroutineScope?.launch(dispatcher) {
            try {
                // A missing jobNumber parameter becomes an empty string that is still passed to
                // the use case.
                val jobNumber = Uri.parse(url).getQueryParameterSafe("jobNumber").orEmpty()
                hasSubmittedFeedbackUseCase(jobNumber).let {
                    // A Success passes on its data, and a result whose exceptionOrNull is non-null
                    // reports false.
                    if (it is Result.Success) onResult(it.data)
                    if (it.exceptionOrNull() != null) onResult(false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                onResult(false)
            }
        }
    }

    override fun setCallback(callback: WebViewNativeActionHandler.Callback) {
        nativeActionCallback = callback
    }

    // ---- Permission request handling ----
    override fun handlePermissionRequest(
        request: PermissionRequest,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
    ) {
        Timber.tag("AVWebViewTag").i("onWebPermissionRequest resources: ${request.resources.map(Uri::parse)}")
        // Only video capture is handled here. A request without RESOURCE_VIDEO_CAPTURE, such as an
        // audio-only one, is denied at once.
        if (request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            Timber.tag("AVWebViewTag").i("WebView permission asked")
            // An existing grant is passed on without prompting. Otherwise the decision comes from
            // requestWithFallback's outcome.
            if (permissionCallback?.isGranted() == true) {
                Timber.tag("AVWebViewTag").i("WebView permission already granted and submit")
                onGranted()
            } else {
                permissionCallback?.requestWithFallback(
                    onGranted = {
                        Timber.tag("AVWebViewTag").i("WebView permission granted by user and submit")
                        onGranted()
                    },
                    onDenied = {
                        Timber.tag("AVWebViewTag").d("WebView permission denied by user and submit")
                        onDenied()
                    },
                )
            }
        } else {
            Timber.tag("AVWebViewTag").d("WebView permission denied (not a camera permission)")
            onDenied()
        }
    }

    // ---- Feedback deep link check ----
    override fun shouldOverrideUrl(url: String): Boolean = try {
        // Returns true only when the standardized action parameter equals "feedback", as in
        // ?action=feedback. A parse failure returns false.
        Uri.parse(url).standardizeDeepLink().getQueryParameterSafe("action")
            ?.standardizeIntentParam() == "feedback"
    } catch (_: Exception) {
        false
    }

    @JavascriptInterface
    fun makePhoneCall(phoneNumber: String) {
        Timber.tag("AVWebViewTag").i("H5:makePhoneCall($phoneNumber) triggered")

        // When no native-action callback is set, the call is dropped.
        nativeActionCallback?.dialPhone(phoneNumber)
    }

    override fun onDetach() {
        super.onDetach()
        permissionCallback = null
        nativeActionCallback = null
        cameraSettingsPending = false
        feedbackJob?.cancel()
        feedbackJob = null
    }

    override fun onPageLoaded() {
        // After the base load handling, the page receives the stored token and the current camera
        // state.
        super.onPageLoaded()
        // AVWEB view will try to retrieve the previous stored token
        pushStoredToken()
        pushCameraPermission()
    }

    override fun onPageResumed() {
        // A resume before the first load is ignored, so nothing is pushed into a page that is not
        // ready.
        if (didPageLoad.not()) return
        super.onPageResumed()
        // Always push the stored token to AVWEB
        pushStoredToken()

        // If user was in system settings for camera, push updated permission
        if (cameraSettingsPending) {
            // The flag is cleared before the push, so each trip through the settings path causes a
            // single push.
            cameraSettingsPending = false
            pushCameraPermission()
        }
    }


    // ---- @JavascriptInterface methods (called from JS) ----

    /**
     * Sends current location to AVWEB.
     */
    @JavascriptInterface
    fun requestCurrentLocation() {
        Timber.tag("AVWebViewTag").i("H5:requestCurrentLocation triggered")
        // If there is no callback or no location, this is null, and the page receives "{}".
        val locationContext = nativeActionCallback?.getLocation()?.let {
            LocationH5Context.fromLocation(it)
        }
        pushCurrentLocation(
            locationToJson(locationContext),
        )
    }

    /**
     * AVWEB requests the global context (version, device, OS, permissions, env).
     */
    @JavascriptInterface
    fun requestGlobalContext() {
        Timber.tag("AVWebViewTag").i("H5:requestGlobalContext triggered")
        pushGlobalContext()
    }

    /**
     * AVWEB requests a fresh NGP access token.
     */
    @JavascriptInterface
    fun requestNewToken() {
        Timber.tag("AVWebViewTag").i("H5:requestNewToken triggered")
        // A refreshed token goes to onTokenRefreshed, not setSessionToken. A null error message
        // arrives as the string "null".
        refreshAccessToken(
            onSuccess = { token -> executeCallback("onTokenRefreshed(${jsString(token)})") },
            onError = { e -> executeCallback("onTokenError(${jsString(e.message.toString())})") },
        )
    }

    /**
     * Sends default credit card registry ref to AVWEB.
     */
    @JavascriptInterface
    fun requestPaymentInfo() {
        Timber.tag("AVWebViewTag").i("H5:requestPaymentInfo triggered")
        // The reply comes asynchronously through submitPayment, and only when a credit-card
        // default exists.
        loadDefaultCreditCard { submitPayment(it) }
    }

    /**
     * AVWEB requests app camera permission.
     *  1. Already granted → push setCameraPermission(true) immediately
     *  2. Permanently denied → open system settings, set pending for push on resume
     *  3. Default → request permission → push result directly
     */
    @JavascriptInterface
    fun requestSystemCameraPermission() {
        Timber.tag("AVWebViewTag").i("H5:requestSystemCameraPermission triggered")
        // Without a permission callback, the page gets no reply at all.
        val callback = permissionCallback ?: return
        when {
            callback.isGranted() -> {
                Timber.tag("AVWebViewTag").i("onRequestSystemCameraPermission already granted")
                pushCameraPermission()
            }

            callback.isPermanentlyDenied() -> {
                Timber.tag("AVWebViewTag").i("onRequestSystemCameraPermission open app settings")
                // The flag is set before requestPermission so that the resume that follows pushes
                // the new status.
                cameraSettingsPending = true
                callback.requestPermission()
            }

            else -> {
                Timber.tag("AVWebViewTag").i("onRequestSystemCameraPermission permission dialog")
                // Both outcomes call pushCameraPermission, which reads isGranted again rather than
                // using the dialog's result.
                callback.requestWithFallback(
                    onGranted = { pushCameraPermission() },
                    onDenied = { pushCameraPermission() },
                )
            }
        }
    }

    /**
     * AVWEB requests the current session token.
     */
    @JavascriptInterface
    fun requestToken() {
        Timber.tag("AVWebViewTag").i("H5:requestToken triggered")
        // A stored token is sent at once. Otherwise a refresh runs, and its result goes to
        // setSessionToken or onTokenError.
        val currentToken = authPrefs.ngpAccessToken.orEmpty()
        if (currentToken.isNotBlank()) {
            setSessionToken(currentToken)
        } else {
            refreshAccessToken(
                onSuccess = { token -> setSessionToken(token) },
                onError = { e -> executeCallback("onTokenError(${jsString(e.message.toString())})") },
            )
        }
    }

    // ---- Helpers ----
    private fun buildFullStoryContext(): FullStoryH5Context {
        val apiLevel = getSdkVersion()
        val deviceModel = getDeviceName()
        // Each status becomes an empty string when there is no callback or the status is null.
        val permissionStatus = permissionCallback?.getStatus()?.status.orEmpty()
        val notificationStatus = permissionCallback?.getPermissionStatus(
            "android.permission.POST_NOTIFICATIONS",
        )?.status.orEmpty()
        val cameraPermission = permissionCallback?.getPermissionStatus(
            "android.permission.CAMERA",
        )?.status.orEmpty()
        // appVersion and env are fixed literals, not values read at runtime.
        return FullStoryH5Context(
            appVersion = "8.13.0",
            osVersion = apiLevel,
            deviceModel = deviceModel,
            deviceType = "ANDROID",
            locationPermissionStatus = permissionStatus,
            pushPermissionStatus = notificationStatus,
            cameraPermissionStatus = cameraPermission,
            env = "production",
        ).also { Timber.i("FullStoryH5Context: $it") }
    }

    private fun refreshAccessToken(
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        // With a null coroutineScope, nothing is launched and neither onSuccess nor onError runs.
        coroutineScope?.launch(dispatcher) {
            try {
                // A null token becomes an IllegalStateException from error(), so onError receives
                // the message "no token".
                val newToken = tokenManager.refreshAccessToken(baseAuthUrl) ?: error("no token")
                onSuccess(newToken)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Fire a native analytics event from the AVWEB bridge.
     */
    @JavascriptInterface
    fun trackAnalyticsEvent(payload: String) {
        try {
            Timber.tag("AVWebViewTag").i("H5:trackAnalyticsEvent triggered")
            // A payload that parse cannot turn into an event returns null and is dropped without
            // tracking.
            val event = AVAnalyticsBridgeEvent.parse(moshi, payload) ?: return
            avAnalytics.trackAVWebAnalyticsEvent(
                name = event.name,
                firebaseName = event.firebaseName,
                properties = event.properties,
            )
        } catch (e: Exception) {
            // Failures are logged here and never propagate back into the JavaScript call.
            Timber.tag("AVWebViewTag").e(e, "trackAnalyticsEvent: unexpected failure, event dropped")
        }
    }
}
