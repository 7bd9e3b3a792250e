/*
 * Hosts the trip details Compose screen, feeding it view-model state, the navigation arguments and
 * navigator callbacks. onCreate hands the arguments to the view model once per fragment instance.
 * onViewCreated posts the cached detail and requests insurance, and onResume reloads trip detail
 * on each return to the foreground. The receipt callback renders the screen's view to a bitmap and
 * writes it as a private JPEG file. Only after that write succeeds does it ask the view model to
 * email the file by name.
 */
package com.ralrivio.taxi_ui.mytrips.tripdetails

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.loadBitmapFromView
import com.fullstory.FS
import java.util.Calendar
import java.util.TimeZone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.color as AppColorIds
import unnamed.AppComponent
import unnamed.DialogHelper
import unnamed.TrackingEvent
import unnamed.TripDetailsArgs
import unnamed.TripNavigator
import unnamed.TripDetailScreen

/*
* Trip details screen fragment
* Hosts the trip details composable screen
*/


class TripDetailsFragment : BaseComposeFragment() {
    private val navArgs by navArgs<TripDetailsArgs>()
    private val navigatorFactory by inject<AppComponent>()
    /**
     * Built on first use from the injected factory, so every navigation callback shares one
     * navigator instance.
     */
    private val navigator by lazy { createNavigator() }

    private val viewModel by viewModel<TripDetailViewModel>()
    private val dialogHelper by inject<DialogHelper>()

    private fun createNavigator(): TripNavigator {
        return navigatorFactory.tripNavigator()
    }

    /**
     * A null bitmap does nothing, so no file is written and no email is requested.
     */
    private fun saveReceiptBitmap(savedBitmap: Bitmap?) {
        if (savedBitmap != null) {
            // The name embeds the current epoch milliseconds, so saves get distinct names unless
            // two happen within the same millisecond.
            val saveFilename = "ComfortReceipt" + Calendar.getInstance(
                TimeZone.getTimeZone("GMT+8")
            ).timeInMillis + ".jpg"
            try {
                val fos = requireContext().openFileOutput(saveFilename, Context.MODE_PRIVATE)
                // JPEG quality runs from 0 to 100, so 80 trades some image detail for a smaller
                // file.
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure returns here, so the email request below is made only for a file
                // that was fully written.
                return
            }

            viewModel.requestReceiptEmail(saveFilename)
        }
    }

    /**
     * exclude trip details fragment from fullstory mask
     */
    private fun unmasked() {
        // Relies on the root view existing, which holds because this runs from onViewCreated.
        FS.addClass(view, "fs-unmask")
    }

    @Composable
    override fun ScreenContent() {
        TripDetailScreen(
            state = viewModel.viewState.observeAsState(),
            tripData = navArgs.tripData,
            driverImageUrl = viewModel.getDriverPhotoUrl(),
            toRateDriver = navigator::toRateDriver,
            toLandingZigRewards = navigator::toLandingZigRewards,
            goBack = ::goBack,
            saveReceiptCallback = { view ->
                trackEvent(TrackingEvent("clickSendReceipt"))
                saveReceiptBitmap(view.loadBitmapFromView())
            },
            reportIssueCallback = {
                trackEvent(TrackingEvent("clickReportIssue"))
                navigator.toReportIssue(it)
            },
            showErrorDialog = {
                dialogHelper.showDialog(it, null, "")
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadTrip(
            navArgs.tripData,
            navArgs.isReceiptEmail,
            navArgs.isRemoveLastTrip
        )
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(AppColorIds.statusBar)
        // Runs on every resume, not just the first display, so the detail refreshes whenever the
        // screen becomes visible again.
        viewModel.loadTripDetail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.postCachedTripDetail()
        viewModel.getInsurance()
        unmasked()
    }
}
