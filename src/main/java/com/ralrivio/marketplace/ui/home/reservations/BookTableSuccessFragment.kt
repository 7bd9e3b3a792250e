/*
 * Shows the confirmation screen after a table reservation. It reads the booking from the
 * activity-shared BookTableViewModel and writes a formatted reservation time back to the shared
 * MarketplaceViewModel. The done action and back press both format the booked time, push it to
 * MarketplaceViewModel, reset the booking flow and leave the screen. Share, call and ride rows are
 * built from bookingInfo, and the call and ride rows are greyed out when a phone number,
 * coordinates or an address are missing. A ride tap starts a merchant address lookup, and a
 * collector on merchantAddressStatFlow passes a successful result to the host activity, which must
 * implement PickupDropOffProvider.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentBookTableSuccessBinding
import com.ralrivio.marketplace.ui.AddressEntityState
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.toDp

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.format.DateTimeFormatter

import unnamed.CoreMarketplaceConstants
import unnamed.EventSource
import unnamed.Logger
import unnamed.MarketplaceNavigator
import unnamed.NavigationMap
import unnamed.OpenCallDialogEvent
import unnamed.PickupDropOffProvider
import unnamed.RideLaterUtils
import unnamed.TaxiButtonEvent

class BookTableSuccessFragment : BaseMPFragment(R.layout.fragment_book_table_success) {

    private val navMap: NavigationMap by inject()

    /**
     * Reading navMap here resolves the injected NavigationMap when the fragment is constructed
     * rather than on first use.
     */
    private val navigator: MarketplaceNavigator = navMap.marketplaceNavigator()

    /**
     * Both view models are activity-scoped, so the booking state read here is whatever the earlier
     * reservation steps left, until resetBookingFlow clears it.
     */
    private val viewModel: BookTableViewModel by sharedViewModel()

    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    private val binding: FragmentBookTableSuccessBinding by FragmentViewBindingDelegate(
        FragmentBookTableSuccessBinding::class.java,
        this
    )

    /**
     * This needs bookingDateTimeStateFlow to hold a value, because of the !!. The pattern has a
     * comma before the time, the same as the done action. The reservation info is sent before
     * resetBookingFlow runs, so it is taken from the booking before it is cleared.
     */
    override fun handleBackPress() {
        val strDate =
            DateTimeFormatter.ofPattern("EEE dd MMM, hh:mma").format(viewModel.bookingDateTimeStateFlow.value!!)

        marketplaceViewModel.updateReservationInfo(strDate)

        viewModel.resetBookingFlow()
        navigator.navigateBack(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on any other
        // string. When primaryColorCode is null, the layout colours are left as they are.
        marketplaceViewModel.primaryColorCode?.let { strColorCode ->
            binding.rootContentLayout.setBackgroundColor(Color.parseColor(strColorCode))
            binding.toolbar.setBackgroundColor(Color.parseColor(strColorCode))
        }

        binding.toolbar.setOnMenuItemClickListener {
            // Only the done item returns true, so any other menu item is reported as unhandled.
            when (it.itemId) {
                R.id.done -> {
                    val strDate = DateTimeFormatter.ofPattern("EEE dd MMM, hh:mma")
                        .format(viewModel.bookingDateTimeStateFlow.value!!)

                    marketplaceViewModel.updateReservationInfo(strDate)

                    viewModel.resetBookingFlow()
                    // Comparing with true treats a null isFromEv as false. The merchant-detail
                    // route needs a non-null merchantId, and it falls back to position 0 and an
                    // empty row title.
                    if (viewModel.isFromEv.value == true) {
                        navigator.openMerchantDetail(
                            marketPlaceId = marketplaceViewModel.merchantId.value!!,
                            merchantPosition = marketplaceViewModel.merchantPosition.value ?: 0,
                            rowTitle = marketplaceViewModel.rowTitle.value ?: "",
                            isFromNotification = true,
                            source = "success_booking"
                        )
                    } else {
                        navigator.navigateBack(true)
                    }
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }

        trackScreen(CoreMarketplaceConstants.Screen.RESERVATION_SUCCESS_SCREEN)

        binding.reservedAnimationView.r()

        binding.titleText.text = getString(
            R.string.chope_booking_success_title,
            viewModel.bookingInfo.restaurantName
        )
        // Any exception here, including a missing booking time, is only logged, and the summary
        // text keeps its layout default. The pattern has no comma before the time, unlike the
        // other two formats.
        binding.summaryText.let {
            try {
                it.text = getString(
                    R.string.chope_booking_success_person_and_date_time,
                    viewModel.numberOfPeople,
                    DateTimeFormatter.ofPattern("EEE dd MMM hh:mma")
                        .format(viewModel.bookingDateTimeStateFlow.value!!)
                )
            } catch (e: Exception) {
                Logger.log("DateTime Exception : %s", e.localizedMessage)
            }
        }
        // The message combines the booked time, the restaurant name and the address with HTML
        // stripped. The subject is the sharable link built from the merchant id, image and name.
        binding.shareLayout.setOnClickListener {
            trackEvent(viewModel.clickReservationShareEvent)
            val message = getString(
                R.string.chope_message_reservation_share,
                DateTimeFormatter.ofPattern("EEE, dd MMM, hh:mma")
                    .format(viewModel.bookingDateTimeStateFlow.value!!),
                viewModel.bookingInfo.restaurantName,
                stripHtml(viewModel.bookingInfo.address)
            )
            showShareDialog(
                shareMessage = message,
                shareSubject = viewModel.getSharableLink(
                    viewModel.bookingInfo.merchantId,
                    viewModel.bookingInfo.restaurantImageUrl,
                    viewModel.bookingInfo.restaurantName
                )
            )
        }
        // The call row is enabled and given the grey tint under the same condition: a null or
        // empty merchantPhone.
        binding.callLayout.isEnabled =
            !viewModel.bookingInfo.merchantPhone.isNullOrEmpty()
        if (viewModel.bookingInfo.merchantPhone.isNullOrEmpty()) {
            binding.callIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.disabled_grey
                ), PorterDuff.Mode.SRC_IN
            )
            binding.callText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.disabled_grey
                )
            )
        }

        binding.callLayout.setOnClickListener {
            trackEvent(viewModel.clickReservationCallEvent)
            // When merchantPhone is null, only the click event is tracked. Otherwise the country
            // code is put directly in front of the number with no separator, so "+1" and "5550100"
            // are dialled as "+15550100".
            viewModel.bookingInfo.merchantPhone?.let {
                trackEvent(
                    OpenCallDialogEvent(
                        marketplaceViewModel.latitude,
                        marketplaceViewModel.longitude,
                        viewModel.bookingInfo.merchantId,
                        viewModel.bookingInfo.restaurantName,
                        MerchantSource.Chope.name.lowercase(),
                        null,
                        EventSource.Screen("ReservationSuccess")
                    )
                )
                if (viewModel.bookingInfo.phoneCountryCode.isNullOrEmpty()) {
                    callPhone(it)
                } else {
                    callPhone(
                        "${viewModel.bookingInfo.phoneCountryCode}$it"
                    )
                }
            }
        }

        // The duration text is always set, but the view is hidden when transitTime is exactly 0.
        binding.tvRideDuration.text =
            RideLaterUtils.getBookingDuration(
                requireContext(),
                viewModel.bookingInfo.transitTime
            )
        binding.tvRideDuration.visibility =
            if (viewModel.bookingInfo.transitTime == 0) View.GONE else View.VISIBLE

        // A latitude or longitude of exactly 0.0, or an address whose rendered HTML text is empty,
        // counts as unusable. The taxi icon is then swapped, resized to 32 through toDp and greyed
        // with the ride text.
        if (viewModel.bookingInfo.merchantLat == 0.0
            || viewModel.bookingInfo.merchantLong == 0.0
            || TextUtils.isEmpty(getHtmlText(viewModel.bookingInfo.address).toString())
        ) {

            binding.taxiIcon.setImageResource(R.drawable.ic_taxi_fill)
            binding.taxiIcon.layoutParams.width = toDp(32)
            binding.taxiIcon.layoutParams.height = toDp(32)
            binding.taxiIcon.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.disabled_grey),
                PorterDuff.Mode.SRC_IN
            )
            binding.rideText.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabled_grey))
        }
        // Enablement checks the coordinates and the raw address string being empty. The styling
        // above checks the address after HTML rendering.
        binding.rideLayout.isEnabled =
            !(viewModel.bookingInfo.merchantLat == 0.0
                    || viewModel.bookingInfo.merchantLong == 0.0
                    || viewModel.bookingInfo.address.isEmpty())
        binding.rideLayout.setOnClickListener {
            trackEvent(viewModel.clickReservationRideEvent)
            viewModel.bookingInfo.let {

                // A null coordinate ends the click after the click event but before
                // TaxiButtonEvent is tracked.
                if (it.merchantLat == null || it.merchantLong == null) {
                    return@setOnClickListener
                }

                trackEvent(
                    TaxiButtonEvent(
                        it.merchantLat,
                        it.merchantLong,
                        it.merchantId,
                        it.restaurantName
                    )
                )
                // The lookup runs only for non-zero coordinates and a non-empty rendered address.
                // Its result comes back through merchantAddressStatFlow, not as a return value.
                if (it.merchantLat != 0.0 &&
                    it.merchantLong != 0.0 &&
                    !TextUtils.isEmpty(getHtmlText(it.address).toString())
                ) {
                    fetchMerchantAddressByLatLng(
                        it.merchantLat!!,
                        it.merchantLong!!,
                        getHtmlText(it.address).toString(),
                        false
                    )
                }
            }
        }

        // The collector is bound to the view lifecycle. It is paused below STARTED and cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                // collectLatest drops the handling of an earlier state when a newer one arrives.
                // Only Success acts; every other AddressEntityState is ignored.
                marketplaceViewModel.merchantAddressStatFlow.collectLatest {
                    when (it) {
                        is AddressEntityState.Success -> {
                            val bookingInfo = viewModel.bookingInfo
                            (activity as PickupDropOffProvider).onDirectionTap(
                                addressEntity = it.addressEntity,
                                lastLocation = marketplaceViewModel.userLocationStateFlow.value as Location?,
                                isFromTaxiSide = it.isFromTaxiSide,
                                marketplaceId = bookingInfo.merchantId
                            )
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }
}
