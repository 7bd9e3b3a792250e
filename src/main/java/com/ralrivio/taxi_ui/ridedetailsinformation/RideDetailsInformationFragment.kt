/*
 * Shows a Compose card describing one fare taken from the navigation arguments, picking its title
 * and description by whether the fare is a category. When the view is created it posts a
 * RideDetailsEvent whose bottom-sheet flag and category code follow the same category check. Each
 * resume records a screen event and sets the status bar color. Link taps from the card go either
 * to tracking or to an open-link navigation route.
 */
package com.ralrivio.taxi_ui.ridedetailsinformation

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.util.urlhelper.BaseUrlHelper
import org.koin.android.ext.android.inject
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.obsatix.comfort.main.eventbus.EventTracker
import unnamed.RideDetailsArgs
import unnamed.RideDetailsCard
import unnamed.RideDetailsEvent
import unnamed.RideDetailsViewModel
import unnamed.Routes
import unnamed.ScreenEvent
import unnamed.oz3
import unnamed.pk4

class RideDetailsInformationFragment: BaseComposeFragment() {
    private val navArgs by navArgs<RideDetailsArgs>()
    private val viewModel: RideDetailsViewModel by viewModels()
    private val baseUrlHelper: BaseUrlHelper by inject()
    private val eventTracker: EventTracker by inject()

    /**
     * A null uri returns false without tracking; otherwise the result is whatever trackLinkClick
     * returns.
     */
    private fun onUriClicked(uri: Uri?): Boolean =
        eventTracker.trackLinkClick(uri?.toString() ?: return false, null, "")

    /**
     * Null data does nothing; any other string is handed to Routes.actionOpenLink.
     */
    private fun onLinkClicked(data: String?) {
        data?.let {
            pk4.a(this).R(Routes.actionOpenLink(data))
        }
    }

    @Composable
    override fun ScreenContent() {
        // Category fares use vehicleName; other fares use productDescription, or an empty string
        // when it is null.
        val title = if (navArgs.fare.isCategory) navArgs.fare.vehicleName else navArgs.fare.productDescription ?: ""
        val description = if (navArgs.fare.isCategory) {
            navArgs.fare.vehicleProductDescription
        } else {
            navArgs.fare.remarks ?: ""
        }
        RideDetailsCard(
            imageType = navArgs.fare.imageType,
            title = title,
            description = description,
            isCategory = navArgs.fare.isCategory,
            vehicleProductId = navArgs.fare.productId,
            navArgs.bookingType,
            vehicleId = navArgs.fare.vehicleId,
            url = baseUrlHelper.getBaseUrl().rideInformationUrl,
            onUriClicked = ::onUriClicked,
            onLinkClicked = ::onLinkClicked
        )
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume rather than onViewCreated, returning to the screen tracks
        // it again.
        trackEvent(ScreenEvent(mapOf("productType" to navArgs.fare.vehicleName)))
        changeStatusBarColor(AppColorIds.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With vehicleId 7 and productId 3, a category fare sends code "7" with the sheet flag
        // true, and any other fare sends "7-3" with the flag false.
        if (navArgs.fare.isCategory) {
            oz3.c().l(
                RideDetailsEvent(
                    simpleBottomSheetState = true,
                    categoryCode = "${navArgs.fare.vehicleId}"
                )
            )
        } else {
            oz3.c().l(
                RideDetailsEvent(
                    simpleBottomSheetState = false,
                    categoryCode = "${navArgs.fare.vehicleId}-${navArgs.fare.productId}"
                )
            )
        }
    }
}
