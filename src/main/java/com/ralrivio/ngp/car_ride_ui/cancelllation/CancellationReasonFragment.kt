/*
 * Shows a list of cancellation reasons in Compose and reports what the user picks to two analytics
 * channels. onCreate gives the view model the reason type from the navigation args. The screen
 * then collects the view model's state and shows its reason list. analyticsData is built once from
 * the same args and shared by the page-view events and every button callback. Choosing a reason to
 * cancel hands it to goBack under KEY_CANCELLATION_REASON, then logs a confirmation event with the
 * reason's content and answer id.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.ajcancellation.AJCancellationAnalytics
import com.ralrivio.analytics.ajcancellation.CancellationReasonAnalyticsData
import com.ralrivio.analytics.fullstory.EventCancellationReason
import com.ralrivio.analytics.fullstory.EventCancellationReasonCancelBooking
import com.ralrivio.analytics.fullstory.EventCancellationReasonStayWithBooking
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.extensions.logToGuance
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_ui.cancelllation.compose.CancellationReasonScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancellationReasonFragment : BaseComposeFragment() {

    private val navArgs: CancellationReasonFragmentArgs by navArgs()
    private val viewModel: CancellationReasonViewModel by viewModel()
    private val ajCancellationAnalytics: AJCancellationAnalytics by inject()

    /**
     * Lazy, so the navigation args are read only on first use, from onViewCreated or a screen
     * callback. The values come from key flags. For example, a key where isAjCancellation is true
     * and isPhcCancellation is false yields "AJ", its arrival status passed through orEmpty, and
     * "Taxi".
     */
    private val analyticsData: CancellationReasonAnalyticsData by lazy {
        CancellationReasonAnalyticsData(
            if (navArgs.key.isAjCancellation()) "AJ" else "CJ",
            navArgs.key.arrivalStatus.orEmpty(),
            if (navArgs.key.isPhcCancellation()) "PHC" else "Taxi"
        )
    }

    @Composable
    override fun ScreenContent() {
        // collectAsState makes the screen recompose whenever viewState emits, so a new reason list
        // reaches CancellationReasonScreen without extra wiring.
        val viewState = viewModel.viewState.collectAsState()
        // onStayWithBooking and goBack send the same events and both return without a
        // result. Only cancel passes the chosen reason back.
        CancellationReasonScreen(
            reasonList = viewState.value.reasons,
            onStayWithBooking = {
                trackEvent(
                    EventCancellationReasonStayWithBooking(
                        mutableMapOf(
                            "Arrival Status" to analyticsData.arrivalStatus,
                            "Vehicle Type" to analyticsData.vehicleType
                        )
                    )
                )
                ajCancellationAnalytics.trackCancellationReasonStayWithBooking(analyticsData)
                goBack()
            },
            onCancelBooking = { reason ->
                trackEvent(
                    EventCancellationReasonCancelBooking(
                        mutableMapOf(
                            "Arrival Status" to analyticsData.arrivalStatus,
                            "Vehicle Type" to analyticsData.vehicleType,
                            "Cancellation Reason" to reason.content,
                        )
                    )
                )
                ajCancellationAnalytics.trackCancellationReasonCancelBooking(
                    analyticsData,
                    reason.content
                )
                goBack(KEY_CANCELLATION_REASON, reason)

                logToGuance(
                    EVENT_NAME_CANCEL_BOOKING_CONFIRMED, payload = mapOf(
                        EVENT_PARAM_CANCELLATION_REASON to reason.content,
                        EVENT_PARAM_CANCELLATION_ANSWER_ID to reason.answerId
                    )
                )
            },
            goBack = {
                trackEvent(
                    EventCancellationReasonStayWithBooking(
                        mutableMapOf(
                            "Arrival Status" to analyticsData.arrivalStatus,
                            "Vehicle Type" to analyticsData.vehicleType
                        )
                    )
                )
                ajCancellationAnalytics.trackCancellationReasonStayWithBooking(analyticsData)
                goBack()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view or composition exists, so the view model knows the
        // reason type before ScreenContent first reads viewState.
        viewModel.init(navArgs.key.cancellationReasonType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusBarIcons(false)

        // The page view is reported twice, like each button event. The journey value ("AJ"/"CJ")
        // reaches only ajCancellationAnalytics, because the trackEvent maps carry just arrival
        // status and vehicle type.
        ajCancellationAnalytics.trackCancellationReasonPageView(analyticsData)

        trackEvent(
            EventCancellationReason(
                mutableMapOf(
                    "Arrival Status" to analyticsData.arrivalStatus,
                    "Vehicle Type" to analyticsData.vehicleType
                )
            )
        )
    }

    /**
     * KEY_CANCELLATION_REASON is the key the chosen reason is returned under, so a screen reading
     * the result must use the same string. The two EVENT_PARAM names are the payload keys of the
     * cancelBookingConfirmed log event.
     */
    companion object CancellationReasonConstant {
        const val KEY_CANCELLATION_REASON = "KEY_CANCELLATION_REASON"
        const val EVENT_NAME_CANCEL_BOOKING_CONFIRMED = "cancelBookingConfirmed"
        const val EVENT_PARAM_CANCELLATION_REASON = "content"
        const val EVENT_PARAM_CANCELLATION_ANSWER_ID = "answerId"
    }
}
