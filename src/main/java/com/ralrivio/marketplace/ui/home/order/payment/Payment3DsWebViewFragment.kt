/*
 * Runs a 3-D Secure payment step inside a WebView. It loads a gateway URL carrying the navigation
 * argument trackingId and watches each finished page URL. A success or failure page under
 * senaryApiUrl is reported to the view model as Payment3DsState.Finish. The back button and the
 * close image report ForcedClose instead. Every exit that reports a state then calls handleClose,
 * which tears down the WebView and pops this screen.
 */
package com.ralrivio.marketplace.ui.home.order.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.marketplace.databinding.FragmentPaymentWebviewBinding
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.order.Payment3DsState
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.fullstory.FS
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber
import com.ralrivio.marketplace.R.layout as FragmentLayouts

class Payment3DsWebViewFragment : BaseMPFragment(FragmentLayouts.fragment_payment_webview) {

    private val binding by FragmentViewBindingDelegate(FragmentPaymentWebviewBinding::class.java, this)

    private val args: Payment3DsWebViewFragmentArgs by navArgs()

    private val viewModel by viewModel<Payment3DsViewModel>()

    private val baseUrlProvider by inject<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER))

    /**
     * Stops and destroys the WebView before leaving, so the WebView must not be touched after this
     * call. Callers set the payment state first.
     */
    private fun handleClose() {
        binding.webView.apply {
            stopLoading()
            removeAllViews()
            destroy()
        }
        findNavController().popBackStack()
    }

    private fun setLoading(loading: Boolean) {
        Timber.d("setLoading($loading)")
        // WebView callbacks can arrive after the view is gone, and reading the binding then would
        // fail, so the spinner is only updated while a view exists.
        if (view != null) binding.progressIndicator.isVisible = loading
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        setLoading(true)
        binding.webView.settings.apply {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            builtInZoomControls = true
        }
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        val success = baseUrlProvider.senaryApiUrl + "success.html"
        val fail = baseUrlProvider.senaryApiUrl + "failure.html"
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                setLoading(false)
                Timber.d("onPageFinished: $url")
                // Any other URL, such as intermediate bank pages, matches neither branch and
                // leaves the flow running.
                when {
                    url.startsWith(success, true) -> {
                        viewModel.setPayment3DsState(Payment3DsState.Finish(true))
                        handleClose()
                    }
                    url.startsWith(fail, true) -> {
                        viewModel.setPayment3DsState(Payment3DsState.Finish(false))
                        handleClose()
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A load error only hides the spinner. No state is reported, and the user can
                // still leave with close or back.
                setLoading(false)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load every navigation itself, so redirects stay
                // inside it and reach onPageFinished.
                return false
            }
        }
    }

    override fun handleBackPress() {
        viewModel.setPayment3DsState(Payment3DsState.ForcedClose)
        handleClose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeImage.setOnClickListener {
            viewModel.setPayment3DsState(Payment3DsState.ForcedClose)
            handleClose()
        }
        // The client has to be attached before loadUrl so that the first page's callbacks are
        // caught.
        setUpWebView()
        // The backslash escapes the dollar sign, so "$merchant" stays literal text instead of
        // being treated as a template.
        val url = "https://uat.gateway.example/ipg/adyen/threeDSHandler/hq\$merchant?trackingId=${args.trackingId}"
        binding.webView.apply {
            FS.trackWebView(this)
            loadUrl(url)
        }
    }

}
