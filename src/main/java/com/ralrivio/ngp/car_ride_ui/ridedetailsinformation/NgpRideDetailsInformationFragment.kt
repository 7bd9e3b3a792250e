/*
 * Shows ride details for the fare passed in the navigation arguments. A Compose header shows an
 * icon and the vehicle type, and a web view loads the ride information page. A Compose footer
 * button appears only while dynamic UI rendering is off. When the view is created, the fragment
 * logs a ride-details analytics event and then builds these views. Each resume records a screen
 * event carrying the vehicle name.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.events.RideDetailsEvent
import com.ralrivio.analytics.fullstory.screen.RideInfoScreenName
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.compose.createWebView
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentRideDetailsInformationBinding
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.analytics.RideDetailAnalytics
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.compose.FooterButton
import com.ralrivio.ngp.car_ride_ui.ridedetailsinformation.compose.NgpRideDetailsInformationContent
import com.fullstory.FS
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NgpRideDetailsInformationFragment :
    CoreFragment(R.layout.fragment_ride_details_information) {

    private val binding: FragmentRideDetailsInformationBinding by viewBinding(FragmentRideDetailsInformationBinding::bind)
    private val navArgs: NgpRideDetailsInformationFragmentArgs by navArgs()
    private val navMap: ComfortNavMap by inject()
    /**
     * The navigator is resolved from the injected map only on first use, which happens when the
     * web view hands over a link.
     */
    private val navigator: ComfortNavigator.ComfortProtect by lazy {
        navMap.comfortProtect
    }

    private val viewModel by viewModel<NgpRideDetailsViewModel>()
    private val rideDetailAnalytics: RideDetailAnalytics by inject()

    private fun createWebViewInternal(url: String): WebView {
        return createWebView(
            context = requireContext(),
            url = url,
            onIntentUrlNavigated = { link -> navigator.openWebPage(link, "") },
            shouldOverrideUrlLoading = { uri: Uri? ->
                uri?.toString()?.let {
                    navigator.openWebPage(it, "")
                    true
                } ?: false
            },
        )
    }

    private fun setUpView() {
        with(binding) {
            header.setContent {
                val isRenderDynamicUI by viewModel.isRenderDynamicUI.collectAsState()
                NgpRideDetailsInformationContent(
                    // A blank group icon falls back to the fare's feature icon
                    navArgs.groupIcon.ifBlank { null } ?: navArgs.fare.featureIcon,
                    navArgs.vehicleType,
                    isRenderDynamicUI,
                )
            }

            // Emptying the container first leaves it holding only the web view added below.
            webContainer.removeAllViews()
            // The web view is built and attached inside a view-scoped coroutine. Its URL is the
            // base URL with groupInfo appended directly, with no separator added.
            viewScope().launch {
                val webView =
                    createWebViewInternal("${viewModel.getRideInformationBaseUrl()}${navArgs.groupInfo}")
                FS.addClass(webView, "fs-unmask")
                webContainer.addView(webView)
            }

            footer.setContent {
                val isRenderDynamicUI by viewModel.isRenderDynamicUI.collectAsState()
                // The footer collects the same flag as the header, so the button disappears
                // whenever the header renders dynamic UI.
                if (!isRenderDynamicUI)
                    FooterButton(
                        Modifier.fsUnmask(),
                    )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent(
            RideInfoScreenName(
                params = mapOf(
                    "productType" to navArgs.fare.vehicleName,
                ),
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A category fare logs only the vehicle type id as its source. Any other fare logs the
        // type id and product id joined by a dash, so 4 and 12 give "4-12".
        if (navArgs.fare.isCategory) {
            rideDetailAnalytics.logRideDetailsEvent(
                RideDetailsEvent(
                    isCategory = true,
                    source = navArgs.fare.vehTypeId.toString()
                )
            )
        } else {
            rideDetailAnalytics.logRideDetailsEvent(
                RideDetailsEvent(
                    isCategory = false,
                    source = navArgs.fare.vehTypeId.toString() + "-" + navArgs.fare.pdtId
                )
            )
        }
        // The analytics event is logged before any view content is set up.
        setUpView()
    }
}

val NgpRideDetailsInformationFragmentArgs.vehicleType: String
    get() {
        // A category fare shows its vehicle name. Other fares show the product description, and a
        // null description becomes an empty string.
        return if (fare.isCategory) {
            fare.vehicleName
        } else fare.pdtDesc ?: ""
    }
