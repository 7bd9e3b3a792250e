/*
 * Shows the restore-account failure screen and wires its two buttons. Continue asks the view model
 * for a feedback URL built from the navigation arguments and the stored API host, then opens it in
 * a web view. Try again goes back to the completeProfileFragment entry with the warning key set to
 * true. A loading overlay follows the view model's state.
 */
package com.obsatix.comfort.restoreaccount

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.R
import com.obsatix.comfort.restoreaccount.compose.RestoreAccountFailContent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.LoadingView
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RestoreAccountFailFragment : BaseComposeFragment() {

    private val viewModel: RestoreAccountFailViewModel by viewModel()
    private val navigator: GlobalNavigator by inject()
    private val args: RestoreAccountFailFragmentArgs by navArgs()
    /**
     * Read once, on first use, from private preferences. It is an empty string when the fragment
     * has no context or the key is missing, and that value is still sent as the base URL.
     */
    private val apiHost: String by lazy {
        context?.getSharedPreferences("COMFORT_APP_UAT", Context.MODE_PRIVATE)?.getString("API_HOST", "") ?: ""
    }

    @Composable
    override fun ScreenContent() {
        // This scope belongs to the composition, so a fetch that is still running is cancelled if
        // this content leaves composition.
        val scope = rememberCoroutineScope()
        RestoreAccountFailContent(modifier = Modifier.statusBarAware(),
            onContinueClicked = {
                scope.launch {
                    val restoreAccountFailArgs = args.restoreAccountFailArgs
                    // Suspends until the URL comes back. The view model sets isLoading around the
                    // call, so the overlay below shows while it runs.
                    val feedbackUrl = viewModel.fetchFeedbackUrl(
                        baseUrl = apiHost,
                        userCode = restoreAccountFailArgs.name,
                        countryCode = restoreAccountFailArgs.countryCode,
                        contactNumber = restoreAccountFailArgs.mobileNumber,
                        emailId = restoreAccountFailArgs.email)

                    navigator.toWebView(
                        url = feedbackUrl,
                        titleService = getString(R.string.feedback_screen_title),
                        changeHeaderPage = true)
                }
            },
            onTryAgainClicked = {
                goBackToSpecificEntry("SHOULD_SHOW_ENTER_NEW_EMAIL_WARNING_KEY", true, R.id.completeProfileFragment, false)
            })
        // Recomposes on every state change, and LoadingView is added only while isLoading is true.
        val viewState by viewModel.viewState.collectAsState()
        if (viewState.isLoading) LoadingView()
    }
}
