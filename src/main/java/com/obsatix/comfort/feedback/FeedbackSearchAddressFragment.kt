/*
 * Runs the feedback address search screen: typed queries go to the view model's search, and its
 * state and errors drive the Compose content. Either picking a result from the list or returning
 * from map selection sends a FeedbackSearchLocationResult to goBack, keyed by this class's name,
 * so the caller gets one result type from both paths. The map option opens confirm booking in
 * report-location mode, and onResume later takes back that screen's ReportLocationResult. The
 * keyboard is hidden before each navigation, with an extra delay on API level Q and older.
 */
package com.obsatix.comfort.feedback

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.keys.FeedbackSearchAddressArgs
import com.ralrivio.navigation.keys.FeedbackSearchLocationResult
import com.ralrivio.navigation.keys.ReportLocationResult
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.popSavedValue
import com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.SelectAddressFromMapFragment
import com.ralrivio.taxi_ui.util.extensions.Collect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackSearchAddressFragment : BaseComposeFragment() {

    private val viewModel: FeedbackSearchAddressViewModel by viewModel()
    private val navArgs: FeedbackSearchAddressFragmentArgs by navArgs()

    @Composable
    override fun ScreenContent() {
        val viewState = viewModel.viewState.collectAsStateWithLifecycle()
        // A failed address search is shown in the common error dialog.
        viewModel.errors.Collect { showError(it) }

        feedbackSearchAddressFragmentContent(
            state = viewState.value,
            onSearchAddress = {
                searchAddress(it)
            },
            onBackPressed = {
                onInterceptBackPressed()
            },
            onAddressItemClicked = {
                onAddressSelected(it)
            },
            onSelectFromMapClicked = { confirmReportLocation() }
        )
    }

    private fun searchAddress(key: String) {
        // The middle flag is always true here, and isDestination comes from the navigation args,
        // so one screen serves both kinds of address.
        viewModel.updateSearchInput(key, true, args.isDestination)
    }

    private fun readArgs(): FeedbackSearchAddressArgs {
        return navArgs.args
    }

    /**
     * Lazy, so the navigation args are read on first use rather than during construction, before
     * the fragment has its arguments.
     */
    private val args: FeedbackSearchAddressArgs by lazy {
        readArgs()
    }

    private val navMap: ComfortNavMap by inject()

    private val navRoute by lazy {
        readNavRoute()
    }

    private fun readNavRoute(): ComfortNavigator.FeedbackRoute {
        return navMap.feedbackRoute
    }

    /**
     * Returns true to consume the back press, and the real navigation runs later in a coroutine
     * tied to the view lifecycle.
     */
    override fun onInterceptBackPressed(): Boolean {
        activity?.let { hideKeyboard(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 300 ms only on API level Q and below, while newer versions go back at once.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) delay(300.milliseconds)
            goBack()
        }
        return true
    }

    private fun onAddressSelected(address: NgpAddress) {
        goBack(
            this::class.java.name,
            FeedbackSearchLocationResult(address)
        )
    }

    private fun confirmReportLocation() {
        viewScope().launch {
            hideKeyboardAndDelay()
            navRoute.openConfirmBooking(
                ConfirmBookingArgs(
                    ConfirmAddressMode.ReportLocation()
                )
            )
        }
    }

    /**
     * The default wait is 500 ms, longer than the 300 ms used on the back path, and it applies
     * only on API level Q and below.
     */
    private suspend fun hideKeyboardAndDelay(delayTime: Long = 500L) {
        activity?.let { hideKeyboard(it) }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            delay(delayTime.milliseconds)
        }
    }

    override fun onResume() {
        super.onResume()

        val key = SelectAddressFromMapFragment::class.java.name
        // If no value is saved under the map fragment's key, or it is not a ReportLocationResult,
        // resume returns early and does nothing more.
        val savedValue = popSavedValue(key) as? ReportLocationResult ?: return

        goBack(
            this::class.java.name,
            FeedbackSearchLocationResult(savedValue.address)
        )
    }
}
