/*
 * Renders the ride landing screen as a Compose fragment: a header, a pick-up/drop-off bar, saved
 * places and recent addresses, all read from RideLandingViewModel's uiState flows. Taps go through
 * the fragment's navigate helpers into RideNavigator, which receives the current taxi pickup, the
 * selected promo and the location source. Location fixes arrive through the AppLocationCallback
 * methods. They are stored, forwarded to the activity and CleverTap, and may start an airport
 * check that runs one at a time and shows a dialog. Promo results, whether from navigation args or
 * the splash-ad dialogs, end up as snackbars.
 */
package com.ralrivio.taxi_ui.ridelanding

import android.location.Location
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.clevertap.android.sdk.CleverTapAPI
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.accessibilityDescription
import com.ralrivio.core.base.ARScreen
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.core.delegate.FeatureType
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.postcodeCompat
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.provider.MainFieldProvider
import com.ralrivio.navigation.keys.PickupDropOffKey
import com.ralrivio.taxi_data.events.LockDrawerEvent
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import com.ralrivio.taxi_ui.home.SplashAdImageDialogFragment
import com.ralrivio.taxi_ui.home.SplashAdTextDialogFragment
import com.ralrivio.taxi_ui.home.SplashAdWebDialogFragment
import com.ralrivio.taxi_ui.location.AppLocationImpl
import com.ralrivio.taxi_ui.util.extensions.clickableNoRipple
import com.ralrivio.taxi_ui.util.extensions.collectInView
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppComponent
import unnamed.AppImage
import com.ralrivio.ngp.car_ride_ui.location.AppLocation
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import unnamed.AppLogger
import unnamed.AppSnackbarVisuals
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.BookingAnalyticsEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.DialogHelper
import unnamed.EventDispatcher
import unnamed.Heading
import unnamed.HomePlace
import unnamed.ListEmpty
import unnamed.OtherPlace
import unnamed.PickUpDropOffBar
import com.ralrivio.taxi_ui.R
import unnamed.RideLandingArgs
import unnamed.RideLandingViewEvent
import unnamed.RideNavigator
import unnamed.SavedPlace
import unnamed.SavedPlaces
import unnamed.SectionDivider
import unnamed.SnackbarTimeout
import unnamed.SnackbarType
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import unnamed.WorkPlace
import unnamed.getCurrentLocation
import unnamed.getPlayServicesStatus

/**
 * All three splash-ad PromoCallback interfaces share one onApplyPromo implementation, and both
 * AppLocationCallback methods feed one location path, onCurrentLocationUpdate.
 */
class RideLandingFragment :
    BaseComposeFragment(),
    SplashAdTextDialogFragment.PromoCallback,
    SplashAdImageDialogFragment.PromoCallback,
    SplashAdWebDialogFragment.PromoCallback,
    AppLocationCallback {
    companion object

    /**
     * Set once in onCreate from hasLocationPermission(), so it reflects the permission at creation
     * time and is not updated if permission changes later.
     */
    private var hasNoLocationPermission = false
    private val appComponent: AppComponent by inject()

    /**
     * Resolved from the injected AppComponent on first navigation, not when the fragment is
     * constructed.
     */
    private val navigator: RideNavigator by lazy { appComponent.rideNavigator() }
    private val viewModel: RideLandingViewModel by viewModel()

    private val authPrefs: AuthPrefs by inject()
    private val args: RideLandingArgs by navArgs()

    /**
     * Built lazily with parentFragmentManager, which needs the fragment to be attached, so the
     * first airport prompt must happen while it is attached.
     */
    private val airportPromptHelper: DialogHelper by lazy { createAirportPrompt() }

    /**
     * Guards against overlapping airport checks. It is set when a check starts, cleared when no
     * prompt is shown, and cleared again in every onStart.
     */
    private var airportCheckDone = false

    /**
     * Created in onCreate with this fragment as the callback; the fix it reports is kept in
     * currentLocation below.
     */
    private var location: AppLocation? = null
    /**
     * Latest fix from the location callbacks, used as the fallback for the airport postcode
     * lookup. While it is null, both latitude and longitude are passed as null.
     */
    private var currentLocation: Location? = null

    /**
     * Collects promo results while composed; result.first is a code and result.second an optional
     * message. Code 0 shows the success string and 5 a fixed failure string. Any other code shows
     * the given message as an error. For example, (3, "Expired") shows an error snackbar reading
     * "Expired", and (3, null) shows an empty error snackbar.
     */
    @Composable
    private fun ApplyPromoCodeEvent(snackBarHostState: SnackbarHostState) {
        viewModel.uiState.applyPromoEvent.collectInView { result ->
            // Consume the event so it is not shown again
            viewModel.uiState.applyPromoEvent.resetReplayCache()
            val (type, message) =
                when (result.first) {
                    0 -> SnackbarType.Success to getString(R.string.promo_applied_success)
                    5 -> SnackbarType.Error to getString(R.string.promo_apply_failed)
                    else -> SnackbarType.Error to (result.second ?: "")
                }
            // Every promo snackbar uses the promo icon and stays for 6000 ms, whatever its type.
            snackBarHostState.showSnackbar(
                AppSnackbarVisuals(
                    message = message,
                    timeout = SnackbarTimeout(6000L),
                    type = type,
                    icon = R.drawable.ic_promo_snackbar,
                ),
            )
        }
    }

    /**
     * keyRecent holds the saved places and data the recent addresses. Each collectAsState
     * recomposes the list whenever its flow emits.
     */
    @Composable
    private fun BodyRideLandingScreen() {
        val keyRecent by viewModel.uiState.savedPlaces.collectAsState()
        val data by viewModel.uiState.recentAddresses.collectAsState()

        // The 50 dp bottom padding keeps the last rows from ending flush with the screen bottom.
        LazyColumn(
            modifier =
                Modifier
                    .layoutId("content")
                    .background(
                        ColorPalette.surface,
                    ).fillMaxSize()
                    .padding(bottom = 50.dp),
        ) {
            buildLazyColumnContent(
                keyRecent = keyRecent,
                data = data,
            )
        }
    }

    /**
     * Items are added in a fixed order: header, bar, optional saved places, divider, then the
     * recent block. A null data list adds nothing after the divider, not even the heading. An
     * empty list adds the heading and the empty state. With three addresses it adds the heading
     * plus three rows.
     */
    private fun LazyListScope.buildLazyColumnContent(
        keyRecent: List<Any>?,
        data: List<AddressDomain>?,
    ) {
        item { HeaderRideLandingScreen() }
        item {
            PickUpDropOffBar(
                onPickUpClick = { navigateToPickUpLocation() },
                onDropOffClick = { navigateToPickUpDropOff() },
            )
        }
        // The saved places row is skipped for a null or empty list. A click passes the place's
        // type name and id to onPlaceClicked.
        if (keyRecent.isNullOrEmpty().not()) {
            item { SavedPlaces(keyRecent) { type, id -> onPlaceClicked(type, id) } }
        }
        item { SectionDivider() }
        if (data != null) {
            item { Heading() }
            if (data.isEmpty()) {
                item { ListEmpty() }
            } else {
                // A row tap goes to navigateToConfirmPickUp and a bookmark tap to saveAddress,
                // both with that row's address.
                items(data) { address -> AddressItem(address, { navigateToConfirmPickUp(it) }, { saveAddress(it) }) }
            }
        }
    }

    /**
     * Makes the whole body vertically swipeable between two anchors: offset 0 is EXPANDED, and the
     * container height minus 79 dp in pixels is COLLAPSED. For example, a 2000 px tall container
     * at density 2.0 puts COLLAPSED at 2000 − 158 = 1842 px.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun Content(
        modifier: Modifier,
    ) {
        val swipeState = rememberSwipeableState(SwipingStates.EXPANDED)
        val maxSheetHeightPx = with(LocalDensity.current) { 79.dp.toPx() }

        val logTag = AppLogger.tag("selectedPromoCode")
        // selectedPromo is collected here, and its current value is passed back to
        // setSelectedPromo on every recomposition of Content.
        logTag.debug("from ride landing ${viewModel.uiState.selectedPromo.collectAsState().value}")
        viewModel.setSelectedPromo(viewModel.uiState.selectedPromo.collectAsState().value)
        BoxWithConstraints(
            Modifier.fillMaxSize(),
        ) {
            Box(
                modifier =
                    modifier
                        .fillMaxSize()
                        .swipeable(
                            state = swipeState,
                            anchors =
                                mapOf(
                                    0f to SwipingStates.EXPANDED,
                                    (constraints.maxHeight - maxSheetHeightPx) to SwipingStates.COLLAPSED,
                                ),
                            orientation = Orientation.Vertical,
                        ),
            ) {
                BodyRideLandingScreen()
            }
        }
    }

    /**
     * Emits the header pieces tagged back_ic, title, sub_title, sub_title_2 and car_img. The back
     * button forwards to the activity's OnBackPressedDispatcher. If no dispatcher owner is
     * provided, the button does nothing.
     */
    @Composable
    private fun HeaderRideLandingScreen() {
        val subtitle by viewModel.uiState.subtitle.collectAsState()
        val systemNavBarBack =
            LocalOnBackPressedDispatcherOwner
                .current
                ?.onBackPressedDispatcher
        IconButton(
            onClick = { systemNavBarBack?.onBackPressed() },
            modifier = Modifier.accessibilityDescription(stringResource(R.string.cd_back)).layoutId("back_ic"),
        ) {
            Icon(painterResource(R.drawable.back), null)
        }
        Text(
            text = stringResource(R.string.ride_landing_title),
            modifier =
                Modifier
                    .accessibilityDescription(stringResource(R.string.cd_title))
                    .layoutId("title")
                    .wrapContentSize(),
            color = ColorPalette.primary,
            style = TypographyTokens.title,
        )
        // A null subtitle is formatted into the string as "". Long text is cut with an ellipsis
        // after two lines.
        Text(
            text = stringResource(R.string.ride_landing_subtitle, subtitle ?: ""),
            modifier = Modifier.layoutId("sub_title").accessibilityDescription(stringResource(R.string.cd_subtitle)),
            color = ColorPalette.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TypographyTokens.body,
        )
        Text(
            text = stringResource(R.string.ride_landing_subtitle_second),
            modifier = Modifier.layoutId("sub_title_2").accessibilityDescription(stringResource(R.string.cd_subtitle)),
            color = ColorPalette.primary,
            style = TypographyTokens.body,
        )
        // The car image takes 36% of the available width.
        AppImage(
            Modifier
                .accessibilityDescription(stringResource(R.string.cd_car_image))
                .layoutId("car_img")
                .fillMaxWidth(0.36f),
            painterResource(R.drawable.img_car),
        )
    }

    /**
     * One recent-address row: icon, two text lines and a bookmark toggle. Tapping anywhere on the
     * row except the bookmark button invokes onItemClicked.
     */
    @Composable
    private fun AddressItem(
        item: AddressDomain,
        onItemClicked: (AddressDomain) -> Unit,
        onBookmarkClicked: (AddressDomain) -> Unit,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onItemClicked.invoke(item) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .accessibilityDescription(stringResource(R.string.cd_address_icon))
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                        .size(32.dp)
                        .background(ColorPalette.iconBackground, RoundedCornerShape(8.dp))
                        .padding(8.dp),
                tint = ColorPalette.iconTint,
            )
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                // An empty line1 falls back to line2. For example, line1 "" and line2 "12 Main St"
                // show "12 Main St" on both lines.
                Text(
                    item.line1.ifEmpty { item.line2 },
                    modifier = Modifier.accessibilityDescription(stringResource(R.string.cd_address_line1)),
                    color = ColorPalette.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.label,
                )
                Text(
                    item.line2,
                    modifier = Modifier.accessibilityDescription(stringResource(R.string.cd_address_line2)),
                    color = ColorPalette.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.caption,
                )
            }
            // A bookmarked address shows the filled icon in black. Otherwise the outline icon is
            // shown in the inactive bookmark colour.
            val (icon, tint) =
                if (item.isBookmark) {
                    painterResource(R.drawable.bookmarkOn) to Color.Black
                } else {
                    painterResource(R.drawable.bookmarkOff) to ColorPalette.bookmarkInactive
                }
            IconButton(
                onClick = { onBookmarkClicked(item) },
                modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            ) {
                Icon(icon, null, tint = tint)
            }
        }
    }

    private fun checkingAirportLocation() {
        // The prompt shows only while airportPromptShown is false and no earlier check is still
        // running or has shown it; airportCheckDone is cleared when no prompt is shown.
        if (!viewModel.uiState.airportPromptShown.value && !airportCheckDone) {
            // Set before launching the coroutine, so a location update arriving while the lookup
            // suspends cannot start a second check.
            airportCheckDone = true
            lifecycleScope.launch {
                val mainPickupAddress = viewModel.mainPickupAddress
                // The main pickup's postcode is used when it is non-empty. Otherwise the current
                // fix is reverse-geocoded, and the result may be null if nothing is found.
                val postcode =
                    if (mainPickupAddress != null && mainPickupAddress.postcodeCompat.isNotEmpty()) {
                        mainPickupAddress.postcodeCompat
                    } else {
                        viewModel.fetchAddressByLatitudeLongitude(currentLocation?.latitude, currentLocation?.longitude)?.postcodeCompat
                    }
                if (viewModel.canShowAirportPrompt(postcode)) {
                    // The block handed to show marks airportPromptShown true and records
                    // RIDE_LANDING as the screen, which stops later checks from running.
                    airportPromptHelper.show {
                        viewModel.uiState.airportPromptShown.update { true }
                        viewModel.updateAirportShowedScreen(ARScreen.RIDE_LANDING)
                    }
                } else {
                    // Cleared so that the next location update or composition can try the check
                    // again.
                    airportCheckDone = false
                }
            }
        }
    }

    private fun createAirportPrompt(): DialogHelper = DialogHelper(parentFragmentManager)

    /**
     * Called on first composition and on every location update; it does nothing unless airport
     * restriction is enabled.
     */
    private fun handleShowAirportPrompt() {
        if (viewModel.isAirportRestrictionEnabled()) {
            checkingAirportLocation()
        }
    }

    /**
     * Maps a saved favourite to the address model used for pickup confirmation. line2 holds the
     * ref id and postcode holds the favourite's id. Coordinates are turned into strings, and the
     * point type is always "NORMAL".
     */
    private fun FavouriteEntity.toAddressDomain(): AddressDomain =
        AddressDomain(
            line1 = pickupAddressString,
            line2 = pickupAddressRefId,
            latitude = pickupAddressLat.toString(),
            longitude = pickupAddressLng.toString(),
            postcode = id,
            pickupPointType = "NORMAL",
            pickupPointName = pickupPoint,
            type = pickupTradeName,
            name = name,
        )

    /**
     * The location helper is created after the current location is handed to the view model, with
     * this fragment as its callback. Permission is recorded right after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showDeviceState()

        viewModel.setCurrentFeatureMode(FeatureType.Taxi)
        viewModel.setCurrentLocation(getCurrentLocation())
        location = AppLocationImpl(this, requireContext(), this)
        hasNoLocationPermission = !hasLocationPermission()
        // Navigation args survive recreation, so a pending promo is checked only on first
        // creation.
        if (savedInstanceState == null) {
            args.pendingPromo?.let { promo ->
                viewModel.checkAndApplyPromo(promo.promoCode)
            }
        }
    }

    /**
     * Sends an analytics event, then opens the pick-up/drop-off flow. It passes false as the first
     * flag, the current taxi pickup, the device location, the selected promo and the location
     * source.
     */
    private fun navigateToPickUpDropOff() {
        EventDispatcher.getDefault().post(BookingAnalyticsEvent("booking - pick-up / drop-off"))
        navigator.open(
            key =
                PickupDropOffKey.create(
                    false,
                    viewModel.pickupAddressForTaxi,
                    null,
                    null,
                    getCurrentLocation(),
                    viewModel.uiState.selectedPromo.value,
                    null,
                    null,
                    currentLocation = viewModel.currentLocationSource,
                ),
        )
    }

    /**
     * Opens pickup selection with type 1 and the current taxi pickup as default. It is flagged as
     * coming from ride landing, with no selected address or drop-off.
     */
    private fun navigateToPickUpLocation() {
        navigator.navigate(
            type = 1,
            defaultPickUp = viewModel.pickupAddressForTaxi,
            selectedDomain = null,
            defaultDropOff = null,
            fromPickupDropOff = false,
            cacheAddressSource = viewModel.currentLocationSource,
            fromRideLanding = true,
        )
    }

    /**
     * Shared by both location callbacks. The fix is stored before the airport check because the
     * check falls back to currentLocation for its postcode.
     */
    private fun onCurrentLocationUpdate(location: Location) {
        AppLogger.tag("SelectedPickUpLocation").log("onCurrentLocationUpdate: $location")
        currentLocation = location
        setClevertapLocation(location)
        handleShowAirportPrompt()
    }

    override fun onStart() {
        super.onStart()
        // Lets each return to the started state run a fresh airport check.
        airportCheckDone = false
    }

    override fun onLastLocationSuccess(location: Location?) {
        AppLogger.tag("SelectedPickUpLocation").log("onLastLocationSuccess")
        // A null last location is ignored, so currentLocation keeps its previous value.
        if (location != null) {
            onCurrentLocationUpdate(location)
        }
    }

    /**
     * This logs getCurrentLocation() rather than the incoming fix, then handles the incoming fix
     * like any other.
     */
    override fun onLocation(location: Location) {
        AppLogger.tag("SelectedPickUpLocation")
            .info("input location from gg maps = ${getCurrentLocation()}")
        onCurrentLocationUpdate(location)
    }

    override fun onPause() {
        super.onPause()
        // The drawer is locked while this screen is paused and unlocked again in onResume.
        EventDispatcher.getDefault().post(LockDrawerEvent(true))
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends the view event, unlocks the drawer and sets the status bar to white.
        trackEvent(RideLandingViewEvent)
        EventDispatcher.getDefault().post(LockDrawerEvent(false))
        changeStatusBarColor(R.color.white)
    }

    /**
     * type is matched against the simple class names of the place kinds. An unknown id returns
     * before any match, and an unmatched type does nothing. SavedPlace confirms the favourite as a
     * pickup. HomePlace, WorkPlace and OtherPlace call setAddress with the first flag true for
     * home, the second true for work, and neither for other. Other also passes this fragment's
     * simple name twice.
     */
    private fun onPlaceClicked(type: String, id: String) {
        val current = viewModel.findFavouriteById(id) ?: return
        if (type == SavedPlace::class.simpleName) {
            navigateToConfirmPickUp(current.toAddressDomain())
        } else
        when (type) {
            HomePlace::class.simpleName -> {
                navigator.setAddress(
                    true,
                    false,
                    false,
                    false,
                    AddressMapper.extractPickup(current),
                    "carRides_savedPlaces",
                )
                EventDispatcher.getDefault().post(BookingAnalyticsEvent("profile - manage favourites - set home"))
            }

            WorkPlace::class.simpleName -> {
                navigator.setAddress(
                    false,
                    true,
                    false,
                    false,
                    AddressMapper.extractPickup(current),
                    "carRides_savedPlaces",
                )
                EventDispatcher.getDefault().post(BookingAnalyticsEvent("profile - manage favourites - set work"))
            }

            OtherPlace::class.simpleName -> {
                navigator.setAddress(
                    false,
                    false,
                    false,
                    false,
                    AddressMapper.extractPickup(current),
                    "carRides_savedPlaces",
                    RideLandingFragment::class.simpleName,
                    RideLandingFragment::class.simpleName,
                )
                EventDispatcher.getDefault().post(BookingAnalyticsEvent("profile - manage favourites - other favourites"))
            }
        }
    }

    /**
     * Shows the loading overlay, then decides inside a coroutine and clears loading on both
     * branches before navigating or showing the error.
     */
    private fun navigateToConfirmPickUp(c: AddressDomain) {
        viewModel.uiState.loading.value = true
        lifecycleScope.launch {
            val currPick = viewModel.pickupAddressForTaxi
            // The same-pickup error is shown only when a current pickup is resolved and its ref
            // matches the address's ref.
            if (currPick != null && currPick.selectedAddressRef == c.selectedAddressRef) {
                viewModel.uiState.loading.value = false
                showError(getString(R.string.error_same_pickup))
            } else {
                viewModel.uiState.loading.value = false
                // With a current pickup, the chosen address opens as selectedDomain in the pickup
                // flow. Without one, the pick-up/drop-off flow opens with the address as its third
                // argument and true as its first flag.
                if (currPick != null) {
                    navigator.navigate(
                        type = 1,
                        defaultPickUp = currPick,
                        selectedDomain = c,
                        defaultDropOff = null,
                        fromPickupDropOff = true,
                        cacheAddressSource = viewModel.currentLocationSource,
                        fromRideLanding = false,
                    )
                } else {
                    navigator.open(
                        PickupDropOffKey.create(
                            true,
                            null,
                            c,
                            null,
                            null,
                            viewModel.uiState.selectedPromo.value,
                            null,
                            null,
                            currentLocation = viewModel.currentLocationSource,
                        ),
                    )
                }
            }
        }
    }

    /**
     * An address that is not bookmarked is saved as a favourite through the ModelMapper
     * conversion. A bookmarked one is handed to the view model with setSelectedDomain.
     */
    private fun saveAddress(domain: AddressDomain) {
        if (domain.isBookmark == false) {
            navigator.saveFavourite(
                with(FavouriteEntity.ModelMapper) { domain.extractPickupToFavourite() },
            )
        } else {
            viewModel.setSelectedDomain(domain)
        }
    }

    /**
     * The Unit effect runs once each time this content enters composition. It runs the airport
     * check, then fetches payment method, profile and place data in that order.
     */
    @Composable
    override fun ScreenContent() {
        LaunchedEffect(Unit) {
            handleShowAirportPrompt()
            viewModel.fetchPaymentMethod()
            viewModel.fetchProfile()
            viewModel.fetchPlaceData()
        }
        // This local value shadows the currentLocation field. It comes from the view model's
        // locationFlow, not from the location callbacks.
        val currentLocation = viewModel.locationFlow.collectAsState().value

        // Restarts for each new location value. It reverse-geocodes only when the source is GPS
        // and the value is non-null.
        LaunchedEffect(currentLocation) {
            if (viewModel.currentLocationSource == CacheAddressSource.GPS) {
                if (currentLocation != null) {
                    viewModel.fetchAddressByLatLng(currentLocation.latitude, currentLocation.longitude, CacheAddressSource.GPS)
                }
            }
        }

        // receiveAsFlow lets each error from the channel reach only one collector. Each error is
        // split into a title and a message before it is shown.
        viewModel.errorChannel.receiveAsFlow().collectInView { error ->
            val (title, message) = errorHelper.parseError(error)
            showErrorWithTitle(title, message)
        }
        val snackBarHostState = remember { SnackbarHostState() }
        Scaffold(
            modifier = Modifier.fillMaxSize().fsUnmask(),
            snackbarHost = { SnackbarHost(snackBarHostState) },
            containerColor = ColorPalette.background,
            content = { paddingValues ->
                Content(modifier = Modifier.padding(paddingValues))
            },
        )

        // While loading, a full-screen box shows the spinner and takes taps without a ripple, so
        // the list underneath cannot be clicked.
        if (viewModel.uiState.loading.collectAsState().value) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .clickableNoRipple()
                        .fsUnmask(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
        // Uses the same snackbar host as the Scaffold, so promo results appear in this screen's
        // snackbar area.
        ApplyPromoCodeEvent(snackBarHostState)
    }

    /**
     * Entry point for all three splash-ad promo dialogs. The outcome comes back through
     * applyPromoEvent as a snackbar.
     */
    override fun onApplyPromo(promoCode: String) {
        viewModel.checkAndApplyPromo(promoCode)
    }

    /**
     * The activity gets the fix only if it implements MainFieldProvider, and CleverTap only if a
     * default instance exists. Any exception is printed and swallowed, so the airport check after
     * this call still runs.
     */
    private fun setClevertapLocation(location: Location) {
        try {
            (activity as? MainFieldProvider)?.setCurrentLocation(location)
            context?.let {
                CleverTapAPI.getDefaultInstance(it)?.setLocation(location)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only statuses 0 and 2 are written to authPrefs.phoneType. Any other value leaves it
     * unchanged and logs nothing.
     */
    private fun showDeviceState() {
        when (
            getPlayServicesStatus()
        ) {
            0 -> {
                authPrefs.phoneType = 0
                AppLogger.log("Your ph is google service support.")
            }
            2 -> {
                authPrefs.phoneType = 2
                AppLogger.log("Sorry we can't detect your device.")
            }
        }
    }
}
