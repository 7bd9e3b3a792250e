/*
 * The fragment copies its navigation arguments into a fragment-scoped view model once, then draws
 * a Compose map screen from that model's flows. Camera moves are fed to collectCameraMoves, and
 * the address the view model looks up for the map centre drives the sheet and the child-point
 * camera sync. Confirming, editing and back all read the view model's selected-address message and
 * route by the ConfirmAddressMode in the arguments. They either go on through the
 * ComfortNavigator.ConfirmPickUp navigator or go back with the message. The top-level composables
 * at the end wrap builders that take this fragment, so their callbacks can reach its public
 * methods.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getAddressDetailsCompat
import com.ralrivio.core.ngp.model.getSelectedChild
import com.ralrivio.core.ngp.model.rootAddressLat
import com.ralrivio.core.ngp.model.rootAddressLng
import com.ralrivio.navigation.keys.BookingArgs
import com.ralrivio.navigation.keys.ConfirmAddressMode
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.SharedBookingViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The map screen for choosing an address: the pick-up or a drop-off (the key's mode gives the designation), a
 * saved place, or a location to report. The rider moves the map; the address at its centre is looked up
 * (reverse geocoding through [SelectAddressFromMapViewModel]) and shown in the sheet below, and confirming it
 * goes on as the mode says: to the booking, back to the pick-up/drop-off screen, or back to the caller with a
 * [com.ralrivio.ngp.car_ride_ui.selectaddressfrommap.message.SelectAddressMessage] under this class's name.
 */
class SelectAddressFromMapFragment : BaseComposeFragment() {
    /**
     * Fragment-scoped, so it outlives a re-created view; the guard in onCreate relies on this to
     * copy the arguments only once.
     */
    val viewModel: SelectAddressFromMapViewModel by viewModel()
    /**
     * Activity-scoped, so other fragments of the same activity that ask for it get this same
     * instance; setPickUpLocation writes driverNotes into it.
     */
    val sharedViewModel: SharedBookingViewModel by activityViewModel()
    val navArgs: SelectAddressFromMapFragmentArgs by navArgs()
    /**
     * Lazy, so the nav map is resolved on first navigation rather than when the fragment is
     * constructed.
     */
    private val navigator: ComfortNavigator.ConfirmPickUp by lazy { injectComfortNavMap().confirmPickUp }

    /**
     * Read again on each access; its type picks the confirm route, the back behaviour and which
     * bottom sheet is shown.
     */
    private val mode: ConfirmAddressMode get() = navArgs.key.mode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives a re-created view: the arguments are taken once.
        if (viewModel.designation == -1) {
            val key = navArgs.key
            // Once set, the designation both picks the starting address in startLatLng and stops
            // this block from running on a later onCreate.
            viewModel.designation = mode.resolvedDesignation
            viewModel.initialPickupAddress = key.selectedPickupAddress
            viewModel.initialFirstDestinationAddress = key.selectedFirstDestinationAddress
            viewModel.initialSecondDestinationAddress = key.selectedSecondDestinationAddress
            // From here on, the notes are read from the view model rather than the arguments, by
            // setPickUpLocation, proceed and pudoArgs alike.
            viewModel.driverNotes = key.driverNotes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, which always comes after onCreate has filled in the
        // initial addresses.
        viewModel.fetchCurrentLocationIfNoInitialAddress()
    }

    /** The map starts on the designated address handed over, else on the rider's position. */
    private fun startLatLng(): LatLng {
        // Designation 2 takes the first drop-off and 3 the second; 1 and any other value fall
        // through to the pick-up.
        val address = when (viewModel.designation) {
            2 -> viewModel.selectedFirstDestinationAddress
            3 -> viewModel.selectedSecondDestinationAddress
            else -> viewModel.selectedPickupAddress
        }
        val lat = address?.rootAddressLat
        val lng = address?.rootAddressLng
        // Both coordinates must be present. For example, an address with a latitude but a null
        // longitude starts the map on viewModel.latLng instead.
        return if (lat != null && lng != null) LatLng(lat, lng) else viewModel.latLng
    }

    @Composable
    override fun ScreenContent() {
        val addressState by viewModel.addressByLatLngState.collectAsState()
        // Kept as a State rather than delegated, so the State object itself can be passed to
        // syncMapCameraWithChildPosition.
        val viewState = viewModel.viewState.collectAsState()
        val markerRotation by viewModel.markerRotation.collectAsState()
        val currentLocation by viewModel.currentLocationFromGMS.collectAsState()
        // CameraPositionState.Saver keeps the camera across configuration change and state
        // restore. init runs only when nothing was saved, so startLatLng at zoom 16 applies to the
        // first open only.
        val cameraPositionState = rememberSaveable(
            saver = CameraPositionState.Saver,
            init = CameraPositionStateInitializer { it.position = CameraPosition.fromLatLngZoom(startLatLng(), 16f) },
        )
        val isCameraMoving = remember { mutableStateOf(false) }
        // Starts at 16 to match the initial camera zoom; passed to collectCameraMoves together
        // with isCameraMoving.
        val mapZoom = remember { mutableFloatStateOf(16f) }
        // The list's share of the sheet, starting at 0.4; both the gesture modifier and the sheet
        // receive the same state.
        val listHeightRatio = remember { mutableFloatStateOf(0.4f) }
        // orEmpty turns null notes into an empty string for the text state; being plain remember,
        // edits last across recompositions only.
        val driverNotes = remember { mutableStateOf(viewModel.driverNotes.orEmpty()) }
        val markerState = rememberMarkerState()
        val address = addressState.address
        // The position of the selected child among the address details. It is -1 with no address,
        // and indexOf also gives -1 when the selected child is not in the list.
        val childPosition = address?.let { it.getAddressDetailsCompat().indexOf(it.getSelectedChild()) } ?: -1

        // The address at the starting centre (the handed-over one is kept on this first look-up).
        LaunchedEffect(Unit) {
            // Reads the camera at launch, which after a restore is the saved position rather than
            // startLatLng.
            val target = cameraPositionState.position.target
            viewModel.fetchAddressByLatLng(target.latitude, target.longitude)
        }
        // Keyed on the state object, so collection restarts only if rememberSaveable hands back a
        // different state.
        LaunchedEffect(cameraPositionState) {
            collectCameraMoves(cameraPositionState, this@SelectAddressFromMapFragment, isCameraMoving, mapZoom)
        }
        // Restarts whenever the selected child or the looked-up address changes, cancelling the
        // run still in progress.
        LaunchedEffect(childPosition, address) {
            cameraPositionState.syncMapCameraWithChildPosition(
                this@SelectAddressFromMapFragment, childPosition, address, null, viewModel.snapPUDOEnabled(), viewState,
            )
        }
        // Keyed on the GMS location, so the marker is synced again each time that location
        // changes.
        LaunchedEffect(currentLocation) { markerState.syncPosition(this@SelectAddressFromMapFragment) }

        Box(modifier = Modifier.fillMaxSize()) {
            GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState) {
                // The marker's position comes from syncPosition and its rotation from the view
                // model; the centre pin below is a fixed overlay, not a map marker.
                Marker(state = markerState, rotation = markerRotation)
            }
            Image(
                painter = painterResource(R.drawable.ic_taxi_location_2),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(32.dp),
            )
            // backPressedAction() is called during composition and returns the click handler.
            IconButton(
                onClick = backPressedAction(),
                modifier = Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 36.dp),
                content = ComposableSingletons.lambda1,
            )
            Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The rider's position is read at click time, and moveLocationOnMap keeps the
                // current zoom.
                IconButton(
                    onClick = { moveLocationOnMap(cameraPositionState, viewModel.latLng.latitude, viewModel.latLng.longitude) },
                    modifier = Modifier.align(Alignment.End).padding(end = 8.dp),
                    content = ComposableSingletons.lambda2,
                )
                Surface(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)) {
                    // Report mode gets its own sheet; every other mode uses the address selection
                    // sheet, with isConfirmFavourite taken from mode.isSelectFavourite().
                    if (mode.isReportLocation()) {
                        // The builder returns a composable that is invoked at once;
                        // isLocationFetching is passed so the sheet can react while a fetch is
                        // running.
                        ReportLocationBottomSheetContent(address, viewState.value.isLocationFetching, handleReportLocationAction())()
                    } else {
                        // heightScreen is the screen height in dp as a Float, read from
                        // LocalConfiguration so it follows rotation.
                        AddressSelectionBottomSheetContent(
                            isConfirmFavourite = mode.isSelectFavourite(),
                            driverNotes = driverNotes,
                            fragment = this@SelectAddressFromMapFragment,
                            currentAddress = address,
                            shouldDisableConfirmButton = viewState.value.isLocationFetching,
                            setPickUpLocation = pickUpLocationAction(),
                            nonListScrollModifier = Modifier.pointerInput(Unit) { nonListScrollGestures(listHeightRatio) },
                            heightScreen = LocalConfiguration.current.screenHeightDp.toFloat(),
                            listState = rememberLazyListState(),
                            cameraPositionState = cameraPositionState,
                            childPosition = childPosition,
                            listHeightRatio = listHeightRatio,
                        )()
                    }
                }
            }
        }
    }

    /** Moves the camera to a point (no animation: the map need not be loaded yet). */
    fun moveLocationOnMap(state: CameraPositionState, lat: Double, lng: Double) {
        // The view lifecycle scope runs on the main thread, where the camera state is set; the
        // zoom is carried over from the current position.
        viewLifecycleOwner.lifecycleScope.launch {
            state.position = CameraPosition.fromLatLngZoom(LatLng(lat, lng), state.position.zoom)
        }
    }

    /** Selects the child point at [index] of the current address and moves the camera onto it. */
    fun moveMapInternalChildPoint(state: CameraPositionState, index: Int, lat: Double, lng: Double) {
        // The view model's selected child is updated first, then the camera follows it.
        viewModel.setSelectedInternalChildPoint(index)
        moveLocationOnMap(state, lat, lng)
    }

    /** Confirms the address under the map's centre. */
    fun setPickUpLocation() {
        // The message carries the pick-up and both destinations as the view model holds them now.
        val message = viewModel.getSelectedAddressMessage()
        // Notes are copied to the activity-scoped model before any navigation, in every mode.
        sharedViewModel.driverNotes = viewModel.driverNotes
        // Shadowing mode with a local val lets the smart cast to SelectAddress reach
        // canProceedToBooking.
        when (val mode = mode) {
            is ConfirmAddressMode.ConfirmPickUp -> proceed(message.pickup, message.firstDestination, message.secondDestination)
            is ConfirmAddressMode.SelectAddress ->
                if (mode.canProceedToBooking) proceed(message.pickup, message.firstDestination, message.secondDestination)
                else goBack(SelectAddressFromMapFragment::class.java.name, message)
            // Favourite and report modes never go on to booking; their result goes back under this
            // class's name.
            ConfirmAddressMode.SelectFavourite, is ConfirmAddressMode.ReportLocation ->
                goBack(SelectAddressFromMapFragment::class.java.name, message)
        }
    }

    /** The chosen location goes back to the caller that asked for a location to report. */
    fun handleReportLocation() {
        // Same result as the report branch of setPickUpLocation, but without copying the notes
        // into the shared model.
        goBack(SelectAddressFromMapFragment::class.java.name, viewModel.getSelectedAddressMessage())
    }

    /** With a drop-off the ride is booked; without one the pick-up/drop-off screen asks for it. */
    private fun proceed(pickup: NgpAddress?, firstDestination: NgpAddress?, secondDestination: NgpAddress?) {
        // Payment, advance time and trip type come from the arguments, not from the view model.
        val key = navArgs.key
        // For example, with a pick-up and no first destination, the screen goes back to
        // pick-up/drop-off with a null first destination and keeps the second one.
        if (firstDestination == null) {
            navigator.navigateBackToPickUp(pudoArgs(pickup, null, secondDestination), asBack = true, shouldClearBackstack = false)
        } else {
            // isAirportRide is true only when the entry directly under this screen is
            // airportRideFragment.
            navigator.navigateToBooking(
                BookingArgs(
                    pickup = pickup,
                    firstDestination = firstDestination,
                    secondDestination = secondDestination,
                    selectedPayment = key.paymentDomain,
                    advanceBookingTime = key.advancePickUpTime,
                    notes = viewModel.driverNotes,
                    tripTag = key.tripType,
                ),
                shouldClearBackstack = false,
                isAirportRide = findNavController().previousBackStackEntry?.destination?.id == R.id.airportRideFragment,
            )
        }
    }

    /**
     * Notes are passed as an empty string rather than null here, while BookingArgs gets the raw
     * view-model value.
     */
    private fun pudoArgs(pickup: NgpAddress?, firstDestination: NgpAddress?, secondDestination: NgpAddress?) =
        PickUpDropOffArgs.create(
            pickup = pickup,
            firstDestination = firstDestination,
            secondDestination = secondDestination,
            selectedPayment = navArgs.key.paymentDomain,
            advancePickUpTime = navArgs.key.advancePickUpTime,
            tripTag = navArgs.key.tripType,
            driverNotes = viewModel.driverNotes.orEmpty(),
            cacheAddressSource = navArgs.key.cacheAddressSource,
        )

    /** "Edit": the pick-up/drop-off screen opens with the addresses chosen so far. */
    fun onEditAddressSelected() {
        val message = viewModel.getSelectedAddressMessage()
        // If the navigator reports the pick-up/drop-off screen, or that screen is the entry
        // directly below, returning the message is enough; otherwise that screen is opened with
        // the chosen addresses.
        if (navigator.isOnPickupDropOffFragment() || isAfterPickupDropOff()) {
            goBack(SelectAddressFromMapFragment::class.java.name, message)
        } else {
            navigator.navigateBackToPickUp(
                pudoArgs(message.pickup, message.firstDestination, message.secondDestination),
                asBack = true,
                shouldClearBackstack = false,
            )
        }
    }

    /**
     * Checks only the immediately previous back-stack entry; with no previous entry the result is
     * false.
     */
    private fun isAfterPickupDropOff() =
        findNavController().previousBackStackEntry?.destination?.id == R.id.ngpPickupDropOffFragment

    /** Back opens the pick-up/drop-off screen where the mode asks for it and it is not the screen below. */
    public override fun onInterceptBackPressed(): Boolean {
        val mode = mode
        // Passes the addresses from the arguments, not the ones chosen on the map, so backing out
        // drops the map choice.
        if (mode is ConfirmAddressMode.ConfirmPickUp && mode.backShouldOpenPUDO && !isAfterPickupDropOff()) {
            navigator.navigateBackToPickUp(
                pudoArgs(navArgs.key.selectedPickupAddress, navArgs.key.selectedFirstDestinationAddress, navArgs.key.selectedSecondDestinationAddress),
                asBack = true,
                shouldClearBackstack = false,
            )
        } else {
            // Otherwise this is a plain pop; returning true marks the back press as handled in
            // both branches.
            findNavController().popBackStack()
        }
        return true
    }

    /** A child point of the current address in the sheet's list; [isSelected] marks the chosen one. */
    @Composable
    fun UsedAddressItem(modifier: Modifier, item: NgpAddressChildPoint, isRecentItem: Boolean, isSelected: Boolean) {
        Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Selected rows get color07, and both selected and recent rows get titleSmall. For
            // example, a row that is recent but not selected shows color11 with titleSmall.
            Text(
                text = item.name,
                color = if (isSelected) CdgZigColor.color07 else CdgZigColor.color11,
                style = if (isRecentItem || isSelected) CdgZigTextStyle.titleSmall else CdgZigTextStyle.labelMedium,
            )
        }
    }

    /** The sheet's drag handle. */
    @Composable
    fun DragHandle(modifier: Modifier) {
        // The background has 2 dp rounded corners; the content inside is built at 40 by 4 dp.
        Box(modifier = modifier.background(CdgZigColor.color13, RoundedCornerShape(2.dp))) {
            dragHandleContent(40.dp, 4.dp)()
        }
    }
}

/** The card of the address under the map's centre. */
@Composable
internal fun SelectedAddressCardContent(
    nonListScrollModifier: Modifier,
    isConfirmFavourite: Boolean,
    currentAddress: NgpAddress?,
    fragment: SelectAddressFromMapFragment,
) = AddressSelectionContent(nonListScrollModifier, isConfirmFavourite, currentAddress, fragment)()

/** One row of the current address's child points. */
@Composable
internal fun LazyItemScope.AddressChildPointItemContent(
    currentAddress: NgpAddress,
    fragment: SelectAddressFromMapFragment,
    state: CameraPositionState,
    childPosition: Int,
    displayList: List<NgpAddressChildPoint>,
    position: Int,
) = AddressSelectionItem(currentAddress, fragment, state, childPosition, displayList)(this, position)

/** The confirm button's label. */
@Composable
internal fun ConfirmButtonContent(isConfirmFavourite: Boolean, fragment: SelectAddressFromMapFragment) =
    ConfirmButtonLabel(isConfirmFavourite, fragment)()
