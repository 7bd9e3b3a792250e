/*
 * Runs the pairing wait screen. It copies the navigation arguments into PairingViewModel, starts
 * the view model's pairing-status wait, and then collects two view-model flows while the view is
 * at least STARTED. A successful booking result with a booking detail shows PairSuccessDialog and
 * plays a sound. Dismissing that dialog opens the active booking for the returned reference id.
 * Unsuccessful results and failures play a second sound and show an error. A map with gestures
 * turned off fills the background, and a force close hands pairing back to the view model with two
 * navigation callbacks.
 */
package com.ralrivio.ngp.car_ride_ui.streethail.pairing

import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.exceptions.OnATripException
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.keys.ActiveBookingArgs
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentPairingBinding
import com.ralrivio.ngp.car_ride_ui.streethail.PairSuccessDialog
import com.ralrivio.ngp.car_ride_ui.util.extensions.getDisplayFareTags
import com.ralrivio.ngp.common_data.domain.ParcelableMapFareTags
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PairingFragment : CoreFragment(R.layout.fragment_pairing), OnMapReadyCallback {

    private val binding by viewBinding(FragmentPairingBinding::bind)
    private val navMap by inject<ComfortNavMap>()
    /**
     * Lazy, so the injected nav map is only read the first time a navigation call runs, not while
     * the fragment is being built.
     */
    private val navigator by lazy { navMap.pairing }
    private val navArgs by navArgs<PairingFragmentArgs>()

    internal val viewModel by viewModel<PairingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model decides which of the two callbacks to invoke. The fragment only supplies
        // the change-payment route, which receives the value passed back, and the street-hail
        // route, which gets default arguments.
        onForceClose = {
            viewModel.restartPairing(
                navigateActiveBookingChangePayment = { navigator.openChangePayment(it) },
                navigateStreetHail = { navigator.openStreetHail(StreetHailArgs()) },
            )
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // With every gesture off, the user cannot pan or zoom, so the map stays a fixed backdrop.
        googleMap.uiSettings.setAllGesturesEnabled(false)

        val singapore = LatLng(1.3521, 103.8198)

        // Padding order is left, top, right, bottom. The extra 100dp at the bottom shifts the
        // centre of the visible area, so the camera target sits above that bottom band instead of
        // at the view's true centre.
        googleMap.setPadding(dpToPixels(16f, requireContext()), dpToPixels(16f, requireContext()), dpToPixels(16f, requireContext()), dpToPixels(100f, requireContext()))

        // Animates to the fixed coordinate held in `singapore` at zoom level 12. No location data
        // is used.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(singapore, 12f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be copied before startWaitToCheckPairingStatus runs so the wait uses
        // them. Because onViewCreated runs again whenever the view is recreated, the wait is also
        // restarted each time.
        viewModel.let {
            it.bookingReferenceId = navArgs.key.refId
            it.vehicalNumber = navArgs.key.vehicalNumber
            it.bookingType = navArgs.key.bookingType
            it.paymentMode = navArgs.key.paymentMode
            it.cardNumber = navArgs.key.cardNumber
            it.fareAmt = navArgs.key.fareAmt
            it.productId = navArgs.key.productId
            it.productDesc = navArgs.key.productDesc
            it.pickUpAddrRef = navArgs.key.pickUpAddrRef
            it.intermediateAddrRef = navArgs.key.intermediateAddrRef
            it.destAddrRef = navArgs.key.destAddrRef
            it.startWaitToCheckPairingStatus()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are relaunched
            // on return. Any value the flows replay is therefore handled again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Only a true value shows the dialog. It cannot be cancelled, so OK, which
                    // restarts the wait, is the only way out.
                    viewModel.streetHailTimeOutFailure.collect {
                        if (it) {
                            this@PairingFragment.startSingleOptionDialog(
                                title = CdgZigDialogText(getString(R.string.oops)),
                                message = CdgZigDialogText(getString(R.string.dialog_something_wrong)),
                                positiveAction = CdgZigDialogAction(text = getString(R.string.dialog_button_ok), onClick = {
                                    viewModel.startWaitToCheckPairingStatus()
                                }),
                                shouldCancelable = false
                            )
                        }
                    }
                }
                launch {
                    viewModel.bookingOutcome.collect {
                        when (it) {
                            is Outcome.Success -> {
                                // A successful result whose bookingDetail is null falls through
                                // silently: no dialog, no sound and no navigation.
                                if (it.data.successful) {
                                    val bookingDetail = it.data.bookingDetail
                                    if (bookingDetail != null) {
                                        (childFragmentManager.findFragmentByTag(PairSuccessDialog.TAG) as? PairSuccessDialog)
                                            ?.dismissAllowingStateLoss()
                                        // The booking detail's fare tags are derived against the
                                        // view model's settingFareTags and wrapped in
                                        // ParcelableMapFareTags so the dialog can receive them.
                                        val displayFareTags = bookingDetail.getDisplayFareTags(viewModel.settingFareTags)
                                        PairSuccessDialog.newInstance(
                                            it.data,
                                            ParcelableMapFareTags(displayFareTags),
                                            onDismissPairSuccess = ::onPairSuccessDismissPairSuccess
                                        ).show(childFragmentManager, PairSuccessDialog.TAG)
                                        playMatchedSound()
                                    }
                                } else {
                                    // An unsuccessful response carries its own message. That
                                    // message is both logged and shown through showErrorAndClose.
                                    Timber.i("REF ID cal not success : " + it.data.message)
                                    playFailedSound()
                                    showErrorAndClose(it.data.message)
                                }
                            }

                            is Outcome.Failure -> {
                                playFailedSound()

                                // The defaults are the generic "sorry" title and the exception's
                                // message, or empty when it has none. An OnATripException replaces
                                // both with its own title and message.
                                var failureTile = getString(R.string.sorry)
                                var failureMessage = it.e.message.orEmpty()
                                (it.e as? OnATripException)?.also {
                                    failureTile = it.title
                                    failureMessage = it.message.orEmpty()
                                }

                                // The test tags on the title, message and button let UI tests find
                                // this failure dialog.
                                val cdgZigDialogText = CdgZigDialogText(failureTile, testTag = getString(R.string.test_id_lbl_pairing_failed_title))
                                val description = CdgZigDialogText(failureMessage, testTag = getString(R.string.test_id_lbl_pairing_failed_sub_title))
                                // Pressing OK leaves the screen through goBack rather than
                                // retrying.
                                val action = CdgZigDialogAction(text = getString(R.string.cdg_zig_dialog_button_ok), onClick = { goBack() }, testTag = getString(R.string.test_id_btn_ok))
                                this@PairingFragment.startSingleOptionDialog(
                                    title = cdgZigDialogText,
                                    message = description,
                                    positiveAction = action
                                )
                            }

                            is Outcome.Progress<*> -> Unit
                        }
                    }
                }
            }
        }


        // A hard cast: this throws if R.id.map is missing or is not a SupportMapFragment.
        // onMapReady is called back once the map is ready.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        childFragmentManager.beginTransaction().show(mapFragment).commit()

        // Only a non-empty vehicalNumber combined with bookingType "ADVANCE" or "IMMEDIATE" gets
        // the update-now label. For example, an empty vehicalNumber with "IMMEDIATE" still shows
        // the pairing label, the same as any other type.
        if (viewModel.vehicalNumber != "") {
            if (viewModel.bookingType == "ADVANCE" || viewModel.bookingType == "IMMEDIATE") {
                binding.tvPairing.text = getString(R.string.street_hail_label_update_now)
                binding.tvPairing.tag = getString(R.string.test_id_lbl_updating_change_now)
                binding.lottieAnimView.tag = getString(R.string.test_id_img_updating_change)
            } else {
                binding.tvPairing.text = getString(R.string.street_hail_label_pairing_ride_now)
                binding.tvPairing.tag = getString(R.string.test_id_lbl_pairing_now)
                binding.lottieAnimView.tag = getString(R.string.test_id_img_pairing_now)
            }
        } else {
            binding.tvPairing.text = getString(R.string.street_hail_label_pairing_ride_now)
            binding.tvPairing.tag = getString(R.string.test_id_lbl_pairing_now)
            binding.lottieAnimView.tag = getString(R.string.test_id_img_pairing_now)
        }
    }

    private fun onPairSuccessDismissPairSuccess(refId: String) {
        // Every booking reached from this screen is opened with jobType "STREET".
        navigator.openActiveBooking(ActiveBookingArgs(bookingReferenceId = refId, jobType = "STREET"))
    }

    /**
     * When the fragment is detached, context is null and no sound plays. The URI names a fixed
     * package and raw resource, and a null ringtone from RingtoneManager is skipped as well.
     */
    private fun playMatchedSound() {
        context?.also {
            val notificationUri =
                Uri.parse("android.resource://com.obsatix.comfort/raw/confirm")
            RingtoneManager.getRingtone(it, notificationUri)?.play()
        }
    }

    /**
     * Follows the same rules as playMatchedSound but uses the failure raw resource. It plays on
     * both unsuccessful results and failures.
     */
    private fun playFailedSound() {
        context?.also {
            val notificationUri =
                Uri.parse("android.resource://com.obsatix.comfort/raw/failed")
            RingtoneManager.getRingtone(it, notificationUri)?.play()
        }
    }
}
