/*
 * Hosts a Compose web view whose bridge, title and URL come from the navigation arguments, and
 * connects it to a JavaScript bridge that the injected provider picks for the feature.
 * onViewCreated builds the bridge and the Compose content; the WebView itself arrives later
 * through onWebViewReady, where the bridge is attached and a page that already finished loading is
 * detected. Page loads, resumes, payments and permission prompts are passed to the bridge, while
 * shouldOverrideUrlLoading moves share links, matching links, native actions and non-http schemes
 * out of the web view. The bridge is removed on pause, re-added on resume, and all view-bound
 * state is cleared in onDestroyView.
 */
package com.obsatix.comfort.webview

import android.Manifest
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.compose.ui.text.style.TextAlign
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentWebviewBinding
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.webview.bridge.BridgeProvider
import com.obsatix.comfort.webview.bridge.PaymentBridgeInterface
import com.obsatix.comfort.webview.bridge.PermissionBridgeInterface
import com.obsatix.comfort.webview.bridge.WebViewNativeActionHandler
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.base.AppPermissionStatus
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.compose.ComposeWebView
import com.ralrivio.core.compose.WebViewBridge
import com.ralrivio.core.compose.WebViewOrigin
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.util.openCall
import com.ralrivio.core.util.extension.getCurrentLocation
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.navigation.router.FeatureFlagDisabledCallback
import com.ralrivio.navigation.utils.getSavedValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class WebViewFragment : CoreFragment(R.layout.fragment_webview) {

    val args: WebViewFragmentArgs by navArgs()
    val binding by viewBinding(FragmentWebviewBinding::bind)

    private val deepLinkHandler: DeepLinkHandler by inject()
    private val bridgeProvider: BridgeProvider by inject()
    private val analytics: AVAnalytics by inject()


    /**
     * Null when the provider has no bridge for the feature, which makes every bridge call below a
     * no-op; set in initBridge and cleared in onDestroyView.
     */
    private var bridge: WebViewBridge? = null

    /**
     * Set only when ComposeWebView reports its WebView, so until then onPause and onResume skip
     * all web view work.
     */
    private var webView: WebView? = null

    /**
     * Read and cleared by onViewCreated in place of args.webViewData, so a redirect stored by
     * shouldOverrideUrlLoading only loads once the view is created again; onDestroyView keeps it
     * for that reason.
     */
    private var pendingUrl: String? = null
    /**
     * Filled in onResume from a saved payment choice and handed to the bridge on the next
     * onPageFinished, not immediately.
     */
    private var pendingPayment: PaymentDomain? = null

    // Ensures the bridge is notified of the page load only once per view
    private var pageLoadHandled = false


    /**
     * These three casts view the same bridge object; each is null when the bridge lacks that
     * interface, so callers using ?. silently skip that feature.
     */
    private val paymentBridge: PaymentBridgeInterface?
        get() = bridge as? PaymentBridgeInterface

    private val permissionBridge: PermissionBridgeInterface?
        get() = bridge as? PermissionBridgeInterface

    private val nativeActionHandler: WebViewNativeActionHandler?
        get() = bridge as? WebViewNativeActionHandler


    /**
     * Lazy, so one instance is built on first use and handed to the bridge in initBridge on every
     * view creation.
     */
    private val nativeActionCallback by lazy {
        object : WebViewNativeActionHandler.Callback {
            override fun getLocation(): Location? = getCurrentLocation()

            override fun dialPhone(phoneNumber: String) {
                // The dialog is shown only when the fragment is attached, has a view, is not
                // detached, has not saved its state, and its view lifecycle is at least STARTED;
                // in every other case the request is logged and dropped.
                if (isAdded && view != null && !isDetached && !isStateSaved) {

                    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        showDialogWithAction(
                            msg = "Call support? $phoneNumber",
                            positiveMsg = "Call",
                            negativeMsg = "Cancel",
                            positiveOnClick = {
                                openCall(phoneNumber)
                            }
                        )
                    } else {
                        Timber.d("View's lifecycle is not active")
                    }
                } else {
                    Timber.d("Fragment is not in a valid state for operation")
                }
            }
        }
    }

    /**
     * The support call event is tracked only for the AV feature; if the activity is gone, nothing
     * is dialed.
     */
    private fun openCall(phoneNumber: String) {
        if (args.feature.isAV) analytics.trackAVSupportCallConfirmEvent()
        activity?.openCall(phoneNumber)
    }

    private val permissionBridgeCallback by lazy {
        object : PermissionBridgeInterface.Callback {
            override fun isGranted(): Boolean = isCameraGranted()

            /**
             * Opens this app's system settings page rather than a runtime prompt, so the user can
             * change the permission there; NEW_TASK is added to the intent.
             */
            override fun requestPermission() {
                val intent =
                    android.content.Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts(
                            "package",
                            requireContext().packageName,
                            null
                        )
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            override fun requestWithFallback(
                onGranted: () -> Unit,
                onDenied: () -> Unit
            ) {
                requestCameraPermission(onGranted, onDenied)
            }

            /**
             * Checks granted first, then permanently denied, and otherwise reports NotAsked;
             * returns null when the fragment has no context.
             */
            override fun getPermissionStatus(permission: String): AppPermissionStatus? {
                return context?.let { ctx ->
                    when {
                        EasyPermissions.hasPermissions(ctx, permission) -> AppPermissionStatus.Granted
                        EasyPermissions.permissionPermanentlyDenied(this@WebViewFragment, permission) -> AppPermissionStatus.Denied
                        else -> AppPermissionStatus.NotAsked
                    }
                }
            }

            override fun isPermanentlyDenied(): Boolean = EasyPermissions.permissionPermanentlyDenied(
                this@WebViewFragment,
                Manifest.permission.CAMERA
            )

            /**
             * Maps the location permission label to a status; any label not listed gives NotAsked,
             * and a missing context gives null.
             */
            override fun getStatus(): AppPermissionStatus? {
                return context?.let { ctx ->
                    when (currentLocationPermission(ctx)) {
                        "Always Allow" -> AppPermissionStatus.Granted
                        "Allow While Using" -> AppPermissionStatus.Limited
                        "Don't Allow" -> AppPermissionStatus.Denied
                        else -> AppPermissionStatus.NotAsked
                    }
                }
            }
        }
    }

    /**
     * The JavaScript interface is removed before pausing so the page cannot reach the bridge while
     * paused; pauseTimers is process-wide and affects every WebView.
     */
    override fun onPause() {
        webView?.let { wv ->
            bridge?.let { wv.removeJavascriptInterface(it.bridgeName) }
            wv.onPause()
            wv.pauseTimers()
        }
        super.onPause()
    }

    /**
     * Re-adds the interface that onPause removed, and checkPageLoaded catches a load that finished
     * without being reported; onPageResumed runs even if no WebView exists yet.
     */
    override fun onResume() {
        super.onResume()
        webView?.let {
            attachBridge(it)
            it.onResume()
            it.resumeTimers()
            checkPageLoaded(it)
        }
        bridge?.onPageResumed()
        (getSavedValue("chosenPayment") as? PaymentDomain)?.let {
            pendingPayment = it
        }

        (getSavedValue("chosenPaymentCancelled") as? Boolean)?.let {
            // The cancellation flag is only logged and changes no state.
            Timber.tag("PaymentDebug").d("chosenPaymentCancelled")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("args : $args")
        // The bridge must exist before setContent, because onWebViewReady attaches whatever bridge
        // is set at that moment.
        initBridge()

        val url = pendingUrl ?: args.webViewData
        pendingUrl = null

        binding.composeView.setContent {
            // A blank title is passed as null, and off-origin navigation is allowed only for the
            // AV feature.
            ComposeWebView(
                url = url,
                title = args.titleService.ifBlank { null },
                changeHeaderPage = args.changeHeaderPage,
                allowOffOrigin = args.feature.isAV,
                onBackPressed = ::goBack,
                shouldOverrideUrlLoading = ::shouldOverrideUrlLoading,
                onPageFinished = ::onPageFinished,
                onPermissionRequest = ::onPermissionRequest,
                onWebViewReady = ::onWebViewReady,
            )
        }
    }

    /**
     * The WebView may report ready after its page has already loaded, so the load check runs here
     * as well as in onPageFinished.
     */
    private fun onWebViewReady(webView: WebView) {
        Timber.d("Webview ready")
        this.webView = webView
        attachBridge(webView)
        checkPageLoaded(webView)
    }

    /**
     * The bridge hears about the load once per view, but a queued payment is delivered on any
     * finished load.
     */
    private fun onPageFinished(wv: WebView?, url: String?) {
        if (!pageLoadHandled) {
            notifyPageLoaded()
            pageLoadHandled = true
        }
        pendingPayment?.let { deliverPayment(it) }
    }

    /**
     * The payment is cleared even when the bridge is not a payment bridge, so it is then dropped
     * rather than retried.
     */
    private fun deliverPayment(payment: PaymentDomain) {
        Timber.d("Webview loaded payment: $pendingPayment")
        paymentBridge?.submitPayment(payment)
        pendingPayment = null
    }

    private fun notifyPageLoaded() {
        bridge?.onPageLoaded()
    }

    /**
     * Treats a non-blank URL with progress 100 as loaded and re-checks in a posted task; the
     * posted check re-reads the flag, so if onPageFinished wins the race the bridge is not
     * notified twice. At progress 60 nothing happens and onPageFinished handles it later.
     */
    private fun checkPageLoaded(webView: WebView) {
        if (pageLoadHandled) {
            return
        }

        val finalUrl = webView.url
        if (!finalUrl.isNullOrBlank() && webView.progress >= 100) {
            webView.post {
                checkPageLoadedPosted(webView)
            }
        }
    }

    private fun checkPageLoadedPosted(webView: WebView) {
        if (pageLoadHandled) {
            return
        }

        val url = webView.url
        if (!url.isNullOrBlank() && webView.progress >= 100) {
            notifyPageLoaded()
            pageLoadHandled = true
        }
    }

    /**
     * Resets the load flag for the new view; the bridge gets the fragment lifecycleScope, which
     * outlives the view, and receives only the callbacks for interfaces it implements.
     */
    private fun initBridge() {
        pageLoadHandled = false

        val feature = args.feature
        bridge =
            bridgeProvider.getBridge(feature)?.apply {
                onInit(lifecycleScope)
                (this as? PermissionBridgeInterface)?.setPermissionCallback(permissionBridgeCallback)
                (this as? WebViewNativeActionHandler)?.setCallback(nativeActionCallback)
            }
    }

    /**
     * With no permission bridge the request is neither granted nor denied.
     */
    private fun onPermissionRequest(request: PermissionRequest) {
        permissionBridge?.handlePermissionRequest(
            request,
            onGranted = { grantRequest(request) },
            onDenied = { denyRequest(request) }
        )
    }

    private fun grantRequest(request: PermissionRequest) {
        viewScope().launch(Dispatchers.Main) {
            // Grants every resource the page asked for.
            request.grant(request.resources)
        }
    }

    private fun denyRequest(request: PermissionRequest) {
        viewScope().launch(Dispatchers.Main) {
            request.deny()
        }
    }

    /**
     * Returning true keeps the URL out of the web view. When deep links are disabled or there is
     * no activity, every load stays in the web view.
     */
    private fun shouldOverrideUrlLoading(url: Uri?): Boolean {
        val supportDeeplink = args.enableSupportDeeplink
        Timber.i("shouldOverrideUrlLoading : $url && $supportDeeplink")

        if (!args.enableSupportDeeplink) {
            return false
        }

        val currentActivity = activity ?: return false
        val provider = CdgUrlProvider(currentActivity)

        // For a share link, a fragment result turns the verify email prompt off and the web view
        // is closed before the link is handed on; a failure to close is only logged.
        if (provider.isShareAppShareIntent(url?.host, url?.scheme)) {
            try {
                setFragmentResult(
                    "isEnableVerifyEmailPrompt",
                    bundleOf("isEnableVerifyEmailPrompt" to false)
                )
                goBack()
            } catch (e: Exception) {
                Timber.d("Can't close WebView!")
            }
            return deepLinkHandler.handleDeepLink(
                deepLinkUriString = url?.toString() ?: "",
                featureFlagDisabledCallback = currentActivity as? FeatureFlagDisabledCallback,
                fromWebView = true,
                fromFeature = args.feature
            )
        } else if (url != null && url.toString().contains("comfortdelgrotaxi")) {
            // Remember the redirect target so it is loaded when the view is created again
            pendingUrl = extractRedirectUrl(url)

            // The native action handler gets first claim on a matching URL; only URLs it declines
            // go to the deep link handler.
            return if (isNativeAction(url.toString())) {
                openNativeUrl(url.toString())
                true
            } else {
                deepLinkHandler.handleDeepLink(
                    deepLinkUriString = url.toString(),
                    featureFlagDisabledCallback = currentActivity as? FeatureFlagDisabledCallback,
                    fromWebView = true,
                    fromFeature = args.feature
                )
            }
        } else if (url != null && url.scheme?.contains("http") == false) {
            // Any scheme without "http" in it, such as "mailto", opens through ACTION_VIEW and is
            // reported handled even if no app accepts it; "https" contains "http" and stays in the
            // web view, and a null scheme makes the check false, so that load also stays.
            try {
                Timber.i("3")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = url
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                Timber.d("Error when handle NON http scheme${e.message}")
            }
            return true
        }
        return false
    }

    /**
     * Removing first lets this run twice in a row, from onWebViewReady and onResume, without
     * stacking interfaces; onAttach runs before the page can reach the bridge.
     */
    private fun attachBridge(webView: WebView) {
        bridge?.let {
            webView.removeJavascriptInterface(it.bridgeName)
            it.onAttach(webView)
            webView.addJavascriptInterface(it, it.bridgeName)
        }
    }
    private fun extractRedirectUrl(uri: Uri): String? {
        val redirect = uri.getQueryParameter("redirect") ?: return null
        return try {
            val parsed = Uri.parse(redirect)
            if (parsed.isAbsolute) {
                // absolute URL, accepted only with the initial web view URL's scheme, host (a
                // leading "www." aside, as the off-origin guard compares hosts) and port
                val base = Uri.parse(args.webViewData)
                if (parsed.scheme.equals(base.scheme, ignoreCase = true) &&
                    WebViewOrigin.normalizedHost(redirect) == WebViewOrigin.normalizedHost(args.webViewData) &&
                    parsed.port == base.port
                ) redirect else null
            } else {
                // relative path, resolve against the initial web view URL
                Uri.parse(args.webViewData).buildUpon().path(redirect).build().toString()
            }
        } catch (e: Exception) {
            Timber.tag("WebView").e("Failed to build absolute redirect URL from: $pendingUrl, $e")
            null
        }
    }

    /**
     * The handler's callback reports whether the URL is a rate trip action.
     */
    private fun openNativeUrl(url: String) {
        nativeActionHandler?.handleUrl(url) { isRateTrip ->
            showAlreadySubmittedDialog(url,isRateTrip)
        }
    }

    /**
     * Only a rate trip asks for confirmation first, with OK opening the link; every other URL
     * opens the link at once. The dialog uses the same state guards as dialPhone.
     */
    private fun showAlreadySubmittedDialog(url: String, isRateTrip: Boolean) {
        if (isRateTrip) {
            if (isAdded && view != null && !isDetached && !isStateSaved) {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    showDialogWithAction(
                        msg = getString(R.string.trip_details_feedback_already_submitted),
                        positiveMsg = getString(R.string.dialog_button_ok),
                        negativeMsg = getString(R.string.dialog_button_cancel),
                        shouldCancelable = false,
                        contentAlign = TextAlign.Center,
                        positiveOnClick = { openDeepLink(url) }
                    )
                } else {
                    Timber.d("View's lifecycle is not active")
                }
            } else {
                Timber.d("Fragment is not in a valid state for operation")
            }
        } else {
            openDeepLink(url)
        }

    }

    /**
     * False when the bridge has no native action handler.
     */
    private fun isNativeAction(url: String): Boolean = nativeActionHandler?.shouldOverrideUrl(url) == true

    /**
     * requireContext throws if the fragment is not attached.
     */
    private fun isCameraGranted(): Boolean = EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)

    private fun requestCameraPermission(
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        // Asks for the camera through CoreFragment's helper, showing the rationale string and
        // routing the result below.
        requestPermissions(
            requestCode = 2,
            rationale = getString(R.string.rationale_camera_av_web_view),
            onRequestPermissionsResult = { requestCode, permissions, grantResults ->
                onCameraPermissionResult(requestCode, permissions, grantResults, onGranted, onDenied)
            },
            permissions = *arrayOf(Manifest.permission.CAMERA)
        )
    }

    /**
     * The outcome comes from checking the permission again, not from grantResults; EasyPermissions
     * still gets the raw result first.
     */
    private fun onCameraPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, onGranted: () -> Unit, onDenied: () -> Unit) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        if (isCameraGranted()) {
            Timber.d("WebView permission granted")
            onGranted()
        } else {
            Timber.d("WebView permission denied")
            onDenied()
        }
    }

    private fun openDeepLink(url: String) {
        // The handler's return value is ignored here.
        deepLinkHandler.handleDeepLink(
            deepLinkUriString = url,
            featureFlagDisabledCallback = activity as? FeatureFlagDisabledCallback,
            fromWebView = true,
            fromFeature = args.feature
        )
    }

    /**
     * Repeats the onPause teardown, then detaches the bridge and drops the WebView and bridge so
     * the next view starts again from initBridge.
     */
    override fun onDestroyView() {
        webView?.let { wv ->
            bridge?.let { wv.removeJavascriptInterface(it.bridgeName) }
            wv.onPause()
            wv.pauseTimers()
        }
        bridge?.onDetach()
        webView = null
        bridge = null
        pageLoadHandled = false
        super.onDestroyView()
    }

}
