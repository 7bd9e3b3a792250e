/*
 * Shows the insurance summary screen for a booking and turns user actions into an opt-in request.
 * onActivityCreated reads the InsuranceSummaryKey from the arguments into fields and asks the view
 * model for the profile and the insurance. ScreenContent then collects the view model's one-shot
 * events to navigate or show errors, and renders its view state. The price shown combines a fare
 * (a single amount or a lower–upper range) with the insurance price. EventBus handlers send
 * Singpass and manual opt-in results to the verify-info screen or re-submit the opt-in.
 */
package com.obsatix.comfort.comfortprotect.insurancesummary

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.l
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.events.GetSingpassDetailsEvent
import com.ralrivio.core.events.OptInManualEvent
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.extensions.requireArguments
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.navigation.keys.InsuranceSummaryKey
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.events.VerifyInfoSuccessEvent
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare
import com.ralrivio.taxi_ui.util.extensions.collect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BookingAnalyticsEvent
import unnamed.ComfortProtectRepository
import unnamed.InsuranceEvent
import unnamed.InsuranceSummaryContent
import unnamed.cs5
import unnamed.oz3
import org.greenrobot.eventbus.Subscribe

class InsuranceSummaryFragment : BaseComposeFragment() {
    /**
     * Both lateinit fields are set only in onActivityCreated. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookingRefId: String
    private lateinit var fareAmt: String
    /**
     * When bookingRequest and vehicleFares are both non-null, the fare is taken from them.
     * Otherwise productId, fareMin, fareMax and fareAmt are used.
     */
    private var bookingRequest: BookingRequest? = null
    private var vehicleFares: List<VehicleTypeAndFare>? = null
    private var productId: String? = null
    private var fareMin: String? = null
    private var fareMax: String? = null

    private val viewModel: InsuranceSummaryViewModel by viewModel()

    private val repository: ComfortProtectRepository by inject()

    /**
     * Resolved on first use, so the repository is queried for the navigator once per fragment
     * instance.
     */
    private val navigator by lazy { repository.navigator() }

    @Composable
    override fun ScreenContent() {
        val insuranceSummaryViewEvent = viewModel.eventState
        collect(insuranceSummaryViewEvent) {
            when (it) {
                is InsuranceSummaryEvent.OptInRequired -> navigator.openOptInRequired(null)
                is InsuranceSummaryEvent.InsuranceSummaryFailure -> {
                    // The first element of the parsed pair is passed as the title and the second
                    // as the message. The alert's OK leaves this screen open.
                    val parsedError = errorHelper.parseError(it.error)
                    showErrorWithTitle(
                        parsedError.first,
                        parsedError.second
                    )
                }

                is InsuranceSummaryEvent.OptInFailure -> {
                    val parsedError = errorHelper.parseError(it.error)
                    // Unlike a summary failure, a failed opt-in sends the user back when the alert
                    // is dismissed.
                    showErrorWithTitle(
                        parsedError.first,
                        parsedError.second,
                        onAlertOkClick = { goBack() }
                    )
                }

                is InsuranceSummaryEvent.OptInSucceeded -> navigateToOptInSuccess()
            }
        }

        val viewState by viewModel.viewState.collectAsState()
        val insurance = viewState.insurance

        // Keyed on insurance, so the text is recomputed only when a different insurance value
        // arrives. While insurance is null the fallback "0.0" is shown.
        val fare = remember(insurance) {
            insurance?.let {
                resolveInsuranceText(insurance)
            } ?: "0.0"
        }

        InsuranceSummaryContent(
            modifier = Modifier.l(),
            loading = viewState.loading || viewState.error || viewState.empty,
            isProfileRegistered = viewState.profile?.isComFortProtectRegistered() == true,
            isComfortProtectDriverFreeUserEligible = "1".equals(
                insurance?.freeInsurance,
                ignoreCase = true
            ),
            insuranceFare = fare,
            onAlertOkClick = { goBack() },
            onVerifyInfoDone = { navigateToVerifyInfoScreen(null) },
            onManualOptInSuccess = { navigator.openManualOptIn(isFromInsurance = true) },
            onBtnCloseClicked = { btnCloseClicked() },
            onSubmitBookingRef = { viewModel.updateOptIn(bookingRefId) }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On SDK 34 and above the typed getParcelable overload is used. Older versions use the
        // untyped call with a safe cast. In both cases a missing key or a wrong type ends in a
        // NullPointerException from !!.
        val key = (if (Build.VERSION.SDK_INT > 33) {
            requireArguments.getParcelable("key", InsuranceSummaryKey::class.java)
        } else {
            requireArguments.getParcelable<Parcelable>("key") as? InsuranceSummaryKey
        })!!
        bookingRefId = key.bookingRefId
        fareAmt = key.fareAmt
        bookingRequest = key.bookingRequest
        vehicleFares = key.vehicleFares
        productId = key.productId
        fareMin = key.fareMin
        fareMax = key.fareMax
        // Both loads start only after the key fields are set, because later callbacks depend on
        // bookingRefId and fareAmt.
        viewModel.fetchProfile()
        viewModel.getInsurance()
    }

    private fun resolveInsuranceText(insurance: InsuranceEntity): String {
        // Copied into locals so the null checks smart-cast these mutable fields.
        val bookingRequest = bookingRequest
        val vehicleFares = vehicleFares

        return when {
            bookingRequest != null && vehicleFares != null -> {
                // For "STD001" the price is a range built from the selected fare of the booked
                // vehicle type. Any other product shows the single fareAmt.
                if (bookingRequest.productId == "STD001") {
                    var dataLower: String? = "0.0"
                    var dataUpper: String? = "0.0"

                    // When several fares are marked selected, the last one wins. If no vehicle
                    // matches, the bound stays "0.0". The discounted bound is preferred and the
                    // original is used when the discounted one is null.
                    vehicleFares.forEach {
                        if (it.vehicleId == bookingRequest.vehicleTypeId) {
                            val fareList = it.fareList
                            fareList.forEach { fareValue ->
                                if (fareValue.selected) {
                                    dataLower = fareValue.discountedFareLower ?: fareValue.originalFareLower
                                }
                            }
                        }
                    }

                    vehicleFares.forEach {
                        if (it.vehicleId == bookingRequest.vehicleTypeId) {
                            val fareList = it.fareList
                            fareList.forEach { fareValue ->
                                if (fareValue.selected) {
                                    dataUpper = fareValue.discountedFareUpper ?: fareValue.originalFareUpper
                                }
                            }
                        }
                    }

                    formatFareRange(insurance, dataLower, dataUpper)
                } else {
                    formatSingleFare(insurance, fareAmt)
                }
            }

            // Without a booking request, the range comes from the key's fareMin and fareMax.
            productId == "STD001" -> formatFareRange(insurance, fareMin, fareMax)

            else -> formatSingleFare(insurance, fareAmt)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun formatFareRange(
        insurance: InsuranceEntity,
        dataLower: String?,
        dataUpper: String?
    ): String {
        // Free insurance shows the bare fare range with no insurance price added. For example,
        // "10" and "12" give "$10 - 12".
        return if ("1".equals(insurance.freeInsurance, ignoreCase = true)) {
            "$$dataLower - $dataUpper"
        } else {
            "$${
                formatInsuranceRange(
                    insurance,
                    dataLower ?: "0.0",
                    dataUpper ?: "0.0"
                )
            }"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun formatSingleFare(insurance: InsuranceEntity, fare: String): String {
        return if ("1".equals(insurance.freeInsurance, ignoreCase = true)) {
            // An empty free fare falls back to "$0.00". Otherwise the fare string is shown as
            // given, without rounding.
            if (fare.isNotEmpty()) {
                "$$fare"
            } else {
                "$0.00"
            }
        } else {
            "$${addInsuranceToFare(insurance)}"
        }
    }

    private fun formatInsuranceRange(
        insurance: InsuranceEntity,
        dataLower: String,
        dataUpper: String
    ): String {
        // An unparsable bound counts as 0.0 rather than failing. With bounds "10.00" and "12.50"
        // and insurancePrice "3", roundOff receives 13.0 and 15.5.
        val formatedDataLower = try {
            dataLower.toDouble()
        } catch (e: Exception) {
            0.0
        }

        val formatedDataUpper = try {
            dataUpper.toDouble()
        } catch (e: Exception) {
            0.0
        }

        return "${
            roundOff(
                formatedDataLower + insurance.insurancePrice.toDouble()
            )
        } - ${roundOff(formatedDataUpper + insurance.insurancePrice.toDouble())}"
    }

    private fun addInsuranceToFare(insurance: InsuranceEntity): String {
        // The fareAmt field is read here, not the fare parameter of formatSingleFare. The two are
        // the same value at the one call site. For example, fareAmt "abc" plus insurancePrice "4"
        // gives roundOff(4.0).
        val tmpFare = try {
            fareAmt.toDouble()
        } catch (e: Exception) {
            0.0
        }
        return roundOff(tmpFare + insurance.insurancePrice.toDouble())
    }

    private fun btnCloseClicked() {
        // The close event is posted before goBack so it is sent while the fragment is still
        // present.
        oz3.c().l(InsuranceEvent(InsuranceType.CLOSE_INSURANCE))
        goBack()
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(R.color.background_grey)
    }

    @Subscribe
    fun onEvent(event: VerifyInfoSuccessEvent) {
        // The opt-in update runs inside the block given to cs5.a(this).d. Its timing therefore
        // depends on that call, not on the event's arrival.
        cs5.a(this).d {
            viewModel.updateOptIn(bookingRefId)
        }
    }

    @Subscribe
    fun onEvent(event: GetSingpassDetailsEvent) = navigateToVerifyInfoScreen(event.singpassDetail)

    @Subscribe
    fun onEvent(event: OptInManualEvent) = navigateToVerifyInfoScreen(null)

    private fun navigateToOptInSuccess() = navigator.openOptInSuccess()

    private fun navigateToVerifyInfoScreen(singpassDetail: SingPassDetail?) {
        // The analytics event is posted on every navigation to the verify-info screen, whether or
        // not Singpass details are present.
        oz3.c().l(BookingAnalyticsEvent("booking - verifyinformation"))
        navigator.openVerifyInfo(fromInsuranceSummary = true, singpassDetail)
    }
}
