/*
 * Shows one scheduled taxi booking: its map with markers and an optional route, the driver and
 * vehicle, the pickup time, fares, payment, trip purpose and notes. It also offers actions to
 * share, call, open fare terms, cancel and send feedback. onActivityCreated registers LiveData
 * observers and requests the map asynchronously, and onMapReady keeps the map and only then asks
 * the view model to load the trip. Each successful trip result runs render, which may request
 * directions; the directions observer then draws the route polyline. Cancel clicks go through
 * NtaFlowController, which calls back into cancelAdvanceBooking, and a successful cancel result is
 * reported back to that controller.
 */
package com.ralrivio.taxi_ui.mytrips.advancetripdetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.extensions.nullOrEmpty
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.extensions.sendEmail
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.rootAddressLat
import com.ralrivio.core.model.taxi.rootAddressLng
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import com.ralrivio.core.utils.MapUtils
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.taxi_data.local.entities.BookingDetailsEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.ralrivio.taxi_ui.databinding.FragmentAdvanceTripDetailsBinding
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdvanceTripDetailsArgs
import unnamed.AdvanceTripInfo
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.CustomTabLauncher
import com.ralrivio.taxi_ui.R.id as IdResources
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.Logger
import unnamed.MapController
import unnamed.MapReadyListener
import unnamed.NavigationHost
import unnamed.Navigator
import unnamed.NtaFlowController
import unnamed.PolylineDecoder
import unnamed.PolylineHandle
import unnamed.ThemeColors
import unnamed.VehicleImageUrlBuilder

/**
 * Implements MapReadyListener so that getMapAsync(this) in onActivityCreated delivers the map to
 * onMapReady.
 */
class AdvanceTripDetailsFragment : CoreFragment(LayoutIds.fragmentAdvanceTripDetails), MapReadyListener {

    private val binding: FragmentAdvanceTripDetailsBinding by viewBinding(FragmentAdvanceTripDetailsBinding::bind)

    private val viewModel: AdvanceTripDetailsViewModel by viewModel()
    /**
     * Supplies tripReference, which is read only in onMapReady to start loading the booking.
     */
    private val args: AdvanceTripDetailsArgs by navArgs()
    private val authPrefs: AuthPrefs by inject()
    private val navigationHost: NavigationHost by inject()
    /**
     * Resolved on first use, so the host's navigator is looked up only when back is first pressed
     * or clicked.
     */
    private val navigator: Navigator by lazy { navigationHost.getNavigator() }
    /**
     * Built on the first cancel click or the first successful cancel result.
     * viewModel.isBookingPending() is read once at that moment and is not refreshed afterwards.
     * The controller receives cancelAdvanceBooking as the cancel action and the view model's
     * survey submitter.
     */
    private val cancelTripCoordinator: NtaFlowController by lazy {
        NtaFlowController(
            parentFragmentManager,
            viewModel.isBookingPending(),
            ::cancelAdvanceBooking,
            viewModel::submitCancellationSurvey
        )
    }
    /**
     * Stays null until onMapReady, and render skips the markers while it is null.
     */
    private var googleMap: MapController? = null
    /**
     * Kept so the previous route can be removed before a new one is drawn and routes do not stack
     * up.
     */
    private var routePolyline: PolylineHandle? = null

    /**
     * Returns null unless both root coordinates are present and parse as numbers; for example, a
     * latitude of "1.3" with a longitude of "abc" gives null.
     */
    private fun toLatLng(address: AddressDomain): LatLng? {
        val lat = address.rootAddressLat?.toDoubleOrNull() ?: return null
        val lng = address.rootAddressLng?.toDoubleOrNull() ?: return null
        return LatLng(lat, lng)
    }

    /**
     * Needs both the pickup and the first destination, otherwise no request is made. The second
     * destination is optional and becomes a waypoint only when its coordinates parse. The result
     * arrives through the directionResultOutcome observer.
     */
    private fun fetchDirections(pickup: AddressDomain?, firstDest: AddressDomain?, secondDest: AddressDomain?) {
        val origin = pickup?.let { toLatLng(it) } ?: return
        val destination = firstDest?.let { toLatLng(it) } ?: return
        val waypoint = secondDest?.let { toLatLng(it) }
        viewModel.fetchDirectionResult(origin, destination, waypoint)
    }

    private fun clearPolyline() {
        routePolyline?.remove()
        routePolyline = null
    }

    @SuppressLint("SetTextI18n")
    private fun render(bookingDetailsEntity: BookingDetailsEntity) {
        val list = mutableListOf<View>()

        with(binding) {
            // The first and second destinations can be null when the booking has none; they are
            // passed on as null.
            val pickupAddress = AddressMapper.mapPickUpAddressDomain(bookingDetailsEntity)
            val firstDestinationAddress = AddressMapper.mapFirstDestinationAddressDomain(bookingDetailsEntity)
            val secondDestinationAddress = AddressMapper.mapSecondDestinationAddressDomain(bookingDetailsEntity)

            // Directions, and therefore the route polyline, are requested only when this
            // view-model flag is on; markers do not depend on it.
            if (viewModel.isGoogleOrderEnabled()) {
                fetchDirections(pickupAddress, firstDestinationAddress, secondDestinationAddress)
            }

            // Markers need both a context and a loaded map. The pickup address is built straight
            // from the entity, using "0.0" for missing coordinates and empty strings for the other
            // fields.
            context?.let { safeContext ->
                googleMap?.let { safeGoogleMap ->
                    MapUtils.populateMapMarkers(
                        context = safeContext,
                        googleMap = safeGoogleMap,
                        pickUpAddress = AddressDomain(
                            bookingDetailsEntity.pickupAddress ?: "",
                            bookingDetailsEntity.pickupReferenceId ?: "",
                            bookingDetailsEntity.pickupLat ?: "0.0",
                            bookingDetailsEntity.pickupLong ?: "0.0",
                            "",
                            "",
                            bookingDetailsEntity.pickupPoint,
                            ""
                        ).toNgp(),
                        firstDestinationAddress = firstDestinationAddress?.toNgp(),
                        secondDestinationAddress = secondDestinationAddress?.toNgp(),
                        numberOfDestinations = 4,
                        isBookingAccepted = true,
                        numberOfDestinationsVia = getString(AppStringIds.mapMarkerPrimaryLabel),
                        routeVia = getString(AppStringIds.mapMarkerSecondaryLabel)
                    )
                }
            }

            back.setOnClickListener {
                navigator.back()
            }

            // Shares the booking's tracking URL as plain text through the system share action.
            shareTrip.setOnClickListener {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, bookingDetailsEntity.trackingUrl)
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
            }

            // Opens the dialer with the driver's number filled in but does not place the call, and
            // does nothing if no app can handle the dial intent.
            phoneCall.setOnClickListener {
                context?.apply {
                    val intent = Intent("android.intent.action.DIAL")
                    intent.data = Uri.parse("tel:${bookingDetailsEntity.driverMobile}")
                    if (intent.resolveActivity(packageManager) != null) {
                        this@AdvanceTripDetailsFragment.startActivity(intent)
                    }
                }
            }

            // Opens the fare terms in a custom tab with the theme's toolbar colour, only when the
            // view model returns a non-empty URL.
            fareTermsUrl.setOnClickListener {
                context?.apply {
                    if (viewModel.getFareTermsUrl().isNotEmpty()) {
                        val builder = CustomTabLauncher.Builder()
                        builder.setToolbarColor(ThemeColors.toolbarColor(this))
                        val customTabsIntent: CustomTabLauncher = builder.build()
                        customTabsIntent.launchUrl(this, Uri.parse(viewModel.getFareTermsUrl()))
                    }
                }
            }

            // An empty vehicle number is treated as no driver assigned yet. That case shows the
            // searching state and the cancel-search button; otherwise the driver and vehicle rows
            // and the cancel-trip button are shown.
            if (bookingDetailsEntity.vehicleNumber.isNullOrEmpty()) {
                advanceBookingSearching.visibility = View.VISIBLE
                vehicleNumber.visibility = View.GONE
                vehicleDetails.visibility = View.GONE
                advanceBookingSearching.visibility = View.VISIBLE
                driverFoundLayout.visibility = View.GONE
                cancelSearch.visibility = View.VISIBLE
                cancelTrip.visibility = View.GONE
            } else {
                advanceBookingSearching.visibility = View.GONE
                vehicleNumber.visibility = View.VISIBLE
                vehicleDetails.visibility = View.VISIBLE
                advanceBookingSearching.visibility = View.GONE
                driverFoundLayout.visibility = View.VISIBLE
                cancelSearch.visibility = View.GONE
                cancelTrip.visibility = View.VISIBLE
                // The driver name row is hidden rather than left blank when there is no name.
                if (!bookingDetailsEntity.driverName.isNullOrEmpty()) {
                    driverName.visibility = View.VISIBLE
                    driverName.text = bookingDetailsEntity.driverName
                } else {
                    driverName.visibility = View.GONE
                }
                vehicleNumber.text = bookingDetailsEntity.vehicleNumber
                vehicleDetails.text = "${bookingDetailsEntity.vehicleCompany} ${bookingDetailsEntity.vehicleModel}"
            }

            // The pickup time is parsed with an offset-aware pattern in UTC. The output formatter
            // sets no time zone, so it uses the device default and the shown time is in the
            // device's local time.
            val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val value = utcFormat.parse(bookingDetailsEntity.advancePickupTime)
            val formatter = SimpleDateFormat("dd MMM yyyy, HH:mm")
            advanceBookingDateTime.text = formatter.format(value)

            // The promo row is filled only for a non-empty promo code, with the amount shown as a
            // deduction prefixed by "-$".
            bookingDetailsEntity.promoCode?.let {
                if (it.isNotEmpty()) {
                    promoDesc.text = bookingDetailsEntity.promoDescription
                    tvPromoAmt.setGroupVisibilityText("-\$${bookingDetailsEntity.promoAmount.roundOff()}")
                    tvPromoAmt.findParent()?.let { list.add(it) }
                }
            }

            // The rewards row is shown only when the amount is non-empty and is not exactly
            // "0.00"; another spelling such as "0" still shows the row.
            bookingDetailsEntity.cabRewardsAmount?.let {
                if (it.isNotEmpty() && bookingDetailsEntity.cabRewardsAmount != "0.00") {
                    layoutZigPoints.visibility = View.VISIBLE
                    tvZigPoints.setGroupVisibilityText("-\$${bookingDetailsEntity.cabRewardsAmount.roundOff()}")
                    tvZigPoints.findParent()?.let { list.add(it) }
                }
            }

            // The fare row needs a destination and at least one non-blank fare bound. The text
            // shown comes from totalFare, formatted by initMeteredFare.
            if (bookingDetailsEntity.destinationReferenceId.isNullOrEmpty()) {
                fareLayout.visibility = View.GONE
            } else {
                if (bookingDetailsEntity.fareLower.isNullOrBlank() && bookingDetailsEntity.fareUpper.isNullOrBlank()) {
                    fareLayout.visibility = View.GONE
                } else {
                    fareLayout.visibility = View.VISIBLE
                    tvEstimatedFare.text =
                        initMeteredFare(totalFare = bookingDetailsEntity.totalFare)
                    tvEstimatedFare.findParent()?.let { list.add(it) }
                }
            }

            // Payment codes 0 to 5 map to string resources. Any other code is logged and shows an
            // empty label, and the row is still added to the striping list.
            paymentMode.text = when (bookingDetailsEntity.paymentMode) {
                0 -> getString(AppStringIds.paymentModeCodeZero)
                1 -> getString(AppStringIds.paymentModeCodeOne)
                2 -> getString(AppStringIds.paymentModeCodeTwo)
                3 -> getString(AppStringIds.paymentModeCodeThree)
                4 -> getString(AppStringIds.paymentModeCodeFour)
                5 -> getString(AppStringIds.paymentModeCodeFive)
                else -> {
                    Logger.d("Unknown Payment Mode = ${bookingDetailsEntity.paymentMode}")
                    ""
                }
            }
            paymentMode.findParent()?.let { list.add(it) }
            // Only payment modes 1 to 4 with a non-empty card number show the card row, with the
            // last four digits. The card row's parent is added to the striping list whether or not
            // it is visible.
            val showCardNo = when (bookingDetailsEntity.paymentMode) {
                1, 2, 3, 4 -> {
                    val cardNumber = bookingDetailsEntity.cardNumber
                    if (cardNumber.isNullOrEmpty()) {
                        false
                    } else {
                        tvCardNo.text = bookingDetailsEntity.cardNumber.nullOrEmpty().lastFour()
                        true
                    }
                }
                else -> false
            }
            cardNoLayout.visibility = if (showCardNo) View.VISIBLE else View.GONE
            tvCardNo.findParent()?.let { list.add(it) }

            // The trip counts as Business if either the trip code or the trip reason is non-empty,
            // and as Personal only when both are empty.
            val tripTypeLabel = if (bookingDetailsEntity.tripCode.isNullOrEmpty()) {
                if (bookingDetailsEntity.tripReason.isNullOrEmpty()) {
                    "Personal"
                } else {
                    "Business"
                }
            } else {
                "Business"
            }
            tripType.also { it.text = tripTypeLabel }.findParent()?.let { list.add(it) }

            // The purpose is "code - reason" when a code exists, for example "A1 - Meeting", and
            // otherwise just the reason. Empty purpose or description rows hide themselves through
            // setGroupVisibilityText.
            if (tripTypeLabel == "Business") {
                tripPurpose.setGroupVisibilityText(
                    if (bookingDetailsEntity.tripCode.isNullOrEmpty())
                        bookingDetailsEntity.tripReason
                    else
                        "${bookingDetailsEntity.tripCode} - ${bookingDetailsEntity.tripReason}"
                )
                tripPurpose.findParent()?.let { list.add(it) }
                tripDesc.setGroupVisibilityText(bookingDetailsEntity.tripDesc)
                tripDesc.findParent()?.let { list.add(it) }
            }

            // Every second visible row gets the alternate background
            val even = mutableListOf<View>()
            // Odd indices are taken, so with rows [payment, card, tripType] only the card row gets
            // the colour.
            list.filterIndexed { index, _ -> index % 2 != 0 }.forEach {
                even.add(it)
            }
            even.forEach {
                it.setBackgroundColor(ContextCompat.getColor(requireContext(), AppColorIds.alternateRowBackground))
            }

            // The notes row is hidden when the driver left no note.
            tvDriverNotes.setGroupVisibilityText(bookingDetailsEntity.driverNote)

            // The vehicle category picks the photo source. Category 0 builds a vehicle image URL
            // from make and model, with a placeholder chosen by a case-insensitive model-name
            // match. Category 1 loads the driver photo from the backend. Any other value shows
            // only the placeholder drawable.
            when (bookingDetailsEntity.vehicleCategory) {
                0 -> {
                    Glide.with(driverPhoto)
                        .load(
                            VehicleImageUrlBuilder.build(
                                make = bookingDetailsEntity.vehicleCompany,
                                vehicleModel = bookingDetailsEntity.vehicleModel,
                                vehicleModelDescription = bookingDetailsEntity.vehicleModelDescription,
                            ),
                        )
                        .d0(
                            when {
                                bookingDetailsEntity.vehicleModel?.contains("lexus", true) == true -> {
                                    AppDrawableIds.lexusPlaceholder
                                }

                                else -> {
                                    AppDrawableIds.vehiclePlaceholder
                                }
                            },
                        )
                        .d()
                        .into(driverPhoto)
                }

                1 -> {
                    // Injected inside this branch, so the base URL helper is resolved only for
                    // category 1.
                    val baseUrl: BaseUrlHelper by inject()
                    // For this category the vehicle details text is overwritten with the model
                    // alone, replacing the "company model" text set earlier.
                    vehicleDetails.text = bookingDetailsEntity.vehicleModel
                    // The query carries the booking reference and the signed-in user's access
                    // token, mobile number and country code from AuthPrefs.
                    val url =
                        "${baseUrl.getBaseUrl().dcpUrl}v3/driverPhoto?" +
                            "refID=${bookingDetailsEntity.referenceId}&accessToken=${authPrefs.getAccessToken()}" +
                            "&mobile=${authPrefs.getVerifiedMobileNumber()}&countryCode=${authPrefs.getVerifiedCountryCode()}"

                    Glide.with(driverPhoto)
                        .load(url)
                        .d0(AppDrawableIds.vehiclePlaceholder)
                        .d()
                        .into(driverPhoto)
                }

                else -> {
                    Glide.with(driverPhoto)
                        .load(AppDrawableIds.vehiclePlaceholder)
                        .d()
                        .into(driverPhoto)
                }
            }

            // Both cancel buttons go through the same coordinator, whichever state (searching or
            // driver found) is showing.
            cancelSearch.setOnClickListener {
                cancelTripCoordinator.requestCancellation()
            }
            cancelTrip.setOnClickListener {
                cancelTripCoordinator.requestCancellation()
            }
            // Only asks the view model to gather the data; the email is composed later when
            // getFeedbackInfoOutcome delivers a success.
            report.setOnClickListener {
                viewModel.consolidateTripInfoForFeedback()
            }
        }
    }

    /**
     * A range is split on "-" and each part gets a dollar prefix, so "12-15" becomes "$12 - $15".
     * A single value "20" becomes "$20", and null gives an empty string.
     */
    private fun initMeteredFare(totalFare: String?): String {
        return totalFare?.let {
            if (it.contains("-")) {
                it.split("-").map { fare ->
                    "\$$fare"
                }.joinToString(" - ")
            } else {
                "\$$it"
            }
        } ?: ""
    }

    // Hides the parent row when there is no text to show
    private fun TextView.setGroupVisibilityText(text: String?) {
        // When the TextView's parent is not a ViewGroup, only the text is set and no visibility
        // changes.
        findParent()?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.text = text
    }

    /**
     * Zoom controls and the my-location button are turned off, and the marker click listener
     * returns true for every marker. Loading starts here, so render always finds the map when it
     * draws markers.
     */
    override fun onMapReady(googleMap: MapController) {
        this.googleMap = googleMap
        googleMap.uiSettings?.setZoomControlsEnabled(false)
        this.googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
        this.googleMap?.setOnMarkerClickListener {
            true
        }
        viewModel.init(args.tripReference)
    }

    /**
     * Builds a log text from a device and OS header plus one line per event log. It writes this to
     * the app-private file ITXB.txt, replacing earlier contents, and opens an email with a
     * form-style body and that file as an attachment.
     */
    private fun sendFeedbackEmail(tripInfo: AdvanceTripInfo) {
        activity?.let { safeActivity ->
            var messageForLog = "Android app version: v7.0.8 (212)\n" +
                "Device model: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
                "Android OS version: ${Build.VERSION.RELEASE}\n\n"
            tripInfo.logs.forEach { eventLog ->
                messageForLog += "${eventLog.dateTime} ${eventLog.description}${System.getProperty("line.separator")}"
            }
            // A failure to write the log file is only printed; the email is still composed, with
            // the same attachment name.
            try {
                val fileOutputStream = safeActivity.openFileOutput("ITXB.txt", Context.MODE_PRIVATE)
                fileOutputStream.write(messageForLog.toByteArray())
                fileOutputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val messageBody = "Please provide info below\n" +
                "Name: ${tripInfo.passenger.salutation} ${tripInfo.passenger.paxName}\n" +
                "Contact Number: +${tripInfo.passenger.countryCode} ${tripInfo.passenger.mobile}\n" +
                "Taxi Number: ${tripInfo.taxiNumber}\n" +
                "Pick Up Date/Time: ${tripInfo.pickupDateTime}\n" +
                "Pick Up Location: ${tripInfo.pickupLocation}\n" +
                "Feedback: \n\n\n\n"
            sendEmail(
                safeActivity,
                getString(AppStringIds.feedbackEmailSubject),
                tripInfo.emailAddress,
                messageBody,
                listOf("ITXB.txt"),
            )
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and attach
     * again if it is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The callback is registered disabled, so it does not intercept system back presses unless
        // something enables it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            navigator.back()
        }
        viewModel.getTripInfoOutcome().observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Success -> {
                    // The success data is cast to BookingDetailsEntity before rendering. A null
                    // outcome is ignored by the empty branch below.
                    render(it.data as BookingDetailsEntity)
                }
                is Outcome.Failure -> {
                    showError(it.e)
                }
                null -> {
                }
                is Outcome.NetworkFailure -> {
                    showError(it.e)
                }
            }
        }

        // A cancel result shows a success toast and notifies the coordinator, or shows the error.
        viewModel.cancelBookingOutcome.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Success -> {
                    showToast(getString(AppStringIds.cancelBookingSuccess))
                    cancelTripCoordinator.onCancellationSucceeded()
                }
                is Outcome.Failure -> {
                    showError(it.e)
                }
                is Outcome.NetworkFailure -> {
                    showError(it.e)
                }
                null -> {
                }
            }
            // Each non-null result is reset to null so the same result is not handled again when
            // the observer re-attaches. The null that follows arrives here and is ignored.
            if (it != null) {
                viewModel.cancelBookingOutcome.postValue(null)
            }
        }

        // A non-empty message from the promo check is shown in a dialog whose action returns to
        // the cancel destination. An empty message returns there at once with the same request
        // key.
        viewModel.promoCheckOutcome.observe(viewLifecycleOwner) {
            when (it) {
                is Outcome.Success -> {
                    if (it.data.isNotEmpty()) {
                        showErrorWithCustomCallback(
                            it.data,
                            getString(AppStringIds.errorDialogAction),
                            onAction1Callback = {
                                finishAfterCancel()
                            },
                        )
                    } else {
                        goBackToSpecificEntry(
                            requestKey = KEY_SUBMIT_REASON_CANCEL_TRIP,
                            shouldToggleVisibility = true,
                            destinationId = IdResources.cancelTripReturnDestination,
                            inclusive = false,
                        )
                    }
                }
                is Outcome.Failure -> {
                    showError(it.e)
                }
                is Outcome.NetworkFailure -> {
                    showError(it.e)
                }
                null -> {
                }
            }
        }

        // Delivers the data requested by the report button; a success builds the feedback email,
        // and null values are skipped.
        viewModel.getFeedbackInfoOutcome().observe(viewLifecycleOwner) {
            it?.let { outcome ->
                when (outcome) {
                    is Outcome.Success -> {
                        sendFeedbackEmail(outcome.data)
                    }
                    is Outcome.Failure -> {
                        showError(outcome.e)
                    }
                    is Outcome.NetworkFailure -> {
                        showError(outcome.e)
                    }
                }
            }
        }

        viewModel.directionResultOutcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    // Only the first route is drawn. An empty or missing route list returns early
                    // and leaves any current polyline on the map.
                    val route = outcome.data.routes?.takeIf { it.isNotEmpty() }?.first() ?: return@observe
                    // The old route is removed before the new one is added, so repeated renders
                    // leave one route on screen.
                    clearPolyline()
                    val decodedPolyline = PolylineDecoder.decode(route.overviewPolyline.encodedPath)
                    val polylineOptions = PolylineOptions()
                        .a0(5f.dpToPixels(requireContext()).toFloat())
                        .z(ContextCompat.getColor(requireContext(), AppColorIds.routePolyline))
                        .C(true)
                        .addAll(decodedPolyline)
                    // Stays null if the map is not loaded yet, in which case nothing is drawn.
                    routePolyline = googleMap?.addPolyline(polylineOptions)
                }
                is Outcome.Failure -> {
                    showError(outcome.e.message)
                }
                is Outcome.NetworkFailure -> {
                    // A network failure is parsed into a title and a message and shown through the
                    // error-and-close path; a plain failure shows only its message.
                    val (title, message) = errorHelper.parseError(outcome.e)
                    showErrorAndCloseWithTitle(title, message)
                }
                null -> {}
            }
        }

        // Looks up the map fragment declared in the layout's map container, then requests the map
        // asynchronously so onMapReady runs later.
        val mapFragment = childFragmentManager.findFragmentById(
            IdResources.mapContainer,
        ) as SupportMapFragment
        mapFragment.getMapAsync(this)
        childFragmentManager.beginTransaction().z(mapFragment).j()
    }

    /**
     * Passed to the cancel coordinator as its cancel action; the result comes back through
     * cancelBookingOutcome.
     */
    private fun cancelAdvanceBooking() {
        viewModel.cancelBooking()
    }

    /**
     * Returns to the same destination, with the same key, as the empty-message path of the promo
     * check.
     */
    private fun finishAfterCancel() {
        goBackToSpecificEntry(
            requestKey = KEY_SUBMIT_REASON_CANCEL_TRIP,
            shouldToggleVisibility = true,
            destinationId = IdResources.cancelTripReturnDestination,
            inclusive = false,
        )
    }

    /**
     * Returns null when the parent is missing or is not a ViewGroup, so callers skip that row.
     */
    private fun TextView.findParent(): ViewGroup? {
        return this.parent as? ViewGroup
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar colour is restored after returning from
        // other screens.
        changeStatusBarColor(AppColorIds.statusBar)
    }

    companion object {
        /**
         * The request key passed with both returns to the cancel-trip destination.
         */
        private const val KEY_SUBMIT_REASON_CANCEL_TRIP = "KEY_SUBMIT_REASON_CANCEL_TRIP"
    }
}
