package com.ralrivio.ngp.car_ride_ui.booking

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.ralrivio.analytics.screen.ScreenAnalytics
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import com.ralrivio.core.domain.getDisplayName
import com.ralrivio.core.domain.isPayOnboard
import com.ralrivio.core.exceptions.FareEmptyException
import com.ralrivio.core.exceptions.FareInvalidException
import com.ralrivio.core.exceptions.PolicyException
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.selectedAddressRef
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.model.taxi.payment.getPaymentMode
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.selectedAddressRef
import com.ralrivio.core.perf.PerformanceManager
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.utils.isShowingNow
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.analytic.SixSeaterRestrictionAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.premiumride.PremiumRideAnalytics
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.VehicleTypeAndFareAdapter
import com.ralrivio.ngp.car_ride_ui.util.extensions.showBusinessPolicyError
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingConfirmedDialogListener
import com.ralrivio.ngp.car_ride_ui.booking.advancebooking.AdvanceBookingListener
import com.ralrivio.ngp.car_ride_ui.booking.dialog.PayOnBoardUnAvailableDialog
import com.ralrivio.ngp.car_ride_ui.booking.dialog.VerifyPromoCodeFailDialog
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.MoreOptionsBottomSheet
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.OutstandingFeesBottomSheet
import com.ralrivio.ngp.car_ride_ui.location.AppLocationCallback
import com.ralrivio.ngp.car_ride_ui.tripreason.TripReasonSelectionBottomSheet
import com.ralrivio.core.utils.MarkerCompass
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class BookingFragment :
    BaseBookingFragment<BookingViewModel>(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    AdvanceBookingConfirmedDialogListener,
    MoreOptionsBottomSheet.Listener,
    MarkerCompass.MarkerCompassListener,
    PayOnBoardUnAvailableDialog.Listener,
    DriverNotesBottomSheet.Listener,
    AppLocationCallback,
    AdvanceBookingListener,
    TripReasonSelectionBottomSheet.Listener,
    VerifyPromoCodeFailDialog.Listener,
    OutstandingFeesBottomSheet.PayableOutstandingFeeListener {

    /**
     * Kept so a repeated empty-fare error reuses or replaces one dialog instead of stacking new
     * ones.
     */
    private var emptyFareErrorDialog: DialogFragment? = null

    internal var shouldShowToolTip = false

    internal lateinit var vehicleTypeAndFareAdapter: VehicleTypeAndFareAdapter

    internal val sharedViewModel by storeViewModels(
        R.id.nav_booking_graph,
        SharedBookingViewModel::class,
    )

    private val navMap by inject<ComfortNavMap>()

    internal val navArgs: BookingFragmentArgs by navArgs()

    internal val navigator by inject<ComfortNavigator.Booking>()

    // Dependencies injected via delegates
    private val prefs by inject<Prefs>()
    internal val premiumRideAnalytics by inject<PremiumRideAnalytics>()
    internal val sixSeaterRestrictionAnalytics by inject<SixSeaterRestrictionAnalytics>()
    private val secureModeAnalytics by inject<SecureModeAnalytics>()
    private val screenAnalytics by inject<ScreenAnalytics>()
    internal val timeUtils by inject<TimeUtils>()
    private val performanceManager by inject<PerformanceManager>()

    // Selected fare row plus one or one and a half unselected rows, plus the visible section headers
    private val listFareHeight: Int
        get() {
            // Fare count picks the height: 1 gives the selected row only, 2 adds one unselected
            // row, and anything else (including 0) adds 1.5 unselected rows, e.g. selected 200 and
            // unselected 100 give 350.
            val fareRowsHeight = try {
                val fareCount = vehicleTypeAndFareAdapter.currentList.sumOf { it.fareList.size }
                when (fareCount) {
                    1 -> defaultFareSelectedHeight
                    2 -> defaultFareSelectedHeight + defaultFareUnselectedHeight
                    else -> defaultFareSelectedHeight + (defaultFareUnselectedHeight * 1.5f).toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            } ?: (defaultFareSelectedHeight + (defaultFareUnselectedHeight * 1.5f).toInt())
            val headersHeight = try {
                vehicleTypeAndFareAdapter.visibleHeaderCount(true) * fareSectionHeaderHeight
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
            return fareRowsHeight + (headersHeight ?: 0)
        }

    private fun getPaymentModeText(payment: PaymentDomain): String = when (payment) {
        is CreditCardDomain -> payment.maskedCardNo.lastFour()
        is CabchargeDomain -> payment.maskCardNo?.lastFour()
            ?: getString(R.string.manage_cabcharge_title)
        is NetsDomain -> payment.maskedCard.lastFour()
        is ZigBizDomain -> getString(R.string.manage_corp_billing_payment_method)
        else -> payment.getPaymentMode().getDisplayName()
    }

    // Shows the pickup as the current location when it matches the taxi pickup address
    private fun getPickupAddressForMarker(currentPickupAddress: NgpAddress): NgpAddress =
        if (viewModel.pickupAddressForTaxi?.selectedAddressRef == currentPickupAddress.selectedAddressRef) {
            val currentLocation = getString(R.string.current_location)
            currentPickupAddress.copy(
                reference = currentPickupAddress.reference?.copy(name = getString(R.string.current_location)),
                name = currentLocation
            )
        } else {
            currentPickupAddress
        }

    /**
     * Always converts a fixed 20dp, adding 0.5 to round, e.g. density 2.75 gives 55.5, which
     * truncates to 55.
     */
    private fun getPixelsFromDp(context: Context): Int =
        (context.resources.displayMetrics.density * 20.0 + 0.5f).toInt()

    internal fun handleChoosePaymentResult(newChosenPaymentDomain:PaymentDomain){
        // This only ever sets the NETS flag to true; choosing another payment doesn't clear it.
        if (newChosenPaymentDomain is NetsDomain) prefs.isNETSSelected = true
        viewModel.setPaymentMode(newChosenPaymentDomain)
    }

    internal fun handleFareAmountUnavailable(message: String) {
        handleFareEmptyCase(showFareEmptyDialog = true, message = message)
        // Clears the outcome after handling, matching the success and error paths.
        viewModel.resetFareFetchOutcome()
        setLoading(false)
    }

    private fun handleFareClick(
        fares: NgpFares,
        after: () -> Unit = {}
    ) {

        Timber.a("clicked vehicleId: ${fares.vehTypeId}, pdtId: ${fares.pdtId}, ptdDesc: ${fares.pdtDesc}, id: ${fares.id}, fallbackId: ${fares.fallbackId}, vehicleTags: ${fares.vehicleTags}")
        fareSelectionAnalytics.trackFareItemSelected(fares)
        // A missing vehicle type id is tracked as -1.
        trackVehicleClickEvent(vehicleId = fares.vehTypeId ?: -1, productId = fares.pdtId.orEmpty())

        if (isPremiumOrExecutiveFare(fares.pdtDesc)) {
            premiumRideAnalytics.trackRideOptionSelected(
                premiumRideSelected = viewModel.selectedSectionName,
                premiumRideCode = viewModel.selectedSectionCode,
                typeOfRide = fares.pdtDesc.orEmpty(),
                carType = fares.seater.orEmpty(),
                fareType = fares.fareType.orEmpty()
            )
        }

        shouldShowCPToolTip(fares.pdtId.orEmpty())

        // The tooltip flag is only ever set here, never cleared, while pay-on-board is the current
        // payment.
        if (viewModel.paymentDomain.value?.isPayOnboard().orFalse()) {
            shouldShowToolTip = true
        }

        // Selection is stored before the coroutine starts, so the coroutine sees the new fare.
        viewModel.setVehicleTypeAndFare(
            id = fares.id.orEmpty(),
            fallBackId = fares.fallbackId,
            vehTypeId = fares.vehTypeId,
            pdtId = fares.pdtId,
            pdtDesc = fares.pdtDesc,
            vehicleTags = fares.vehicleTags,
            seater = fares.seater,
            oriFareRange = (fares.oriFareLower to fares.oriFareUpper),
            discFareRange = (fares.discFareLower to fares.discFareUpper)
        )
        viewScope.launch {
            handleFareClickCoroutine(fragment = this@BookingFragment,fares = fares)
        }
        // Runs right away, without waiting for the launched coroutine to finish.
        after()
    }

    private fun handleFareEmptyCase(
        showFareEmptyDialog: Boolean = false,
        message: String = "Fare amount can't load."
    ) {
        // The first matching branch wins, so an explicit empty-fare dialog takes priority over the
        // pay-on-board check.
        when {
            showFareEmptyDialog -> {
                // Only one empty-fare dialog is shown at a time; a stale reference that is no
                // longer showing is dismissed before it is replaced.
                if (!isShowingNow(emptyFareErrorDialog)) {
                    emptyFareErrorDialog?.dismissAllowingStateLoss()
                    emptyFareErrorDialog = showErrorWithCustomCallback(
                        message = message,
                        positiveButtonText = "Ok",
                        onPrimaryButtonClick = { goBack() }
                    )
                }
            }

            shouldDisablePOB() && viewModel.currentBookingPayload.paymentMode.isPayOnboard() -> {
                showPayOnBoardUnavailableDialog()
                // Pay-on-board unavailability replaces any empty-fare dialog still on screen.
                emptyFareErrorDialog?.dismissAllowingStateLoss()
            }
        }
    }

    internal fun handleFareFetchError(error: Throwable) {
        Timber.e(error)
        when (error) {
            is FareEmptyException -> showBusinessFareEmptyError(error.error)

            is FareInvalidException -> {
                showErrorAndClose(error.message.orEmpty())
            }
        }
        // The outcome is cleared and loading stopped for every error, including types that are
        // only logged.
        viewModel.resetFareFetchOutcome()
        setLoading(false)
    }

    internal suspend fun handleFareFetchSuccess() {
        // Loading stops before the follow-up checks so their dialogs don't appear under a loading
        // state.
        viewModel.resetFareFetchOutcome()
        setLoading(false)
        // Order of follow-ups: NETS restriction, then auto-open advance booking, then the premium
        // ride intro.
        viewModel.checkAndEmitNetsRestrictionDialog()
        viewModel.checkAndEmitAutoOpenAdvanceBooking()
        checkAndShowPremiumRideIntro()
    }

    internal fun handlePolicyError(error: PolicyException) {
        showBusinessPolicyError(
            error,
            { navigateToZigBizPolicy() },
            {}
        )
    }
}
