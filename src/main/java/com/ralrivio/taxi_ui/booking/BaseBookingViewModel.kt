/*
 * Runs the booking flow for the booking screens: it fetches fares and insurance, turns a
 * BookingRequest into a created booking, and starts payment pre-authorisation. Each step reads the
 * request from getBookingRequest and passes every changed copy through updateBookingRequest, so a
 * subclass must override both for changes to persist. createBooking assigns a ref id and, by
 * payment mode, either submits directly or validates and starts a payment use case whose result
 * lands in paymentOutcome. fetchFareRequest fills vehicleTypeAndFareOutcome and
 * fareObjectResponseList, which the price, surge and pre-auth getters read later. A fare-expired
 * booking reply calls fetchFareRequest in retry mode, which then resubmits or reports a changed
 * flat fare, and all results reach the UI through LiveData.
 */
package com.ralrivio.taxi_ui.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.delegate.AirportRestrictionDelegate
import com.ralrivio.core.exceptions.BlacklistException
import com.ralrivio.core.exceptions.InvalidRefreshTokenException
import com.ralrivio.core.exceptions.InvalidTokenException
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.core.exceptions.RetryException
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.getCurrentTimestampISO
import com.ralrivio.core.extensions.getFareType
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.payment.domain.PaymentOutcome
import com.ralrivio.payment.domain.usecase.CabChargePaymentData
import com.ralrivio.payment.domain.usecase.CabChargePaymentUseCase
import com.ralrivio.payment.domain.usecase.CreditCardPaymentData
import com.ralrivio.payment.domain.usecase.CreditCardPaymentUseCase
import com.ralrivio.payment.domain.usecase.NetsPaymentData
import com.ralrivio.payment.domain.usecase.NetsPaymentUseCase
import com.ralrivio.payment.domain.usecase.PaylahPaymentData
import com.ralrivio.payment.domain.usecase.PaylahPaymentUseCase
import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_data.api.request.FetchFareRequest
import com.ralrivio.taxi_data.api.response.FareObjectResponse
import com.ralrivio.taxi_data.api.response.FareResponse
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.mapper.ComfortProtectMapper
import com.ralrivio.taxi_data.model.booking.Fare
import com.ralrivio.taxi_data.model.booking.PreAuthResult
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFareMapper
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import unnamed.BookingContractRepository
import unnamed.NtaDelegate
import unnamed.PaymentRepository
import unnamed.RideSelectionDisplayTypeDelegate
import io.reactivex.disposables.CompositeDisposable
import unnamed.yub

/**
 * Members of the three delegate interfaces can be called directly on this class because the class
 * forwards them to the injected instances. The methods here reach most collaborators through open
 * getters rather than the constructor fields, so a subclass that overrides a getter changes the
 * behaviour of this class too.
 */
open class BaseBookingViewModel(
    private val airportRestrictionDelegate: AirportRestrictionDelegate,
    ntaDelegate: NtaDelegate,
    private val bookingContractRepository: BookingContractRepository,
    private val configRepository: ConfigDataContract.Repository,
    private val comfortProtectRepository: ComfortProtectDataContract.Repository,
    private val profileRepository: ProfileRepository,
    private val paymentRepository: PaymentRepository,
    private val creditCardPaymentUseCase: CreditCardPaymentUseCase,
    private val cabChargePaymentUseCase: CabChargePaymentUseCase,
    private val paylahPaymentUseCase: PaylahPaymentUseCase,
    private val netsPaymentUseCase: NetsPaymentUseCase,
    private val prefs: Prefs,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
    private val dispatcher: CoroutineDispatcher,
    private val currentScreen: CurrentScreen,
    private val rideSelectionDisplayTypeDelegate: RideSelectionDisplayTypeDelegate
) : ViewModel(), AirportRestrictionDelegate by airportRestrictionDelegate,
    NtaDelegate by ntaDelegate,
    RideSelectionDisplayTypeDelegate by rideSelectionDisplayTypeDelegate {
    /**
     * Only its postcode is read, in getVehicleIdsParam, to decide whether the airport-terminal
     * vehicle fallback applies.
     */
    var addressDomain: AddressDomain? = null
    /**
     * Replaced on every reply handled by getInsurance, with an empty InsuranceEntity when
     * responseCode isn't 0. submitBookingRequest copies its three flags into the request and uses
     * "0" for each while it is null.
     */
    var insuranceEntity: InsuranceEntity? = null
    /**
     * Set from insuranceEntity only when getInsurance ran with isMarkedInsuranceAsEligible or with
     * an empty productId. fetchFareRequest sends its flags, so fares are quoted with the insurance
     * state captured at that moment.
     */
    var insuranceFareExcluded: InsuranceEntity? = null
    /**
     * Passed unchanged, null included, as the last FetchFareRequest argument.
     */
    var deepLinkId: String? = null
    /**
     * Holds the delay coroutine from createFetchFareJob, and each call of that method replaces the
     * reference.
     */
    var fetchFareJob: Job? = null
    /**
     * The base version throws, so every caller that begins with getBookingRequest() fails unless a
     * subclass overrides it. A null return from the override makes most callers stop without any
     * output.
     */
    open fun getBookingRequest(): BookingRequest? {
        throw Exception("Child ViewModels should be overriding this instead")
    }

    /**
     * Only stored and returned through getIncludeFavorite and setIncludeFavorite.
     */
    private var includeFavorite = false
    /**
     * Advance pickup bounds in minutes from now, checked in submitBookingRequest. With both left
     * at 0, only a pickup equal to the current minute passes, because the range test is empty.
     */
    var advanceBookingMinMinutes = 0
    var advanceBookingMaxMinutes = 0
    /**
     * createBooking needs a non-blank mobile here before it proceeds. awaitProfile fills this
     * value, and preCheckNetsPayment sends the mobile.
     */
    var profileDomain: NgpUserProfile? = null
    /**
     * createFetchFareJob does nothing while this is false. A refresh fetch that succeeds sets it
     * back to true when config asks for regular refresh.
     */
    var fareRefreshEnabled: Boolean = false

    /**
     * Vehicles mapped with their fares. The code 0 path sets it with value, but the fallback paths
     * use postValue, so a read made right after a fallback may still return the previous list.
     */
    private var vehicleTypeAndFareOutcome = MutableLiveData<List<VehicleTypeAndFare>>()
    private val fareResponseOutcome = MutableLiveData<Outcome<FareResponse>>()

    /**
     * Posted only in retry mode, when the re-fetched flat fare differs from the one shown before;
     * in that case the booking is not resubmitted.
     */
    private val newFlatFareLiveData = MutableLiveData<String>()
    /**
     * Loading is set at the start of getInsurance, followed by either a success or a token or
     * general failure.
     */
    private var insuranceOutcome: MutableLiveData<Outcome<InsuranceEntity>> = MutableLiveData()

    /**
     * Main channel for booking status: loading(true) at the start, loading(false) before each
     * result, then the ref id on success or a failure.
     */
    private val paymentRefIdOutcome = MutableLiveData<Outcome<String>>()
    /**
     * Counts fare-expired resubmissions. fetchFareRequest raises it before each resubmit, and
     * submitBookingRequest resets it.
     */
    private var fareRetryCount = 0

    /**
     * An override of this getter or the ones below changes which instance the flows in this class
     * use, since they call the getters and not the fields.
     */
    open fun getNetsPaymentUseCase(): NetsPaymentUseCase {
        return netsPaymentUseCase
    }

    /**
     * Receives the outcome callback from whichever payment use case createBooking picked by
     * payment mode. Nothing in this class submits the booking after a pre-auth.
     */
    val paymentOutcome = MutableLiveData<PaymentOutcome>()

    open fun getPaylahPaymentUseCase(): PaylahPaymentUseCase {
        return paylahPaymentUseCase
    }

    open fun getPaymentRepository(): PaymentRepository {
        return paymentRepository
    }

    open fun getScheduler(): Scheduler {
        return scheduler
    }


    /**
     * Returns the mutable holder itself, so the caller can also write to it.
     */
    fun getVehicleTypeAndFareOutcome(): MutableLiveData<List<VehicleTypeAndFare>> {
        return vehicleTypeAndFareOutcome
    }

    /**
     * Posted instead of the ref id success when the server accepts a booking whose jobType is
     * ADVANCE.
     */
    private val advanceBookingRequest = MutableLiveData<BookingRequest>()
    /**
     * Carries the server message when a createBooking reply has code 4.
     */
    private val confirmDoubleBookingRequest = MutableLiveData<String>()
    /**
     * Set true when the advance pickup time falls outside the allowed window. Nothing in this
     * class resets it.
     */
    private val invalidAdvanceTime = MutableLiveData<Boolean>()
    /**
     * Set true when a payment mode 2 booking on the booking screen has no trip reason.
     * resetIsTripReasonRequest sets it back to false.
     */
    private val tripReasonRequest = MutableLiveData(false)
    val tripReasonRequestLiveData: LiveData<Boolean> = tripReasonRequest

    /**
     * Must be set through setVehicleTypeList before fares are fetched. Its ids form the vehicle
     * parameter, and both fare mappers read it.
     */
    private var vehicleTypeList = listOf<VehicleTypeEntity>()
    /**
     * Raw fare rows from the last code 0 fare reply, kept even when empty. getPreAuthAmount
     * searches these rows.
     */
    private var fareObjectResponseList = listOf<FareObjectResponse>()

    // Seconds until the current fare expires
    private var fareExpiredIn: Int = 299
    /**
     * Ref id from the latest createBooking. Used when a request that reaches submission or a
     * pre-auth has an empty refId.
     */
    private var currentRefId: String = ""

    /**
     * Starts true. createBooking posts false, and enableBookingButtons sets it back to true.
     */
    private val bookingEnabled = MutableLiveData(true)
    private val bookingEnabledLiveData: LiveData<Boolean> = bookingEnabled
    private val odrdTripId = MutableLiveData<String>()
    private val odrdTripIdLiveData: LiveData<String> = odrdTripId
    private val genericResponseOutcome = MutableLiveData<Outcome<GenericResponse>>()

    private val preAuthResultOutcome = MutableLiveData<Outcome<PreAuthResult>>()

    /**
     * Gets a failure from preAuthPayLah when prefs hold an empty unit id.
     */
    private val payLahPreAuthOutcome = MutableLiveData<Outcome<String>>()
    private val payLahPreAuthEarmarkingOutcome = MutableLiveData<Boolean>()
    /**
     * Returned by getPreAuthAmount when the request is null or no fare row matches both its
     * productId and its vehicleTypeId.
     */
    var defaultPreAuthAmt: String = "20"

    /**
     * When non-blank, a fare reply is dropped if the request's promoCode differs from it. A blank
     * value turns the check off.
     */
    var promoCode: String = ""

    /**
     * createBooking uses this to choose between validating the payment first (BOOKING_SCREEN) and
     * going straight to pre-auth (SEARCHING_SCREEN).
     */
    open fun getCurrentScreen(): CurrentScreen {
        return currentScreen
    }

    private val bookingRequestOutcome = MutableLiveData<Outcome<BookingRequest>>()
    /**
     * Starts a booking attempt. It assigns a fresh ref id, publishes the request, then submits
     * directly or pre-authorises according to paymentMode.
     */
    fun createBooking(repeating: Boolean) {
        yub.a.v("newFlatFare").k("createBooking got called")
        var currentBookingRequest: BookingRequest = getBookingRequest()?: return

        // Stores in the repository the surge indicator of the flat fare for the chosen vehicle.
        // The value comes from the fare list currently held, so it is 0 when no flat fare is
        // listed.
        currentBookingRequest.run {
            setFlatFareSurgeInd(getFlatFareSurgeInd(vehicleTypeId))
        }
        paymentRefIdOutcome.postValue(Outcome.loading(true))
        bookingEnabled.postValue(false)

        // The comparison with false sends a null profile, a null mobile and a blank mobile all
        // into this branch. The profile reload runs in the background, but this attempt still
        // fails, so only a later createBooking can use the reloaded profile.
        if (profileDomain?.mobile?.isNullOrBlank() != false) {
            viewModelScope.launch {
              awaitProfile()
            }
            paymentRefIdOutcome.postValue(Outcome.failure(Throwable("Error in creating the booking. Please try again.")))
            enableBookingButtons()
            return
        }
        // The ref id is generated from the mobile checked above, so the empty fallback is not
        // reached here.
        var refID = getBookingContractRepository().generateBookingRefId(profileDomain?.mobile ?: "")
        // The copy carrying the new ref id goes through updateBookingRequest. If a subclass stores
        // it, later getBookingRequest calls, such as the one in submitBookingRequest, see this ref
        // id.
        currentBookingRequest = updateBookingRequest(
            currentBookingRequest.copy(
                refId = refID,
                repeatingBooking = repeating,
            )
        )

        yub.a.a("createBooking currentBookingRequest.refID after updated : ${currentBookingRequest.refId} & ${getBookingRequest()?.refId}")
        yub.a.a("Paylah refid add: ${currentBookingRequest.refId}")
        // Kept as the fallback for requests that come back with an empty refId.
        currentRefId = currentBookingRequest.refId
        bookingRequestOutcome.postValue(Outcome.success(currentBookingRequest))

        // Only mode 0 submits here. The other modes hand off to a payment use case, and on the
        // booking screen they validate the payment first; the searching screen skips both
        // validation and the trip reason check.
        when (currentBookingRequest.paymentMode) {
            // no pre-authorisation needed
            0 -> {
                submitBookingRequest()
            }
            // cab charge
            2 -> {
                when (getCurrentScreen()) {
                    CurrentScreen.BOOKING_SCREEN -> {
                        // Stops before validation and re-enables the buttons, so a later
                        // createBooking can run once the request has a trip reason.
                        if (currentBookingRequest.tripReason.isNullOrBlank()) {
                            tripReasonRequest.postValue(true)
                            enableBookingButtons()
                        } else {
                            validatePayment(
                                currentBookingRequest.paymentMode,
                                currentBookingRequest.maskedCardNumber
                            ) {
                                // Gets the local copy with the new ref id instead of re-reading
                                // the request.
                                preAuthCabCharge(currentBookingRequest)
                            }
                        }
                    }
                    CurrentScreen.SEARCHING_SCREEN -> {
                        preAuthCabCharge(currentBookingRequest)
                    }
                }
            }
            // credit card
            3 -> {
                when (getCurrentScreen()) {
                    CurrentScreen.BOOKING_SCREEN -> {
                        validatePayment(
                            currentBookingRequest.paymentMode,
                            currentBookingRequest.maskedCardNumber
                        ) {
                            // preAuthCreditCard re-reads getBookingRequest, so it sees the new ref
                            // id only if updateBookingRequest stored it. Otherwise it uses
                            // currentRefId.
                            preAuthCreditCard()
                        }
                    }
                    CurrentScreen.SEARCHING_SCREEN -> {
                        preAuthCreditCard()
                    }
                }
            }
            // NETS
            4 -> {
                when (getCurrentScreen()) {
                    CurrentScreen.BOOKING_SCREEN -> {
                        validatePayment(
                            currentBookingRequest.paymentMode,
                            currentBookingRequest.maskedCardNumber
                        ) {
                            preCheckNetsPayment(currentBookingRequest)
                        }
                    }
                    CurrentScreen.SEARCHING_SCREEN -> {
                        preCheckNetsPayment(currentBookingRequest)
                    }
                }
            }
            // PayLah
            5 -> {
                when (getCurrentScreen()) {
                    CurrentScreen.BOOKING_SCREEN -> {
                        validatePayment(
                            currentBookingRequest.paymentMode,
                            currentBookingRequest.maskedCardNumber
                        ) {
                            preAuthPayLah()
                        }
                    }
                    CurrentScreen.SEARCHING_SCREEN -> {
                        preAuthPayLah()
                    }
                }
            }
            else -> {
                yub.a.d("Invalid payment mode")
            }
        }
    }

    private fun setFlatFareSurgeInd(surgeInd: Int) {
        getBookingContractRepository().setFlatFareSurgeInd(surgeInd)
    }

    private fun submitBookingRequest() {
        yub.a.v("newFlatFare").d("submitBookingRequest got called --")
        var currentBookingRequest: BookingRequest = getBookingRequest()?: return

        yub.a.v("BookingAddendum").s("submitBookingRequest got called -+-")

        // if pickup date selected is of Advance
        if (currentBookingRequest.advancePickupTime.isNullOrEmpty().not()) {
            // Parses with an offset pattern, then LocalDateTime.from keeps only the local
            // date-time fields. The wall-clock time in the string is therefore compared with the
            // device's LocalDateTime.now, whatever offset the string carries.
            val advanceBookingDate = LocalDateTime.from(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    .parse(currentBookingRequest.advancePickupTime)
            )
            // Both bounds are truncated to the minute. Example: at 10:00:40 with min 30 and max
            // 4320, the window runs from 10:30:00 to 10:00:00 three days later. A pickup at
            // 10:30:00 passes through isEqual, 10:29:00 fails, and the maximum itself fails
            // because isBefore is strict.
            val advanceBookingTimeMin = LocalDateTime.now().withSecond(0).withNano(0)
                .plusMinutes(advanceBookingMinMinutes.toLong())
            val advanceBookingTimeMax = LocalDateTime.now().withSecond(0).withNano(0)
                .plusMinutes(advanceBookingMaxMinutes.toLong())

            // only allow a pickup time from the minimum up to the maximum advance time
            val isValidDate =
                (advanceBookingDate.isEqual(advanceBookingTimeMin) ||
                advanceBookingDate.isAfter(advanceBookingTimeMin) && advanceBookingDate.isBefore(advanceBookingTimeMax))

            // Clears the loading state without posting a failure, so observers learn of the
            // rejection only through invalidAdvanceTime.
            if (!isValidDate) {
                paymentRefIdOutcome.postValue(Outcome.loading(false))
                invalidAdvanceTime.postValue(true)
                enableBookingButtons()
                return
            }
        }

        // Reuse the last generated ref id when the request has none
        if (currentBookingRequest.refId.isEmpty()) {
            currentBookingRequest = updateBookingRequest(currentBookingRequest.copy(refId = currentRefId))
        }

        // Insurance flags are copied from insuranceEntity at submit time, each "0" when no
        // insurance has been fetched yet.
        currentBookingRequest = updateBookingRequest(
            currentBookingRequest.copy(
                insuranceEnabled = insuranceEntity?.insuranceEnabled ?: "0",
                freeInsurance = insuranceEntity?.freeInsurance ?: "0",
                userEligiblity = insuranceEntity?.userEligiblity ?: "0"
            )
        )
        // The success handler maps the server responseCode: 0 accepted, 4 double booking, 11 fare
        // expired, and any other code a failure carrying the server message.
        val disposable = getBookingContractRepository().createBooking(currentBookingRequest)
            .performOnBackOutOnMain(getScheduler()).subscribe(
                { genericResponse: GenericResponse ->
                    when (genericResponse.responseCode) {
                        // Resets the expired-fare counter so the next attempt starts a fresh retry
                        // budget.
                        0 -> {
                            fareRetryCount = 0
                            paymentRefIdOutcome.postValue(Outcome.loading(false))
                            enableBookingButtons()
                            currentBookingRequest.odrdTripId?.let {
                                odrdTripId.postValue(it)
                            }
                            // ADVANCE bookings report through advanceBookingRequest. In that case
                            // paymentRefIdOutcome receives only loading(false) and no success.
                            if (currentBookingRequest.jobType == "ADVANCE") {
                                advanceBookingRequest.postValue(currentBookingRequest)
                            } else {
                                paymentRefIdOutcome.postValue(Outcome.success(currentBookingRequest.refId))
                            }
                        }
                        // No failure is posted here. Observers of confirmDoubleBookingRequest
                        // decide whether to book again.
                        4 -> {
                            paymentRefIdOutcome.postValue(Outcome.loading(false))
                            enableBookingButtons()
                            confirmDoubleBookingRequest.postValue(genericResponse.message)
                        }
                        11 -> {
                            yub.a.a("++++ message : ${genericResponse.message} code : ${genericResponse.responseCode}")
                            yub.a.a("Fare expired, retry count: $fareRetryCount")
                            // The count is reset here and on a successful booking. With counts 0, 1 and 2 the fare is
                            // re-fetched, so at most four submissions happen before this failure
                            // is posted.
                            if (fareRetryCount >= 3) {
                                paymentRefIdOutcome.postValue(Outcome.loading(false))
                                enableBookingButtons()
                                paymentRefIdOutcome.postValue(Outcome.failure(RetryException("Maximum number of retries reached.")))
                                fareRetryCount = 0
                            } else {
                                yub.a.a("Re-fetching fare")
                                // In retry mode the fetch skips the fare loading state. When the
                                // new fare arrives it either calls createBooking(false), which
                                // makes a new ref id, or posts newFlatFareLiveData.
                                fetchFareRequest(true)
                            }
                        }
                        else -> {
                            // The message comes from the server reply and may be empty.
                            paymentRefIdOutcome.postValue(Outcome.loading(false))
                            enableBookingButtons()
                            paymentRefIdOutcome.postValue(Outcome.failure(Throwable(genericResponse.message)))
                        }
                    }
                },
                { e: Throwable ->
                    paymentRefIdOutcome.postValue(Outcome.loading(false))
                    // Errors from the booking call clear loading and re-enable the buttons before
                    // the error is posted, just as the non-zero response codes do.
                    enableBookingButtons()
                    // Each exception type maps to its own Outcome kind, so observers can tell
                    // network and token problems apart from other errors.
                    when (e) {
                        is NetworkException -> {
                            paymentRefIdOutcome.postValue(Outcome.networkFailure(e))
                        }
                        is InvalidRefreshTokenException -> {
                            paymentRefIdOutcome.postValue(Outcome.invalidRefreshToken(e))
                        }
                        is InvalidTokenException -> {
                            paymentRefIdOutcome.postValue(Outcome.invalidToken(e))
                        }
                        else -> {
                            paymentRefIdOutcome.postValue(Outcome.failure(e))
                        }
                    }
                }
            )
        // Added to the shared CompositeDisposable, so clearing or disposing that container also
        // stops this subscription.
        disposable.addTo(getCompositeDisposable())
    }

    /**
     * Runs the repository check on Dispatchers.Default, then switches to Main for the callback or
     * the error. paymentCallback runs only when validatePayment returns normally. Any exception
     * becomes a failure on paymentRefIdOutcome and re-enables the buttons.
     */
    private fun validatePayment(
        paymentMode: Int,
        savedCreditCard: String?,
        paymentCallback: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                getPaymentRepository().validatePayment(
                    paymentMode,
                    savedCreditCard
                )
                viewModelScope.launch(Dispatchers.Main) {
                    paymentCallback.invoke()
                }
            } catch (blackListException: BlacklistException) {
                // BlacklistException gets its own catch, but its result matches the general
                // branch: the exception is posted as a failure.
                yub.a.f(blackListException, "BlacklistException")
                viewModelScope.launch(Dispatchers.Main) {
                    paymentRefIdOutcome.postValue(Outcome.failure(blackListException))
                    enableBookingButtons()
                }
            } catch (exception: Exception) {
                yub.a.f(exception, "Server Exception")
                viewModelScope.launch(Dispatchers.Main) {
                    paymentRefIdOutcome.postValue(Outcome.failure(exception))
                    enableBookingButtons()
                }
            }
        }
    }

    /**
     * Used by getVehicleTypeDescription for entries with vehicleId 0. For the flat product,
     * vehicleId 104 on the fare selects the taxi-only name and any other id selects the
     * taxi-or-car name.
     */
    private fun getVehicleDisplayName(selectedFare: Fare, vehicleTypeAndFare: VehicleTypeAndFare) = when (selectedFare.productId) {
        // Flat Fare: ComfortRide (Taxi or Car)
        "FLAT-001" -> {
            if (selectedFare.vehicleId == 104) {
                "ComfortRide (Taxi only)"
            } else {
                "ComfortRide (Taxi or Car)"
            }
        }
        // Std. Fare: Meter taxi
        "STD001" -> "Meter taxi"
        // Other Fares: <TierName> <VehicleType>
        else -> "${selectedFare.productDescription} ${vehicleTypeAndFare.vehicleName}"
    }

    /**
     * Used for every other vehicleId. Unlike the name, the flat and meter labels include the
     * entry's own vehicleName; for example, STD001 with vehicleName Car gives "Meter Car".
     */
    private fun getVehicleDisplayLabel(selectedFare: Fare, vehicleTypeAndFare: VehicleTypeAndFare) = when (selectedFare.productId) {
        // Flat Fare: ComfortRide (<VehicleType>)
        "FLAT-001" -> "ComfortRide (${vehicleTypeAndFare.vehicleName})"
        // Std. Fare: Meter <VehicleType>
        "STD001" -> "Meter ${vehicleTypeAndFare.vehicleName}"
        // Other Fares: <TierName> <VehicleType>
        else -> "${selectedFare.productDescription} ${vehicleTypeAndFare.vehicleName}"
    }

    fun getBookingRequestOutcome(): MutableLiveData<Outcome<BookingRequest>> {
        return bookingRequestOutcome
    }

    /**
     * Posts loading(false) instead of clearing the value, so observers leave the success state.
     */
    fun resetBookingRequestOutcome() {
        bookingRequestOutcome.postValue(Outcome.loading(false))
    }

    fun getInvalidAdvanceTimeOutcome(): MutableLiveData<Boolean> {
        return invalidAdvanceTime
    }

    fun getFareResponseOutcome() = fareResponseOutcome

    fun getNewFlatFareLiveData(): MutableLiveData<String> {
        return newFlatFareLiveData
    }

    fun getConfirmDoubleBookingRequestLiveData(): MutableLiveData<String> {
        return confirmDoubleBookingRequest
    }

    /**
     * Fetches the insurance offer for the current request and stores it in insuranceEntity.
     * onComplete receives true for any server reply, including a non-zero code, and false only on
     * an error.
     */
    fun getInsurance(isMarkedInsuranceAsEligible: Boolean = false, onComplete: (Boolean) -> Unit = {}) {
        // No null return here, unlike the other flows, so insurance is still fetched with default
        // parameters when the subclass returns null.
        var currentBookingRequest: BookingRequest? = getBookingRequest()

        insuranceOutcome.postValue(Outcome.loading(true))

        // Without a request, paymentMode is sent as 0 and jobType as "IMMEDIATE".
        val disposable = getComfortProtectRepository().fetchInsurance(
            paymentMode = currentBookingRequest?.paymentMode ?: 0,
            productId = currentBookingRequest?.productId.takeIf {
                // Both productId and ptdDesc are sent as null when insurance is marked eligible or
                // the value is empty.
                isMarkedInsuranceAsEligible.not() && it.isNullOrEmpty().not()
            }, // include product ID only when insurance is not marked as eligible
            ptdDesc = currentBookingRequest?.ptdDesc.takeIf {
                isMarkedInsuranceAsEligible.not() && it.isNullOrEmpty().not()
            },
            jobType = currentBookingRequest?.jobType ?: "IMMEDIATE"
        )
            .performOnBackOutOnMain(getScheduler()).subscribe(
                { insuranceResponse ->
                    if (insuranceResponse.responseCode == 0) {
                        // A null from the mapper is posted as an empty InsuranceEntity, but
                        // insuranceEntity itself stays null.
                        insuranceEntity = ComfortProtectMapper.mapInsurance(insuranceResponse)
                        insuranceOutcome.postValue(Outcome.success(insuranceEntity ?: InsuranceEntity()))
                    } else {
                        // A rejected reply still counts as a success with an empty entity, so
                        // observers never see a failure for a non-zero code.
                        insuranceEntity = InsuranceEntity()
                        insuranceOutcome.postValue(Outcome.success(insuranceEntity as InsuranceEntity))
                    }

                    // Uses the request read when the call started. With a non-empty productId and
                    // no eligible mark, insuranceFareExcluded keeps its previous value.
                    if (isMarkedInsuranceAsEligible || currentBookingRequest?.productId?.isEmpty() == true) {
                        yub.a.v("GetInsurance").a("insuranceFareExcluded got updated ${insuranceEntity}")

                        insuranceFareExcluded = insuranceEntity
                    }

                    onComplete(true)
                },
                { e: Throwable ->
                    when (e) {
                        is InvalidRefreshTokenException -> {
                            // On any error, insuranceEntity and insuranceFareExcluded keep their
                            // previous values; only the outcome changes.
                            insuranceOutcome.postValue(Outcome.invalidRefreshToken(e))
                        }
                        is InvalidTokenException -> {
                            insuranceOutcome.postValue(Outcome.invalidToken(e))
                        }
                        else -> {
                            insuranceOutcome.postValue(Outcome.failure(e))
                        }
                    }
                    onComplete(false)
                }
            )
        // Shares the disposable container with the booking and fare calls.
        disposable.addTo(getCompositeDisposable())
    }

    /**
     * Schedules one fare refresh after fareExpiredIn seconds. A code 0 refresh calls this again
     * when config allows, and the loop ends on a different reply, a failed config check, or
     * cancellation of the job or the scope.
     */
    fun createFetchFareJob() {
        if (!fareRefreshEnabled) {
            return
        }
        fetchFareJob = viewModelScope.launch(Dispatchers.Default) {
            yub.a.v("FetchFareJob")
                .a("Create a coroutine to wait $fareExpiredIn seconds before re-fetching the fare")
            // Example: fareExpiredIn 299 waits 299,000 ms. The value is read when the coroutine
            // runs, and 0 or less refreshes at once.
            delay(fareExpiredIn * 1000L)
            yub.a.v("FetchFareJob").a("Starting a new v5/getFare API call")
            // Not a retry, so the fare loading state is posted and the reply goes to
            // fareResponseOutcome.
            fetchFareRequest(false, true)
        }
    }

    /**
     * Requests fares for the current request, maps them into vehicleTypeAndFareOutcome, then
     * updates the request's fare id, calculation time and, when unset, its product. isRetry is the
     * fare-expired path from submitBookingRequest. isFareRefresh marks the timed refresh that may
     * reschedule itself.
     */
    fun fetchFareRequest(isRetry: Boolean, isFareRefresh: Boolean = false) {
        yub.a.v("newFlatFare").k("fetchFareRequest got called")
        // A null request stops the call before any loading state is posted.
        var currentBookingRequest: BookingRequest = getBookingRequest() ?: return
        val currentlySelectedProductId = currentBookingRequest.productId
        var currentFlatFare = "0"
        // For a retry, the selected flat fare is recorded before the fetch replaces the list.
        // currentFlatFare stays "0" for non-flat products or when no selected fare matches.
        if (isRetry) {
            if (currentlySelectedProductId.contains("FLAT")) {
                val vehicleTypeId = currentBookingRequest.vehicleTypeId
                val vehicleTypeAndFares = vehicleTypeAndFareOutcome.value
                if (vehicleTypeAndFares != null) {
                    for (vehicleTypeAndFare in vehicleTypeAndFares) {
                        // Skips entries for other vehicles. An entry with vehicleId 0 is also
                        // accepted when the chosen vehicle is 104; for example, with chosen 104
                        // and entries 101 then 0, the 0 entry is used.
                        if (vehicleTypeAndFare.vehicleId != vehicleTypeId &&
                            (vehicleTypeAndFare.vehicleId != 0 || vehicleTypeId != 104)
                        ) {
                            continue
                        }
                        val selectedFare = vehicleTypeAndFare.fareList.find { it.selected } ?: continue
                        // The discounted lower fare wins when present, otherwise the original
                        // lower fare.
                        currentFlatFare = selectedFare.discountedFareLower ?: selectedFare.originalFareLower
                        break
                    }
                }
            }
        } else {
            // Only a non-retry fetch shows fare loading. A retry leaves the booking's loading
            // state on paymentRefIdOutcome in place.
            fareResponseOutcome.postValue(Outcome.loading(true))
        }

        yub.a.v("FetchFareJob").a("fetchFareRequest got called with insuranceFareExcluded = $insuranceFareExcluded")
        yub.a.v("FetchFareJob").d("fetchFareRequest got called with insuranceEntity = $insuranceEntity")
        yub.a.v("FetchFareJob")
            .d("fetchFareRequest got called with insuranceOutcome.value = ${insuranceOutcome.value}")

        // Insurance flags come from insuranceFareExcluded, not insuranceEntity, and default to "0"
        // when nothing has been captured.
        val disposable = getBookingContractRepository().fetchFare(
            FetchFareRequest(
                currentBookingRequest.jobType,
                currentBookingRequest.advancePickupTime ?: "",
                currentBookingRequest.pickupAddressReference,
                currentBookingRequest.pickupAddressLat,
                currentBookingRequest.pickupAddressLng,
                currentBookingRequest.destinationAddressReference,
                currentBookingRequest.destinationAddressLat,
                currentBookingRequest.destinationAddressLng,
                getVehicleIdsParam(),
                currentBookingRequest.promoCode,
                currentBookingRequest.cabPointsValue,
                currentBookingRequest.intermediateReferenceId,
                insuranceFareExcluded?.insuranceEnabled ?: "0",
                insuranceFareExcluded?.freeInsurance ?: "0",
                insuranceFareExcluded?.userEligiblity ?: "0",
                currentBookingRequest.paymentMode.toString(),
                deepLinkId
            )
        ).performOnBackOutOnMain(getScheduler()).subscribe(
            { fareResponse: FareResponse ->
                // ignore a response for a promo code that is no longer applied
                if (!promoCode.isBlank() && promoCode != currentBookingRequest.promoCode) {
                    return@subscribe
                }
                when (fareResponse.responseCode) {
                    0 -> {
                        // Stored before the empty check, so an empty list clears the rows that
                        // getPreAuthAmount searches. The vehicle list, the request and the loading
                        // state are left unchanged.
                        fareObjectResponseList = fareResponse.fareList
                        if (fareResponse.fareList.isEmpty()) {
                            return@subscribe
                        }
                        // Immediate jobs default to the product of the first fare row, and advance
                        // jobs to the product of the second row.
                        val productId = if (currentBookingRequest.advancePickupTime.isNullOrEmpty()) {
                            fareResponse.fareList[0].productId
                        } else {
                            fareResponse.fareList[1].productId
                        }
                        val productDescription = if (currentBookingRequest.advancePickupTime.isNullOrEmpty()) {
                            fareResponse.fareList[0].productDescription
                        } else {
                            fareResponse.fareList[1].productDescription
                        }
                        // An empty productId means no product has been chosen yet, so the default
                        // product and its description are written into the request. Otherwise the
                        // chosen product is kept, and only the fare id, calculation time and trip
                        // id are refreshed.
                        if (currentBookingRequest.productId.isEmpty()) {
                            // Re-reads the request instead of copying the one captured at the
                            // start, so changes a subclass stored meanwhile are kept. An empty
                            // fareCalculationTime is replaced with the current timestamp.
                            getBookingRequest()?.let {
                                currentBookingRequest = updateBookingRequest(
                                    it.copy(
                                        fareId = fareResponse.fareId,
                                        fareCalculationTime = fareResponse.fareCalculationTime.ifEmpty { getCurrentTimestampISO() },
                                        productId = productId,
                                        productDescription = productDescription ?: "",
                                        odrdTripId = fareResponse.odrdTripId
                                    )
                                )
                            }
                            // Set with value rather than postValue, so the retry check below reads
                            // the new list at once.
                            vehicleTypeAndFareOutcome.value = VehicleTypeAndFareMapper.map(
                                vehicleTypeList,
                                fareResponse.fareList,
                                productId,
                                currentBookingRequest.vehicleTypeId,
                                currentBookingRequest.jobType == "ADVANCE",
                                getRideSelectionDisplayType()
                            )
                        } else {
                            // Keeps the user's product and only refreshes the fare id, calculation
                            // time and trip id.
                            getBookingRequest()?.let {
                                currentBookingRequest = updateBookingRequest(
                                    it.copy(
                                        fareId = fareResponse.fareId,
                                        fareCalculationTime = fareResponse.fareCalculationTime.ifEmpty { getCurrentTimestampISO() },
                                        odrdTripId = fareResponse.odrdTripId
                                    )
                                )
                            }
                            // The mapper receives the request's existing product instead of the
                            // default one from the reply.
                            vehicleTypeAndFareOutcome.value = VehicleTypeAndFareMapper.map(
                                vehicleTypeList,
                                fareResponse.fareList,
                                currentBookingRequest.productId,
                                currentBookingRequest.vehicleTypeId,
                                currentBookingRequest.jobType == "ADVANCE",
                                getRideSelectionDisplayType()
                            )
                        }
                        // Repeats the lookup made before the fetch, this time on the new list.
                        if (isRetry) {
                            if (currentlySelectedProductId.contains("FLAT")) {
                                val vehicleTypeId = currentBookingRequest.vehicleTypeId
                                var newFlatFare = "0"
                                val vehicleTypeAndFares = vehicleTypeAndFareOutcome.value
                                if (vehicleTypeAndFares != null) {
                                    for (vehicleTypeAndFare in vehicleTypeAndFares) {
                                        if (vehicleTypeAndFare.vehicleId != vehicleTypeId &&
                                            (vehicleTypeAndFare.vehicleId != 0 || vehicleTypeId != 104)
                                        ) {
                                            continue
                                        }
                                        val selectedFare = vehicleTypeAndFare.fareList.find { it.selected } ?: continue
                                        newFlatFare = selectedFare.discountedFareLower ?: selectedFare.originalFareLower
                                        break
                                    }
                                }
                                // Equal fares resubmit. Example: a fare that was 25.00 and is now
                                // 27.00 posts 27.00 to newFlatFareLiveData and makes no booking,
                                // leaving the next step to its observers.
                                if (newFlatFare != currentFlatFare) {
                                    yub.a.a("newFlatFare = $currentFlatFare to $newFlatFare")
                                    newFlatFareLiveData.postValue(newFlatFare)
                                } else {
                                    fareRetryCount++
                                    createBooking(false)
                                }
                            } else {
                                // Non-flat products always resubmit, whatever the new fare is.
                                fareRetryCount++
                                createBooking(false)
                            }
                        } else {
                            // Only non-retry fetches publish the reply. Retries report only
                            // through the booking outputs.
                            fareResponseOutcome.postValue(Outcome.success(fareResponse))
                        }
                        // Insurance is fetched again after every code 0 reply with a non-empty
                        // list, with default arguments, so insuranceFareExcluded changes only if
                        // productId is empty.
                        getInsurance()
                        yub.a.v("FareList").a(
                            "Current Fare list data \n${vehicleTypeAndFareOutcome.value?.map { it.faresListAsString }}"
                        )
                        // Updated after mapping, so the next createFetchFareJob waits the expiry
                        // time the server returned.
                        fareExpiredIn = fareResponse.fareExpiredIn
                        // The refresh loop continues only from a timed refresh. Ordinary and retry
                        // fetches never start it.
                        if (isFareRefresh && getConfigRepository().shouldRefreshGetFareOnRegularInterval()) {
                            fareRefreshEnabled = true
                            createFetchFareJob()
                        }
                    }
                    // Code 1 replaces the fare list with fares built from the local vehicle
                    // settings instead of the server's fares.
                    1 -> {
                        val vehicleTypeAndFares = VehicleTypeAndFareMapper.mapFaresFromSettings(
                            vehicleTypeList,
                            currentBookingRequest.jobType == "ADVANCE",
                            currentBookingRequest.vehicleTypeId
                        )
                        // Posted, so vehicleTypeAndFareOutcome.value may not yet hold this list.
                        // The local variable is used below for that reason.
                        vehicleTypeAndFareOutcome.postValue(vehicleTypeAndFares)
                        // With no product chosen, the first fare of the first mapped vehicle
                        // becomes the product. Otherwise only the calculation time is set to now.
                        if (currentBookingRequest.productId.isEmpty()) {
                            if (vehicleTypeAndFares.isNotEmpty()) {
                                getBookingRequest()?.let {
                                    currentBookingRequest = updateBookingRequest(
                                        it.copy(
                                            fareCalculationTime = getCurrentTimestampISO(),
                                            productId = vehicleTypeAndFares[0].fareList[0].productId,
                                            productDescription = vehicleTypeAndFares[0].fareList[0].productDescription ?: ""
                                        )
                                    )
                                }
                            } else {
                                getBookingRequest()?.let {
                                    currentBookingRequest = updateBookingRequest(
                                        it.copy(fareCalculationTime = getCurrentTimestampISO())
                                    )
                                }
                            }
                        } else {
                            getBookingRequest()?.let {
                                currentBookingRequest = updateBookingRequest(
                                    it.copy(fareCalculationTime = getCurrentTimestampISO())
                                )
                            }
                        }
                        // Published as a success even in retry mode, so a retry ending here
                        // neither resubmits nor posts a booking failure.
                        fareResponseOutcome.postValue(Outcome.success(fareResponse))
                        getInsurance()
                    }
                    else -> {
                        // The vehicle list and the request are not changed for other codes.
                        fareResponseOutcome.postValue(Outcome.failure(Throwable(fareResponse.message)))
                    }
                }
            },
            { e: Throwable ->
                e.printStackTrace()
                // Any error falls back to the same local settings fares as code 1.
                val vehicleTypeAndFares = VehicleTypeAndFareMapper.mapFaresFromSettings(
                    vehicleTypeList,
                    currentBookingRequest.jobType == "ADVANCE",
                    currentBookingRequest.vehicleTypeId
                )
                vehicleTypeAndFareOutcome.postValue(vehicleTypeAndFares)
                // The product defaults only when it is empty and the fallback list has entries. In
                // every other case only the calculation time is refreshed.
                if (currentBookingRequest.productId.isEmpty() && vehicleTypeAndFares.isNotEmpty()) {
                    getBookingRequest()?.let {
                        currentBookingRequest = updateBookingRequest(
                            it.copy(
                                fareCalculationTime = getCurrentTimestampISO(),
                                productId = vehicleTypeAndFares[0].fareList[0].productId,
                                productDescription = vehicleTypeAndFares[0].fareList[0].productDescription ?: ""
                            )
                        )
                    }
                } else {
                    getBookingRequest()?.let {
                        currentBookingRequest = updateBookingRequest(
                            it.copy(fareCalculationTime = getCurrentTimestampISO())
                        )
                    }
                }
                // Observers receive a success carrying an empty FareResponse rather than a
                // failure.
                fareResponseOutcome.postValue(Outcome.success(FareResponse()))
                // Only a retry turns the error into a booking failure. It resets the retry count
                // and re-enables the buttons.
                if (isRetry) {
                    fareRetryCount = 0
                    paymentRefIdOutcome.postValue(Outcome.loading(false))
                    enableBookingButtons()
                    paymentRefIdOutcome.postValue(Outcome.failure(e))
                }
            }
        )
        disposable.addTo(getCompositeDisposable())
    }

    open fun getBookingContractRepository(): BookingContractRepository {
        return bookingContractRepository
    }

    fun getPaymentRefIdOutcome() = paymentRefIdOutcome

    fun getPreAuthResultOutcome() = preAuthResultOutcome

    open fun getComfortProtectRepository(): ComfortProtectDataContract.Repository = comfortProtectRepository

    fun getCurrentRefId() = currentRefId

    /**
     * Builds a bracketed list such as "[101,104]" from vehicleTypeList. An empty list gives "[]",
     * except at an airport terminal postcode, where it gives "[105]".
     */
    private fun getVehicleIdsParam(): String {
        var ids = vehicleTypeList.map { it.vehicleId }
        if (getAirportRestrictionDelegate().isAtAirportTerminal(addressDomain?.postcode) && ids.isEmpty()) {
            // fall back to vehicle type 105 at an airport terminal
            ids = listOf(105)
        }
        return "[" + ids.joinToString(separator = ",") + "]"
    }

    /**
     * Re-reads the request, so it uses whatever updateBookingRequest stored. The pre-auth amount
     * comes from the last fare rows, or from defaultPreAuthAmt when no row matches.
     */
    private fun preAuthCreditCard() {
        val currentBookingRequest: BookingRequest = getBookingRequest() ?: return
        viewModelScope.launch{
            val creditCardPaymentUseCase = getCreditCardPaymentUseCase()
            // An empty refId on the request falls back to the id from the latest createBooking.
            val paymentData = CreditCardPaymentData(
                bookingRequest = currentBookingRequest,
                refId = currentBookingRequest.refId.takeIf { it.isNotEmpty() } ?: getCurrentRefId(),
                fareType = currentBookingRequest.productId.getFareType(),
                preauthAmount = getPreAuthAmount(currentBookingRequest)
            )
            // The outcome is only posted to paymentOutcome. No further step happens here.
            creditCardPaymentUseCase.doPayment(paymentData) { outcome ->
                paymentOutcome.postValue(outcome)
            }
        }

    }

    /**
     * Works on the copy passed by createBooking, not on a re-read request.
     */
    private fun preAuthCabCharge(currentBookingRequest: BookingRequest?) {
        currentBookingRequest ?: return
        viewModelScope.launch {
            val cabChargePaymentUseCase = getCabChargePaymentUseCase()
            // Positional arguments in order: request, fare type, pre-auth amount, and ref id with
            // the currentRefId fallback.
            val paymentData = CabChargePaymentData(
                currentBookingRequest,
                currentBookingRequest.productId.getFareType(),
                getPreAuthAmount(currentBookingRequest),
                currentBookingRequest.refId.takeIf { it.isNotEmpty() } ?: getCurrentRefId()
            )
            cabChargePaymentUseCase.doPayment(paymentData) { outcome ->
                paymentOutcome.postValue(outcome)
            }
        }
    }

    /**
     * Requires a non-empty unit id in prefs. With an empty one, it clears loading, re-enables the
     * buttons, and fails payLahPreAuthOutcome rather than paymentRefIdOutcome.
     */
    private fun preAuthPayLah() {
        if (getPrefs().payLahUnitId != "") {
            val currentBookingRequest: BookingRequest = getBookingRequest() ?: return
            viewModelScope.launch {
                val payLahPaymentUseCase = getPaylahPaymentUseCase()
                val payLahUnitId = getPrefs().payLahUnitId
                // An empty amount, which getPreAuthAmount returns when the matched row has no
                // upper fare, is sent as "0". No ref id is passed here.
                val paymentData = PaylahPaymentData(
                    bookingRequest = currentBookingRequest,
                    preAuthAmount = getPreAuthAmount(currentBookingRequest)
                        .takeIf { it != "" } ?: "0",
                    unitId = payLahUnitId
                )
                payLahPaymentUseCase.doPayment(paymentData) { outcome ->
                    paymentOutcome.postValue(outcome)
                }
            }
        } else {
            // The failure goes only to payLahPreAuthOutcome, so observers of paymentOutcome see
            // nothing for this attempt.
            paymentRefIdOutcome.postValue(Outcome.loading(false))
            enableBookingButtons()
            payLahPreAuthOutcome.postValue(Outcome.failure(Throwable("PayLah error.")))
        }
    }


    /**
     * Uses the copy passed by createBooking, like preAuthCabCharge.
     */
    private fun preCheckNetsPayment(currentBookingRequest: BookingRequest?) {
        currentBookingRequest ?: return
        viewModelScope.launch {
            val netsPaymentUseCase = getNetsPaymentUseCase()
            // The mobile comes from profileDomain and is sent empty when no profile is loaded.
            // createBooking has already checked it is non-blank.
            val paymentData = NetsPaymentData(
                bookingRequest = currentBookingRequest,
                refId = currentBookingRequest.refId.takeIf { it.isNotEmpty() } ?: getCurrentRefId(),
                fareType = currentBookingRequest.productId.getFareType(),
                preAuthAmount = getPreAuthAmount(currentBookingRequest),
                mobileNumber = profileDomain?.mobile ?: ""
            )
            netsPaymentUseCase.doPayment(paymentData) { outcome ->
                paymentOutcome.postValue(outcome)
            }
        }
    }

    /**
     * Loads the profile through the repository and caches it in profileDomain.
     */
    suspend fun awaitProfile(): NgpUserProfile? {
        val profileResult = getProfileRepository().getProfile()
        var profile: NgpUserProfile? = null
        // profileDomain is overwritten only when data is non-null, so a failed load keeps any
        // earlier profile and returns null.
        profileResult.data?.let {
            profileDomain = it
            profile = it
        }
        return profile
    }

    /**
     * setValue takes effect at once, while postValue(false) from createBooking is applied later on
     * the main thread. Without the 100 ms delay, a call that comes right after that post could be
     * undone by the post still pending.
     */
    private fun enableBookingButtons() {
        viewModelScope.launch {
            // enable all the buttons
            delay(100)
            // bookingEnabled is created with true and is only given booleans, so this check passes
            // once a value exists.
            if (bookingEnabled.value != null) {
                bookingEnabled.setValue(true)
            }
        }
    }

    open fun getProfileRepository(): ProfileRepository {
        return profileRepository
    }

    fun getBookingEnabledLiveData(): LiveData<Boolean> {
        return bookingEnabledLiveData
    }

    open fun getCompositeDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    open fun getCreditCardPaymentUseCase(): CreditCardPaymentUseCase {
        return creditCardPaymentUseCase
    }
    open fun getCabChargePaymentUseCase(): CabChargePaymentUseCase {
        return cabChargePaymentUseCase
    }

    open fun getConfigRepository(): ConfigDataContract.Repository {
        return configRepository
    }

    open fun getAirportRestrictionDelegate(): AirportRestrictionDelegate {
        return airportRestrictionDelegate
    }

    /**
     * Uses the first fare row whose productId and vehicleTypeId both match the request, and takes
     * its upper fare, discounted when non-blank. Example: original 30.00 and discounted 25.00
     * gives 25.00; blank discounted gives 30.00; both null gives "".
     */
    fun getPreAuthAmount(currentBookingRequest: BookingRequest?): String {
        if (currentBookingRequest != null) {
            for (fareObjectResponse in fareObjectResponseList) {
                if (fareObjectResponse.productId == currentBookingRequest.productId &&
                    fareObjectResponse.vehicleTypeId == currentBookingRequest.vehicleTypeId
                ) {
                    val preAuthAmount = if (fareObjectResponse.discountedFareUpper.isNullOrBlank()) {
                        fareObjectResponse.originalFareUpper
                    } else {
                        fareObjectResponse.discountedFareUpper
                    }
                    return preAuthAmount ?: ""
                }
            }
        }
        // Reached when the request is null or no row matches, including when no fare has been
        // fetched yet.
        yub.a.d("Unable to determine preauth amount")
        return defaultPreAuthAmt
    }

    fun getAdvanceBookingRequest(): MutableLiveData<BookingRequest> {
        return advanceBookingRequest
    }

    fun getVehicleTypeList(): List<VehicleTypeEntity> {
        return vehicleTypeList
    }

    fun setVehicleTypeList(vehicleTypeList: List<VehicleTypeEntity>) {
        this.vehicleTypeList = vehicleTypeList
    }

    fun getFareObjectResponseList(): List<FareObjectResponse> {
        return fareObjectResponseList
    }

    open fun getPrefs(): Prefs {
        return prefs
    }

    /**
     * Returns the surge indicator of the first fare with fare type "F" in the first matching
     * entry. An entry with vehicleId 0 also matches id 104. The result is 0 when no list exists or
     * nothing matches.
     */
    fun getFlatFareSurgeInd(selectedVehicleID:Int): Int {
        vehicleTypeAndFareOutcome.value?.forEach {
            if (it.vehicleId == selectedVehicleID || (it.vehicleId == 0 && selectedVehicleID == 104)) {
                it.fareList.forEach { selectedFare ->
                    if (selectedFare.productId.getFareType() == "F")
                    {
                        return selectedFare.surgeIndicator
                    }
                }
            }
        }
        return 0
    }

    /**
     * Hook called with every new copy of the request. The base returns it unchanged and stores
     * nothing, so getBookingRequest keeps returning the earlier request unless a subclass saves it
     * here.
     */
    open fun updateBookingRequest(
        bookingRequestUpdate: BookingRequest
    ): BookingRequest {
        return bookingRequestUpdate
    }

    /**
     * Looks for the FLAT-001 fare only in the first vehicle entry. Returns "" before any list is
     * set, and passes null to roundOff when that entry has no such fare.
     */
    fun getFareOriginal(): String {
        val fareOutput = vehicleTypeAndFareOutcome.value ?: return ""
        return fareOutput[0].fareList.find { it.productId == "FLAT-001" }?.originalFareLower.roundOff()
    }

    /**
     * Same first-entry FLAT-001 lookup as getFareOriginal. Empty when no list is set or the fare
     * is missing.
     */
    fun getFareDescription(): String {
        val fareOutput = vehicleTypeAndFareOutcome.value ?: return ""
        return fareOutput[0].fareList.find { it.productId == "FLAT-001" }?.productDescription ?: ""
    }

    /**
     * Same lookup, returning the fare's remarks, or empty when absent.
     */
    fun getFareRemarks(): String {
        val fareOutput = vehicleTypeAndFareOutcome.value ?: return ""
        return fareOutput[0].fareList.find { it.productId == "FLAT-001" }?.remarks ?: ""
    }

    /**
     * Same lookup, returning cdgProtectDesc, or empty when absent.
     */
    fun getProtectDesc(): String {
        val fareOutput = vehicleTypeAndFareOutcome.value ?: return ""
        return fareOutput[0].fareList.find { it.productId == "FLAT-001" }?.cdgProtectDesc ?: ""
    }

    /**
     * True only when the first entry's FLAT-001 fare has surgeIndicator -1. A missing fare or any
     * other value, including 0, gives false.
     */
    fun isDeSurgeIndicator(): Boolean {
        val fareOutput = vehicleTypeAndFareOutcome.value ?: return false
        val fare = fareOutput[0].fareList.find { it.productId == "FLAT-001" }
        return fare != null && fare.surgeIndicator == -1
    }

    /**
     * Same lookup as isDeSurgeIndicator, true only for surgeIndicator 1.
     */
    fun isSurgeIndicator(): Boolean {
        yub.a.a(
            "vehicleTypeAndFareLiveData data : ${vehicleTypeAndFareOutcome.value?.map { "${it.vehicleId}*${it.vehicleName}" }}"
        )
        val fareOutput = vehicleTypeAndFareOutcome.value ?: return false
        val fare = fareOutput[0].fareList.find { it.productId == "FLAT-001" }
        return fare != null && fare.surgeIndicator == 1
    }

    /**
     * Upper price of the selected fare for the given vehicle, discounted first. An entry with
     * vehicleId 0 also matches 104. Returns "0.00" when no list is set or no fare is selected.
     */
    fun getPriceH(selectedVehicleID: Int): String {
        vehicleTypeAndFareOutcome.value?.forEach {
            if (it.vehicleId == selectedVehicleID || (it.vehicleId == 0 && selectedVehicleID == 104)) {
                it.fareList.forEach { selectedFare ->
                    if (selectedFare.selected) {
                        return selectedFare.discountedFareUpper ?: selectedFare.originalFareUpper
                    }
                }
            }
        }
        return "0.00"
    }

    /**
     * Lower counterpart of getPriceH, with the same matching and the same "0.00" default.
     */
    fun getPriceL(selectedVehicleID: Int): String {
        vehicleTypeAndFareOutcome.value?.forEach {
            if (it.vehicleId == selectedVehicleID || (it.vehicleId == 0 && selectedVehicleID == 104)) {
                it.fareList.forEach { selectedFare ->
                    if (selectedFare.selected) {
                        return selectedFare.discountedFareLower ?: selectedFare.originalFareLower
                    }
                }
            }
        }
        return "0.00"
    }

    /**
     * Takes the first selected fare across all entries, not only those of the chosen vehicle.
     * Returns empty when none is selected.
     */
    fun getVehicleTypeDescription(): String {
        vehicleTypeAndFareOutcome.value?.forEach {
            it.fareList.forEach { selectedFare ->
                if (selectedFare.selected) {
                    // Entries with vehicleId 0 get the display name, and all others get the label
                    // that includes the vehicle name.
                    return when (it.vehicleId) {
                        0 -> getVehicleDisplayName(selectedFare, it)
                        else -> getVehicleDisplayLabel(selectedFare, it)
                    }
                }
            }
        }
        return ""
    }

    /**
     * Posted, so tripReasonRequestLiveData changes back to false only once the main thread applies
     * it.
     */
    fun resetIsTripReasonRequest() {
        tripReasonRequest.postValue(false)
    }

    /**
     * Reads the current value, which still shows true until a pending postValue(false) is applied.
     * Falls back to true if the value is null.
     */
    fun isBookingEnabled() = bookingEnabled.value ?: true

    fun getOdrdTripId(): LiveData<String> {
        return odrdTripIdLiveData
    }

    fun getGenericResponseOutcome() = genericResponseOutcome

    fun getPayLahPreAuthEarmarkingOutcome(): MutableLiveData<Boolean> {
        return payLahPreAuthEarmarkingOutcome
    }

    fun getPayLahPreAuthOutcome(): MutableLiveData<Outcome<String>> {
        return payLahPreAuthOutcome
    }

    fun getInsuranceOutcome(): MutableLiveData<Outcome<InsuranceEntity>> {
        return insuranceOutcome
    }

    fun getIncludeFavorite(): Boolean {
        return includeFavorite
    }

    fun setIncludeFavorite(includeFavorite: Boolean) {
        this.includeFavorite = includeFavorite
    }

    companion object
}
