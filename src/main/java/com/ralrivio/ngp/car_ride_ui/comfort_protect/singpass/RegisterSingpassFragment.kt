/*
 * Runs a Singpass MyInfo authorisation inside a WebView and passes the fetched details back to the
 * fragment that opened this one. When the view is created it makes a random state, asks the view
 * model for the config, builds the authorise URL from it and loads that URL. The WebView client
 * checks each navigation for the callback URL carrying the same state, and a non-empty code there
 * starts the details request. The outcome of that request comes back through viewState. Both the
 * details and VerifyUserInfo outcomes publish a "RequestToRegisterOptIn" result and call goBack.
 * The client, the observer and setLoading share isSingpassDetailsApiCalling, so the spinner stays
 * up while the request runs.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding

import com.ralrivio.core.utils.viewScope
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.comfort_protect.singpass.viewmodel.RegisterSingpassViewModel
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentRegisterSingpassBinding
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.ndi.sp.webview.SingpassWebViewClient
import timber.log.Timber
import java.security.SecureRandom

class RegisterSingpassFragment : CoreFragment(R.layout.fragment_register_singpass) {
    private val binding: FragmentRegisterSingpassBinding by viewBinding(FragmentRegisterSingpassBinding::bind)
    private val viewModel: RegisterSingpassViewModel by viewModel()

    /**
     * Assigned in onViewCreated before the config request starts. It is sent in the authorise URL
     * and compared with the callback's state parameter. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: String

    /**
     * True from the moment a code is captured until a details or Error state arrives. While it is
     * true, setLoading refuses to hide the progress bar.
     */
    private var isSingpassDetailsApiCalling = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        state = generateState()

        binding.btnBack.setOnClickListener {
            goBack()
        }

        viewScope().launch {
            // A null config leaves the WebView empty and the spinner untouched.
            viewModel.getCPSingPassConfig()?.let {
                setUpWebView(it.cpMyInfoCallbackUrl)
                val url =
                    "${it.cpMyInfoUrl}?client_id=${it.cpMyInfoClientId}&attributes=${it.cpMyInfoAttributes}&purpose=${it.cpMyInfoPurpose}&state=$state&redirect_uri=${it.cpMyInfoCallbackUrl}"
                binding.webView.loadUrl(url)
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                is RegisterSingpassViewState.Progress -> {
                    Timber.tag("SINGPASS").d("Loading")
                    setLoading(true)
                }

                is RegisterSingpassViewState.SingpassDetailsItem -> {
                    Timber.tag("SINGPASS").v("${it.singpassDetail}")
                    isSingpassDetailsApiCalling = false
                    setLoading(false)
                    // The bundle carries the received singpassDetail under "SING_PASS_DETAIL_KEY"
                    // for whoever listens on this request key.
                    setFragmentResult(
                        "RequestToRegisterOptIn",
                        bundleOf("SING_PASS_DETAIL_KEY" to it.singpassDetail)
                    )
                    goBack()
                }

                is RegisterSingpassViewState.VerifyUserInfo -> {
                    Timber.tag("SINGPASS").v("$it")
                    setLoading(false)
                    // The receiver still gets a result, but its detail entry is null.
                    setFragmentResult(
                        "RequestToRegisterOptIn",
                        bundleOf("SING_PASS_DETAIL_KEY" to null)
                    )
                    goBack()
                }

                is RegisterSingpassViewState.Error -> {
                    isSingpassDetailsApiCalling = false
                    setLoading(false)
                    val (title, message) = errorHelper.parseError(it.error)
                    Timber.tag("SINGPASS").e(it.error)
                    showErrorWithTitle(title, message)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(redirectUrl: String) {
        // The spinner stays visible until onPageFinished first fires.
        setLoading(true)
        Timber.d(binding.webView.originalUrl)
        with(binding.webView.settings) {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            builtInZoomControls = true
        }

        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

        FS.setWebViewClient(binding.webView, object : SingpassWebViewClient() {
            // Set while the request overload runs its super, which may forward to the String overload
            private var forwardingRequest = false

            // The super call runs with forwardingRequest set, so a forward to the String overload
            // returns early instead of handling the URL twice. For a callback such as
            // redirectUrl?code=abc&state=<state>, this calls getSingPassDetails("abc", state) and
            // returns true, which stops the WebView from loading the callback page. A matching
            // callback without a code calls goBack and then returns super's answer.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                forwardingRequest = true
                val result = try {
                    super.shouldOverrideUrlLoading(view, request)
                } finally {
                    forwardingRequest = false
                }
                // A null context means the fragment is detached, so the callback is neither
                // checked nor handled.
                if (context != null) {
                    Timber.tag("SINGPASS").d("URL changes :: ${request.url}")
                    sendErrorLogIfAny(request.url.toString())
                    // The URL only has to start with redirectUrl, but its state must equal the
                    // generated state exactly. Any other URL falls through to super's result.
                    if (request.url.toString().startsWith(redirectUrl) && request.url.getQueryParameter("state") == state) {
                        val code = request.url.getQueryParameter("code")
                        if (code.isNullOrEmpty()) {
                            goBack()
                        } else {
                            // Authorisation code received: fetch the Singpass details
                            isSingpassDetailsApiCalling = true
                            viewModel.getSingPassDetails(code, state)
                            return true
                        }
                    }
                }
                return result
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val result = super.shouldOverrideUrlLoading(view, url)
                // This skips the handling when the call is only a forward from the request
                // overload, which has already checked the URL.
                if (forwardingRequest) return result
                val uri = Uri.parse(url)
                Timber.tag("SINGPASS").d("URI changes :: $uri")
                sendErrorLogIfAny(url ?: "null")
                if (url != null && url.startsWith(redirectUrl) && uri.getQueryParameter("state") == state) {
                    val code = Uri.parse(url).getQueryParameter("code")
                    Timber.d(code)
                    if (code.isNullOrEmpty()) {
                        goBack()
                    } else {
                        isSingpassDetailsApiCalling = true
                        viewModel.getSingPassDetails(code, state)
                        return true
                    }
                }
                return result
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoading(false)
            }
        })

    }

    /**
     * The 32 random bytes are each formatted as two lowercase hex digits, which gives a
     * 64-character string.
     */
    private fun generateState(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Both checks are plain substring matches anywhere in the URL. The log records the error and
     * error-description query values along with the full URL.
     */
    fun sendErrorLogIfAny(url: String) {
        if (url.contains("error") || url.contains("error-description")) {
            Timber.tag("SINGPASS_ERROR").d("Error in Singpass callback :: ``${Uri.parse(url)?.getQueryParameter("error")}`` || ``${
                Uri.parse(
                    url
                )?.getQueryParameter("error-description")
            }`` :: FULL_URL -> $url")
        }
    }

    /**
     * This is a no-op once the view is gone. A true value always shows the bar. A false value
     * hides it only when no details request is in flight, so onPageFinished cannot clear the
     * spinner while getSingPassDetails runs.
     */
    fun setLoading(loading: Boolean) {
        view?.run {
            // Keep the progress bar while the details request is in flight
            if (loading || !isSingpassDetailsApiCalling) binding.progressBar.isVisible =
                loading
        }
    }
}
