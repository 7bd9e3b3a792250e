/*
 * Runs a Singpass authorisation flow inside a WebView. onViewCreated makes a random state, builds
 * the authorisation URL from string resources and loads it, and the WebView client watches each
 * navigation for the redirect URL carrying that same state. When a non-empty code arrives, the
 * fragment marks a redirect as pending and hands the code and state to the view model. The view
 * model's states then drive the progress bar, error display, back navigation and event posting.
 * The awaitingRedirect flag is shared by setRedirecting, setLoading and the observer, and back
 * handling is registered in onResume and removed in onPause.
 */
package com.obsatix.comfort.singpass

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentRegisterSingpassBinding
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.events.GetSingpassDetailsEvent
import com.ralrivio.core.events.OptInManualEvent
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ft.sdk.FTLogger
import com.ft.sdk.garble.bean.Status
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseWebViewClient
import unnamed.EventPoster
import unnamed.Logger
import unnamed.RegisterSingpassFragmentArgs
import unnamed.RegisterSingpassVM
import unnamed.Utils
import unnamed.toUserDetails

class RegisterSingpassFragment :
    CoreFragment(R.layout.fragment_register_singpass),
    OnBackPressedListener {

    private val binding by viewBinding(FragmentRegisterSingpassBinding::bind)

    val logger: FTLogger by inject()

    /**
     * Assigned in onViewCreated before setupWebView runs; both redirect checks compare the
     * callback's state query parameter against it.
     */
    lateinit var state: String

    private val navArgs by navArgs<RegisterSingpassFragmentArgs>()

    private val viewModel by viewModel<RegisterSingpassVM>()

    /**
     * Set to true once a code is handed to the view model; only the Failure and Success branches
     * set it back to false.
     */
    private var awaitingRedirect = false

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Shows the loader before the first page starts; onPageFinished hides it again unless a
        // redirect is pending.
        setLoading(true)
        Logger.log(binding.wvRegister.originalUrl)
        val webSettings: WebSettings = binding.wvRegister.settings
        webSettings.apply {
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            builtInZoomControls = true
        }
        binding.wvRegister.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.wvRegister.webViewClient = object : BaseWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setLoading(false)
            }

            // Computes the base result first and returns it unless a redirect carrying a code is
            // caught. For example, with state S, a request to the redirect URL with
            // "?code=abc&state=S" starts the exchange and returns true, so the WebView does not
            // load that URL.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                val shouldOverrideUrlLoading =
                    super.shouldOverrideUrlLoading(view, request)
                // If the fragment is detached, context is null and only the base result is
                // returned.
                context?.let {
                    Logger.tag("SINGPASS").info("URL changes :: " + request.url)
                    sendErrorLogIfAny(request.url.toString())
                    if (request.url.toString()
                            .startsWith(it.getString(R.string.SINGPASS_REDIRECT_URL)) && request.url.getQueryParameter(
                            "state"
                        ) == state
                    ) {
                        val code = request.url.getQueryParameter("code")
                        // With the state matching but no code, the fragment goes back, and the
                        // base result is still returned.
                        if (!code.isNullOrEmpty()) {
                            setRedirecting(true)
                            viewModel.exchangeAuthCode(code, state)
                            return true
                        } else {
                            goBack()
                        }
                    }
                }
                return shouldOverrideUrlLoading
            }

            // Older String-based overload with the same matching rules; it calls getString, which
            // needs the fragment to be attached.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                val shouldOverrideUrlLoading =
                    super.shouldOverrideUrlLoading(view, url)
                val uri = Uri.parse(url)
                Logger.tag("SINGPASS").info("URI changes :: $uri")
                sendErrorLogIfAny(url ?: "null")
                // The "== true" comparison makes a null url fail the match instead of throwing.
                if (url?.startsWith(getString(R.string.SINGPASS_REDIRECT_URL)) == true && uri?.getQueryParameter(
                        "state"
                    ) == state
                ) {
                    val code = uri.getQueryParameter("code")
                    if (!code.isNullOrEmpty()) {
                        setRedirecting(true)
                        viewModel.exchangeAuthCode(code, state)
                        return true
                    } else {
                        goBack()
                    }
                }
                return shouldOverrideUrlLoading
            }

        }
    }

    fun setRedirecting(value: Boolean) {
        awaitingRedirect = value
    }

    /**
     * Back presses, the back button and every terminal view state all leave the flow through
     * goBack.
     */
    override fun onBackPressed() {
        goBack()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so this fragment receives back presses only
        // while resumed.
        removeOnBackPressedListener()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setStatusBarColourInt(
            ContextCompat.getColor(
                requireContext(),
                R.color.pale_grey
            )
        )
        // setDecorFitsSystemWindows exists from API 30; older versions fall back to the resize
        // soft-input mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        setOnBackPressedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation gets a fresh state, so a callback carrying the state of an earlier
        // view no longer matches.
        state = Utils.randomString()
        viewModel.setNavArgument(navArgs.async())
        binding.btnBack.setOnClickListener { goBack() }
        setupWebView()
        // Parameters are joined as-is, with no encoding, giving for example
        // AUTH?client_id=X&attributes=A&purpose=P&state=S&redirect_uri=R.
        val singpassRegisterUrl = buildString {
            append(getString(R.string.SINGPASS_AUTH_URL))
            append("?client_id=")
            append(getString(R.string.SINGPASS_CLIENT_ID))
            append("&" + "attributes=")
            append(getString(R.string.SINGPASS_ATTRIBUTES))
            append("&" + "purpose=")
            append(getString(R.string.SINGPASS_PURPOSE))
            append("&" + "state=")
            append(state)
            append("&" + "redirect_uri=")
            append(getString(R.string.SINGPASS_REDIRECT_URL))
        }
        Logger.log(singpassRegisterUrl)
        binding.wvRegister.loadUrl(singpassRegisterUrl)
        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                is SingpassViewState.Loading -> {
                    Logger.tag("SINGPASS").info("Loading")
                    setLoading(true)
                }

                is SingpassViewState.Failure -> {
                    awaitingRedirect = false
                    setLoading(false)
                    // The two parts of the parsed pair are passed in order to showErrorWithTitle.
                    val tempError = errorHelper.parseError(it.error)
                    Logger.tag("SINGPASS").error(it.error)
                    showErrorWithTitle(tempError.first, tempError.second)
                }

                is SingpassViewState.Success -> {
                    /** All good! */
                    Logger.tag("SINGPASS").verbose(it.data.toString())
                    awaitingRedirect = false
                    setLoading(false)
                    // Navigates back before posting, so the user details event is posted after
                    // this screen has been asked to close.
                    goBack()
                    EventPoster.getInstance().post(GetSingpassDetailsEvent(it.data.toUserDetails()))
                }

                is SingpassViewState.OptInRequired -> {
                    Logger.tag("SINGPASS").verbose(it.toString())
                    setLoading(false)
                    goBack()
                    // This branch leaves awaitingRedirect unchanged and posts an event with no
                    // payload.
                    EventPoster.getInstance().post(OptInManualEvent())
                }
            }
        }
    }

    /**
     * Triggered by the substring "error" anywhere in the URL, including the path or host, not only
     * in the query.
     */
    fun sendErrorLogIfAny(url: String) {
        if (url.contains("error") || url.contains("error-description")) {
            val uri = url.toUri()
            // The same message goes to the background logger with ERROR status and to the local
            // SINGPASS_ERROR tag; a missing parameter shows up as "null" in the text.
            logger.logBackground(
                "Error in Singpass callback :: ``" + uri?.getQueryParameter("error") + "`` || ``"
                        + uri?.getQueryParameter("error-description") + "``" + " :: FULL_URL -> $url",
                Status.ERROR
            )
            Logger.tag("SINGPASS_ERROR")
                .info(
                    "Error in Singpass callback :: ``" + uri?.getQueryParameter("error") + "`` || ``"
                            + uri?.getQueryParameter("error-description") + "``"
                            + " :: FULL_URL -> $url"
                )
        }
    }

    fun setLoading(loading: Boolean) {
        // The binding can only be read while the view exists, so late callbacks after the view is
        // destroyed change nothing.
        if (view != null) {
            // While a redirect is being handled, the loader is only ever shown, not hidden
            if (loading || !awaitingRedirect) {
                // For example, with a redirect pending, the call from onPageFinished with false
                // leaves the bar visible until a Failure or Success state clears the flag.
                binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
    }
}
