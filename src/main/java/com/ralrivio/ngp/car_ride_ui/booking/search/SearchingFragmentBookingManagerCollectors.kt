/*
 * Keeps the searching screen's booking manager in step with the view model. Each collect function
 * copies successful values from one view-model flow into bookingManager: the submitted booking
 * payload, the real booking id, or a successful pre-auth result. Each launch function starts a
 * coroutine in the view lifecycle scope that reruns its work under repeatOnLifecycle. Failures and
 * loading states are dropped here, so the manager keeps its last successful value. The collect
 * functions suspend until their flow ends or their coroutine is cancelled, so a caller runs them
 * inside a coroutine, as the launchers do.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.payment.domain.model.PreAuthResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.os.PowerManager
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventBookingConfirm
import com.ralrivio.analytics.fullstory.EventCancelTripBeforeDriverAssignment
import com.ralrivio.analytics.fullstory.EventClickNtaSkipOption
import com.ralrivio.analytics.fullstory.EventClickNtaSwitchOption
import com.ralrivio.analytics.fullstory.EventContinueSearch
import com.ralrivio.analytics.fullstory.EventTryAgainLater
import com.ralrivio.analytics.fullstory.screen.LookingForRideScreenName
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.searching.NTAConfigAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.analytics.taxi.AnalyticsContinueSearchingDriverEvent
import com.ralrivio.analytics.taxi.AnalyticsNTAEnhanceFlowEvent
import com.ralrivio.analytics.taxi.TripCancelledEvent
import com.ralrivio.analytics.taxi.TryAgainAfterNTAEvent
import com.ralrivio.core.common.dialog.CdgZigDialogAction
import com.ralrivio.core.common.dialog.CdgZigDialogText
import com.ralrivio.core.data.types.isLoading
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.dialog.InformationDialogFragment
import com.ralrivio.core.domain.isGooglePay
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.getNewFareType
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.ngp.model.toGMapLatLng
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.mapripple.GMapRipple
import com.ralrivio.core.util.mapripple.MapRipple
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.utils.MapUtils
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.SearchingArgs
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.hasDestinationInBackStack
import com.ralrivio.navigation.utils.setPreviousSavedValue
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.NgpNearbyVehicle
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFees
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.BaseBookingFragment
import com.ralrivio.ngp.car_ride_ui.booking.BookingEvent
import com.ralrivio.ngp.car_ride_ui.booking.dialog.promoremoved.PromoRemovedDialog
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.player.RingtonePlayer
import com.ralrivio.ngp.car_ride_ui.booking.search.dialog.BookingStillInProgressDialog
import com.ralrivio.ngp.car_ride_ui.booking.search.dialog.SearchingForRideDialog
import com.ralrivio.ngp.car_ride_ui.databinding.FragmentNgpSearchingBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.getCustomToolbarParams
import com.ralrivio.ngp.car_ride_ui.util.extensions.getDisplayVehicleTag
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowDeSurgeIndicator
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowSurgeIndicator
import com.ralrivio.ngp.car_ride_ui.util.extensions.showBusinessPolicyError
import com.ralrivio.ngp.car_ride_ui.util.extensions.toAnalysisString
import com.ralrivio.ngp.car_ride_ui.util.extensions.toBookingArgs
import com.ralrivio.ngp.car_ride_ui.util.helper.ConsumerMarkerUtils
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ft.sdk.FTAutoTrack
import com.fullstory.FS
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

/**
 * Requests insurance through the view model with the flag set to true. It is a suspend function,
 * so it can only run inside a coroutine such as the one launchInsuranceWhenStarted starts.
 */
internal suspend fun SearchingFragment.loadInsurance() {
    viewModel.getInsurance(true)
}

/**
 * Must be called while the fragment has a view, since viewLifecycleOwner throws otherwise. Each
 * call starts a new coroutine, so calling it twice for one view fetches insurance twice on every
 * start.
 */
internal fun SearchingFragment.launchInsuranceWhenStarted(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Cancelled when the lifecycle drops below minActiveState and rerun on each return, so
        // insurance is fetched again every time.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // If loadInsurance is still suspended when the lifecycle falls below minActiveState,
            // it is cancelled together with the block.
            loadInsurance()
        }
    }
}

/**
 * Runs until the flow completes or the calling coroutine is cancelled. Each success replaces the
 * manager's booking payload, so the latest submitted booking wins.
 */
internal suspend fun SearchingFragment.collectSubmitBookingOutcome() {
    // collectLatest cancels unfinished handling when a newer outcome arrives; outcomes other than
    // Success are ignored.
    viewModel.submitBookingOutCome.collectLatest { outcome ->
        if (outcome is Outcome.Success) {
            bookingManager.setBookingPayload(outcome.data)
        }
    }
}

/**
 * Follows the same pattern as the insurance launcher: collection stops below minActiveState and
 * starts over on return. If submitBookingOutCome replays its current value, that value is applied
 * again on each restart.
 */
internal fun SearchingFragment.launchSubmitBookingOutcomeWhenStarted(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            collectSubmitBookingOutcome()
        }
    }
}

/**
 * Keeps the manager's real booking id in step with successful booking payload outcomes. A newer
 * outcome cancels handling of the previous one.
 */
internal suspend fun SearchingFragment.collectBookingPayloadOutcome() {
    viewModel.bookingPayloadOutcome.collectLatest { outcome ->
        if (outcome is Outcome.Success) {
            // A null booking id is stored as an empty string.
            bookingManager.setRealBookingId(outcome.data.orEmpty())
        }
    }
}

/**
 * Ties collection to the view lifecycle, so no booking id is written after the view is destroyed
 * or while the lifecycle is below minActiveState.
 */
internal fun SearchingFragment.launchBookingPayloadOutcomeWhenStarted(minActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            collectBookingPayloadOutcome()
        }
    }
}

/**
 * Has no lifecycle handling of its own, so the coroutine the caller runs it in decides when
 * collection starts and stops.
 */
internal suspend fun SearchingFragment.collectPreAuthResultState() {
    // Only successful pre-auth results are stored; other results leave the manager untouched.
    viewModel.preAuthResultState.collectLatest { result ->
        if (result is PreAuthResult.Success) {
            // The whole Success result is passed on, not only its payload.
            bookingManager.setPreAuthResult(result)
        }
    }
}

