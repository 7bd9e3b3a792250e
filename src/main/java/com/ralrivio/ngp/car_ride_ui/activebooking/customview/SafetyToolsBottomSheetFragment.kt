/*
 * Shows a bottom sheet that cannot be dragged, listing safety items collected from
 * SafetyCenterViewModel, and routes each tapped item by its link and key. Links starting with
 * "tel:" open a call and links starting with "http" go through DeepLinkHandler. The share-trip
 * key, with a link of neither kind, posts a fragment result to the parent and closes the sheet.
 * Known keys log an analytics event before their action.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.customview

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.ralrivio.analytics.fullstory.EventSafetyCall999
import com.ralrivio.analytics.fullstory.EventSafetyCallSupport
import com.ralrivio.analytics.fullstory.EventSelectLearnSafety
import com.ralrivio.analytics.fullstory.EventSelectShareTrip
import com.ralrivio.core.base.BaseComposeBottomSheetDialogFragment
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.util.openCall
import com.ralrivio.navigation.router.DeepLinkHandler
import com.ralrivio.ngp.car_ride_ui.activebooking.compose.SafetyToolsScreenContent
import com.ralrivio.ngp.car_ride_ui.activebooking.safetyCenter.SafetyCenterViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SafetyToolsBottomSheetFragment : BaseComposeBottomSheetDialogFragment() {

    override var isDraggable: Boolean = false

    private val safetyCenterViewModel: SafetyCenterViewModel by viewModel()
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val analytics: RalriVioAnalytics by inject()

    private fun trackEvent(event: BaseAnalyticsEvent) = analytics.trackEvent(event)

    @Composable
    override fun ScreenContent() {
        // collectAsState recomposes the sheet each time the view model emits a new item list.
        val safetyItems = safetyCenterViewModel.safetyCenterItems.collectAsState().value

        SafetyToolsScreenContent(
            onItemSelected = { link, key ->
                if (!link.isNullOrEmpty() && link.startsWith("tel:")) {
                    when (key) {
                        SAFETY_CENTER_EMERGENCY_KEY -> {
                            trackEvent(EventSafetyCall999)
                        }

                        SAFETY_CENTER_SUPPORT_KEY -> {
                            trackEvent(EventSafetyCallSupport)
                        }
                    }
                    requireContext().openCall(link)
                } else if (!link.isNullOrEmpty() && link.startsWith("http")) {
                    if (key == SAFETY_CENTER_LEARN_KEY) trackEvent(EventSelectLearnSafety)
                    deepLinkHandler.handleDeepLink(link, null)
                } else when (key) {
                    SHARE_TRIP_ITEM_KEY -> {
                        trackEvent(EventSelectShareTrip)
                        // The empty bundle carries nothing, because the request key alone is the
                        // signal to the listener.
                        parentFragmentManager.setFragmentResult(SHARE_TRIP_REQUEST_KEY, Bundle.EMPTY)
                        dismiss()
                    }
                }
            },
            onClosed = this::dismiss,
            list = safetyItems
        )
    }

    companion object {
        const val TAG = "SafetyToolsBottomSheetFragment"
        /**
         * Public so the parent can register its result listener under this key.
         */
        const val SHARE_TRIP_REQUEST_KEY = "share_trip_request"
        /**
         * Matched against the key passed with each selected item.
         */
        internal const val SAFETY_CENTER_EMERGENCY_KEY = "safety-center-emergency"
        internal const val SAFETY_CENTER_SUPPORT_KEY = "safety-center-support"
        internal const val SAFETY_CENTER_LEARN_KEY = "safety-center-learn"
        internal const val SHARE_TRIP_ITEM_KEY = "safety-center-share-trip"

        fun newInstance() = SafetyToolsBottomSheetFragment()
    }
}
