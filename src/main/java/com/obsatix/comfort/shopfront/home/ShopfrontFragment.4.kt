package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.shopfront.home.compose.chipview.AirportRideChip
import com.obsatix.comfort.shopfront.home.compose.chipview.ManagePaymentChip
import com.obsatix.comfort.shopfront.promptpanel.PromptPanelBottomSheet
import com.ralrivio.accompanist.designsystem.component.iconChip
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableForSpotLight
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ShopFrontUIKey
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.findItemByKey
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.isValidProfile
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ShopfrontFragment : BaseComposeFragment() {

    companion object {
        private val BASE_HEADER_HEIGHT = 0f
    }

    //region Dependencies
    private val shopfrontViewModel by viewModel<ShopfrontViewModel>()

    private val analyticsLazy by inject<Analytics>()
    private val onboardingAnalytics by inject<OnboardingAnalytics>()
    private val avAnalytics by inject<ANOLinkAvAnalytics>()
    private val shopFrontRoute by inject<ComfortNavigator.ShopFrontRoute>()
    private val addressesLazy by inject<AddressesLazy>()
    private val authPrefs by inject<AuthPrefs>()

    private val analyticsTracker by inject<AnalyticsTracker>()
    private val comfortNavMap by inject<ComfortNavigator.Map>()
    private val advanceJobAnalytics by inject<AdvanceJobAnalytics>()
    private val addressRepository by inject<AddressRepository>()
    private val deepLinkHandler by inject<DeepLinkHandler>()
    private var hasRenderedOnce = false

    //endregion Dependencies


    override fun requestData() {
        super.requestData()
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so
        // each view registers its own.
        shopfrontViewModel.userProfileOutcome.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Progress -> {

                }
                is Outcome.Success -> {
                    val profile = outcome.data as NgpUserProfile
                    // An invalid profile goes to registration only while the view model flag is
                    // on. The early return skips setting the analytics properties for that
                    // profile.
                    if (!profile.isValidProfile && shopfrontViewModel.hasForcedEmptyUserRegisterEnabled) {
                        shopFrontRoute.navigateToRegister()
                        return@observe
                    }
                    // The same mobile value is stored under two property names, "mobile" and
                    // "Phone".
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("mobile", profile.mobile)
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("Phone", profile.mobile)
                    Timber.tag("Analytics_SET").d("User Mobile number set to Firebase : ${profile.mobile}")
                    // Clearing the outcome to null sends later emissions to the empty else branch,
                    // so the analytics properties are not set again when the observer re-attaches
                    // to a new view. The register path returns before this line, so it does not
                    // clear the outcome.
                    shopfrontViewModel.userProfileOutcome.postValue(null)

                }
                is Outcome.Failure -> {
                    val msg = errorHelper.parseError(outcome.e)
                    // Retry posts a loading state through the view model instead of calling the
                    // profile request directly.
                    showErrorWithTitle(
                        title = msg.first,
                        message = msg.second,
                        onRetryClick = { shopfrontViewModel.postUserProfileOutcomeLoading() },
                    )
                }
                else -> {}
            }
        }
    }

    private fun showPromptPanel() {
        PromptPanelBottomSheet.show(this) { res ->
            if (res is PromptPanelBottomSheet.Result.CtaClicked) {
                // A forced override link takes precedence over the panel key. When the activity is
                // not a MainActivity, both activity and callback are passed as null.
                if (res.forceOverrideLink != null) {
                    deepLinkHandler.handleDeepLink(
                        res.forceOverrideLink,
                        activity = activity as? MainActivity,
                        deepLinkCallback = (activity as? MainActivity)?.getDeepLinkCallback()
                    )
                } else {
                    // Only the seven-day welcome key has an action. Any other key is just logged.
                    when (res.key) {
                        "aj-7days-welcome" -> requestAdvanceBookingAutoOpen()
                        else -> Timber.d("You hit a wall at prompt panel")
                    }
                }
            }
        }
    }

    @Composable
    private fun ChipsView(
        item: List<ShopFrontUIDataItem>,
        sanKey: String? = null,
        callback: (((Rect) -> Unit))? = null
    ) {
        val uiAirportRideFlowData by shopfrontViewModel.genericData.collectAsState()
        // An empty list renders nothing, not even the background row.
        if (item.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .background(CdgZigColor.color17)
                    .padding(
                        start = MaterialTheme.spacing.contentPadding,
                        top = 0.dp,
                        end = MaterialTheme.spacing.contentPadding,
                        bottom = MaterialTheme.spacing.contentPadding
                    ),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                item.forEachIndexed { index, cta ->
                    Timber.tag("Chips").d("chip : $cta")
                    when {
                        cta.key == ShopFrontKey.KC_CTA_BADGE_ZIG_POINTS_OR_MANAGE_PAYMENT.value -> {
                            ManagePaymentChip(
                                modifier = remember {
                                    Modifier
                                        .weight(1f)
                                        .wrapContentWidth()
                                        .fillMaxHeight()
                                        .then(if (index > 0) Modifier.padding(start = 3.dp) else Modifier.padding(end = 3.dp))
                                },
                                onManagePaymentClicked = {
                                    onManagePaymentClicked()
                                },
                            )
                        }

                        cta.key == ShopFrontKey.KC_CTA_BADGE_AIRPORT_RIDE.value -> {

                            // Check airport ride feature enabled
                            val isAirportRideFeatureEnabled =
                                shopfrontViewModel.isAirportRideEnabled()
                            // Returning from forEachIndexed acts as a continue: a disabled airport
                            // ride leaves no chip at all. The other chips still render and take
                            // the freed weight.
                            if (!isAirportRideFeatureEnabled) return@forEachIndexed

                            // Check pickup location is airport
                            val pickupAddress =
                                shopfrontViewModel.pickupAddressFlow.collectAsState()

                            // Current airport ride description
                            val airportRideDescription = if (hasLocationPermission()
                                && pickupAddress.value != null
                            ) {
                                // has location permission and valid pickup location value
                                if (shopfrontViewModel.isAtAirportTerminal(pickupAddress.value?.postcode)) {
                                    uiAirportRideFlowData
                                        ?.findItemByKey(ShopFrontUIKey.SF_SUBTITLE_FROM_AIRPORT.value)
                                        ?.description ?: getString(R.string.shopfront_cta_badge_airport_airport_to_city)
                                } else {
                                    uiAirportRideFlowData
                                        ?.findItemByKey(ShopFrontUIKey.SF_SUBTITLE_TO_AIRPORT.value)
                                        ?.description ?: getString(R.string.shopfront_cta_badge_airport_ride_to_airport)
                                }
                            } else {
                                // no location permission or no pickup location value
                                getString(R.string.shopfront_cta_badge_airport_default)
                            }

                            // Airport Ride click handler
                            val onAirportRideItemClick = {
                                onAirportRideClicked()
                            }
                            AirportRideChip(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentWidth()
                                    .fillMaxHeight()
                                    .then(if (index > 0) Modifier.padding(start = 3.dp) else Modifier.padding(end = 3.dp))
                                    .then(
                                        if (sanKey == ShopFrontUIKey.CTA_BADGE_AIRPORT_RIDE.value && callback != null) {
                                            Modifier.clickableForSpotLight(400L) { rect ->
                                                callback(rect)
                                            }
                                        } else Modifier
                                    ),
                                item = cta,
                                label = stringResource(R.string.shopfront_cta_badge_airport_ride),
                                description = airportRideDescription,
                                onClick = rememberDebouncedClick(onAirportRideItemClick, 1000L)
                            )
                        }
                        else -> {
                            iconChip(
                                modifier = Modifier
                                    .weight(1f)
                                    .then(if (index > 0) Modifier.padding(start = MaterialTheme.spacing.itemSpacing) else Modifier.padding(
                                        end = MaterialTheme.spacing.itemSpacing
                                    )),
                                icon = cta.icon,
                                label = cta.label,
                                description = cta.description,
                                iconTintColor = cta.iconTintColor,
                                onClick = {}
                            )
                        }
                    }
                }
            }
        }
    }

}
