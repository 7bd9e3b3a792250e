/*
 * Builds the ride landing screen in Compose: a back button and greeting header, then a list with
 * pick-up entry points, saved places and recent destinations. Actions on the list go to the
 * injected navigator or to RideLandingViewModel, whose viewState flows drive what is drawn.
 * Location fixes from AppLocationImpl arrive through the callback methods, are stored in a field
 * and then re-run the airport prompt check. That check also runs when the composition first
 * starts. Promo results come from a replayable flow and are shown as snackbars, and view model
 * errors come from a channel and are shown as error dialogs.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.clevertap.android.sdk.CleverTapAPI
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.model.taxi.postcodeCompat
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getPostcodeCompact
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.taxi_ui.util.extensions.Collect
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.core.util.extension.currentLocation
import com.ralrivio.navigation.keys.ngp.PickUpDropOffArgs
import com.ralrivio.ngp.address_data.mapper.toNgp
import com.ralrivio.ngp.car_ride_data.domain.asPickUpAddress
import com.ralrivio.ngp.car_ride_data.mapper.extractPickupToFavourite
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.airportprompt.AirportPromptCoordinator
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage
import com.ralrivio.ngp.car_ride_ui.home.SplashAdImageDialogFragment
import com.ralrivio.ngp.car_ride_ui.home.SplashAdTextDialogFragment
import com.ralrivio.ngp.car_ride_ui.home.SplashAdWebDialogFragment
import com.ralrivio.ngp.car_ride_ui.location.AppLocation
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.location.AppLocationImpl
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.AddHomePlace
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.AddPlace
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.AddWorkPlace
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.PlacesContent as PlaceList
import com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place.SavedPlace
import com.ralrivio.ngp.car_ride_ui.util.getPhoneType
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.analytics.taxi.BookingAnalyticsEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import com.ralrivio.navigation.router.map.ComfortNavMap as NavMap
import com.ralrivio.ngp.car_ride_ui.booking.PromoSource
import com.ralrivio.ngp.car_ride_ui.ridelanding.CarRideNavigator as Navigator
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarData as SnackBarDataModel
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackBarDuration as SnackBarLifeTime
import com.ralrivio.accompanist.designsystem.component.CdgZigSnackbarType as SnackBarType
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Also acts as the listener for the three splash ad dialogs and as the location callback that
 * AppLocationImpl is built with in onCreate.
 */
class RideLandingFragment : BaseComposeFragment(),
    SplashAdTextDialogFragment.SplashAdTextDialogListener,
    SplashAdImageDialogFragment.SplashAdImageDialogListener,
    SplashAdWebDialogFragment.SplashAdWebDialogListener, AppLocationCallback {

    private var appLocation: AppLocation? = null
    private var locationPermissionDenied = false

    private val navMap: NavMap by inject()
    /**
     * Resolved lazily from the injected navMap, so the map is only asked for a navigator on first
     * navigation.
     */
    private val navigator: Navigator by lazy {
        navMap.carRideNavigator()
    }

    private val viewModel: RideLandingViewModel by viewModel()

    /**
     * Created on first use with parentFragmentManager, so the fragment must be attached when the
     * airport check first reaches it.
     */
    private val airportPromptCoordinator: AirportPromptCoordinator by lazy {
        AirportPromptCoordinator(parentFragmentManager)
    }

    /**
     * Last fix received through the location callbacks. It is null until one arrives, and
     * checkingAirportLocation falls back to it when the pickup address has no postcode.
     */
    private var location: Location? = null
    private var isShowOutOfSingapore = false
    /**
     * Written by showDeviceState with the detected phone type.
     */
    private val authPrefs: AuthPrefs by inject()

    private val navArgs by navArgs<RideLandingFragmentArgs>()

    @Composable
    private fun ApplyPromoCodeEvent(snackBarHostState: SnackbarHostState) {
        // The lambda receives each emitted pair of a result code and an optional message.
        // Resetting the replay cache right away keeps a later collector from replaying the same
        // result and showing the snackbar a second time.
        viewModel.viewState.promoCodeErrorMessage.Collect { pair ->
            viewModel.viewState.promoCodeErrorMessage.resetReplayCache()
            // 0: promo applied, 5: promo can't be applied, otherwise the returned message is shown
            val (type, messageContent) = when (pair.first) {
                // Example: (0, anything) gives a success snackbar with the applied text. (5,
                // anything) gives an error with the cannot-apply text. (3, null) gives an error
                // with an empty message.
                0 -> Pair(
                    SnackBarType.Success,
                    getString(R.string.promo_code_applied)
                )
                5 -> Pair(
                    SnackBarType.Error,
                    getString(R.string.promo_code_cant_be_applied)
                )
                else -> Pair(SnackBarType.Error, pair.second ?: "")
            }
            // showSnackbar suspends until the snackbar is dismissed, so results that arrive while
            // it is showing wait their turn.
            snackBarHostState.showSnackbar(
                SnackBarDataModel(
                    message = messageContent,
                    customDuration = SnackBarLifeTime(DELAY_SNACK_BAR_HIDE),
                    type = type,
                    prefixIcon = R.drawable.ic_promo_code_ticket
                )
            )
        }
    }

    companion object {
        /**
         * Passed to SnackBarLifeTime as the custom display duration of promo snackbars.
         */
        const val DELAY_SNACK_BAR_HIDE = 6000L
    }

    /**
     * Checks only fine location. A coarse-only grant counts as no permission here.
     */
    private fun checkLocationPermissions(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Finds a postcode and asks the view model whether the airport prompt applies. The guard stops
     * the check once the bottom sheet flag is true. A false or null flag both let it run.
     */
    private fun checkingAirportLocation() {
        if (viewModel.viewState.isShowAirportBottomSheet.value != true) {
            lifecycleScope.launch {
                // Prefers the main pickup address's compact postcode. If that is missing or empty,
                // it reverse-geocodes the stored fix. Before any fix arrives, both coordinates
                // passed are null.
                val postalCode = viewModel.getMainPickupAddress()?.takeIf { it.postcodeCompat.isNotEmpty() }?.postcodeCompat
                    ?: viewModel.fetchAddressByLatitudeLongitude(
                        location?.latitude, location?.longitude
                    )?.getPostcodeCompact()

                if (viewModel.canShowAirportPrompt(postalCode)) {
                    // The flag update and the screen record run inside the coordinator's
                    // doBeforeDisplay block, so they happen only when the coordinator goes on to
                    // display the prompt.
                    airportPromptCoordinator.doBeforeDisplay {
                        viewModel.viewState.isShowAirportBottomSheet.update { true }
                        viewModel.updateAirportShowedScreen(ARScreen.RIDE_LANDING)
                    }
                }
            }
        }
    }

    /**
     * Entry point used both at first composition and after every new location fix. The whole check
     * is skipped while the airport restriction is off.
     */
    private fun handleShowAirportPrompt() {
        if (viewModel.isAirportRestrictionEnabled()) {
            checkingAirportLocation()
        }
    }

    /**
     * Looks only at the GPS provider, so a device with network location alone reports false.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        var gpsEnabled = false
        if (locationManager != null) {
            try {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ex: Exception) {
                // A provider lookup failure is logged and treated as location being off.
                Timber.e(ex, "isLocationEnabled > gpsEnabled > exception")
            }
        }
        return gpsEnabled
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so the flag never carries over from a previous visit.
        isShowOutOfSingapore = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a pushed screen logs the landing event again and
        // restores the grey status bar.
        trackEvent(RideLandingScreenEvent)
        changeStatusBarColor(
            R.color.background_grey
        )
    }

    @Composable
    override fun ScreenContent() {
        // Keyed on Unit, so this runs once each time ScreenContent enters composition, not on
        // recomposition. It starts the airport check and loads payment and place data.
        LaunchedEffect(Unit) {
            handleShowAirportPrompt()
            viewModel.fetchPaymentMethod()
            viewModel.fetchPlaceData()
        }
        val currentLocation by viewModel.currentLocation.collectAsStateWithLifecycle(initialValue = null)
        // Keyed on the coordinates, so it re-runs only when latitude or longitude change. It
        // reverse-geocodes them only while the view model's location source is GPS.
        LaunchedEffect(currentLocation?.latitude, currentLocation?.longitude) {
            Timber.tag("RideLandingView").d("currentLocation ${currentLocation}")
            if (viewModel.getCurrentLocationSource() == CacheAddressSource.GPS) {
                currentLocation?.let {
                    viewModel.fetchAddressByLatLng(
                        it.latitude,
                        it.longitude,
                        CacheAddressSource.GPS
                    )
                }
            }
        }
        // receiveAsFlow hands each channel element to a single collector once, so an error is
        // shown one time even across recompositions.
        viewModel.errorChannel.receiveAsFlow().Collect {
            val errorResponse = errorHelper.parseError(it)
            showErrorWithTitle(errorResponse.first, errorResponse.second)
        }
        // Remembered so the same host survives recomposition, and the promo collector below posts
        // into the host the Scaffold displays.
        val snackBarHostState = remember { SnackbarHostState() }
        val modifier = Modifier
            .fillMaxSize()
            .fsUnmask()
        Scaffold(modifier = modifier, snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        }, containerColor = ColorPalette.screenBackground, content = { paddingValues ->
            Content(modifier = Modifier.padding(paddingValues))
        })
        // The spinner covers the full screen only while isLoading is true. A null value is treated
        // as not loading.
        if (viewModel.viewState.isLoading.collectAsState().value == true) {
            val modifier2 = Modifier
                .fillMaxSize()
                .clickableNoRipple()
                .fsUnmask()
            Box(modifier = modifier2, contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // Placed after the Scaffold so it shares the host created above.
        ApplyPromoCodeEvent(snackBarHostState)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun Content(modifier: Modifier) {
        val snapOffsets = viewModel.viewState
        val state = rememberSwipeableState(SwipingStates.EXPANDED)
        val tileHeight = with(LocalDensity.current) { (79.dp).toPx() }
        Timber.tag("selectedPromoCode").v("from ride landing " + snapOffsets.selectedPromo.collectAsState().value)
        // Runs during composition, so every recomposition of Content passes the current selected
        // promo to the view model with DEEP_LINK as its source.
        viewModel.savePromoInfo(snapOffsets.selectedPromo.collectAsState().value, PromoSource.DEEP_LINK)
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            Column(modifier = modifier) {
                HeaderRideLandingScreen()
                BodyRideLandingScreen()
            }
        }
    }

    @Composable
    private fun HeaderRideLandingScreen() {
        val ctName = viewModel.viewState.customerName.collectAsState().value
        val activity = LocalOnBackPressedDispatcherOwner.current
        // When no dispatcher owner is provided, the back button does nothing.
        val arrow = activity?.onBackPressedDispatcher

        IconButton(
            onClick = { arrow?.onBackPressed() },
            modifier = Modifier
                .testId(stringResource(R.string.test_id_btn_back))
                .layoutId("back_ic"),
        ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }

        Text(
            text = stringResource(R.string.ride_landing_title),
            modifier = Modifier
                .testId(stringResource(R.string.test_id_lbl_car_rides_title))
                .layoutId("title")
                .wrapContentWidth(),
            color = ColorPalette.headerText,
            style = TypographyTokens.titleStyle
        )
        // A null customer name formats as an empty string. The fixed 50dp height with two lines
        // and an ellipsis keeps long names from pushing the rest of the header down.
        Text(
            text = stringResource(R.string.ride_landing_welcome_format, ctName ?: ""),
            modifier = Modifier
                .height(50.dp)
                .layoutId("sub_title")
                .testId(stringResource(R.string.test_id_lbl_car_rides_subtitle)),
            color = ColorPalette.headerText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TypographyTokens.subtitleStyle
        )
        Text(
            text = stringResource(R.string.ride_landing_where_are_you_heading_today),
            modifier = Modifier
                .layoutId("sub_title_2")
                .testId(stringResource(R.string.test_id_lbl_car_rides_subtitle)),
            color = ColorPalette.headerText,
            style = TypographyTokens.subtitleStyle
        )
        // Takes 36 percent of the available width.
        FitImage(
            modifier = Modifier
                .testId(stringResource(R.string.test_id_img_car_ride_logo))
                .layoutId("car_img")
                .fillMaxWidth(0.36f),
            painter = painterResource(id = R.drawable.img_taxi_ride_landing_header),
            contentDescription = null
        )
    }

    @Composable
    private fun BodyRideLandingScreen() {
        val viewState = viewModel.viewState
        val placesUiState = viewState.placesUiState.collectAsState().value
        val recentAddActivity = viewState.recentLocationList.collectAsState().value
        LazyColumn(
            modifier = Modifier
                .layoutId("content")
                .background(ColorPalette.listBackground)
                .fillMaxSize()
                .padding(bottom = 50.dp)
        ) {
            // An empty 56dp clickable area at the top of the list that opens pick-up location
            // selection.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clickable { navigateToPickUpLocation() }
                )
            }
            item {
                Text(
                    text = stringResource(R.string.ride_landing_where_are_you_heading_today),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { navigateToPickUpDropOff() }
                        .padding(16.dp)
                )
            }
            // The places row is left out when the list is null or empty. A null place type is
            // passed on as an empty string, which matches no branch in onPlaceClicked.
            if (!placesUiState.isNullOrEmpty()) {
                item {
                    PlaceList(
                        places = placesUiState,
                        onClick = { type, id -> onPlaceClicked(type ?: "", id) }
                    )
                }
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // A null recent list draws nothing. An empty list draws an 8dp spacer and a 16dp
            // spacer. A non-empty list draws one row per address.
            if (recentAddActivity != null) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                if (recentAddActivity.isEmpty()) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                } else {
                    items(recentAddActivity) { address ->
                        RecentLocationItem(
                            address,
                            onItemClicked = { navigateToConfirmPickUp(it) },
                            onBookmarkClicked = { onBookmark(it) })
                    }
                }
            }
        }
    }

    @Composable
    private fun RecentLocationItem(
        address: NgpAddress,
        onItemClicked: (NgpAddress) -> Unit,
        onBookmarkClicked: (NgpAddress) -> Unit,
    ) {
        // Tapping the row and tapping the bookmark icon are separate actions: the row goes to
        // confirm pickup and the icon goes to onBookmark.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onItemClicked(address)
                }, verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_taxi_location_2),
                contentDescription = null,
                modifier = Modifier
                    .testId(stringResource(R.string.test_id_img_location_logo))
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .size(32.dp)
                    .background(ColorPalette.iconBackground, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                tint = ColorPalette.iconTint
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
            ) {
                Text(text = address.name ?: "",
                    modifier = Modifier.testId(stringResource(R.string.test_id_lbl_trade_name)),
                    color = ColorPalette.primaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.placeNameStyle
                )
                Text(text = address.address ?: "",
                    modifier = Modifier.testId(stringResource(R.string.test_id_lbl_location_address)),
                    color = ColorPalette.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.placeAddressStyle
                )
            }
            // Bookmarked addresses show the filled icon in black. Others show the outlined icon in
            // the palette's bookmark tint.
            val (icon, tint) = if (address.isBookmark()) {
                Pair(painterResource(id = R.drawable.cdg_ic_bookmark_filled_small), Color.Black)
            } else {
                Pair(painterResource(id = R.drawable.cdg_ic_bookmark_small), ColorPalette.bookmarkTint)
            }
            IconButton(
                onClick = { onBookmarkClicked(address) },
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontalPadding)
            ) {
                Icon(painter = icon, contentDescription = null, tint = tint)
            }
        }
    }

    /**
     * Acts as a toggle. A bookmarked address is removed through the view model, and any other
     * address opens the add favourite flow prefilled from it.
     */
    private fun onBookmark(item: NgpAddress) {
        if (item.isBookmark()) {
            viewModel.onRemoveFavoritePlace(item)
        } else {
            navigator.openAddFavourite(item.extractPickupToFavourite())
        }
    }

    private fun navigateToPickUpLocation() {
        // Passes the taxi pickup address converted with toNgp, or null when there is none,
        // together with the view model's current location source.
        navigator.openPickUpLocation(
            1,
            viewModel.getPickupAddressForTaxi()?.toNgp(),
            null,
            null,
            false,
            true,
            viewModel.getCurrentLocationSource()
        )
    }

    private fun navigateToPickUpDropOff() {
        // The analytics event is posted before navigating, so it is recorded even if navigation
        // fails.
        EventBus.getDefault().post(
            BookingAnalyticsEvent("booking - pick-up / drop-off")
        )
        navigator.openPickUpDropOff(
            PickUpDropOffArgs.create(
                !isLocationEnabled() || !checkLocationPermissions(),
                viewModel.getPickupAddressForTaxi()?.toNgp(),
                null,
                null,
                currentLocation,
                viewModel.viewState.selectedPromo.value,
                null,
                null,
                cacheAddressSource = viewModel.getCurrentLocationSource()
            )
        )
    }

    /**
     * Shows the loading overlay while the pickup address is looked up in a coroutine tied to the
     * fragment lifecycle.
     */
    private fun navigateToConfirmPickUp(dropOffAddress: NgpAddress) {
        Timber.i("dropOffAddress : $dropOffAddress")
        viewModel.viewState.isLoading.value = true
        lifecycleScope.launch {
            val pickUpAddress = viewModel.getPickupAddressForTaxi()
            // A destination with the same address reference as the pickup is rejected with a
            // toast. Example: pickup ref A and destination ref A gives the error, and nothing is
            // opened.
            if (pickUpAddress != null && pickUpAddress.selectedAddressRef == dropOffAddress.addrRef) {
                // Loading is cleared on both branches before the toast or the navigation, so the
                // overlay never stays over the next screen.
                viewModel.viewState.isLoading.value = false
                showError(getString(R.string.toast_same_pickup_location_and_destination))
            } else {
                viewModel.viewState.isLoading.value = false
                // With a known pickup, both addresses go straight to pick-up location. Without
                // one, it opens pick-up/drop-off with the destination filled in and the first flag
                // set to true.
                if (pickUpAddress != null) {
                    navigator.openPickUpLocation(
                        1,
                        pickUpAddress.toNgp(),
                        dropOffAddress,
                        null,
                        true,
                        false,
                        viewModel.getCurrentLocationSource()
                    )
                } else {
                    navigator.openPickUpDropOff(
                        PickUpDropOffArgs.create(
                            true,
                            null,
                            dropOffAddress,
                            null,
                            null,
                            viewModel.viewState.selectedPromo.value,
                            null,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Both live fixes and a last-known fix go through onCurrentLocationUpdate. A null last-known
     * fix is ignored.
     */
    override fun onLocation(location: Location) {
        Timber.tag("SelectedPickUpLocation").i("input location from gg maps = ${currentLocation}")
        onCurrentLocationUpdate(location)
    }

    override fun onLastLocationSuccess(location: Location?) {
        Timber.tag("SelectedPickUpLocation").d("onLastLocationSuccess")
        location?.let {
            onCurrentLocationUpdate(it)
        }
    }

    /**
     * Failure and completion are only logged. The stored location and the airport check are left
     * unchanged.
     */
    override fun onLocationRequestFailure() {
        Timber.tag("SelectedPickUpLocation").d("onLocationRequestFailure")
    }

    override fun onLocationRequestComplete() {
        Timber.tag("SelectedPickUpLocation").d("onLocationRequestComplete")
    }

    /**
     * Stores the fix before re-running the airport check, because that check reads the field for
     * its reverse-geocode fallback.
     */
    private fun onCurrentLocationUpdate(location: Location) {
        Timber.tag("SelectedPickUpLocation").d("onCurrentLocationUpdate: $location")
        this@RideLandingFragment.location = location
        setClevertapLocation(location)
        handleShowAirportPrompt()
    }


    /**
     * Shares the fix with the host activity when it implements MainFieldProvider, and with the
     * CleverTap default instance.
     */
    private fun setClevertapLocation(location: Location) {
        try {
            val provider = activity as? MainFieldProvider
            provider?.currentLocation = location

            context?.let {
                val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(it)
                cleverTapDefaultInstance?.setLocation(location)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun showDeviceState() {
        // Only the results 0 and 2 are written to authPrefs. Any other result leaves the stored
        // phoneType as it was.
        when (getPhoneType()) {
            0 -> {
                authPrefs.phoneType = 0
                Timber.d("Your ph is google service support.")
            }

            2 -> {
                authPrefs.phoneType = 2
                Timber.d("Sorry we can't detect your device.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view model is set to Taxi mode and given the current location. The
        // location helper is then built with this fragment as its callback.
        showDeviceState()
        viewModel.setCurrentFeatureMode(FeatureType.Taxi)
        viewModel.setCurrentLocation(currentLocation)
        appLocation = AppLocationImpl(this, requireContext(), this)
        locationPermissionDenied = !hasLocationPermission()

        // onCreate can run again when the fragment is recreated, and the arguments persist, so the
        // nav-arg promo is checked and applied only on the first creation.
        val promoForUse = navArgs.promoForUse
        if (savedInstanceState == null && promoForUse != null) {
            viewModel.checkAndApplyPromo(promoForUse.promoCode)
        }
    }

    /**
     * Returns quietly when the id matches no place. The type string is compared with the simple
     * class names of the place UI types, so an unmatched type does nothing.
     */
    private fun onPlaceClicked(type: String, id: String) {
        val place = viewModel.getPlaceById(id) ?: return
        when (type) {
            // A saved place is treated as a destination and goes through the same same-address
            // check as a recent location.
            SavedPlace::class.simpleName -> {
                navigateToConfirmPickUp(place.asPickUpAddress())
            }

            AddHomePlace::class.simpleName -> {
                // The two leading flags separate home (true, false), work (false, true) and a
                // general place (false, false). Each call uses carRides_savedPlaces as its source.
                navigator.openSavePlace(
                    true,
                    false,
                    place.asPickUpAddress(),
                    "carRides_savedPlaces"
                )
                EventBus.getDefault().post(
                    BookingAnalyticsEvent("profile - manage favourites - set home")
                )
            }

            AddWorkPlace::class.simpleName -> {
                navigator.openSavePlace(
                    false,
                    true,
                    place.asPickUpAddress(),
                    "carRides_savedPlaces"
                )
                EventBus.getDefault().post(
                    BookingAnalyticsEvent("profile - manage favourites - set work")
                )
            }

            AddPlace::class.simpleName -> {
                // Only the general place variant also passes this fragment's simple class name
                // twice.
                navigator.openSavePlace(
                    false,
                    false,
                    place.asPickUpAddress(),
                    "carRides_savedPlaces",
                    RideLandingFragment::class.simpleName,
                    RideLandingFragment::class.simpleName
                )
                EventBus.getDefault().post(
                    BookingAnalyticsEvent("profile - manage favourites - other favourites")
                )
            }
        }
    }

    /**
     * Called from the splash ad dialogs. It uses the same view model call that onCreate uses for a
     * promo from the nav arguments.
     */
    override fun onApplyPromo(promoCode: String) {
        viewModel.checkAndApplyPromo(promoCode)
    }
}
