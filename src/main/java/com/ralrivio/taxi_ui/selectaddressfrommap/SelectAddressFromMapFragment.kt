/*
 * Lets the user pick an address by panning a Google Map under a fixed centre pin, then confirm it
 * or go on to edit it. onCreate copies the navigation arguments into the view model and the
 * fragment's fields, and setLocationPickUp picks the starting centre. ScreenContent collects the
 * view model's location and reverse-geocode state and builds the map, pin, bottom sheet and back
 * button. Each camera move or stop asks the view model to turn the camera target into an address,
 * which the sheet then shows. A drag switches cacheAddressSource away from GPS so later location
 * fixes stop recentring the map. Confirming may first pass an airport prompt, then
 * handleConfirmPickUp routes on isEditAddress, fromSavedPlace and isDestinationLocked.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.extensions.capitalizeSentence
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.extensions.provideBackPressedHandler
import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getAddressDetailsCompat
import com.ralrivio.core.model.taxi.getPostcodeCompat
import com.ralrivio.core.model.taxi.getSelectedAddressLat
import com.ralrivio.core.model.taxi.getSelectedAddressLng
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.navigation.keys.BookingKey
import com.ralrivio.navigation.keys.PickupDropOffKey
import com.ralrivio.navigation.utils.getNavigationResult
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.fullstory.FS
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddressLookupState
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import unnamed.AppNavigator
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.BookingFlowEvent
import unnamed.ConfirmAddressEvent
import unnamed.EditAddressEvent
import unnamed.EventPublisher
import unnamed.Logger
import unnamed.NavigatorProvider
import unnamed.PromptDialog
import unnamed.SelectAddressFromMapArgs
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import unnamed.getLastKnownLocation

/**
 * The fields below are plain properties, not Compose state, so writing them never triggers
 * recomposition; composables only see new values when something else recomposes them.
 */
class SelectAddressFromMapFragment : BaseComposeFragment() {
    /**
     * Checked once in onCreate; the map properties that read it are remembered, so a grant made
     * later while this screen is open does not enable the my-location layer.
     */
    private var hasLocationPermission: Boolean = false
    private var promo: PromoEntity? = null
    private var payment: PaymentDomain? = null
    private val viewModel: SelectAddressFromMapViewModel by viewModel()
    private val navArgs: SelectAddressFromMapArgs by navArgs()
    /**
     * True until the first composition sends a lookup, then set to null, so the first-pass lookup
     * branch in SelectAddressFromMapContent fires once and later only while the camera moves.
     */
    private var initialCameraPending: Boolean? = true
    /**
     * These nullable flags are compared with == true or == false; null matches neither, so in
     * handleConfirmPickUp a null isEditAddress takes the edit branch and a null fromSavedPlace
     * skips the first inner branch.
     */
    private var isEditAddress: Boolean? = false
    private var fromSavedPlace: Boolean? = false
    /**
     * GPS lets new location fixes recentre the camera; a drag switches it to SEARCHING to stop
     * that, and the my-location button switches it back. The on-screen back button passes it on to
     * the pickup/drop-off screen.
     */
    private var cacheAddressSource: CacheAddressSource = CacheAddressSource.GPS
    private var isDestinationLocked: Boolean? = false
    /**
     * Overwritten by setLocationPickUp in onCreate before ScreenContent first builds the camera
     * state, which reads it only once.
     */
    private var center = LatLng(1.3521, 103.8198) // default Singapore
    private val navigatorProvider: NavigatorProvider by inject()

    /**
     * Lazy, so the navigator is built from the injected provider on first use rather than during
     * construction.
     */
    private val navigator: AppNavigator by lazy { navigatorProvider.provideNavigator() }
    /**
     * Lazy because parentFragmentManager is only reachable once the fragment is attached.
     */
    private val promptDialog: PromptDialog by lazy { PromptDialog(parentFragmentManager) }

    override fun isFullScreenLayout(): Boolean { return true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        Logger.debug("PNH,navArgs:$navArgs")
        // The designation and the three addresses must reach the view model before
        // setLocationPickUp runs below, since it reads them back to choose the centre.
        viewModel.setDesignation(navArgs.designation)
        viewModel.updatePickupAddress(navArgs.selectedPickup)
        viewModel.updateDestinationAddress(navArgs.selectedDestination)
        viewModel.updateCurrentAddress(navArgs.selectedCurrent)
        isEditAddress = navArgs.isEditAddress
        isDestinationLocked = navArgs.isDestinationLocked
        fromSavedPlace = navArgs.fromSavedPlace
        promo = navArgs.promo
        payment = navArgs.payment
        cacheAddressSource = navArgs.cacheAddressSource
        Logger.debug("cacheAddressSource at start $cacheAddressSource")

        // Sets center from the designated address or the current location before any composition
        // happens.
        setLocationPickUp()
        Logger.debug("SelectedPickup: ${navArgs.selectedPickup}")
        Logger.debug("SelectedPickup: ${navArgs.selectedPickup?.getAddressDetailsCompat()}")
        Logger.debug("SelectedDestination: ${navArgs.selectedDestination}")
        Logger.debug("SelectedDestination: ${navArgs.selectedDestination?.getAddressDetailsCompat()}")
    }

    override fun softInputAdjustResize(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the colour comes back after returning from another screen.
        changeStatusBarColor(AppColorIds.selectAddressStatusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When opened from a saved place, system back returns to pickup/drop-off with the current
        // pickup and destination, and addFavourite is the inverse of isFavouriteAddress; otherwise
        // it pops this screen.
        provideBackPressedHandler {
            if (fromSavedPlace == true) {
                Logger.info("pudo from save place")
                navigator.backToPickupDropOff(
                    PickupDropOffKey.create(
                        true,
                        viewModel.getSelectedPickupAddress(),
                        viewModel.getDestinationAddress(),
                        null,
                        getLastKnownLocation(),
                        null,
                        null,
                        MarkerClickType.PICKUP,
                        addFavourite = !navArgs.isFavouriteAddress,
                    )
                )
            } else {
                Logger.info("went back")
                goBack()
            }
        }
        activity?.hideKeyboard()
        // Adds FullStory's fs-unmask class to the root view, which asks session recording to
        // capture this screen's content unmasked.
        unmasked()
    }

    @Composable
    override fun ScreenContent() {
        val currentLocation by viewModel.currentLocationFromGMS.collectAsState()
        val addressByLatLngState by viewModel.addressByLatLngState.collectAsState()
        // Runs during composition, so showError is called on every recomposition while the lookup
        // state still carries an error.
        if (addressByLatLngState.error != null) {
            showError(addressByLatLngState.error!!)
        }

        // The initializer runs only on first composition, so center is read once; zoom 16 matches
        // the zoom used in animateCameraGMap.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(center, 16f)
        }

        SelectAddressFromMapContent(
            modifier = Modifier.fillMaxSize(),
            setPickUpLocation = ::setPickUpLocation,
            currentLocation = currentLocation,
            addressByLatLngState = addressByLatLngState,
            gCameraPositionState = cameraPositionState,
        )

        // Keyed on a constant, so it runs once per composition entry; it animates only when the
        // starting centre exactly equals the activity's current location.
        LaunchedEffect(true) {
            if (isCurrentLocationCentered()) {
                fetchMyLocation(
                    cameraPositionState,
                    center.latitude.toString(),
                    center.longitude.toString()
                )
            }
        }
    }

    @Composable
    fun SelectAddressFromMapContent(
        modifier: Modifier,
        setPickUpLocation: () -> Unit,
        currentLocation: Location?,
        addressByLatLngState: AddressLookupState,
        gCameraPositionState: CameraPositionState,
    ) {
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // The pin grows to 1.5 times its size while the camera moves and eases back to 1 when it
        // settles.
        val mapScale by animateFloatAsState(
            targetValue = if (gCameraPositionState.isMoving) 1.5f else 1f,
            label = "MapAnimationScale"
        )

        // Called straight from composition, so while the camera moves a lookup is sent on every
        // recomposition of this function, plus once on the very first pass.
        if (gCameraPositionState.isMoving || initialCameraPending == true) {
            Logger.debug("CameraReason: ${gCameraPositionState.cameraMoveStartedReason}")
            // Only a user gesture switches to SEARCHING; animations started by fetchMyLocation or
            // the address header do not, so GPS following stays on after them.
            if (gCameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
                Logger.debug("camera had been moved manually, shouldUpdateAfter60metres = $cacheAddressSource")
                cacheAddressSource = CacheAddressSource.SEARCHING
            }
            viewModel.getAddressByLatLng(
                gCameraPositionState.position.target.latitude.toString(),
                gCameraPositionState.position.target.longitude.toString()
            )
            initialCameraPending = null
        } else if (!gCameraPositionState.isMoving) {
            // fetch address when map move stops
            LaunchedEffect(gCameraPositionState.isMoving) {
                // Keyed on isMoving, so entering this branch after a move sends one lookup for the
                // settled target instead of one per recomposition.
                viewModel.getAddressByLatLng(
                    gCameraPositionState.position.target.latitude.toString(),
                    gCameraPositionState.position.target.longitude.toString()
                )
            }
        }

        Box(modifier = modifier) {
            // Resolves to the private wrapper below, which configures and hosts the map.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                state = gCameraPositionState,
            )

            val painter = if (isEditAddress != true && fromSavedPlace != true && !navArgs.isFavouriteAddress) {
                painterResource(AppDrawableIds.icMapPin)
            } else {
                painterResource(AppDrawableIds.icMapPin)
            }
            // Drawn over the centre of the Box rather than as a map marker, so the address under
            // the pin is always the camera target sent to getAddressByLatLng.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .offset(y = (-15).dp)
                    .scale(mapScale)
                    .align(Alignment.Center),
            )

            Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                // Passes no coordinates, so animateCameraGMap falls back to getLastKnownLocation
                // and then to the default coordinates; it also re-enables GPS following.
                IconButton(
                    onClick = {
                        cacheAddressSource = CacheAddressSource.GPS
                        fetchMyLocation(gCameraPositionState)
                    },
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 8.dp),
                ) {
                    Icon(Icons.Default.LocationOn, contentDescription = null)
                }
                // Gets the lookup state for display, the confirm callback and the camera state, so
                // tapping the header can move the camera.
                AddressSelectionBottomSheet(addressByLatLngState, setPickUpLocation, gCameraPositionState)
            }

            // Restarts whenever the view model emits a new location, but only recentres while in
            // GPS mode; a null location does nothing.
            LaunchedEffect(currentLocation) {
                Logger.debug("shouldUpdateAfter50metres value to decide = $cacheAddressSource")
                if (cacheAddressSource == CacheAddressSource.GPS) {
                    Logger.debug("moving pickup camera location")
                    if (currentLocation != null) {
                        fetchMyLocation(
                            gCameraPositionState,
                            currentLocation.latitude.toString(),
                            currentLocation.longitude.toString()
                        )
                    }
                }
            }

            // From a saved place this returns to pickup/drop-off, also passing cacheAddressSource;
            // otherwise it hands the press to the activity's OnBackPressedDispatcher. Below API
            // level 30 it also hides the keyboard.
            IconButton(
                onClick = {
                    if (fromSavedPlace == true) {
                        navigator.backToPickupDropOff(
                            PickupDropOffKey.create(
                                true,
                                viewModel.getSelectedPickupAddress(),
                                viewModel.getDestinationAddress(),
                                null,
                                getLastKnownLocation(),
                                null,
                                null,
                                MarkerClickType.PICKUP,
                                addFavourite = !navArgs.isFavouriteAddress,
                                cacheAddressSource = cacheAddressSource,
                            )
                        )
                    } else {
                        onBackPressedDispatcher?.onBackPressed()
                    }
                    if (Build.VERSION.SDK_INT < 30) {
                        activity?.hideKeyboard()
                    }
                },
                modifier = Modifier
                    .withTag(stringResource(AppStringIds.backButtonTag))
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = 36.dp),
            ) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        }
    }

    @Composable
    private fun GoogleMap(
        modifier: Modifier,
        state: CameraPositionState,
    ) {
        var isMapLoaded by remember { mutableStateOf(false) }
        var mapUiSettings by remember {
            mutableStateOf(
                MapUiSettings(
                    compassEnabled = false,
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false
                )
            )
        }
        // Remembered, so isMyLocationEnabled keeps the permission value from the first
        // composition.
        var mapProperties by remember {
            mutableStateOf(
                MapProperties(
                    mapType = MapType.NORMAL,
                    isMyLocationEnabled = hasLocationPermission
                )
            )
        }
        // The named arguments cameraPositionState, properties and uiSettings resolve this call to
        // the maps-compose GoogleMap, not back to this private overload.
        GoogleMap(
            modifier = modifier,
            cameraPositionState = state,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMapLoaded = { isMapLoaded = true },
        )
    }

    @Composable
    private fun AddressSelectionBottomSheet(
        addressByLatLngState: AddressLookupState,
        setPickUpLocation: () -> Unit,
        gCameraPositionState: CameraPositionState,
    ) {
        val listState = rememberLazyListState()
        // The sheet's list is capped at the screen height, so the bottom column cannot grow past
        // the screen.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Notes live in remembered composable state and are lost if this sheet leaves composition.
        var driverNotes by remember { mutableStateOf("") }
        val scope = rememberCoroutineScope()
        val address = addressByLatLngState.address

        Surface(
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {
            LazyColumn(
                state = listState,
                modifier = Modifier.heightIn(max = screenHeight),
            ) {
                item {
                    // The header shows whatever address the latest lookup returned; null while
                    // none is known.
                    val addressDetails = address?.getAddressDetailsCompat()
                    DrawAddressHeader(
                        modifier = Modifier
                            .clickable {
                                // Tapping the header animates the camera to the address's own
                                // coordinates, which can differ slightly from the pin target that
                                // produced it.
                                if (addressDetails != null) {
                                    launchAnimateCamera(scope, addressDetails, gCameraPositionState)
                                }
                            }
                            .padding(16.dp),
                        addressDomain = addressDetails,
                    )
                }
                item {
                    TextField(
                        value = driverNotes,
                        onValueChange = { driverNotes = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    )
                }
                item {
                    Row(modifier = Modifier.padding(8.dp)) {
                        // Edit goes through onEditAddressSelected; confirm goes through
                        // setPickUpLocation, which may show the airport prompt first.
                        IconButton(onClick = ::onEditAddressSelected) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                        IconButton(onClick = setPickUpLocation) {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun DrawAddressHeader(
        modifier: Modifier = Modifier,
        addressDomain: AddressDetailDomain?,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(AppDrawableIds.icAddressPin),
                contentDescription = null,
                modifier = Modifier
                    .withTag(stringResource(AppStringIds.addressIconTag))
                    .size(24.dp),
                contentScale = ContentScale.Fit,
            )
            // A missing name shows as an empty, single-line text, ellipsised when too long.
            Text(
                text = (addressDomain?.name ?: "").capitalizeSentence(),
                modifier = Modifier
                    .withTag(stringResource(AppStringIds.addressNameTag))
                    .padding(start = 8.dp),
                color = colorResource(AppColorIds.addressTitle),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.body2,
            )
        }
    }

    /**
     * Runs on the fragment's lifecycleScope and routes on three flags. Example: not editing, not
     * from a saved place and destination not locked opens pickup/drop-off with the pickup only and
     * isNewMap true; a locked destination returns the selection message to the previous screen
     * instead.
     */
    private fun handleConfirmPickUp(): Job = lifecycleScope.launch {
        // Tracked before any routing, so the event is sent even when validation stops navigation.
        trackEvent(ConfirmAddressEvent(mapOf("notes" to viewModel.getDriverNotes().toString())))
        if (isEditAddress == false) {
            if (fromSavedPlace == false) {
                if (isDestinationLocked == false) {
                    Logger.info("toPickUpDropOff")
                    if (validateAddress(viewModel.getSelectedPickupAddress())) {
                        navigator.navigateToPickupDropOff(
                            PickupDropOffKey.create(
                                true,
                                viewModel.getSelectedPickupAddress(),
                                null,
                                null,
                                getLastKnownLocation(),
                                null,
                                null,
                                MarkerClickType.PICKUP,
                                isNewMap = true,
                                addFavourite = false,
                                driverNotes = viewModel.getDriverNotes() ?: "",
                            )
                        )
                    }
                } else {
                    Logger.info("go back from 1111")
                    val obj = viewModel.createSelectAddressMessage()
                    var designatedAddress: AddressDomain? = null
                    // Designation 1 checks the pickup, 2 the destination and 3 the current
                    // address; any other value leaves it null before validateAddress runs.
                    when (viewModel.getDesignation()) {
                        1 -> {
                            designatedAddress = obj.pickupAddress
                        }

                        2 -> {
                            designatedAddress = obj.destinationAddress
                        }

                        3 -> {
                            designatedAddress = obj.currentAddress
                        }
                    }
                    if (validateAddress(designatedAddress)) {
                        // The result key is this class's fully qualified name, so the receiving
                        // screen must read it under that key.
                        goBack(SelectAddressFromMapFragment::class.java.name, obj)
                    }
                }
            } else if (isDestinationLocked == false) {
                Logger.debug("SelectedPickup: ${viewModel.getSelectedPickupAddress()}")
                Logger.debug("SelectedPickup: ${viewModel.getSelectedPickupAddress()?.getAddressDetailsCompat()}")
                Logger.debug("SelectedDestination: ${viewModel.getDestinationAddress()}")
                Logger.debug("SelectedDestination: ${viewModel.getDestinationAddress()?.getAddressDetailsCompat()}")
                Logger.info("toBooking from 1123")
                if (validateAddress(viewModel.getSelectedPickupAddress())) {
                    navigator.navigateToBooking(
                        BookingKey().copy(
                            viewModel.getSelectedPickupAddress() ?: AddressDomain(),
                            viewModel.getDestinationAddress(),
                            viewModel.getCurrentAddress(),
                            null,
                            promo,
                            null,
                            payment,
                            viewModel.getDriverNotes(),
                            isFromMap = true,
                        )
                    )
                }
            } else {
                Logger.info("go back @137")
                val obj = viewModel.createSelectAddressMessage()
                var designatedAddress: AddressDomain? = null
                when (viewModel.getDesignation()) {
                    1 -> {
                        designatedAddress = obj.pickupAddress
                    }

                    2 -> {
                        designatedAddress = obj.destinationAddress
                    }

                    3 -> {
                        designatedAddress = obj.currentAddress
                    }
                }
                if (validateAddress(designatedAddress)) {
                    goBack(SelectAddressFromMapFragment::class.java.name, obj)
                }
            }
        } else {
            Logger.debug("SelectedPickup: ${viewModel.getSelectedPickupAddress()}")
            Logger.debug("SelectedPickup: ${viewModel.getSelectedPickupAddress()?.getAddressDetailsCompat()}")
            Logger.debug("SelectedDestination: ${viewModel.getDestinationAddress()}")
            Logger.debug("SelectedDestination: ${viewModel.getDestinationAddress()?.getAddressDetailsCompat()}")
            // Edit mode posts a BookingFlowEvent with the default action before opening booking,
            // and this BookingKey omits isFromMap.
            EventPublisher.getDefault().post(
                BookingFlowEvent(BookingFlowEvent.Action.defaultType())
            )
            Logger.info("to booking @ 1155")
            if (validateAddress(viewModel.getSelectedPickupAddress())) {
                navigator.navigateToBooking(
                    BookingKey().copy(
                        viewModel.getSelectedPickupAddress() ?: AddressDomain(),
                        viewModel.getDestinationAddress(),
                        viewModel.getCurrentAddress(),
                        null,
                        promo,
                        null,
                        payment,
                        viewModel.getDriverNotes(),
                    )
                )
            }
        }
    }

    private fun launchAnimateCamera(
        scope: CoroutineScope,
        addressDetail: AddressDetailDomain,
        state: CameraPositionState,
    ): Job = scope.launch {
        // The address's string coordinates are parsed and, when missing, replaced inside
        // animateCameraGMap.
        animateCameraGMap(state, addressDetail.addressLat, addressDetail.addressLng)
    }

    private suspend fun animateCameraGMap(
        state: CameraPositionState,
        lat: String?,
        lng: String?,
    ) {
        try {
            // Each coordinate falls back on its own. Example: lat "1.29" and lng "0" give latitude
            // 1.29 but longitude from getLastKnownLocation, or 103.8198 if that is null; a
            // non-numeric string counts as missing.
            val latitude = lat?.toDoubleOrNull()?.takeIf { it != 0.0 }
                ?: getLastKnownLocation()?.latitude ?: 1.3521
            val longitude = lng?.toDoubleOrNull()?.takeIf { it != 0.0 }
                ?: getLastKnownLocation()?.longitude ?: 103.8198
            val location = LatLng(latitude, longitude)
            // Zoom 16 with zero tilt and zero bearing, matching the zoom of the initial camera.
            state.animate(
                update = CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        location,
                        16f,
                        0f,
                        0f
                    )
                )
            )
        } catch (e: Exception) {
            // camera animation failures are ignored
        }
    }

    private fun fetchMyLocation(
        state: CameraPositionState,
        lat: String? = null,
        lng: String? = null,
    ) {
        // Uses the view lifecycle scope, so the animation is cancelled with the view; calling this
        // before the view exists throws.
        viewLifecycleOwner.lifecycleScope.launch {
            animateCameraGMap(state, lat, lng)
        }
    }

    /**
     * Chooses the starting centre by designation: 1 uses the pickup, 2 the destination, 3 the
     * current address. Example: designation 1 with a null pickup fails every check and falls to
     * the current-location branch, but a pickup with blank coordinates keeps the previous center.
     */
    private fun setLocationPickUp() {
        val selectedPickUp = viewModel.getSelectedPickupAddress();
        val selectedDestination = viewModel.getDestinationAddress();
        val currentAddress = viewModel.getCurrentAddress()

        if (selectedPickUp != null && viewModel.getDesignation() == 1) {
            if (selectedPickUp.getSelectedAddressLat()
                    .isNotBlank() && selectedPickUp.getSelectedAddressLng().isNotBlank()
            ) {
                center = LatLng(
                    selectedPickUp.getSelectedAddressLat().toDouble(),
                    selectedPickUp.getSelectedAddressLng().toDouble()
                )
            }
        } else if (selectedDestination != null && viewModel.getDesignation() == 2) {
            if (selectedDestination.getSelectedAddressLat()
                    .isNotBlank() && selectedDestination.getSelectedAddressLng().isNotBlank()
            ) {
                center = LatLng(
                    selectedDestination.getSelectedAddressLat().toDouble(),
                    selectedDestination.getSelectedAddressLng().toDouble()
                )
            }
        } else if (currentAddress != null && viewModel.getDesignation() == 3) {
            if (currentAddress.getSelectedAddressLat()
                    .isNotBlank() && currentAddress.getSelectedAddressLng().isNotBlank()
            ) {
                center = LatLng(
                    currentAddress.getSelectedAddressLat().toDouble(),
                    currentAddress.getSelectedAddressLng().toDouble()
                )
            }
        } else {
            // The current location comes from the activity when it implements MainFieldProvider;
            // otherwise the default coordinates are used.
            val myLocation = (activity as? MainFieldProvider)?.getCurrentLocation()
            center = if (myLocation != null) {
                LatLng(myLocation.latitude, myLocation.longitude)
            } else {
                LatLng(1.3521, 103.8198)
            }
        }
    }

    // Confirm Pick up Address
    private fun setPickUpLocation() {
        // Only designation 1 checks the airport prompt, using the selected pickup's postcode;
        // other designations confirm directly.
        if (viewModel.getDesignation() == 1) {
            val selectedPickup = viewModel.getSelectedPickupAddress()
            val postcode = selectedPickup?.getPostcodeCompat()
            handleShowWelcomePromptDialog(postcode) {
                handleConfirmPickUp()
            }
        } else {
            handleConfirmPickUp()
        }
    }

    private fun handleShowWelcomePromptDialog(
        postcode: String?,
        action: () -> Unit,
    ) {
        // A result of false runs the confirm action, and true opens the airport flow instead of
        // confirming. The shown screen is recorded inside the same block that registers the
        // listener.
        if (viewModel.canShowAirportPrompt(postcode)) {
            promptDialog.apply {
                showAirportWelcomeMessage {
                    setOnResultListener {
                        if (!it) {
                            action()
                        } else {
                            navigator.navigateToAirport()
                        }
                    }
                    viewModel.updateAirportShowedScreen(ARScreen.SELECT_FROM_MAP)
                }
            }
        } else {
            action()
        }
    }

    /**
     * Compares with exact double equality, so any difference in either coordinate means the centre
     * is not the current location.
     */
    private fun isCurrentLocationCentered(): Boolean {
        val currentLocation = (activity as? MainFieldProvider)?.getCurrentLocation()
        return currentLocation != null &&
                center?.latitude == currentLocation.latitude &&
                center?.longitude == currentLocation.longitude
    }

    /**
     * A missing address or unparseable coordinates become 0.0 before delegating to the coordinate
     * overload.
     */
    private fun validateAddress(addressDomain: AddressDomain?): Boolean {
        val lat = addressDomain?.getSelectedAddressLat()?.toDoubleOrNull() ?: 0.0
        val lng = addressDomain?.getSelectedAddressLng()?.toDoubleOrNull() ?: 0.0
        return validateAddress(lat, lng)
    }

    private fun validateAddress(lat: Double, lng: Double): Boolean {
        return true
    }

    /**
     * The event is tracked first. When not editing, this opens pickup/drop-off with the current
     * addresses; in edit mode it pops back with true under the key read by
     * goBackFromSelectAddress.
     */
    private fun onEditAddressSelected() {
        trackEvent(EditAddressEvent)

        if (isEditAddress == false) {
            lifecycleScope.launch {
                if (validateAddress(viewModel.getSelectedPickupAddress())) {
                    navigator.openPickupDropOff(
                        PickupDropOffKey.create(
                            true,
                            viewModel.getSelectedPickupAddress(),
                            viewModel.getDestinationAddress(),
                            null,
                            getLastKnownLocation(),
                            null,
                            null,
                            MarkerClickType.PICKUP,
                            addFavourite = !navArgs.isFavouriteAddress,
                        ),
                        true,
                    )
                }
            }
        } else {
            goBack("KEY_GO_BACK_FROM_SELECT_ADDRESS", true)
        }
    }

    private fun unmasked() {
        FS.addClass(view, "fs-unmask")
    }

    companion object {
        /**
         * The calling fragment observes this to learn that the user chose to edit while already
         * editing; the key must match the one used in onEditAddressSelected.
         */
        fun goBackFromSelectAddress(fragment: Fragment): LiveData<Boolean> {
            return fragment.getNavigationResult("KEY_GO_BACK_FROM_SELECT_ADDRESS")
        }
    }
}
