/*
 * Hosts a WebView that loads a card-registration page and reacts to what that page does. On view
 * creation the fragment configures the WebView, subscribes to the view model's navigation events
 * and view state, and then asks the view model for registration parameters. An Ngp result is
 * loaded into the WebView together with its headers. When a page whose URL contains "registerCard"
 * or "hpp" finishes loading, injected JavaScript passes the page HTML to checkIfTokenExpired. That
 * may refresh the token, and a successful refresh fetches the parameters again, so the page is
 * loaded once more. A "state" query parameter on a starting page decides between retrieving the
 * card, going back, or showing an error.
 */
package com.ralrivio.payment.ui.register.cabcharge

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.analytics.fullstory.EventAddCabCharge
import com.ralrivio.analytics.fullstory.EventCloseRemoveCabchargeSuccessSnackbar
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.convertSSLCertificateToCertificate
import com.ralrivio.core.extensions.getCertificateForRawResource
import com.ralrivio.core.extensions.getQueryParams
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.util.showSuccessToastWithAction
import com.ralrivio.core.util.updateSecureFlag
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.payment.R
import com.ralrivio.payment.databinding.FragmentRegisterCabchargeBinding
import com.ralrivio.payment.domain.usecase.ngp.RegisterCabChargeUseCase
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import com.google.gson.GsonBuilder
import java.security.cert.Certificate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * RegisterCabcharge's fragment.
 */
class RegisterCabchargeFragment : CoreFragment(R.layout.fragment_register_cabcharge), KoinComponent {

    private val binding: FragmentRegisterCabchargeBinding by viewBinding(FragmentRegisterCabchargeBinding::bind)

    private val viewModel: RegisterCabchargeViewModel by viewModel()

    private val navigator: ComfortNavigator.RegisterCabCharge by inject()

    /**
     * Reads the booking stored as JSON under "BOOKING_DATA" and opens booking with its pick-up and
     * two destinations, passing null for the other three arguments. If the key is absent, Gson
     * turns the null string into a null result and no navigation happens.
     */
    private fun navigateToBooking() {
        val preferences = ModelPreferencesManager.getPreferences()
        var bookingDataSObj = preferences.getString("BOOKING_DATA", null)
        val gson = GsonBuilder().create()
        val bookingData: BookingData? = gson.fromJson(bookingDataSObj, BookingData::class.java)

        if (bookingData != null) {
            navigator.openBooking(BookingArgs.create(bookingData.pickUp, bookingData.firstDestination, bookingData.secondDestination, null, null, null))
        }
    }

    /**
     * Uses the same stored booking as navigateToBooking, but only its selectedPromo is forwarded
     * to street hail. Nothing happens when no booking is stored.
     */
    private fun navigateToStreetHail() {
        val preferences = ModelPreferencesManager.getPreferences()
        var bookingDataSObj = preferences.getString("BOOKING_DATA", null)
        val gson = GsonBuilder().create()
        val bookingData: BookingData? = gson.fromJson(bookingDataSObj, BookingData::class.java)

        if (bookingData != null) {
            navigator.openStreetHail(StreetHailArgs(bookingData.selectedPromo))
        }
    }

    /**
     * GoBack always ends in goBack(). The success toast is shown first, but only when maskCardNo
     * is non-null and a context is attached. Its text is K0 or L0 depending on isDefault,
     * formatted with the last four characters of the masked number.
     */
    private fun handleNavEvents(registerCabChargeNavEvents: RegisterCabChargeNavEvents) {
        when (registerCabChargeNavEvents) {
            RegisterCabChargeNavEvents.GoToBooking -> navigateToBooking()
            RegisterCabChargeNavEvents.GoToStreetHail -> navigateToStreetHail()
            is RegisterCabChargeNavEvents.GoBack -> {
                registerCabChargeNavEvents.maskCardNo?.let { maskedCardNo ->
                    trackEvent(EventAddCabCharge)
                    context?.let { context ->
                        val message = getString(
                            if (registerCabChargeNavEvents.isDefault) R.string.K0
                            else R.string.L0,
                            maskedCardNo.lastFour(),
                        )
                        // The toast's action callback records that the success snackbar was
                        // closed.
                        context.showSuccessToastWithAction(message) {
                            trackEvent(EventCloseRemoveCabchargeSuccessSnackbar)
                        }
                    }
                }
                goBack()
            }
        }
    }

    /**
     * Reached only from onReceivedSslError, after the server certificate has matched the bundled
     * one. Proceed lets the WebView continue loading the page, while Cancel aborts that load.
     */
    private fun showSslErrorDialog(handler: SslErrorHandler, error: SslError) {
        val message = StringBuilder()
        when (error.primaryError) {
            SslError.SSL_NOTYETVALID -> message.append("The certificate is not yet valid.")
            SslError.SSL_EXPIRED -> message.append("The certificate has expired.")
            SslError.SSL_IDMISMATCH -> message.append("The certificate Hostname mismatch.")
            SslError.SSL_UNTRUSTED -> message.append("The certificate authority is not trusted.")
            SslError.SSL_DATE_INVALID -> message.append("The certificate date is invalid.")
            SslError.SSL_INVALID -> message.append("The certificate is invalid.")
            else -> {
                message.append("The certificate has unknown error.")
            }
        }

        message.append("But, App will provide a valid certificate. Do you want to proceed?")
        context?.let {
            MaterialDialog.Builder(it)
                .title("SSL Error")
                .content(message.toString())
                .positiveText("Proceed")
                .negativeText("Cancel")
                .onPositive { materialDialog, _ ->
                    handler.proceed()
                    materialDialog.dismiss()
                }
                .onNegative { materialDialog, _ ->
                    handler.cancel()
                    materialDialog.dismiss()
                }.show()
        }
    }

    private fun onBackClicked(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        viewModel.goBack()
    }

    /**
     * Every state hides the progress bar first, so the spinner shown by setUpWebView lasts until
     * the first state arrives.
     */
    private fun onViewState(registerCabchargeViewState: RegisterCabchargeViewState) {
        Timber.tag("CCWV").d("WebViewState : $registerCabchargeViewState")
        setLoading(false)
        when (registerCabchargeViewState) {
            is RegisterCabchargeViewState.RegisterCabchargeResult -> {
                when (val result = registerCabchargeViewState.result) {
                    is RegisterCabChargeUseCase.RegisterCabChargeResult.Ngp -> {
                        // lifecycleScope runs on the main dispatcher, which is the thread WebView
                        // calls require. The coroutine is also tied to the view's lifecycle.
                        viewLifecycleOwner.lifecycleScope.launch {
                            binding.webView.loadUrl(result.redirectUrl, result.currentHeaders)
                        }
                    }                }
            }

            is RegisterCabchargeViewState.TokenRefreshed -> {
                // A failed refresh does nothing further, which leaves the current page as it is.
                if (registerCabchargeViewState.success) {
                    viewModel.fetchRegisterCabchargeParams()
                }
            }

            is RegisterCabchargeViewState.Error -> {
                registerCabchargeViewState.error.printStackTrace()
                // Dismissing the error dialog through its z button sends the user back.
                showErrorWithCustomCallback(registerCabchargeViewState.error.message, getString(R.string.z)) {
                    viewModel.goBack()
                }
            }
        }
    }

    /**
     * JavaScript must be enabled for the injected checker script to run. The interface name
     * "TokenChecker" must match the name used inside that script.
     */
    private fun setUpWebView() {
        setLoading(true)
        Timber.tag("CCWV").v(binding.webView.originalUrl)
        val webSettings = binding.webView.settings
        webSettings.apply {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
        }
        binding.webView.addJavascriptInterface(this, "TokenChecker")
        binding.webView.settings.builtInZoomControls = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        FS.setWebViewClient(binding.webView, object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                Timber.tag("CCWV").d("onPageFinished :: $url")
                // For example, a finished URL containing "/hpp/" matches, and the page's html
                // innerHTML is wrapped in head tags and handed to checkIfTokenExpired.
                if (url.contains("registerCard") || url.contains("hpp")) {
                    Timber.tag("CCWV").d("registerCard triggered")
                    view?.loadUrl("javascript:window.TokenChecker.checkIfTokenExpired('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.tag("CCWV").d("onPageStarted :: $url")
                // A null URL is treated as a network failure.
                if (url == null) {
                    showNetworkError()
                } else {
                    val queryMap = getQueryParams(url)
                    Timber.tag("CCWV").d("onPageStarted_queryParam :: $queryMap")
                    // Pages without a state parameter are ignored, and only its first value
                    // counts. For example, "state=success" waits 3000 ms and then retrieves the
                    // registered card, "state=cancel" goes back, and any other value such as
                    // "state=failed" shows the network error.
                    if (queryMap["state"] != null)
                        when (queryMap["state"]?.get(0)) {
                            "success" -> viewScope().launch {
                                delay(3000L)
                                viewModel.retrieveRegisteredCard()
                            }
                            "cancel" -> viewModel.goBack()
                            else -> showNetworkError()
                        }
                }
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                er: SslError
            ) {
                // Without an attached context the default WebViewClient handling applies, and that
                // default cancels the load.
                val cert = er.certificate
                val context = context
                if (context == null) {
                    super.onReceivedSslError(view, handler, er)
                    return
                }
                // The user is offered to proceed only when the server's certificate equals the one
                // bundled as R.raw.a. Any other certificate gets the default handling.
                val certid: Certificate? = getCertificateForRawResource(R.raw.a, context)
                if (certid == convertSSLCertificateToCertificate(cert!!)) {
                    showSslErrorDialog(handler, er)
                } else {
                    super.onReceivedSslError(view, handler, er)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Timber.tag("CCWV").d("shouldOverrideURLLoading :: ${request?.url}")
                request?.url?.apply {
                    val url = this.toString()
                    if (url.startsWith("http://cabapp.api.tracker.example") ||
                        url.startsWith("http://exp-cabapp.api.tracker.example")
                    ) {
                        try {
                            binding.webView.loadUrl(url.replace("http:", "https:"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                } ?: return false
                return false
            }
        })
    }

    /**
     * Shared failure path, showing the J0 message with an I0 button. Closing it asks the view
     * model to go back.
     */
    private fun showNetworkError() {
        showErrorWithCustomCallback(getString(R.string.J0), getString(R.string.I0)) {
            viewModel.goBack()
        }
    }

    private fun setLoading(loading: Boolean) {
        // Callbacks can arrive after the view is destroyed, so the binding is touched only while a
        // view exists.
        if (view == null) return
        binding.progressBar.isVisible = loading
    }

    /**
     * WebView calls this on its JavaScript bridge thread, not the main thread. The check is a
     * plain substring match on the raw HTML, looking for "responseCode\":3" or "ExpiredToken".
     */
    @JavascriptInterface
    @Suppress("unused")
    fun checkIfTokenExpired(content: String) {
        Timber.tag("CCWV").d("content : $content")
        if (content.contains("responseCode\":3") || content.contains("ExpiredToken")) {
            viewModel.refreshToken()
        }
    }

    override fun onDestroyView() {
        // Sets the secure flag from the view model's snapshotting setting, replacing the true
        // value forced in onViewCreated.
        requireActivity().updateSecureFlag(!viewModel.isBackgroundSnapshottingEnabled)
        super.onDestroyView()
    }

    override fun onInterceptBackPressed(): Boolean {
        // Delegates back presses to the back button's listener. callOnClick returns true when a
        // listener is attached, so the press is consumed.
        return binding.imageButton.callOnClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the window secure for as long as this view exists.
        requireActivity().updateSecureFlag(true)
        // A failure while setting up the button or the WebView is only logged, and subscription
        // and fetching still go ahead.
        try {
            binding.imageButton.setOnClickListener {
                onBackClicked(it)
            }
            setUpWebView()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation events are collected only while the view is at least STARTED. Collection
            // stops when the view stops and resumes when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.navEventsFlow.collect { handleNavEvents(it) }
                }
            }
        }

        viewModel
            .viewState
            .observe(
                viewLifecycleOwner
            ) {
                onViewState(it)
            }

        // The fetch is started last, after both observers are subscribed, so its resulting state
        // or event is not missed.
        viewModel.fetchRegisterCabchargeParams()
    }
}
