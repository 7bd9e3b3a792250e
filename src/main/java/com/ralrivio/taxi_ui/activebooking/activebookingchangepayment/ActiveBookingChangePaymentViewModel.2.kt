/*
 * Lets the user change the payment method of an active street-hail booking, then pairs the ride
 * with a taxi by its vehicle number. The PairStreetHailRequest in pairRequest is the shared state.
 * The payment choice, trip tag, promo, rewards and vehicle check each copy it with new fields.
 * pairRide then picks a pre-authorisation path by its paymentMode (Cabcharge, card on file, NETS
 * or PayLah), and each path ends in submitStreetHairPairingRequest. Each path reports through its
 * own EventLiveData field. The setters for current mode, masked card, booking mode and product
 * must run before init(deviceId) and setChosenPayment, because both read them.
 */
package com.ralrivio.taxi_ui.activebooking.activebookingchangepayment

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.di.getDeviceUniqueId
import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.getAnalyticsTimestamp
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.extensions.roundOffToInt
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.getPaymentMode
import com.ralrivio.core.nof.NOFContext
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.datetime.DateTimeUtils
import com.ralrivio.core.util.extension.asTinyInt
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.navigation.keys.PairingKey
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.payment.data.remote.request.PreAuthCabchargeParams
import com.ralrivio.payment.util.getPaymentMethod
import com.ralrivio.taxi_data.api.request.PairStreetHailRequest
import com.ralrivio.taxi_data.api.response.CheckVehicleNumResponse
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.mapper.ComfortProtectMapper
import com.ralrivio.taxi_data.model.booking.PreAuthResult
import com.ralrivio.taxi_data.repository.activebooking.ActiveBookingDataContract
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import unnamed.BookingFunnelEvent
import unnamed.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import unnamed.EventLiveData
import unnamed.NetOnFileRepository
import com.ralrivio.ngp.payment_data.repository.PayLahRepository
import unnamed.PaymentRepository
import unnamed.PaymentViewState
import unnamed.QrPayHelper
import unnamed.Resource
import unnamed.StreetHailPairingConfirmationEvent
import unnamed.jza
import unnamed.kl3
import unnamed.oz3
import unnamed.r10
import io.reactivex.disposables.CompositeDisposable
import unnamed.w8a
import unnamed.yub
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds all change-payment state for one booking between screen events. cabRewardsRepository is
 * not kept as a field and is used only to build cabRewardsLiveData.
 */
class ActiveBookingChangePaymentViewModel(
    private val activeBookingRepository: ActiveBookingDataContract.Repository,
    private val netOnFileRepositoryImpl: NetOnFileRepository,
    private val profileRepository: ProfileRepository,
    private val bookingRepository: BookingRepository,
    private val scheduler: Scheduler,
    private val cabchargeRepository: CabchargeRepository,
    cabRewardsRepository: CabRewardsDataContract.Repository,
    private val cardOnFileRepository: CardOnFileRepository,
    private val payLahRepository: PayLahRepository,
    private val comfortProtectRepository: ComfortProtectDataContract.Repository,
    private val paymentRepository: PaymentRepository,
    private val prefs: Prefs,
    private val authPrefs: AuthPrefs,
    private val context: Context,
    private val configRepository: ConfigDataContract.Repository
) : ViewModel() {

    private val viewState = EventLiveData<PaymentViewState>()

    /**
     * Carries NETS results. getNofFund errors and warnings and QR payment failures land here
     * rather than in outcomeString, so a screen using NETS must observe this field as well.
     */
    private val vehicleNumberOutcome = EventLiveData<Resource<String>>()
    /**
     * Receives the message from pairRideWithCash. The PageMessage subtype, not the text, tells
     * whether the booking is cash only.
     */
    private val pageState = EventLiveData<PageMessage<String>>()

    private val disposables = CompositeDisposable()

    /**
     * Result of checkVehicleNumber: Progress(true) comes first, then either Success with empty
     * text or a failure carrying the reason.
     */
    private val vehicleCheckOutcome = EventLiveData<Outcome<String>>()
    /**
     * Main pairing outcome. It holds loading flags while work runs, a success carrying the booking
     * reference ID from sendBookingSuccess, or failures from validation, card pre-auth and the
     * pairing call.
     */
    private val outcomeString = EventLiveData<Outcome<String>>()
    /**
     * Cabcharge pre-auth results. A Success here may hold a TripReasonMandatory result rather than
     * a finished pairing, because a paired ride reports through outcomeString instead.
     */
    private val cabchargePreAuthOutcome = EventLiveData<Outcome<PreAuthResult>>()
    /**
     * The request that is built up and finally sent by submitStreetHairPairingRequest. Every flow
     * replaces it with a copy rather than changing it in place, and every reader skips its work
     * when the value is null.
     */
    private val pairRequest = EventLiveData<PairStreetHailRequest>()
    /**
     * Receives PayLah status-check failures and transport errors from both PayLah steps. A
     * non-zero earmarking response goes to payLahPreAuthEarmarkingOutcome instead.
     */
    private val payLahPreAuthOutcome = EventLiveData<Outcome<String>>()
    /**
     * Set to true when the PayLah earmarking call answers with a non-zero responseCode; no message
     * is attached.
     */
    private val payLahPreAuthEarmarkingOutcome = EventLiveData<Boolean>()

    /**
     * Only its current value is read here. Any value at all sets isCabRewards, and setCabRewards
     * copies its points into the request.
     */
    private val cabRewardsLiveData: LiveData<CabRewardsEntity> = cabRewardsRepository.getCabRewardsLiveData()
    /**
     * Insurance flags sent with the booking-detail, card, NETS and PayLah calls. While this is
     * null, each call sends "0" or 0 for all three flags.
     */
    private var insuranceEntity: InsuranceEntity? = null
    private val insuranceOutcome = EventLiveData<Outcome<InsuranceEntity>>()
    /**
     * Masked number of the card the booking already uses. init and isNewPaymentChosen match stored
     * cards against it with contains, so the default empty string matches any card.
     */
    private var maskedCardNumber: String = ""
    private var promoEntity: PromoEntity? = null
    /**
     * Payment mode the booking already uses: 0 cash, 2 Cabcharge, 3 credit card, 4 NETS and 5
     * PayLah, following the mapping in setChosenPayment and pairRide.
     */
    private var currentPaymentMode: Int = 0
    /**
     * Product details are sent with the insurance calls and createPairingKey; productId also goes
     * into the PayLah earmarking call.
     */
    private var productId = ""
    /**
     * Compared with "STREET". Outside that mode, setChosenPayment refreshes insurance and a
     * successful pairing waits for fetchInsurance. The Cabcharge and card pre-auth calls send
     * "STREET" whatever this holds.
     */
    private var bookingMode = ""
    private var productDesc = ""
    /**
     * Address references passed unchanged into createPairingKey; each may be null.
     */
    private var pickUpAddrRef: String? = null
    private var destAddrRef: String? = null
    private var intermediateAddrRef: String? = null

    /**
     * Method picked on screen. isNewPaymentChosen compares it with currentPaymentMode, and it is
     * passed to getPaymentMethod for the funnel event.
     */
    private var chosenPayment: PaymentDomain? = null
    private var newPaymentFlag = false
    private var newPaymentDomain: PaymentDomain? = null
    /**
     * When true, pairRideWithCash posts PageMessage.CashOnly instead of NotCashOnly.
     */
    private var cashOnly = false
    private var profileDomain: NgpUserProfile? = null

    private var bookingReferenceId = ""
    /**
     * Only createPairingKey reads this field. The request's own tripType is set by setTripTag and
     * by the Cabcharge branch of setChosenPayment.
     */
    private var tripType = ""

    private var deviceId = ""
    /**
     * Last fare handed to the QR payment helper, padded to 12 digits. It is reset to empty in the
     * init block and read through getFormattedCentsValue.
     */
    private var formattedCents = ""

    /**
     * Sends the NETS fare to QrPayHelper. A failure posts an error to vehicleNumberOutcome, and a
     * success submits the pairing only while pairRequest holds a value. The padding needs fc to be
     * at most 12 characters: a longer fare gives substring a negative end index, and it throws.
     */
    private fun sendCheckNetsPayment(fc: String) {
        // Left-pads the fare in cents with zeros to 12 digits
        formattedCents = "000000000000".substring(0, 12 - fc.length) + fc
        val helper = QrPayHelper(context)
        helper.requestPayment(formattedCents, object : QrPayHelper.Callback {
            override fun fail(error: String) {
                yub.a.a("++++++++ message : $error")
                vehicleNumberOutcome.postValue(Resource.error(error))
            }

            override fun success(msg: String) {
                yub.a.a("++++++++ message : $msg and Format Cents : $formattedCents")
                // Only the presence of a request is checked. The referenceId that pairRide set
                // earlier is sent unchanged, unlike in the tagged variant below.
                pairRequest.value?.let {
                    viewModelScope.launch {
                        submitStreetHairPairingRequest()
                    }
                }
            }
        })
    }

    /**
     * Works like sendCheckNetsPayment but passes tag and promoId to the helper. On success it
     * replaces the request's referenceId with a newly generated one before pairing; that ID is
     * built from the profile mobile number, or from "" when no profile is loaded.
     */
    private fun sendCheckNetsPaymentWithRef(fc: String, tag: String, promoId: String) {
        // Left-pads the fare in cents with zeros to 12 digits
        formattedCents = "000000000000".substring(0, 12 - fc.length) + fc
        val helper = QrPayHelper(context)
        helper.requestTaggedPayment(formattedCents, tag, promoId, object : QrPayHelper.Callback {
            override fun fail(error: String) {
                yub.a.a("++++++++ message : $error")
                vehicleNumberOutcome.postValue(Resource.error(error))
            }

            override fun success(msg: String) {
                val referenceId = bookingRepository.generateBookingRefId(getProfileDomain()?.mobile ?: "")
                pairRequest.value?.let {
                    viewModelScope.launch {
                        pairRequest.value = it.copy(referenceId = referenceId)
                        submitStreetHairPairingRequest()
                    }
                }
            }
        })
    }

    /**
     * Runs once per ViewModel. It seeds pairRequest with device data so later copy calls have a
     * request to work on, then starts loading the profile and the insurance info.
     */
    init {
        // Set synchronously, before anything can read it. Every other method only edits
        // pairRequest through copy on a non-null value, so without this seed none of them would
        // change anything.
        pairRequest.value = PairStreetHailRequest(
            pushToken = authPrefs.getPushToken(), osVersion = Build.VERSION.RELEASE,
            deviceVersion = "7.0.8"
        )

        // The profile arrives asynchronously. pairRide and the tagged NETS path read the mobile
        // number from it and fall back to "" until it is set.
        viewModelScope.launch {
            setProfileDomain(profileRepository.getProfile().data)
        }

        // On success the entity is both stored and posted, so its flags are ready for the next
        // pre-auth call.
        comfortProtectRepository
            .getUserInsuranceInfo()
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                insuranceEntity = it
                insuranceOutcome.postValue(Outcome.Success(it))
            }, {
                // A failure still posts Success, with a default InsuranceEntity, while
                // insuranceEntity stays null. Observers cannot tell the two cases apart from the
                // posted value.
                insuranceOutcome.postValue(Outcome.Success(InsuranceEntity()))
            })
            .addTo(disposables)

        // Starts observers of outcomeString in a not-loading state.
        outcomeString.postValue(Outcome.loading(false))
        formattedCents = ""
    }

    /**
     * A response code equal to the STC or PAX_ON_BOARD status counts as a rejection: the stored
     * plate is cleared and the response message is posted as a failure. Any other code keeps the
     * plate from the response ("" when it is null) and posts Success. Both branches use postValue,
     * so under LiveData semantics pairRequest.value shows the new plate only once the queued
     * update runs.
     */
    private fun validateVehicleCheck(checkVehicleNumResponse: CheckVehicleNumResponse) {
        if ((checkVehicleNumResponse.responseCode == BookingStatus.STC.status) ||
            (checkVehicleNumResponse.responseCode == BookingStatus.PAX_ON_BOARD.status)
        ) {
            pairRequest.value?.let {
                pairRequest.postValue(
                    it.copy(
                        vehicleNumber = ""
                    )
                )
            }
            vehicleCheckOutcome.postValue(Outcome.Failure(Throwable(checkVehicleNumResponse.message)))
        } else {
            pairRequest.value?.let {
                pairRequest.postValue(
                    it.copy(
                        vehicleNumber = checkVehicleNumResponse.vehicleNum ?: ""
                    )
                )
            }
            vehicleCheckOutcome.postValue(Outcome.Success(""))
        }
    }

    /**
     * Posts Progress(true) before any check. It then either rejects the plate locally or asks
     * bookingRepository, whose answer is judged in validateVehicleCheck.
     */
    fun checkVehicleNumber(vehicleNo: String) {
        vehicleCheckOutcome.postValue(Outcome.Progress(true))
        // Accepts upper-case plates only: 2 or 3 letters, 1 to 4 digits, then one letter.
        // "SHA1234A" matches, but "sha1234a" and "SH12345A" do not. A plate that does not match
        // posts a failure and sends no request.
        val plateNumberRegex = Regex("^[A-Z]{2,3}\\d{1,4}[A-Z]$")
        if (vehicleNo.isNotBlank() && plateNumberRegex.matches(vehicleNo)
        ) {
            // The funnel event is sent only when a non-cash mode is already set. A null request
            // also passes this test, because null differs from both -1 and 0.
            if (pairRequest.value?.paymentMode != -1 && pairRequest.value?.paymentMode != 0) {
                oz3.c().l(
                    BookingFunnelEvent(
                        eventCode = 15,
                        vehicleNum = vehicleNo,
                        loggedInAt = getAnalyticsTimestamp()
                    )
                )
            }

            bookingRepository.checkVehicleNumber(vehicleNo)
                .performOnBackOutOnMain(scheduler)
                .subscribe(
                    { checkVehicleNumResponse ->
                        validateVehicleCheck(checkVehicleNumResponse)
                    },
                    {
                        // Error sorting repeated for each Rx call in this class. NetworkException
                        // and InvalidTokenException get their own Outcome kinds, so observers can
                        // treat them apart from other failures.
                        when (it) {
                            is NetworkException -> vehicleCheckOutcome.postValue(
                                Outcome.networkFailure(
                                    it
                                )
                            )

                            is InvalidTokenException -> vehicleCheckOutcome.postValue(
                                Outcome.invalidToken(it)
                            )

                            else -> vehicleCheckOutcome.postValue(Outcome.failure(it))
                        }
                    }
                )
                .addTo(disposables)
        } else {
            // Blank or malformed plates fail with this fixed message, and no network call is made.
            vehicleCheckOutcome.postValue(Outcome.failure(Throwable("Invalid vehicle number.")))
        }
    }

    /**
     * Builds the key from pairRequest where it has values and falls back to the stored fields
     * otherwise. Each elvis applies per field. For example, after cash is chosen, setChosenPayment
     * sets maskedCardNumber to null, so the key carries the stored maskedCardNumber field, the
     * booking's original card, instead.
     */
    fun createPairingKey(
        bookingReferenceId: String,
        vehicleNo: String,
        bookingType: String
    ): PairingKey {
        return PairingKey().create(
            bookingReferenceId,
            vehicleNo,
            bookingType,
            pairRequest.value?.paymentMode ?: currentPaymentMode,
            pairRequest.value?.maskedCardNumber ?: maskedCardNumber,
            tripType,
            productId,
            productDesc,
            pickUpAddrRef,
            intermediateAddrRef,
            destAddrRef
        )
    }

    /**
     * Loads the repository's default payment, applies it through setChosenPayment, then hands it
     * to the callback. The returned Job lets the caller cancel or join the work.
     */
    fun notifyDefaultPaymentChanged(context: Context, onNewDefault: (PaymentDomain) -> Unit): Job {
        return viewModelScope.launch {
            val payment = paymentRepository.getDefaultPayment()
            setChosenPayment(payment, context)
            onNewDefault(payment)
        }
    }

    /**
     * Entry point for the confirm action. A fresh referenceId is written with setValue before
     * dispatch, because each pre-auth call sends it and the pairing call resends it. Mode 0 never
     * pairs and only explains that cash cannot be changed. Modes 2 to 5 pass validatePayment first
     * and then run their own pre-auth. Any other mode, including 1, is only logged.
     */
    fun pairRide() {
        outcomeString.postValue(Outcome.loading(true))
        val referenceId = bookingRepository.generateBookingRefId(profileDomain?.mobile ?: "")
        pairRequest.value?.let {
            pairRequest.value = it.copy(referenceId = referenceId)
        }
        pairRequest.value?.let {
            when (it.paymentMode) {
                // Cash: logs the funnel event with the current plate, then posts the page message.
                // No pairing request is sent.
                0 -> {
                    oz3.c().l(
                        BookingFunnelEvent(
                            eventCode = 14,
                            vehicleNum = it.vehicleNumber,
                            loggedInAt = getAnalyticsTimestamp()
                        )
                    )
                    pairRideWithCash()
                }
                2 -> {
                    validatePayment(it.paymentMode, it.maskedCardNumber) {
                        preAuthCabCharge()
                    }
                }
                3 -> {
                    validatePayment(it.paymentMode, it.maskedCardNumber) {
                        preAuthCreditCard()
                    }
                }
                4 -> {
                    validatePayment(it.paymentMode, it.maskedCardNumber) {
                        checkPayment()
                    }
                }
                5 -> {
                    validatePayment(it.paymentMode, it.maskedCardNumber) {
                        preAuthPayLah()
                    }
                }
                else -> yub.a.d("Invalid payment mode")
            }
        }

    }

    /**
     * Turns the Rx booking-details call into a suspend function. The coroutine resumes once: with
     * Change when responseCode is 0, NotChange for any other code, or a failed Result when the
     * call errors. bookingReferenceId must be set first, or the lookup is sent with an empty ID.
     * The insurance flags fall back to "0" when no entity is loaded.
     */
    suspend fun ableToChangePaymentMode(): Result<PaymentStatus> = suspendCoroutine { continuation ->
        activeBookingRepository
            .fetchBookingDetails(
                bookingReferenceId,
                DateTimeUtils.getCurrentMonth(),
                DateTimeUtils.getCurrentYear(),
                insuranceEntity?.insuranceEnabled ?: "0",
                insuranceEntity?.freeInsurance ?: "0",
                insuranceEntity?.userEligiblity ?: "0"
            )
            .map { response ->
                if (response.responseCode == 0) PaymentStatus.Change else PaymentStatus.NotChange
            }
            .performOnBackOutOnMain(scheduler)
            .subscribe({ status ->
                continuation.resume(Result.success(status))
            }, {
                // Errors come back inside the Result rather than being thrown, so callers must
                // check for failure.
                continuation.resume(Result.failure(it))
            })
            .addTo(disposables)
    }

    /**
     * Clears the loading flag that pairRide set, then posts one of two PageMessage subtypes that
     * hold the same text, chosen by cashOnly.
     */
    private fun pairRideWithCash() {
        outcomeString.postValue(Outcome.loading(false))
        if (cashOnly) {
            pageState.postValue(PageMessage.CashOnly("Sorry, only cashless payment options can be changed."))
        } else {
            pageState.postValue(PageMessage.NotCashOnly("Sorry, only cashless payment options can be changed."))
        }
    }

    /**
     * Runs the repository check in a coroutine launched with kl3.b(). When the check returns
     * normally, block runs in a second coroutine launched with kl3.c(). Any exception,
     * blacklisting included, skips block and posts the failure to outcomeString; the two catch
     * branches differ only in their log tag.
     */
    private fun validatePayment(paymentMode: Int, maskedCardNumber: String?, block: () -> Unit) {
        viewModelScope.launch(kl3.b()) {
            try {
                paymentRepository.validatePayment(paymentMode, maskedCardNumber)
                viewModelScope.launch(kl3.c()) {
                    block()
                }
            } catch (e: BlacklistException) {
                yub.a.f(e, "BlacklistException")
                viewModelScope.launch(kl3.c()) {
                    outcomeString.postValue(Outcome.failure(e))
                }
            } catch (e: Exception) {
                yub.a.f(e, "Server Exception")
                viewModelScope.launch(kl3.c()) {
                    outcomeString.postValue(Outcome.failure(e))
                }
            }
        }
    }

    /**
     * Cabcharge pre-auth. It sends the card reference (or ""), the current referenceId as transId,
     * and whether a trip reason is present. Response code 0 pairs the ride. Code 5 wraps the
     * message as a TripReasonMandatory result inside a Success. Code 7 clears saved default cards
     * and posts a failure, and any other code posts a failure. Transport errors go to
     * cabchargePreAuthOutcome, sorted by type.
     */
    private fun preAuthCabCharge() {
        viewModelScope.launch {
            pairRequest.value?.let {

                outcomeString.postValue(Outcome.loading(true))

                cabchargeRepository
                    .preAuthCabcharge(
                        PreAuthCabchargeParams(
                            cardRegRef = it.cardRegRef ?: "",
                            transId = it.referenceId,
                            recordId = "M",
                            bookingMode = "STREET",
                            tripReason = !it.tripReason.isNullOrEmpty(),
                            paymentMode = 2
                        )
                    )
                    .flatMap { response ->
                        if (response.responseCode == 7) viewModelScope.launch {
                            // Runs as its own coroutine; the response continues down the chain
                            // without waiting for the clean-up.
                            unsetDefaultPayments()
                        }
                        jza.p(response)
                    }
                    .performOnBackOutOnMain(scheduler)
                    .subscribe({
                        when (it.responseCode) {
                            0 -> {
                                submitStreetHairPairingRequest()
                            }
                            5 -> cabchargePreAuthOutcome.postValue(
                                Outcome.success(
                                    PreAuthResult.TripReasonMandatory(
                                        it.message
                                    )
                                )
                            )
                            7 -> cabchargePreAuthOutcome.postValue(Outcome.failure(Throwable(it.message)))
                            else -> {
                                cabchargePreAuthOutcome.postValue(Outcome.failure(Throwable(it.message)))
                            }
                        }
                    }, {
                        when (it) {
                            is NetworkException -> cabchargePreAuthOutcome.postValue(
                                Outcome.networkFailure(
                                    it
                                )
                            )
                            is InvalidTokenException -> cabchargePreAuthOutcome.postValue(
                                Outcome.invalidToken(
                                    it
                                )
                            )
                            else -> cabchargePreAuthOutcome.postValue(Outcome.failure(it))
                        }
                    })
                    .addTo(disposables)
            }
        }
    }

    /**
     * Card-on-file pre-auth for mode 3. It posts loading, then sends the request's card reference
     * and referenceId along with the current insurance flags. responseCode 0 pairs the ride, and
     * any other code's message is posted as a failure on outcomeString.
     */
    private fun preAuthCreditCard() {
        pairRequest.value?.let {
            outcomeString.postValue(Outcome.loading(true))

            viewModelScope.launch {
                // A non-empty tripReason is sent as the string form of (true).asTinyInt, an empty
                // one as (false).asTinyInt, and a null one as "0". Insurance flags that are null
                // or not numeric become 0.
                cardOnFileRepository
                    .preAuthCreditCard(
                        it.cardRegRef ?: "",
                        it.referenceId,
                        "STREET",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "M",
                        it.tripReason?.let { reason -> (reason.length > 0).asTinyInt }?.toString() ?: "0",
                        20.0,
                        it.paymentMode,
                        insuranceEntity?.insuranceEnabled?.toIntOrNull() ?: 0,
                        insuranceEntity?.freeInsurance?.toIntOrNull() ?: 0,
                        insuranceEntity?.userEligiblity?.toIntOrNull() ?: 0
                    )
                    .performOnBackOutOnMain(scheduler)
                    .subscribe({
                        when (it.responseCode) {
                            0 -> {
                                submitStreetHairPairingRequest()
                            }
                            else -> {
                                outcomeString.postValue(Outcome.failure(Throwable(it.message)))
                            }
                        }
                    }, {
                        when (it) {
                            is NetworkException -> outcomeString.postValue(
                                Outcome.networkFailure(
                                    it
                                )
                            )
                            is InvalidTokenException -> outcomeString.postValue(
                                Outcome.invalidToken(
                                    it
                                )
                            )
                            else -> outcomeString.postValue(Outcome.failure(it))
                        }
                    })
                    .addTo(disposables)
            }
        }
    }

    /**
     * PayLah pre-auth in two steps: check the express-checkout status for the stored unit ID, then
     * call payLahPreAuthEarmarking when the status is "Enabled". An empty unit ID fails at once
     * with "PayLah error." and makes no call.
     */
    private fun preAuthPayLah() {
        if (prefs.getPayLahUnitId() != "") {
            val payLahUnitId = prefs.getPayLahUnitId()
            viewModelScope.launch {
                payLahRepository.payLahECStatus(
                    authPrefs.getAccessToken(),
                    authPrefs.getVerifiedCountryCode(),
                    authPrefs.getVerifiedMobileNumber(),
                    getDeviceUniqueId(context),
                    "ANDROID",
                    "5",
                    payLahUnitId
                )
                    .subscribeOn(w8a.c())
                    .observeOn(r10.a())
                    .subscribe({ payLahECStatusResponse ->
                        if (payLahECStatusResponse.responseCode == 0) {
                            // "Enabled" moves on to earmarking. "Disabled" or "Expired" wipes the
                            // stored PayLah pairing so the user must pair again. "Pending" is
                            // reported as a failure, as is any other setupStatus.
                            when (payLahECStatusResponse.setupStatus) {
                                "Enabled" -> payLahPreAuthEarmarking(context, payLahUnitId)
                                "Disabled", "Expired" -> {
                                    // Clearing all four prefs leaves PayLah unpaired, so the next
                                    // attempt fails early at the empty unit ID check above.
                                    prefs.setPayLahUnitId("")
                                    prefs.setPayLahRegister(false)
                                    prefs.setPayLahDefault(false)
                                    prefs.setPayLahSelected(false)
                                    payLahPreAuthOutcome.postValue(
                                        Outcome.failure(
                                            Throwable("PayLah! express checkout is no longer valid. Please pair again.")
                                        )
                                    )
                                }
                                "Pending" -> {
                                    payLahPreAuthOutcome.postValue(
                                        Outcome.failure(
                                            Throwable("You have a pending PayLah! express checkout setup. Please complete in PayLah! app.")
                                        )
                                    )
                                }
                                else -> {
                                    payLahPreAuthOutcome.postValue(
                                        Outcome.failure(
                                            Throwable("Unable to verify PayLah! express checkout status. Please try again.")
                                        )
                                    )
                                }
                            }
                        } else {
                            payLahPreAuthOutcome.postValue(Outcome.failure(Throwable(payLahECStatusResponse.message)))
                        }
                    }, {
                        when (it) {
                            is NetworkException -> payLahPreAuthOutcome.postValue(
                                Outcome.networkFailure(
                                    it
                                )
                            )
                            is InvalidTokenException -> payLahPreAuthOutcome.postValue(
                                Outcome.invalidToken(
                                    it
                                )
                            )
                            else -> payLahPreAuthOutcome.postValue(Outcome.failure(it))
                        }
                    })
                    .addTo(disposables)
            }
        } else {
            payLahPreAuthOutcome.postValue(Outcome.failure(Throwable("PayLah error.")))
        }

    }

    /**
     * Earmarking step, reached only from an "Enabled" status. It sends the request's referenceId
     * and productId with the insurance flags. responseCode 0 pairs the ride; any other code sets
     * payLahPreAuthEarmarkingOutcome to true. Nothing happens when pairRequest is null.
     */
    private fun payLahPreAuthEarmarking(context: Context, payLahUnitId: String) {
        viewModelScope.launch {
            pairRequest.value?.let {
                payLahRepository.payLahPreAuth(
                    authPrefs.getAccessToken(),
                    authPrefs.getVerifiedCountryCode(),
                    authPrefs.getVerifiedMobileNumber(),
                    getDeviceUniqueId(context),
                    "ANDROID",
                    "5",
                    payLahUnitId,
                    "15",
                    it.referenceId,
                    productId,
                    insuranceEntity?.insuranceEnabled ?: "0",
                    insuranceEntity?.freeInsurance ?: "0",
                    insuranceEntity?.userEligiblity ?: "0"
                )
                    .subscribeOn(w8a.c())
                    .observeOn(r10.a())
                    .subscribe({ payLahPreAuthResponse ->
                        if (payLahPreAuthResponse.responseCode == 0) {
                            submitStreetHairPairingRequest()
                        } else {
                            payLahPreAuthEarmarkingOutcome.postValue(true)
                        }
                    }, {
                        when (it) {
                            is NetworkException -> payLahPreAuthOutcome.postValue(
                                Outcome.networkFailure(
                                    it
                                )
                            )
                            is InvalidTokenException -> payLahPreAuthOutcome.postValue(
                                Outcome.invalidToken(
                                    it
                                )
                            )
                            else -> payLahPreAuthOutcome.postValue(Outcome.failure(it))
                        }
                    })
                    .addTo(disposables)
            }
        }
    }

    /**
     * Final success signal: the referenceId used by the pairing becomes the Success payload on
     * outcomeString.
     */
    private fun sendBookingSuccess(pairStreetHailRequest: PairStreetHailRequest) {
        outcomeString.postValue(Outcome.success(pairStreetHailRequest.referenceId))
    }

    /**
     * NETS path for mode 4. It requests funds on file using the muid from NOFContext and the
     * referenceId. Code 0 hands fareInCents to sendCheckNetsPayment, which pads it and runs the QR
     * payment before pairing. Code 2 posts a warning and other codes post an error on
     * vehicleNumberOutcome. Transport errors post their localized message as an error, with no
     * split by exception type.
     */
    private fun checkPayment() {
        pairRequest.value?.let {
            viewModelScope.launch {
                netOnFileRepositoryImpl.getNofFund(
                    authPrefs.getAccessToken(),
                    authPrefs.getVerifiedCountryCode(),
                    authPrefs.getVerifiedMobileNumber(),
                    getDeviceUniqueId(context),
                    "ANDROID",
                    it.paymentMode,
                    NOFContext.getInstance().muid,
                    it.referenceId,
                    "M",
                    "1",
                    insuranceEntity?.insuranceEnabled ?: "0",
                    insuranceEntity?.freeInsurance ?: "0",
                    insuranceEntity?.userEligiblity ?: "0"
                )
                    .performOnBackOutOnMain(scheduler)
                    .subscribe({
                        when (it.responseCode) {
                            0 -> {
                                sendCheckNetsPayment(it.fareInCents)
                            }
                            2 -> {
                                vehicleNumberOutcome.postValue(Resource.warning(it.message))
                            }

                            else -> {
                                vehicleNumberOutcome.postValue(Resource.error(it.message))
                            }
                        }
                    }, { throwable ->
                        vehicleNumberOutcome.postValue(Resource.error(throwable.localizedMessage))
                    })
                    .addTo(disposables)
            }
        }
    }

    /**
     * Refreshes insurance for the current mode and product; only setChosenPayment calls it, and
     * only outside STREET mode. Success updates insuranceEntity without posting, so later pre-auth
     * calls pick up the new flags. A non-zero responseCode is thrown inside map, which sends it to
     * the error handler and posts it to insuranceOutcome.
     */
    private fun getInsurance() {

        comfortProtectRepository
            .refreshInsurance(
                pairRequest.value?.paymentMode ?: currentPaymentMode,
                productId,
                productDesc,
                bookingMode
            )
            .map { response ->
                if (response.responseCode == 0) {
                    ComfortProtectMapper.mapInsurance(response)
                } else {
                    throw Throwable(response.message)
                }
            }
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                insuranceEntity = it
            }, {
                insuranceOutcome.postValue(Outcome.failure(it))
            })
            .addTo(disposables)
    }

    /**
     * Last step of every pre-auth path. It first copies the passenger name and the cab-rewards
     * flag into pairRequest with setValue, so the second read sees them, then sends the request.
     * With profileDomain null, the template produces the text "null null". isCabRewards is true
     * whenever the rewards LiveData holds any value, whether or not setCabRewards enabled it.
     */
    private fun submitStreetHairPairingRequest() {

        outcomeString.postValue(Outcome.loading(true))
        pairRequest.value?.let {
            pairRequest.value =
                it.copy(
                    paxName = "${profileDomain?.salutation} ${profileDomain?.paxName}",
                    isCabRewards = cabRewardsLiveData.value != null
                )
        }

        pairRequest.value?.let { request ->
            bookingRepository.pairStreetHail(request)
                .performOnBackOutOnMain(scheduler)
                .subscribe({ response ->
                    when (response.responseCode) {
                        // In STREET mode, success logs the booking funnel event and reports at
                        // once. In other modes, insurance is fetched first and the success report
                        // waits for it.
                        0 -> {
                            if (bookingMode == "STREET") {

                                oz3.c().l(
                                    BookingFunnelEvent(
                                        eventCode = 12,
                                        bookingStatus = 0,
                                        bType = "M",
                                        promoCode = request.promoCode,
                                        paymentMode = request.paymentMode.toString(),
                                        paymentType = request.paymentMode.getPaymentMethod(
                                            chosenPayment
                                        ),
                                        tripTag = request.tripType,
                                        tripTagRem = "",
                                        tripCostCenter = "",
                                        tripReason = request.tripCode,
                                        bookingTime = LocalDateTime.now().format(
                                            DateTimeFormatter.ofPattern("ddMMyyyyHHmmss")
                                        ),
                                        pickupAddress = "",
                                        destinationAddress = "",
                                        vehicleType = "",
                                        fareAmount = "",
                                        vehicleNum = request.vehicleNumber,
                                        loggedInAt = getAnalyticsTimestamp()
                                    )
                                )
                                sendBookingSuccess(request)
                            } else {
                                pairRideStreetSuccess(request)
                            }
                        }
                        else -> outcomeString.postValue(Outcome.failure(Throwable(response.message)))
                    }
                }, {
                    when (it) {
                        is NetworkException -> outcomeString.postValue(Outcome.networkFailure(it))
                        is InvalidTokenException -> outcomeString.postValue(Outcome.invalidToken(it))
                        else -> outcomeString.postValue(Outcome.failure(it))
                    }
                })
                .addTo(disposables)
        }
    }

    /**
     * Reports the booking only after fetchInsurance completes, ignoring its result value. A
     * failure there posts a failure on outcomeString even though the pairing call itself
     * succeeded.
     */
    private fun pairRideStreetSuccess(pairStreetHailRequest: PairStreetHailRequest) {
        comfortProtectRepository
            .fetchInsurance(pairStreetHailRequest.paymentMode, productId, productDesc, bookingMode)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                sendBookingSuccess(pairStreetHailRequest)
            }, {
                outcomeString.postValue(Outcome.failure(it))
                yub.a.d(it.message)
            })
            .addTo(disposables)
    }

    /**
     * Clears isDefault on every stored Cabcharge and credit card and records cash as the latest
     * payment. It runs in its own coroutine launched with kl3.b(), so callers do not wait for it.
     * It is called when Cabcharge pre-auth returns 7, and from init when NETS or PayLah is the
     * default.
     */
    private fun unsetDefaultPayments() {
        viewModelScope.launch(kl3.b()) {
            val cabcharges = cabchargeRepository.getCabcharges()
            val credits = cardOnFileRepository.getCreditCards()

            cabcharges.forEach {
                val cc = it.copy(isDefault = false)
                cabchargeRepository.updateCabcharge(cc)
            }

            credits.forEach {
                val ccFile = it.copy(isDefault = false)
                cardOnFileRepository.updateCreditCard(ccFile)
            }

            prefs.setLatestPayment(CashDomain())
        }
    }

    /**
     * Preselects the booking's present method. It must run after setCurrentPaymentMode and
     * setMaskedCardNumber, which it reads. A NETS default takes priority over a PayLah default;
     * either one marks itself selected and clears card defaults. Both card lists are then loaded
     * through withContext, after which the coroutine continues in viewModelScope to call
     * setChosenPayment.
     */
    fun init(deviceId: String) {
        this.deviceId = deviceId

        viewModelScope.launch {
            if (prefs.getNETSDefault()) {
                prefs.setNETSSelected(true)
                unsetDefaultPayments()
            } else if (prefs.getPayLahDefault()) {
                prefs.setPayLahSelected(true)
                unsetDefaultPayments()
            }

            val cabcharges = withContext(kl3.b()) {
                cabchargeRepository.getCabcharges()
            }
            val credits = withContext(kl3.b()) {
                cardOnFileRepository.getCreditCards()
            }

            var tempPayment: PaymentDomain? = null
            yub.a.a("Change payment Data : $currentPaymentMode and $maskedCardNumber")
            // Mode 0 selects cash. Modes 2 and 3 pick the stored card whose masked number contains
            // maskedCardNumber, and the last match wins. For example, with "1234", cards
            // "xxxx1234" and "yyyy5678" select the first, while an empty maskedCardNumber selects
            // the last card in the list. When nothing matches, chosenPayment stays as it was. Any
            // mode other than 0, 2, 3, 4 or 5 selects nothing.
            when (currentPaymentMode) {
                0 -> {
                    setChosenPayment(CashDomain(true, true), context)
                }
                2 -> {
                    // Cabcharges with a null maskCardNo never match, because null == true is
                    // false.
                    cabcharges.forEach { item ->
                        if (item.maskCardNo?.contains(maskedCardNumber) == true) {
                            tempPayment = item
                        }
                    }
                    tempPayment?.let { setChosenPayment(it, context) }
                }
                3 -> {
                    credits.forEach { item ->
                        if (item.maskedCardNo.contains(maskedCardNumber)) tempPayment = item
                    }
                    tempPayment?.let { setChosenPayment(it, context) }
                }
                // NetsDomain and PayLahDomain take their default and selected flags from prefs as
                // they stand after the default check above.
                4 -> setChosenPayment(NetsDomain(prefs.getNETSDefault(), prefs.getNETSSelected()), context)
                // Mode 5 builds a PayLahDomain from the stored PayLah flags.
                5 -> {
                    tempPayment = PayLahDomain(prefs.getPayLahDefault(), prefs.getPayLahSelected())
                    tempPayment?.let { setChosenPayment(it, context) }
                }
            }
        }
    }

    /**
     * Returns true only when a payment has been chosen and it differs from the booking's present
     * one: either a different mode, or the same card mode with a card number that does not contain
     * maskedCardNumber. For example, current mode 3 with "1234" and a chosen "xxxx5678" gives
     * true, while choosing "xxxx1234" again gives false. Same-mode cash, NETS or PayLah, a null
     * choice, and a Cabcharge with a null maskCardNo all give false.
     */
    fun isNewPaymentChosen(): Boolean {

        var canProceed = false

        chosenPayment?.let {

            if (currentPaymentMode != it.getPaymentMode()) canProceed = true
            else {
                when (it) {
                    is CreditCardDomain -> if (!it.maskedCardNo.contains(maskedCardNumber)) canProceed =
                        true
                    is CabchargeDomain -> if (it.maskCardNo?.contains(maskedCardNumber) == false) canProceed =
                        true
                    else -> {}
                }
            }

        }
        return canProceed

    }

    /**
     * Stores the choice, saves it to prefs, and rewrites pairRequest with setValue, so pairRide
     * reads the new fields at once. PayLah, NETS and cash also null the card detail fields. The
     * Cabcharge and credit-card branches leave cardType, cardBrand, holder name, issuer and
     * country as the previous request held them. Afterwards it logs the mode and, outside STREET
     * mode, refreshes insurance.
     */
    fun setChosenPayment(chosenPayment: PaymentDomain, context: Context) {
        this.chosenPayment = chosenPayment

        prefs.setLatestStreetHailPayment(chosenPayment)

        // PayLah and NETS each switch the other's selected flag off, so at most one of the two is
        // marked selected through this method.
        if (chosenPayment is PayLahDomain) {
            prefs.setPayLahSelected(true)
            prefs.setNETSSelected(false)
            pairRequest.value?.let {
                pairRequest.setValue(
                    it.copy(
                        paymentMode = 5,
                        cardRegRef = prefs.getPayLahUnitId(),
                        maskedCardNumber = null,
                        expMonth = null,
                        expYear = null,
                        cardType = null,
                        cardBrand = null,
                        cardHolderName = null,
                        cardIssuer = null,
                        cardCountry = null
                    )
                )
            }
        } else if (chosenPayment is CabchargeDomain) {
            val chosenCard = chosenPayment as CabchargeDomain
            pairRequest.value?.let {
                val expMonth = chosenCard.expMonth
                val expYear = chosenCard.expYear
                // Cabcharge cards with cardTypeId "1" or "2" also force tripType to "Business";
                // other cards keep the request's tripType.
                if(chosenCard.cardTypeId == "1" || chosenCard.cardTypeId == "2"){
                    pairRequest.setValue(
                        it.copy(
                            paymentMode = 2,
                            tripType = "Business",
                            cardRegRef = chosenCard.cardRegRef,
                            maskedCardNumber = chosenCard.maskCardNo,
                            expMonth = expMonth,
                            expYear = expYear
                        )
                    )
                }else{
                    pairRequest.setValue(
                        it.copy(
                            paymentMode = 2,
                            cardRegRef = chosenCard.cardRegRef,
                            maskedCardNumber = chosenCard.maskCardNo,
                            expMonth = expMonth,
                            expYear = expYear
                        )
                    )
                }


            }
        } else if (chosenPayment is CreditCardDomain) {
            val chosenCard = chosenPayment as CreditCardDomain
            pairRequest.value?.let {
                pairRequest.setValue(
                    it.copy(
                        paymentMode = 3,
                        cardRegRef = chosenCard.cardRegRef,
                        maskedCardNumber = chosenCard.maskedCardNo,
                        expMonth = chosenCard.expMonth,
                        expYear = chosenCard.expYear
                    )
                )
            }
        } else if (chosenPayment is NetsDomain) {
            // NETS takes its card reference from the NOFContext muid and its masked number from
            // the default shared preferences, with "" when the key is absent.
            prefs.setNETSSelected(true)
            prefs.setPayLahSelected(false)
            pairRequest.value?.let {
                pairRequest.setValue(
                    it.copy(
                        paymentMode = 4,
                        cardRegRef = NOFContext.getInstance().muid,
                        maskedCardNumber = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("KEY_MASKED_CARD_NO", ""),
                        expMonth = prefs.getNETSExpiryMonth(),
                        expYear = prefs.getNETSExpiryYear(),
                        cardType = null,
                        cardBrand = null,
                        cardHolderName = null,
                        cardIssuer = null,
                        cardCountry = null
                    )
                )
            }
        } else {
            // Cash and any other PaymentDomain fall through to mode 0 with every card field
            // cleared.
            pairRequest.value?.let {
                pairRequest.setValue(
                    it.copy(
                        paymentMode = 0,
                        cardRegRef = null,
                        maskedCardNumber = null,
                        expMonth = null,
                        expYear = null,
                        cardType = null,
                        cardBrand = null,
                        cardHolderName = null,
                        cardIssuer = null,
                        cardCountry = null
                    )
                )
            }
        }

        pairRequest.value?.let {
            oz3.c().l(
                BookingFunnelEvent(
                    eventCode = 5,
                    paymentMode = it.paymentMode.toString()
                )
            )
        }

        // getInsurance is not awaited here, so a pre-auth started before it finishes sends the
        // older flags.
        if(bookingMode != "STREET"){
            getInsurance()
        }

    }

    /**
     * The framework cancels viewModelScope after this method. The Rx subscriptions live only in
     * disposables, so they are dealt with here before super.onCleared().
     */
    override fun onCleared() {
        disposables.d()
        super.onCleared()
    }

    /**
     * Uses postValue, unlike setChosenPayment's setValue. Under LiveData semantics the update
     * lands later on the main thread, so code that reads pairRequest.value in the same main-thread
     * turn still sees the old trip fields.
     */
    fun setTripTag(tripType: String, tripCode: String, tripPurpose: String, tripDesc: String) {
        pairRequest.value?.let {
            pairRequest.postValue(
                it.copy(
                    tripType = tripType,
                    tripCode = tripCode,
                    tripPurpose = tripPurpose,
                    tripDesc = tripDesc
                )
            )
        }
    }

    /**
     * Enabling copies the current points and redeemable amount from cabRewardsLiveData, which are
     * null if it has no value yet. Disabling clears both fields.
     */
    fun setCabRewards(enabled: Boolean) {
        pairRequest.value?.let {
            if (enabled) {
                pairRequest.postValue(
                    it.copy(
                        cabPoints = cabRewardsLiveData.value?.cabPoints,
                        redeemableAmount = cabRewardsLiveData.value?.redeemableAmount
                    )
                )
            } else {
                pairRequest.postValue(
                    it.copy(
                        cabPoints = null,
                        redeemableAmount = null
                    )
                )
            }
        }
    }

    /**
     * Keeps the entity for the promo property and copies only its promoCode into the request;
     * passing null clears the code.
     */
    fun setPromo(entity: PromoEntity?) {
        promoEntity = entity
        pairRequest.value?.let {
            pairRequest.postValue(it.copy(promoCode = entity?.promoCode))
        }
    }

    /**
     * ableToChangePaymentMode uses this ID to look up the booking.
     */
    fun setBookingReferenceId(s: String) {
        bookingReferenceId = s
    }

    fun setBookingMode(s: String) {
        bookingMode = s
    }

    fun setMaskedCardNumber(s: String) {
        maskedCardNumber = s
    }

    fun setTripType(s: String) {
        tripType = s
    }

    /**
     * Read by init, isNewPaymentChosen, createPairingKey and getInsurance; it must be set before
     * init runs.
     */
    fun setCurrentPaymentMode(s: Int) {
        currentPaymentMode = s
    }

    fun setProductDesc(s: String) {
        productDesc = s
    }

    fun setProductId(s: String) {
        productId = s
    }

    fun setNewPayment(n: Boolean, paymentDomain: PaymentDomain?) {
        newPaymentFlag = n
        newPaymentDomain = paymentDomain
    }

    fun setDestAddrRef(s: String?) {
        destAddrRef = s
    }

    fun setIntermediateAddrRef(s: String?) {
        intermediateAddrRef = s
    }

    fun setPickUpAddrRef(s: String?) {
        pickUpAddrRef = s
    }

    /**
     * The init block also sets this from the loaded profile, and whichever write lands last is
     * kept.
     */
    fun setProfileDomain(p: NgpUserProfile?) {
        profileDomain = p
    }

    fun setCashOnly(b: Boolean) {
        cashOnly = b
    }

    /**
     * Asks configRepository on every call; nothing is cached here.
     */
    fun hasZigPointFeatureEnabled(): Boolean {
        return configRepository.isZigPointEnabled()
    }

    // Getters
    fun getViewState(): EventLiveData<PaymentViewState> {
        return viewState
    }
    fun getCabchargePreAuthOutcome(): EventLiveData<Outcome<PreAuthResult>> = cabchargePreAuthOutcome
    fun getPayLahPreAuthOutcome(): EventLiveData<Outcome<String>> = payLahPreAuthOutcome
    fun getOutcomeString(): EventLiveData<Outcome<String>> = outcomeString
    fun getProfileDomain(): NgpUserProfile? = profileDomain
    fun getPageState(): EventLiveData<PageMessage<String>> = pageState

    fun getInsuranceEntity(): InsuranceEntity? = insuranceEntity

    fun getPairRequestLiveData(): EventLiveData<PairStreetHailRequest> = pairRequest

    fun getCabRewards(): LiveData<CabRewardsEntity> = cabRewardsLiveData

    fun getFormattedCentsValue(): String = formattedCents

    fun getProductIdValue(): String = productId

    fun getPayLahPreAuthEarmarkingOutcome(): EventLiveData<Boolean> = payLahPreAuthEarmarkingOutcome

    /**
     * Builds the confirmation analytics event from the current request, passing false as the first
     * argument and cabPointsValue rounded by roundOffToInt. Returns an empty event when no request
     * exists.
     */
    fun getAnalyticsStreetHailPairingConfirmationEvent(): StreetHailPairingConfirmationEvent {
        return pairRequest.value?.let {
            StreetHailPairingConfirmationEvent(
                false,
                it.paymentMode,
                it.tripType,
                it.promoCode,
                it.cabPointsValue.roundOffToInt()
            )
        } ?: StreetHailPairingConfirmationEvent()
    }

    fun getInsuranceOutcome(): EventLiveData<Outcome<InsuranceEntity>> = insuranceOutcome

    /**
     * Read-only view of the entity last passed to setPromo.
     */
    val promo: PromoEntity?
        get() = promoEntity

    fun getMaskedCardNumberValue(): String = maskedCardNumber

    fun getCurrentMode(): Int = currentPaymentMode

    fun getVehicleCheckOutcome(): EventLiveData<Outcome<String>> = vehicleCheckOutcome

    fun getVehicleNumberOutcome(): EventLiveData<Resource<String>> = vehicleNumberOutcome

    fun getDestAddrRef(): String? = destAddrRef

    fun getIntermediateAddrRef(): String? = intermediateAddrRef

    fun getPickUpAddrRef(): String? = pickUpAddrRef

    fun getChosenPayment(): PaymentDomain? = chosenPayment

    /**
     * ableToChangePaymentMode yields only Change or NotChange.
     */
    enum class PaymentStatus {
        ZigPoint,
        Promo,
        Change,
        NotChange
    }
}
