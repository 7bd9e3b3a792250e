/*
 * Shows a waiting screen with an animation and a map while a taxi pairing is checked, then sends
 * the result to the next screen. Values from the navigation key are pushed into PairingViewModel,
 * which is then told to start waiting for the pairing status. The fragment reacts through two
 * LiveData streams: one for timeouts and one for the booking outcome. A successful outcome opens
 * PairSuccessDialog, whose listener callback builds the active-booking key from that same stored
 * outcome, while failures play a sound and show an error. A CloseFragmentEvent received through
 * EventBus asks the view model to restart pairing and hands it two navigation callbacks.
 */
package com.ralrivio.taxi_ui.streethail.pairing

import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.common.events.CloseFragmentEvent
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.util.setColor
import com.ralrivio.navigation.keys.ActiveBookingKey
import com.ralrivio.navigation.keys.StreetHailKey
import com.ralrivio.taxi_data.repository.search.BookingResult
import com.ralrivio.taxi_ui.databinding.FragmentPairingBinding
import com.ralrivio.taxi_ui.streethail.PairSuccessDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.color as AppColorIds
import unnamed.AppComponent
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.taxi_ui.R.id as IdResources
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.Logger
import unnamed.Navigator
import unnamed.PairingArgs
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the map-ready callback for the embedded map and as the listener PairSuccessDialog calls
 * when the user asks for the active booking.
 */
class PairingFragment : CoreFragment(LayoutIds.fragment_pairing), OnMapReadyCallback,
    PairSuccessDialog.Listener {

    private val binding by viewBinding(FragmentPairingBinding::bind)
    private val appComponent by inject<AppComponent>()
    /**
     * Resolved from AppComponent on first access, which happens in onEvent or
     * onActiveBookingRequested, and reused after that.
     */
    private val navigator by lazy(::resolveNavigator)
    private val args by navArgs<PairingArgs>()
    private val authPrefs: AuthPrefs by inject()
    private val viewModel: PairingViewModel by viewModel()
    /**
     * Builds an android.resource URI to a raw sound and plays it as a ringtone. Nothing plays if
     * the fragment has no context or RingtoneManager returns no ringtone.
     */
    private fun playFailedSound()
    {
        context?.let { ctx ->
            val notification: Uri =
                Uri.parse("android.resource://app.taxi.example/raw/failed")
            val r = RingtoneManager.getRingtone(ctx, notification)
            r?.play()
        }
    }

    /**
     * Same approach as playFailedSound, but with the confirm sound. It is played only when a
     * success dialog is actually shown.
     */
    private fun playMatchedSound()
    {
        context?.let { ctx ->
            val notification: Uri =
                Uri.parse("android.resource://app.taxi.example/raw/confirm")
            val r = RingtoneManager.getRingtone(ctx, notification)
            r?.play()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lottieAnimView.setColor(AppColorIds.pairing_animation_color)
        // Every value from the pairing key is handed to the view model before
        // startWaitToCheckPairingStatus is called below.
        val arguments = args.pairingKey
        viewModel.setBookingReferenceId(arguments.refId)
        viewModel.setVehicalNumber(arguments.vehicleNumber)
        viewModel.setBookingType(arguments.bookingType)
        viewModel.setPassengers(arguments.paymentMode)
        viewModel.setPickUpLat(arguments.cardNumber)
        viewModel.setPickUpLng(arguments.fareAmt)
        viewModel.setDestLat(arguments.productId)
        viewModel.setDestLng(arguments.productDesc)
        viewModel.setPickUpAddrRef(arguments.pickUpAddrRef)
        viewModel.setIntermediateAddrRef(arguments.intermediateAddrRef)
        viewModel.setDestAddrRef(arguments.destAddrRef)

        viewModel.startWaitToCheckPairingStatus(requireContext())
        // Each true value opens a new timeout dialog. Its button restarts the same wait that was
        // started just above and then dismisses the dialog, so the user can keep waiting.
        viewModel.streetHailTimeoutLiveData.observe(viewLifecycleOwner) { openDialog ->
            if (openDialog) {
                AlertDialog.Builder(requireContext())
                    .q(getString(AppStringIds.pairing_timeout_title))
                    .g(AppStringIds.pairing_timeout_message)
                    .l(AppStringIds.pairing_timeout_button) { dialog, _ ->
                        viewModel.startWaitToCheckPairingStatus(requireContext())
                        dialog.dismiss()
                    }
                    .d(false)
                    .a()
                    .show()
            }
        }

        viewModel.bookingResultLiveData.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    // A Success outcome can still carry an unsuccessful booking. In that case the
                    // booking's own message is logged and shown, just as it is for a network
                    // failure.
                    if (outcome.data.successful) {
                        val pairDialog = PairSuccessDialog.newInstance(this, outcome.data)
                        // LiveData hands its last value to each new observer, for example after
                        // the view is recreated. The tag lookup stops a second success dialog from
                        // opening and the sound from replaying while one is already attached.
                        if (parentFragmentManager.findFragmentByTag(
                                "pairSuccess"
                            ) == null
                        ) {
                            pairDialog.show(
                                parentFragmentManager,
                                "pairSuccess"
                            )
                            playMatchedSound()
                        }
                    } else {
                        Logger.log("REF ID cal not success : " + outcome.data.message)
                        playFailedSound()
                        showErrorAndClose(outcome.data.message)
                    }
                }
                is Outcome.Failure -> {
                    playFailedSound()
                    val uiText = CdgZigDialogText(
                        getString(AppStringIds.pairing_failed_title),
                        null,
                        null,
                        null,
                        getString(AppStringIds.pairing_failed_title_tag)
                    )
                    val action = CdgZigDialogAction(
                        getString(AppStringIds.pairing_failed_action),
                        {},
                        null,
                        getString(AppStringIds.pairing_failed_action_tag)
                    )

                    this@PairingFragment.startSingleOptionDialog(
                        uiText,
                        CdgZigDialogText(outcome.e.message?: "", null,null,null, getString(AppStringIds.pairing_failed_message_tag)),
                        action,
                    )
                }
                is Outcome.NetworkFailure -> {
                    playFailedSound()
                    showErrorAndClose(outcome.e.message)
                }
            }
        }
        // The cast throws if the layout has no fragment with this id or the fragment is not a
        // SupportMapFragment.
        val frag = childFragmentManager.findFragmentById(IdResources.map_fragment)
                as SupportMapFragment
        frag.getMapAsync(this)
        childFragmentManager.beginTransaction()
            .z(frag).j()

        // Advance and immediate bookings get their own pairing text and tags
        if (viewModel.vehicalNumber != "") {
            // Booking text is used only when a vehicle number is set and the type is exactly
            // "ADVANCE" or "IMMEDIATE". For example, a vehicle number with type "STREET" falls
            // through to the street-hail text.
            if (viewModel.bookingType == "ADVANCE" || viewModel.bookingType == "IMMEDIATE") {
                binding.pairingStatusText.text =
                    getString(AppStringIds.pairing_booking_text)
                binding.pairingStatusText.tag =
                    getString(AppStringIds.pairing_booking_text_tag)
                binding.lottieAnimView.tag =
                    getString(AppStringIds.pairing_booking_animation_tag)
            } else {
                binding.pairingStatusText.text =
                    getString(AppStringIds.pairing_street_hail_text)
                binding.pairingStatusText.tag =
                    getString(AppStringIds.pairing_street_hail_text_tag)
                binding.lottieAnimView.tag =
                    getString(AppStringIds.pairing_street_hail_animation_tag)
            }
        } else {
            binding.pairingStatusText.text =
                getString(AppStringIds.pairing_street_hail_text)
            binding.pairingStatusText.tag =
                getString(AppStringIds.pairing_street_hail_text_tag)
            binding.lottieAnimView.tag =
                getString(AppStringIds.pairing_street_hail_animation_tag)
        }
    }

    /**
     * Pads the map by 16dp on three sides and 100dp at the bottom, then moves the camera to fixed
     * coordinates at zoom 12. Any exception from the camera move is printed and otherwise ignored.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.q()?.a(false)
        context?.let { ctx ->
            googleMap.setPadding(
                16f.dpToPixels(ctx),
                16f.dpToPixels(ctx),
                16f.dpToPixels(ctx),
                100f.dpToPixels(ctx)
            )
            try {
                googleMap.g(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(1.3521,103.8198), 12f
                    )
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called by EventBus. launchWhenStarted holds the work until the fragment reaches STARTED, so
     * navigation never runs while the fragment is stopped.
     */
    @Subscribe
    fun onEvent(event: CloseFragmentEvent) {
        lifecycleScope.launchWhenStarted {
            // The view model decides which callback to run. The first opens the change-payment
            // screen with the key it is given, and the second opens street hail with a default
            // StreetHailKey.
            viewModel.restartPairing(
                { key -> navigator.openChangePayment(lifecycleScope, key) },
                { navigator.openStreetHail(lifecycleScope, StreetHailKey()) }
            )
        }
    }

    /**
     * Reads the last booking outcome instead of asking for a new one. If that outcome is not a
     * Success, result is null and every vehicle field in the key stays null, while the booking
     * type is always "STREET".
     */
    override fun onActiveBookingRequested(bookingRefId: String) {
        val result =
            (viewModel.bookingResultLiveData.value as? Outcome.Success)?.data as BookingResult?
        navigator.openActiveBooking(lifecycleScope, ActiveBookingKey().copyWithJob(
            bookingRefId = bookingRefId,
            bookingType = "STREET",
            tariffId = result?.bookingDetailsEntity?.vehicleCategory,
            vehicleModelId = result?.bookingDetailsEntity?.vehicleModel,
            fleetId = result?.bookingDetailsEntity?.vehicleCompany,
            vehicleModelDesc = result?.bookingDetailsEntity?.vehicleModelDescription

        ))
    }

    /**
     * resolve [Navigator]
     * using [AppComponent]
     */
    private fun resolveNavigator(): Navigator =
        appComponent.navigator()

}
