package com.ralrivio.ngp.car_ride_ui.activebooking

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.activebooking.model.ActiveBookingState
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpActiveBookingBinding
import com.ralrivio.zigkit.iam.main.InAppMessaging
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The active booking: the driver and vehicle the backend assigned, the trip's status, the ride details,
 * cancel and the in-app chat with the driver. Reached from searching (a driver found), the activities and
 * deep links through the graph's `action_global_toActiveBooking`, with [ActiveBookingFragmentArgs].
 */
class ActiveBookingFragment : CoreFragment(R.layout.fragment_ngp_active_booking) {

    internal val binding: FragmentNgpActiveBookingBinding by viewBinding(FragmentNgpActiveBookingBinding::bind)
    private val args: ActiveBookingFragmentArgs by navArgs()
    internal val viewModel: ActiveBookingViewModel by viewModel()
    internal val navigator: ComfortNavigator.ActiveBooking by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(args.key)
        viewModel.startPullingBookingDetails()

        binding.btnBack.setOnClickListener { goBack() }
        with(binding.nsvDetails) {
            btnCancelTrip.setOnClickListener { viewModel.startCancelBooking() }
            btnChat.setOnClickListener { navigateToChat() }
        }

        val started = Lifecycle.State.STARTED
        with(viewLifecycleOwner.lifecycleScope) {
            launch { collectMappedViewStateWhenStarted(this@ActiveBookingFragment, started, this@ActiveBookingFragment) }
            launch { launchChatState(started) }
            launch { launchHasNewMessage(started) }
        }
    }

    /** Shows the booking as the view model holds it; nothing until its details are loaded. */
    internal fun populateUI(state: ActiveBookingState) {
        val detail = state.bookingDetails ?: return
        with(binding.nsvDetails) {
            driverContainer.tvDriverName.text = detail.driverName.orEmpty()
            driverContainer.tvVehicleNumber.text = detail.vehNo.orEmpty()
            driverContainer.tvVehicleDetails.text = detail.vehicleDescriptionText
            tvVehicleStatus.text = statusText(detail)
            tvTargetAddress.text = if (viewModel.isBeforePickup) detail.pickupAddrStr.orEmpty() else detail.destAddrStr.orEmpty()
            btnCancelTrip.isVisible = viewModel.isBeforePickup
            btnCall.isVisible = viewModel.shouldShowCallButton()
            btnChat.isVisible = viewModel.shouldShowChatButton
        }
        viewModel.initChatFeature(requireContext())
    }

    private fun statusText(detail: NgpBookingDetail): String = when (detail.status) {
        BookingStatus.PENDING.status -> getString(R.string.active_booking_snack_bar_pending)
        BookingStatus.CONFIRMED.status -> getString(R.string.active_booking_snack_bar_confirmed)
        BookingStatus.HAS_ARRIVED.status -> getString(R.string.active_booking_snack_bar_the_driver_has_arrived_at_pickup_point)
        BookingStatus.STC.status -> getString(R.string.active_booking_label_status_making_stop_first)
        BookingStatus.PAX_ON_BOARD.status -> getString(R.string.active_booking_snack_bar_pax_on_board)
        else -> detail.status?.let { BookingStatus.toBookingStatusString(it) }.orEmpty()
    }

    internal fun navigateToChat() {
        InAppMessaging.openChatScreen(requireContext())
    }
}
