package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.obsatix.comfort.R
import com.obsatix.comfort.shopfront.home.compose.CdgButtonTertiary
import com.obsatix.comfort.shopfront.home.compose.QuickAccessItem
import com.obsatix.comfort.shopfront.home.compose.ShopfrontAddressShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontJourneyShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontShimmer
import com.obsatix.comfort.shopfront.home.compose.ShopfrontTabsViewType
import com.obsatix.comfort.shopfront.home.compose.getShopfrontTabs
import com.obsatix.comfort.shopfront.home.compose.toTabItems
import com.ralrivio.accompanist.designsystem.component.CdgFavouriteItem
import com.ralrivio.accompanist.designsystem.component.JourneyItem
import com.ralrivio.accompanist.designsystem.component.TabsComponentCompose
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacings
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.baseDebouncedClick
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.state.UiState
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.domain.getOthersPlace
import com.ralrivio.ngp.car_ride_ui.util.extensions.getTitleByKey
import kotlin.math.roundToInt

class ShopfrontFragment : BaseComposeFragment() {

    private val shopfrontViewModel: ShopfrontViewModel by viewModels()

    private val analyticsLazy = lazy { AnalyticsManager() }
    private val onboardingAnalytics = lazy { OnboardingAnalytics() }
    private val avAnalytics = lazy { AVAnalytics() }
    private val benchMarker = lazy { BenchMarker() }
    private val shopFrontRoute = lazy { ShopFrontRoute() }
    private val addressesLazy = lazy { Addresses() }
    /**
     * This is lazy because requireContext throws until the fragment is attached. The application
     * context is taken so the preference holder does not keep the fragment's context.
     */
    private val authPrefs = lazy { AuthPreference(requireContext().applicationContext) }
    /**
     * This delegates to analyticsLazy, so analyticsTracker and analyticsLazy share one
     * AnalyticsManager instance, created on first use.
     */
    private val analyticsTracker by analyticsLazy
    private val comfortNavMap by lazy { ComfortNavMapFactory.getMapInstance() }

    private val advanceJobAnalytics = lazy { AdvanceJobAnalytics() }
    
    /**
     * This is built on first access, not at construction, because requireContext is only valid
     * once the fragment is attached.
     */
    private val addressRepository: AddressRepository by lazy {
        val addressDb = AddressDatabase.getInstance(requireContext())
        AddressRepositoryImpl(
            AddressLocalDataSourceImpl(addressDb.addressDao(), addressDb.addressFavouriteDao()),
            AddressRemoteDataSourceImpl()
        )
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun TooltipOverlay() {

        val shouldShowTooltip by shopfrontViewModel.shouldShowTooltip.collectAsState()
        // Nothing is drawn here unless ENABLE_JOURNEY is set. Even then, the scrim and the text
        // box appear only while shouldShowTooltip is true.
        if (shopfrontViewModel.ENABLE_JOURNEY) {
            if (shouldShowTooltip) {
                // This is a full-size scrim at 85% black, drawn behind the tooltip text.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(CdgZigColor.black.copy(alpha = 0.85f))
                        .semantics {
                            contentDescription = "Tooltip overlay"
                            testTag = "tooltip_overlay"
                        }
                        .testTag("sample_tooltip_overlay")
                )
            }

            // LocalDensity can only be read during composition, so the top bar height is turned
            // into pixels here. The offset lambda then uses only the captured Float.
            val cdgTopBarHeightPx = with(LocalDensity.current) { cdgTopBarHeight.toPx() }

            if (shouldShowTooltip) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset {
                            // Integer.min(65, 0) is always 0, so the tooltip starts exactly one
                            // top-bar height down. At density 3 that is 68.dp × 3 = 204 px, plus 0
                            // px.
                            IntOffset(
                                0,
                                cdgTopBarHeightPx.roundToInt() + Integer.min(
                                    65,
                                    0
                                ).dp.toPx().roundToInt()
                            )
                        }
                        .semantics {
                            contentDescription = "Tooltip content"
                            testTag = "tooltip_content"
                        }
                ) {
                    CdgTextInfo(
                        spannableText = AnnotatedString(stringResource(R.string.label_tooltip_journey_text)),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(CdgZigColor.specLightBlue)
                            .padding(start = 16.dp, top = 0.dp, end = 0.dp)

                            .padding(
                                bottom = 20.dp
                            )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * This is the height the tooltip text is pushed down by, so it sits just below the top
         * bar.
         */
        private val cdgTopBarHeight: Dp = 68.dp
    }

    private var hasRenderedOnce = false


    @Composable
    private fun QuickBookingAccessView() {
        val selectedTabViewType = shopfrontViewModel.tabsViewTypeFlow.collectAsState()
        val recentAddressesState by shopfrontViewModel.recentLocationsFlow.collectAsState()
        // A state whose data is null is treated like an empty list, so a finished load with no
        // data shows the empty prompt, not a blank tab.
        val recentAddresses = (recentAddressesState.data ?: emptyList<NgpAddress>())
        val favouritePlaces = shopfrontViewModel.favouritePlacesFlow.collectAsState()
        val journeys = shopfrontViewModel.journeysFlow.collectAsState()
        // The width comes from the current configuration, so the tab widths follow rotation and
        // screen size changes.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val settings by shopfrontViewModel.settingFlow.collectAsState()
        // When settings are null or carry no value, up to 10 journeys are allowed.
        val paxJourneyAddressMax: Int = settings?.paxJourneyAddressMax ?: 10
        // Two is taken off the configured maximum, so the default 17 gives a limit of 15. The same
        // reduced number is passed into max_journey_message at the limit.
        val maxFavCnt: Int = ((settings?.maxFavCnt ?: 17) - 2)
        val contentIdentifier by shopfrontViewModel.getGenericData()
            .collectAsState()

        // The tab set depends on isJourneyEnabled, so the tab count, the widths and the selected
        // index all change with it.
        val tabTypes = getShopfrontTabs(shopfrontViewModel.isJourneyEnabled())

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(CdgZigColor.color17)
        ) {

            // Each tab gets screenWidth / tabTypes.size. On a 360.dp screen with three tabs, that
            // is 120.dp each.
            TabsComponentCompose(
                tabs = tabTypes.toTabItems(contentIdentifier),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                // Each tab takes an equal share of the screen width
                tabModifier = Modifier.width(screenWidth / tabTypes.size),
                selectedTabIndex = tabTypes.indexOfFirst { it.key == selectedTabViewType.value.key },
                backgroundColor = CdgZigColor.color17,
                selectedTextStyle = CdgZigTextStyle.labelLargeBold,
                unSelectedTextStyle = CdgZigTextStyle.labelLarge,
                onOptionSelected = {
                    tabTypes.selectTabAt(this@ShopfrontFragment, it)
                }
            )

            // This 1 dp line separates the tab bar from the tab content below.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.color_border))
            )


            // Only the content of the selected tab is composed, and each branch has its own
            // loading, empty and list states.
            when (selectedTabViewType.value) {

                ShopfrontTabsViewType.RECENT -> {
                    // While loading, three shimmers stand in for the three recent rows shown once
                    // data arrives.
                    if (recentAddressesState is UiState.Loading) repeat(3) { ShopfrontShimmer() }
                    else if (recentAddresses.isEmpty()) {
                        // In the empty recent state, the prompt's tap goes to selectRecentAddress
                        // through a 1000 ms debounced click.
                        QuickAccessItem(
                            title = stringResource(R.string.shopfront_tab_view_empty_title),
                            subtitle = contentIdentifier?.
                                getTitleByKey(
                                    ShopFrontUIKey.SUB_TITLE_RECENT.value
                                ) ?: stringResource(
                                    R.string.shopfront_tab_view_recent_empty_sub_title
                                ),
                            info = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.BUTTON_TITLE_BOOKING.value)
                                    ?: stringResource(
                                        R.string.shopfront_tab_view_recent_empty_button
                                    ),
                            onClick = rememberDebouncedClick({ selectRecentAddress() }, 1000L),
                        )
                    } else {
                        // Only the first three recent addresses are shown, matching the three
                        // loading shimmers.
                        val counter = recentAddresses
                            .take(3)
                        counter.forEach { recent ->
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                            ) {  
                                QuickAccessItem(
                                    modifier = Modifier.padding(
                                        vertical = 12.dp
                                    ),
                                    item = recent,
                                    onClick = baseDebouncedClick({ address: NgpAddress ->
                                        onRecentAddressPicked(this@ShopfrontFragment, address)
                                    }, 1000L),
                                )

                                HorizontalDivider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = MaterialTheme.spacings.spacing_minimal_0_5x),
                                    thickness = 0.5.dp,
                                    color = CdgZigColor.colorDivider
                                )
                            }

                        }
                        // This button appears only when more recent addresses exist than the three
                        // shown above.
                        if (recentAddresses.size > 3) {
                            CdgButtonTertiary(
                                modifier = Modifier
                                    .padding(
                                        top = 20.dp,
                                        bottom = 8.dp
                                    )
                                    .align(Alignment.CenterHorizontally),
                                text = stringResource(
                                    R.string.shopfront_tab_view_recent_bottom_button
                                ),
                                onClick = rememberDebouncedClick({
                                    onAddJourneyTapped(this@ShopfrontFragment)
                                }, 1000L)
                            )
                        }
                    }
                }

                ShopfrontTabsViewType.SAVED -> {
                    // The state is read once into a local, so the Loading check and the data read
                    // below see the same value within this composition.
                    val favouritePlacesState = favouritePlaces.value
                    if (favouritePlacesState is UiState.Loading) {
                        repeat(3) { ShopfrontAddressShimmer() }
                    } else {
                        // Null data shows the empty prompt, the same as an empty list.
                        val favoritesList = favouritePlacesState.data ?: emptyList()
                        if (favoritesList.isEmpty()) {
                            // A title from contentIdentifier wins when it has this key. Otherwise
                            // the bundled string resource is used, including when
                            // contentIdentifier itself is null.
                            val subtitle: String = contentIdentifier?.
                                getTitleByKey(
                                    ShopFrontUIKey.SUB_TITLE_SAVED.value) ?:
                                stringResource(
                                    R.string.shopfront_tab_view_saved_places_empty_sub_title
                                )
                            val buttonText: String = contentIdentifier
                                ?.getTitleByKey(
                                    ShopFrontUIKey.BUTTON_TITLE_ADD_PLACE.value
                                )
                                ?: stringResource(
                                    R.string.shopfront_tab_view_recent_empty_button
                                )
                            // In the empty saved state, the tap opens onAddSavedClicked. Its
                            // subtitle and button text come from content, with resource fallbacks.
                            QuickAccessItem(
                                title = stringResource(R.string.shopfront_tab_view_empty_title),
                                subtitle = subtitle,
                                info = buttonText,
                                onClick = rememberDebouncedClick({
                                    onAddSavedClicked(this@ShopfrontFragment)
                                }, 1000L)
                            )
                        } else {
                            favoritesList.forEach { item ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    QuickAccessItem(
                                        modifier = Modifier.padding(
                                            vertical = 12.dp
                                        ),
                                        item = item,
                                        onClick = baseDebouncedClick({ favorite: NgpFavorite ->
                                            onSavedAddressSelected(this@ShopfrontFragment, favorite)
                                        }, 1000L)
                                    )

                                    HorizontalDivider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                horizontal = MaterialTheme.spacings.spacing_minimal_0_5x
                                            ),
                                        thickness = 0.5.dp,
                                        color = CdgZigColor.colorDivider
                                    )
                                }

                            }


                            // The limit is checked against getOthersPlace(favoritesList), not the
                            // whole list. Entries that getOthersPlace leaves out never count
                            // toward maxFavCnt, though every favourite is still listed above. For
                            // example, with 15 others the add row gives way to the max message.
                            if (getOthersPlace(favoritesList).size < maxFavCnt) {
                                CdgFavouriteItem(
                                    modifier = Modifier.padding(
                                        horizontal = MaterialTheme.spacings.spacing_minimal_0_5x,
                                        vertical = MaterialTheme.spacings.itemVerticalSpacing
                                    ),
                                    iconResId = R.drawable.ic_cdg_add_favorite_grey,
                                    addressName = stringResource(R.string.shopfront_tab_view_bottom_button_text),
                                    onClick = {
                                        onSavedShopfrontAdded(this@ShopfrontFragment)
                                    }
                                )
                            } else {
                                CdgFavouriteItem(
                                    text = stringResource(
                                        R.string.max_journey_message,
                                        maxFavCnt
                                    ),
                                    modifier = Modifier
                                        .background(color = CdgZigColor.color17)
                                        .padding(
                                            start = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            top = MaterialTheme.spacings.spacing_base_1x,
                                            end = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            bottom = MaterialTheme.spacings.spacing_minimal_0_5x
                                        )

                                )
                            }

                        }
                    }

                }

                ShopfrontTabsViewType.JOURNEY -> {
                    val journeysState = journeys.value
                    if (journeysState is UiState.Loading) {
                        repeat(3) { ShopfrontJourneyShimmer() }
                    } else {
                        val journeyList =
                            journeysState.data ?: emptyList()
                        if (journeyList.isEmpty()) {
                            // Each text of the empty journey banner falls back to its own string
                            // resource independently. A missing key affects only that one text.
                            val title = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.TITLE_JOURNEY.value) ?:
                            stringResource(
                                R.string.shopfront_journey_empty_banner_title
                            )
                            val subtitle: String = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.SUB_TITLE_JOURNEY.value) ?:
                            stringResource(
                                R.string.shopfront_journey_empty_banner_sub_title
                            )
                            val buttonText: String = contentIdentifier?.
                                getTitleByKey(ShopFrontUIKey.BUTTON_TITLE_ADD_JOURNEY.value) ?:
                            stringResource(
                                R.string.shopfront_add_new_journey_button
                            )
                            QuickAccessItem(
                                title = title,
                                subtitle = subtitle,
                                info = buttonText,
                                onClick = rememberDebouncedClick({
                                    onAddJourneyShopfrontClicked(this@ShopfrontFragment)
                                }, 1000L)
                            )
                        } else {
                            journeyList.forEach { item ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    JourneyItem(
                                        title = item.dispName,
                                        from = item.pickup.address ?: "",
                                        fromDes = item.pickup.childPoints.firstOrNull()?.name,
                                        to = item.dropoff.address ?: "",
                                        toDes = item.dropoff.childPoints.firstOrNull()?.name,
                                        iconResId = R.drawable.ic_arrow_right_grey,
                                        onClick = rememberDebouncedClick({
                                            // A tap on the row body goes to onJourneyReceived,
                                            // while onSelect goes to onJourneySelected. Only the
                                            // body tap is debounced.
                                            onJourneyReceived(this@ShopfrontFragment, item)
                                        }, 1000L),
                                        onSelect =
                                            {
                                                onJourneySelected(this@ShopfrontFragment, item)
                                            }
                                    )

                                    HorizontalDivider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = MaterialTheme.spacings.spacing_minimal_0_5x),
                                        thickness = 0.5.dp,
                                        color = CdgZigColor.colorDivider
                                    )
                                }
                            }

                            // The add row stays while the list is below paxJourneyAddressMax. With
                            // the default 10, the tenth journey replaces it with the max message
                            // carrying 10.
                            if (journeyList.size < paxJourneyAddressMax) {

                                CdgFavouriteItem(
                                    modifier = Modifier.padding(
                                        horizontal = MaterialTheme.spacings.spacing_minimal_0_5x,
                                        vertical = MaterialTheme.spacings.itemVerticalSpacing
                                    ),
                                    iconResId = R.drawable.ic_cdg_add_favorite_grey,
                                    addressName = stringResource(R.string.shopfront_add_new_journey_button),
                                    onClick = {
                                        onAddJourneyTapped(this@ShopfrontFragment)
                                    }
                                )
                            } else {
                                CdgFavouriteItem(
                                    text = stringResource(
                                        R.string.max_journey_message,
                                        paxJourneyAddressMax
                                    ),
                                    modifier = Modifier
                                        .background(color = CdgZigColor.color17)
                                        .padding(
                                            start = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            top = MaterialTheme.spacings.spacing_base_1x,
                                            end = MaterialTheme.spacings.spacing_minimal_0_5x,
                                            bottom = MaterialTheme.spacings.spacing_minimal_0_5x
                                        )

                                )
                            }

                        }
                    }
                }
            }

        }
    }

}
