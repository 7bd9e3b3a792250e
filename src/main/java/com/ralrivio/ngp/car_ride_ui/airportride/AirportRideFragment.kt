/*
 * Shows the airport ride screen: a scrolling list with a fading banner, a sticky to/from-airport
 * tab bar, an optional advance pickup time row and the suggested airport locations. A chosen
 * location is routed on to the next booking step. The fragment reads two flows from
 * AirportRideViewModel, the shared airport state and the view state, and sends tab changes, picked
 * times and data requests back to it. onCreate fetches airport data and seeds the direction from
 * the navigation arguments, and onViewCreated then enables the flow. The fragment is also the
 * listener for the advance booking dialog it opens, writing each result back to the view model.
 */
package com.ralrivio.ngp.car_ride_ui.airportride

import androidx.compose.foundation.ExperimentalFoundationApi
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import android.os.Bundle
import android.view.View
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.analytics.airportride.AirportRideEvents
import com.ralrivio.analytics.fullstory.screen.AirportRideScreenName
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.base.MarkerClickType
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.asAirportDropOff
import com.ralrivio.core.ngp.model.asAirportPickup
import com.ralrivio.core.ngp.model.asChildSelected
import com.ralrivio.core.ngp.model.equalsWith
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.navigation.keys.PickUpDropOffArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.airportride.compose.AirportRideSchedule
import com.ralrivio.ngp.car_ride_ui.airportride.compose.AirportRideSuggestLocations
import com.ralrivio.ngp.car_ride_ui.airportride.compose.AirportRideTabBar
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingBottomDialogFragment
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage
import com.ralrivio.ngp.car_ride_ui.util.AirportRideTabs
import com.fullstory.FS
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The composable tree is supplied through BaseComposeFragment's ScreenContent hook.
 * AdvanceBookingListener lets the time picker dialog opened by showAdvancedBookingDialog report
 * its result back here.
 */
class AirportRideFragment : BaseComposeFragment(), AdvanceBookingListener {
    internal val viewModel: AirportRideViewModel by viewModel()

    private val navMap : ComfortNavMap by inject()
    /**
     * Resolved on first use, so the injected navMap is read only when a navigation helper actually
     * runs.
     */
    private val navigator by lazy { navMap.airportRide }
    /**
     * Only isFromAirport is read, in onCreate, to choose which tab the screen starts on.
     */
    private val navArgs : AirportRideFragmentArgs by navArgs()

    internal val timeUtils: TimeUtils by inject()

    @Composable
    override fun ScreenContent() {
        Content()
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Content(){
        // The shared state is collected with lifecycle awareness, so collection pauses while the
        // fragment is below STARTED. viewState uses plain collectAsState and keeps collecting for
        // as long as it is composed.
        val airportSharedState by viewModel.airportShareStateFlow.collectAsStateWithLifecycle()
        val viewState by viewModel.viewState.collectAsState()
        val listState = rememberLazyListState()
        // The banner height is used only as the scroll distance for the fade. Half of its raw
        // value, 150, is where the banner becomes fully transparent.
        val maxBannerHeight = 300.dp
        val topImageHeight = maxBannerHeight

        val scrollDuration = 100.dp  // Scroll offset over which the center title fades in
        val inverseRatio = 2



        // This is the raw scroll offset of the first visible item, compared directly against the
        // dp values' numbers. An offset of 75 gives banner alpha 1 - 75 / 150 = 0.5. An offset of
        // 50 gives title alpha 50 / 100 = 0.5. Both results are clamped to the range 0 to 1.
        val offset = listState.firstVisibleItemScrollOffset.toFloat()
        // Calculate alpha based on scroll position
        val topBannerAlpha = (1f - offset / (topImageHeight.value / inverseRatio)).coerceIn(0f, 1f)

        // Center title fades in while the first item scrolls away
        val alpha = if (listState.firstVisibleItemIndex > 0) {
            // Once the banner item has scrolled off, the offset measures a later item, so the
            // title is pinned to fully opaque instead of following it.
            1f
        } else {
            // ratio of the scroll offset to scrollDuration
            (offset / scrollDuration.value).coerceIn(0f, 1f)
        }


        // The back button and centre title sit outside the LazyColumn, so they stay fixed while
        // the list scrolls beneath them.
        Column(
            modifier = Modifier
                .statusBarAware(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The dispatcher owner can be absent, in which case a tap on the back button does
                // nothing.
                val onBackPressedDispatcher =
                    LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .testIdTag(stringResource(R.string.test_id_btn_back)),
                    onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.back_icon_des),
                        tint = CdgZigColor.color16
                    )
                }
                // The top bar title fades in as the banner fades out, so only one of the two
                // titles is prominent at a time.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .graphicsLayer {
                            this.alpha = alpha  // Apply alpha only to the center text
                        },
                    text = stringResource(R.string.airport_ride_title),
                    color = CdgZigColor.color16,
                    style = CdgZigTextStyle.titleLarge
                )
            }
            // The alphas above read listState, so each scroll change recomposes this content with
            // new fade values.
            LazyColumn(
                state = listState
            ) {
                // The banner is item 0. Its headline, description and image all share
                // topBannerAlpha and fade together.
                item {
                    Row(
                        modifier = Modifier.padding(
                            start = CdgZigThemeTokens.spacing.contentPadding,
                            top = CdgZigThemeTokens.spacing.sectionSpacing,
                            bottom = CdgZigThemeTokens.spacing.sectionSpacing
                        ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.align(
                                Alignment.Top
                            ).weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.airport_ride_title),
                                modifier = Modifier
                                    .testIdTag(stringResource(R.string.test_id_lbl_airport_ride_title))
                                    .graphicsLayer { this.alpha = topBannerAlpha },
                                color = CdgZigColor.color10,
                                style = CdgZigTextStyle.headlineSmall,
                            )
                            Spacer(Modifier.height(CdgZigThemeTokens.spacing.itemSpacing))
                            Text(
                                modifier = Modifier
                                    .testIdTag(stringResource(R.string.test_id_lbl_airport_ride_sub_title))
                                    .graphicsLayer { this.alpha = topBannerAlpha },
                                text = stringResource(R.string.airport_ride_description),
                                color = CdgZigColor.color15,
                                style = CdgZigTextStyle.labelMedium
                            )
                        }
                        // The weighted text column is measured after this unweighted image. The
                        // image therefore takes 42% of the row's width and the text gets the rest.
                        FitImage(
                            modifier = Modifier
                                .testIdTag(stringResource(R.string.test_id_lbl_airport_ride_image))
                                .fillMaxWidth(0.42f)
                                .graphicsLayer { this.alpha = topBannerAlpha },
                            painter = painterResource(R.drawable.img_airport_ride),
                            contentDescription = null
                        )
                    }
                }

                // Sticky header
                stickyHeader {
                    // The header pins to the top while scrolling. The solid background keeps the
                    // items scrolling underneath from showing through it.
                    Row(
                        modifier = Modifier
                            .background(CdgZigColor.color12)
                            .padding(CdgZigThemeTokens.spacing.contentPadding)
                    ) {
                        // Selecting a tab only updates the view model. The new isFromAirport value
                        // then drives the tab bar, the schedule row, the section title and how the
                        // locations are mapped.
                        AirportRideTabBar(
                            isFromAirport = airportSharedState.isFromAirport,
                            onTabSelected = { selectedTab ->
                                when (selectedTab) {
                                    AirportRideTabs.TO_AIRPORT -> viewModel.updateFromAirport(false)
                                    AirportRideTabs.FROM_AIRPORT -> viewModel.updateFromAirport(true)
                                }
                            }
                        )
                    }
                }

                item {
                    Column(
                        modifier = Modifier.padding(horizontal = CdgZigThemeTokens.spacing.contentPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The advance pickup time row appears only for rides going to the airport.
                        if (!airportSharedState.isFromAirport) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The stored time string is reformatted with this display pattern
                                // on every recomposition.
                                val formattedTime = timeUtils.formatToSGTZone(
                                    airportSharedState.advancePickUpTime,
                                    "MMM dd yyyy, h:mm a"
                                )
                                // The tap logs the event and then opens the picker with the raw
                                // stored time, using an empty string when it is null. The min and
                                // max bounds come from the view state.
                                AirportRideSchedule(
                                    advanceBookingTime = formattedTime,
                                    onClick = {
                                        trackEvent(AirportRideEvents("event_SelectNowAirportRide"))
                                        showAdvancedBookingDialog(
                                            time = airportSharedState.advancePickUpTime ?: "",
                                            minMinutes = viewState.advanceBookingMinMinutes,
                                            maxMinutes = viewState.advanceBookingMaxMinutes
                                        )
                                    }
                                )
                                Spacer(
                                    Modifier.height(CdgZigThemeTokens.spacing.contentPadding)
                                )
                            }

                        }
                        Text(
                            text = if (airportSharedState.isFromAirport) {
                                stringResource(R.string.airport_ride_suggest_pickup_location_title)
                            } else {
                                stringResource(R.string.airport_ride_suggest_drop_off_location_title)
                            },
                            color = CdgZigColor.color16,
                            style = CdgZigTextStyle.labelMedium,
                        )
                        Spacer(Modifier.height(CdgZigThemeTokens.spacing.sectionSpacing))
                    }

                }

                item {
                    // The same airport list is mapped with asAirportPickup or asAirportDropOff
                    // according to direction. A parent point proceeds only when it has no child
                    // points; otherwise a child is chosen, and asChildSelected turns it into the
                    // selected address.
                    AirportRideSuggestLocations(
                        value = if (airportSharedState.isFromAirport) {
                            viewState.airportLocations.map {
                                it.asAirportPickup()
                            }
                        } else {
                            viewState.airportLocations.map {
                                it.asAirportDropOff()
                            }
                        },
                        onParentPointClick = { selectedAddress ->
                            if (selectedAddress.childPoints.isEmpty()) {
                                trackAirportRideDirection(airportSharedState.isFromAirport)
                                validationDataSelected(selectedAddress, airportSharedState)
                            }
                        },
                        onChildPointClick = { parent, childIndex ->
                            trackAirportRideDirection(airportSharedState.isFromAirport)
                            validationDataSelected(
                                parent.asChildSelected(childIndex),
                                airportSharedState
                            )
                        })
                }
            }
        }
    }


    /**
     * Used only when a realtime pickup location is known, so both ends of the trip are already
     * set.
     */
    private fun navigateToConfirmPickupLocation(
        pickupAddress: NgpAddress,
        dropOffAddress: NgpAddress
    ) {
        navigator.openConfirmBooking(
            selectedPickupAddress = pickupAddress,
            selectedFirstDestinationAddress = dropOffAddress
        )
    }

    /**
     * Exactly one address is passed and the other stays null. clickedMarkerType names the empty
     * side: FIRST_DESTINATION when the pickup is given, PICKUP when the drop-off is given.
     */
    private fun navigateToPUDO(pickupAddress: NgpAddress? = null, dropOffAddress: NgpAddress? = null, clickedMarkerType: MarkerClickType) {
        navigator.openPickUpDropOff(
            key = PickUpDropOffArgs.create(
                pickup = pickupAddress,
                firstDestination = dropOffAddress,
                clickedMarkerType = clickedMarkerType
            )
        )

    }

    /**
     * The tag lookup stops a second dialog from being added while one is already attached, for
     * example after a double tap.
     */
    internal fun showAdvancedBookingDialog(time: String, minMinutes: Int, maxMinutes: Int) {
        val tag = "AdvanceBooking"
        if (parentFragmentManager.findFragmentByTag(tag) == null) {
            // The stored time is reformatted with this pattern before being handed to the dialog.
            val dialog = AdvanceBookingBottomDialogFragment.newInstance(
                advanceBookingMinMinutes = minMinutes,
                advanceBookingMaxMinutes = maxMinutes,
                advancePickupTime = timeUtils.formatToSGTZone(time,"yyyy-MM-dd'T'HH:mm:ssZ")
            ).apply {
                // Setting the listener routes onTimeSet, onCancel and removeTimeSet back to this
                // fragment.
                listener = this@AirportRideFragment
            }
            dialog.show(parentFragmentManager, tag)
        }
    }

    /**
     * The flow is enabled once the view exists. unmasked runs after super, so the fragment's view
     * is available to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.enableAirportRideFlow()
        unmasked()
    }

    /**
     * Both calls run on every creation of the fragment, so the direction is set back to the
     * navigation argument each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchAirportData()
        viewModel.updateFromAirport(navArgs.isFromAirport)
    }

    /**
     * The dialog only informs the user. Its single OK action is empty and does nothing further.
     */
    private fun showSameLocationError() {
        startSingleOptionDialog(
            title = CdgZigDialogText(
                text = getString(R.string.toast_same_pickup_location_and_destination),
                testTag = getString(R.string.test_id_lbl_pudo_error_message)
            ),
            positiveAction = CdgZigDialogAction(text = getString(R.string.dialog_button_ok), onClick = {}, testTag = getString(
                R.string.test_id_btn_ok))
        )
    }

    /**
     * The category string tells the logged address selection event which direction was active.
     */
    internal fun trackAirportRideDirection(isFromAirport: Boolean) {
        val category = if (isFromAirport) "From Airport" else "To Airport"
        trackEvent(AirportRideEvents("event_SelectAddressAirportRide", category))
    }


    //FS_UNMASK
    private fun unmasked() {
        // This tags the fragment's root view with the class used by the FS library. It relies on
        // being called after the view is created.
        FS.addClass(view, "fs-unmask")
    }

    /**
     * From the airport, the tapped address becomes the pickup and the user goes on to choose a
     * destination. To the airport, the realtime location is requested asynchronously. A match with
     * the tapped address shows the error. No realtime location sends the user to pick a pickup.
     * Otherwise booking is confirmed directly. The state passed in is the snapshot taken at tap
     * time.
     */
    internal fun validationDataSelected(selectedAddress: NgpAddress, airportShareData: AirportRideSharedState) {
        if (airportShareData.isFromAirport) {
            navigateToPUDO(pickupAddress = selectedAddress, clickedMarkerType = MarkerClickType.FIRST_DESTINATION)
        } else {
            viewModel.getRealtimeLocation { ngpAddressRealtime ->
                if (selectedAddress.equalsWith(ngpAddressRealtime) && ngpAddressRealtime != null) {
                    showSameLocationError()
                } else {
                    if (ngpAddressRealtime == null) {
                        navigateToPUDO(dropOffAddress = selectedAddress, clickedMarkerType = MarkerClickType.PICKUP)
                    } else {
                        navigateToConfirmPickupLocation(
                            pickupAddress = ngpAddressRealtime,
                            dropOffAddress = selectedAddress
                        )
                    }
                }
            }
        }
    }

    /**
     * The screen view is logged on every resume, including each return from a later screen.
     */
    override fun onResume() {
        super.onResume()
        trackEvent(AirportRideScreenName)
    }

    /**
     * Cancelling clears the stored time, the same result as removeTimeSet.
     */
    override fun onCancel() {
        viewModel.updateAdvancePickupTime("")
    }

    /**
     * The dialog's string is stored as is. It is later read back as advancePickUpTime, both for
     * display and when the dialog is reopened.
     */
    override fun onTimeSet(selectedDateTime: String) {
        viewModel.updateAdvancePickupTime(selectedDateTime)
    }

    override fun removeTimeSet() {
        viewModel.updateAdvancePickupTime("")
    }

    /**
     * Dismissal leaves the stored pickup time unchanged.
     */
    override fun onDialogDismissed() {

    }

}
