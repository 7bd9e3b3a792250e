/*
 * Shows a scrollable list of service tiles taken from the view model's services flow, under a
 * header with a back button. A tap on a tile records an analytics event keyed from its deep link,
 * then opens the service-unavailable screen if the tile is unavailable or routes the deep link
 * otherwise. Each new view-model UI state is passed to the deep link router so that routing sees
 * the current screen state.
 */
package com.obsatix.comfort.shopfront.moreservices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.obsatix.comfort.analytics.events.EventType
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.provider.FeatureName
import com.ralrivio.core.provider.ViewUtilProvider
import com.fullstory.compose.fsUnmask
import org.koin.android.ext.android.inject
import unnamed.AnalyticsEvent
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.DeepLinkRouter
import unnamed.DeviceInfo
import unnamed.FeatureDisabledListener
import unnamed.GlobalNavigator
import unnamed.HeaderColors
import unnamed.Logger
import unnamed.ServiceTile

internal class MoreServicesFragment : BaseComposeFragment(), FeatureDisabledListener {
    /**
     * Koin resolves each injected dependency lazily, on first access rather than when the fragment
     * is constructed.
     */
    val moreServicesViewModel by inject<MoreServicesViewModel>()
    val deepLinkRouter by inject<DeepLinkRouter>()
    private val globalNavigator by inject<GlobalNavigator>()

    /**
     * Looks for the first EventType whose key equals the title and returns null when none matches,
     * so titles without a matching key produce no event.
     */
    private fun findEventType(title: String) : AnalyticsEvent? {
        val eventType = EventType.values().firstOrNull { it.key == title }
        return eventType?.createEvent("More services") as AnalyticsEvent?
    }

    /**
     * Does nothing for titles that have no matching event type.
     */
    private fun trackEventForName(title : String) {
        findEventType(title)?.let { trackEvent(it) }
    }

    @Composable
    override fun ScreenContent() {
        // Kept as a State and read through value inside LazyColumn, so each new emission of the
        // services flow rebuilds the list.
        val moreServices = moreServicesViewModel.services.collectAsState()
        val uiState by moreServicesViewModel.uiState.collectAsState()

        // Hands every new UI state over to the deep link router
        LaunchedEffect(uiState) {
            deepLinkRouter.updateUiState(uiState)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.background)
                .fsUnmask()
        ) {
            CdgZigPageHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.background),
                title = stringResource(R.string.title_more_services),
                colors = HeaderColors(
                    backgroundColor = ColorPalette.background,
                    contentColor = ColorPalette.foreground
                ),
                addBackButton = true,
                onBackClick = ::goBack

            )
            LazyColumn {
                // Tiles are keyed by id, so ids must be unique within the list because Compose
                // rejects duplicate keys in a lazy list.
                moreServices.value.forEach { serviceItem ->
                    item(key = serviceItem.id) {
                        // The tap is tracked before availability is checked, so taps on
                        // unavailable services are counted too.
                        ServiceTile(serviceItem, onItemClick = { deepLink, isAvailable ->
                            trackEventForName(DeviceInfo.toEventKey(deepLink))
                            Logger.v("ServiceTile")
                            if (!isAvailable) {
                                globalNavigator.openServiceUnavailable(true)
                            } else {
                                // The fragment itself is passed in, and it implements
                                // FeatureDisabledListener.
                                deepLinkRouter.handleDeepLink(deepLink, this@MoreServicesFragment)
                            }
                        })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar returns to white whenever this screen comes back
        // to the foreground.
        changeStatusBarColor(R.color.white)

    }

    /**
     * Shows no dialog when the host activity is not a ViewUtilProvider.
     */
    override fun showFeatureDisabled(featureName: FeatureName) {
        (activity as? ViewUtilProvider)?.showFeatureDisabledDialog(featureName)
    }
}
