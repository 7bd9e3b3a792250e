/*
 * Shows one restaurant reservation and offers edit, cancel, call, directions, ride booking,
 * browsing and error reporting depending on its status and store data. The reservation arrives
 * either whole in the navigation arguments or is requested by id from the screen's view model,
 * whose state flows are collected while the view is started. Both rendering and every click
 * handler read the shared lateinit reservationDetails field, so it must be assigned before
 * renderReservationDetails draws anything or a button is tapped. The "noti" route adds a
 * progress-showing collector and sends back presses to the shared view model instead of popping
 * the back stack.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import coil.load
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentReservationDetailsBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.home.AlertAction
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.ralrivio.marketplace_data.model.reservation.ReservationStatus
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import androidx.navigation.fragment.findNavController
import com.ralrivio.marketplace.databinding.FragmentReservationDetailsBinding as ReservationDetailsBinding
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.navigation.ReservationDetailsNavigator
import com.ralrivio.marketplace.util.UiResource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.marketplace.ui.home.myorders.detail.ContactTrackingEvent as ReservationCallEvent
import com.ralrivio.marketplace.ui.home.myorders.reservation.ReservationCancelClickedEvent
import com.ralrivio.marketplace.ui.home.myorders.reservation.ReservationEditClickedEvent

class ReservationDetailsFragment : BaseMPFragment(R.layout.fragment_reservation_details) {
    internal val binding: FragmentReservationDetailsBinding by FragmentViewBindingDelegate(
        FragmentReservationDetailsBinding::class.java,
        this
    )
    /**
     * Supplies userId, route, id and reservation; setUpUi picks its loading path from route,
     * reservation and id in that order.
     */
    internal val args: ReservationDetailsFragmentArgs by navArgs()

    private val navMap: NavMap by inject()
    /**
     * Resolved while the fragment is constructed, so the injected navMap is read at that point
     * rather than lazily.
     */
    private val navigator: ReservationDetailsNavigator = navMap.reservationDetailsNavigator()

    /**
     * Scoped to this fragment, while marketplaceViewModel comes from the activity, so it holds
     * location and address state shared with other screens.
     */
    internal val viewModel: ReservationDetailsViewModel by viewModel()
    internal val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    /**
     * Set from the arguments or by the view model collectors; renderReservationDetails checks
     * isInitialized, but the click handlers below read it directly.
     */
    lateinit var reservationDetails: Reservation

    /**
     * Only attaches listeners; each reads reservationDetails when tapped, so later reassignments
     * of the field are picked up without reattaching.
     */
    private fun actions() = with(binding) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
        btnEdit.setOnClickListener {
            // Edit and cancel do nothing when the reservation has no detail, since both the
            // tracking event and the navigation need its restaurant fields.
            val details = reservationDetails.detail
            if (details != null) {
                // Prefers the user id passed in the arguments and falls back to the one stored on
                // the reservation.
                val userId = args.userId ?: reservationDetails.userId
                ReservationEditClickedEvent(
                    userId = userId,
                    restaurantId = details.restaurantId,
                    restaurantName = details.restaurantName
                ).also(::trackEvent)

                navigator.navigateToEditReservation(
                    details,
                    reservationDetails.merchant,
                    reservationDetails.merchantId
                )
            }
        }
        btnCancel.setOnClickListener {
            val details = reservationDetails.detail
            if (details != null) {
                val userId = args.userId ?: reservationDetails.userId
                ReservationCancelClickedEvent(
                    userId = userId,
                    restaurantId = details.restaurantId,
                    restaurantName = details.restaurantName
                ).also(::trackEvent)

                // The cancel request is sent only from the confirm button's handler; the negative
                // action has no handler and just closes the sheet.
                showActionSheetAlert(
                    title = getString(R.string.alert_title_are_you_sure),
                    message = getString(R.string.txt_message_cancel_reservation, details.restaurantName),
                    positiveButton = AlertAction(
                        title = getString(R.string.cta_yes_confirm),
                        handler = {
                            viewModel.cancelReservation(details.restaurantId, details.reservationId.toString())
                        }
                    ),
                    negativeButton = AlertAction(
                        title = getString(R.string.cta_cancel)
                    )
                )
            }
        }
        btnBookARide.setOnClickListener {
            // A ride is offered only when both coordinates are present and non-zero, so a store
            // stored at 0.0, 0.0 is treated as having no location; a missing address becomes an
            // empty string and is not saved.
            if (reservationDetails.merchant?.lat != null && reservationDetails.merchant?.lat != 0.0 && reservationDetails.merchant?.long != null && reservationDetails.merchant?.long != 0.0) {
                fetchMerchantAddressByLatLng(
                    lat = reservationDetails.merchant?.lat!!,
                    lng = reservationDetails.merchant?.long!!,
                    address = reservationDetails.merchant?.address ?: "",
                    saveAddress = false
                )
            }
        }
        btnBrowse.setOnClickListener {
            navigator.navigateToBrowse()
        }

        btnReportError.setOnClickListener {
            navigator.navigateToReportError(
                reservationDetails.id,
                "",
                reservationDetails.merchantId,
                reservationDetails.detail?.restaurantName
            )
        }

        binding.layoutContactActions.callLayout.setOnClickListener {
            // Tracks and dials only when the store has a phone value; with a null phone the tap
            // does nothing.
            reservationDetails.merchant?.phone?.let { phone ->
                ReservationCallEvent(
                    marketplaceViewModel.latitude,
                    marketplaceViewModel.longitude,
                    reservationDetails.merchantId,
                    reservationDetails.detail?.restaurantName,
                    reservationDetails.source.name,
                    "",
                    OrderContactEvents.Call("ReservationDetail")).also(::trackEvent)
                callPhone(phone)
            }
        }
        binding.layoutContactActions.directionsLayout.setOnClickListener {

            // Same non-null, non-zero test on both coordinates as the ride button, so the fallback
            // values below do not come into play once it passes.
            if (reservationDetails.merchant?.lat != null && reservationDetails.merchant?.lat != 0.0 && reservationDetails.merchant?.long != null && reservationDetails.merchant?.long != 0.0) {
                MerchantDirection(
                    id = reservationDetails.merchantId,
                    lat = reservationDetails.merchant?.lat ?: 0.0,
                    long = reservationDetails.merchant?.long ?: 0.0,
                    address = reservationDetails.merchant?.address ?: "",
                    title = reservationDetails.merchant?.name ?: "",
                ).also {
                    navigator.navigateToDirections(it)
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun renderReservationDetails() {
        // Returns early until the reservation is assigned, since reading an unset lateinit
        // property throws.
        if (!this::reservationDetails.isInitialized) return
        with(binding) {

            // Confirmed reservations use the upcoming title, every other status the plain one; the
            // date is formatted on a 12-hour clock, so 14:30 shows as 02:30 PM, and a missing date
            // gives an empty argument.
            tvTitle.text = getString(
                if (reservationDetails.detail?.getStatus() == ReservationStatus.CONFIRMED) R.string.upcoming_reservation
                else R.string.reservation_name,
                reservationDetails.detail?.getLocalDateTime()?.let {
                    DateTimeFormatter.ofPattern("EEE dd MMM, hh:mm a").format(it)
                } ?: ""
            )

            reservationDetails.detail?.getStatus()?.let { status ->
                var statusBkgColour = 0

                when (status) {
                    ReservationStatus.CONFIRMED -> {
                        statusBkgColour = R.color.blue400
                        btnBookARide.isVisible =
                            reservationDetails.merchant?.lat != null && reservationDetails.merchant?.lat != 0.0
                        btnBrowse.isVisible = false
                        btnReportError.isVisible = false
                        // Edit and cancel stay available only until the reservation time; once now
                        // is after it, both are hidden while directions and the ride button stay.
                        if (LocalDateTime.now()
                                .isAfter(reservationDetails.detail?.getLocalDateTime())
                        ) {
                            btnEdit.isVisible = false
                            btnCancel.isVisible = false
                        } else {
                            btnEdit.isVisible = true
                            btnCancel.isVisible = true
                        }
                    }

                    ReservationStatus.CANCELLED -> {
                        statusBkgColour = R.color.orange100
                        btnBookARide.isVisible = false
                        btnEdit.isVisible = false
                        btnCancel.isVisible = false
                        btnBrowse.isVisible = true
                        btnReportError.isVisible = true
                    }

                    else -> {
                        statusBkgColour = R.color.orange100
                        btnBookARide.isVisible = false
                        btnEdit.isVisible = false
                        btnCancel.isVisible = false
                        btnBrowse.isVisible = false
                        btnReportError.isVisible = false
                    }
                }


                // Gives the status label rounded corners of the mp_4dp size in pixels; the tint
                // set after the background colours this shape.
                val shapAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        root.context.resources.getDimensionPixelSize(R.dimen.mp_4dp).toFloat()
                    )
                    .build()

                val shapeDrawable = MaterialShapeDrawable(shapAppearanceModel)
                ViewCompat.setBackground(
                    viewOrderItem.statusText,
                    shapeDrawable
                )
                viewOrderItem.statusText.backgroundTintList = ContextCompat.getColorStateList(
                    root.context,
                    statusBkgColour
                )

                // Shows the enum constant's name as written, for example CONFIRMED.
                viewOrderItem.statusText.text = status.name
                viewOrderItem.nameText.text = reservationDetails.detail?.restaurantName
                viewOrderItem.dateText.text = getString(
                    R.string.reservation_details,
                    reservationDetails.detail?.reservationId,
                    (reservationDetails.detail?.adults ?: 0).plus(reservationDetails.detail?.children ?: 0)
                )
                // With null notes the note view is left untouched; an empty note hides it, and a
                // non-empty one is shown inside double quotes.
                reservationDetails.detail?.notes?.let { note ->
                    viewOrderItem.noteText.isVisible = note.isNotEmpty()
                    viewOrderItem.noteText.text = "\"$note\""
                }
            }

            // Contact rows are set outside the status block, so they update even when the detail
            // has no status.
            binding.layoutContactActions.callLayout.isGone =
                reservationDetails.merchant?.phone.isNullOrEmpty()
            binding.layoutContactActions.emailLayout.isVisible = false
            // Directions visibility checks only latitude, while the tap handler also requires a
            // non-zero longitude.
            binding.layoutContactActions.directionsLayout.isVisible = reservationDetails.merchant?.lat != null && reservationDetails.merchant?.lat != 0.0
            // Email is always hidden above, so the first divider shows only when both call and
            // directions show; for example, with a phone and latitude 51.5 it is visible, and
            // without a phone it is gone.
            binding.layoutContactActions.firstDivider.isGone =
                binding.layoutContactActions.callLayout.isGone ||
                (!binding.layoutContactActions.callLayout.isGone &&
                    binding.layoutContactActions.emailLayout.isGone &&
                    binding.layoutContactActions.directionsLayout.isGone)
            binding.layoutContactActions.secondDivider.isVisible = false
            // Hides the whole contact block when none of its three rows is visible.
            binding.layoutContactActions.root.isVisible =
                !binding.layoutContactActions.callLayout.isGone ||
                !binding.layoutContactActions.emailLayout.isGone ||
                !binding.layoutContactActions.directionsLayout.isGone

            reservationDetails.merchant?.let { merchant ->
                tvMerchantAddress.text = merchant.address ?: ""
                tvMerchantAddress.isVisible = !merchant.address.isNullOrEmpty()
                tvAddressLabel.isVisible = !merchant.address.isNullOrEmpty()

                // The same placeholder covers loading and failure; with no image URL the image
                // view is left as it is.
                merchant.imageURL?.let { imageURL ->
                    viewOrderItem.merchantImage.load(imageURL) {
                        crossfade(true)
                        placeholder(R.drawable.ic_placeholder_restaurant)
                        error(R.drawable.ic_placeholder_restaurant)
                    }
                }
            }


        }
    }

    private fun setUpUi() {
        // Captures the binding once so the notification collector receives a fixed reference.
        val binding = binding
        trackScreen(ScreenNames.ORDER_RESERVATION_DETAIL)
        // A reservation in the arguments is rendered at once with no fetch; the "noti" route and
        // the fallback both request by id, and nothing is requested when id is null.
        when {
            args.route != null && args.route == "noti" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection stops when the view drops below STARTED and restarts on
                    // returning, so the flows are re-collected after each stop.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        reservationDetailsCollector(binding)
                    }
                }
                args.id?.let {
                    viewModel.getSingleReservation(it)
                }
            }
            args.reservation != null -> {
                reservationDetails = args.reservation!!
                renderReservationDetails()
            }
            else -> {
                args.id?.let {
                    viewModel.getSingleReservation(it)
                }
            }
        }

        // Launched on every route, so on "noti" singleReservationStateFlow has two collectors,
        // this one and reservationDetailsCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelStateCollector()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelEventCollector()
            }
        }

    }

    override fun handleBackPress() {
        // Screens opened from a notification let the shared view model decide where back goes; all
        // other routes pop this fragment.
        if (args.route == "noti") {
            marketplaceViewModel.onBackPressed()
        } else {
            findNavController().popBackStack()
        }
    }

    /** The notification route's collector: the reservation fetched by its id, with the progress while it loads. */
    private suspend fun reservationDetailsCollector(binding: ReservationDetailsBinding) =
        viewModel.singleReservationStateFlow.collectLatest {
            // The progress bar is visible only while the state is Loading and hides on any other
            // state.
            binding.progress.isVisible = it is UiResource.Loading
            applyFirstReservation(it)
        }

    /** The view model's states: the reservation fetched by id, and the cancel request's outcome. */
    private suspend fun viewModelStateCollector() = coroutineScope {
        // coroutineScope keeps this call suspended while both child collectors run, and cancelling
        // it on stop cancels both.
        launch { viewModel.singleReservationStateFlow.collectLatest { applySecondReservation(it) } }
        launch { observeCancelReservation() }
    }

    /** The shared view model's events for this screen: the store's address looked up for a ride. */
    private suspend fun viewModelEventCollector() =
        marketplaceViewModel.merchantAddressStatFlow.collectLatest { applyAddressEntityState(it) }

    /**
     * setUpUi runs before actions, so the rendered state may be set before listeners exist; the
     * listeners do not depend on that order since they read the reservation only when tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
        actions()
    }

    companion object {
        /**
         * Holds the same value that handleBackPress and setUpUi compare against as a literal.
         */
        const val ROUTE_NOTI = "noti"
    }
}
