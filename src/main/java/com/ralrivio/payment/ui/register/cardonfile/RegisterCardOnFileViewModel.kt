/*
 * Registers a card on file through a card form component. It loads the payment method for the
 * form, reads the form's encrypted fields on submit and asks the repository to register the card.
 * The repository either returns a redirect action, which is handed to the screen, or the card is
 * checked for duplicates and saved. UI state goes through updateState and one-off events through
 * emitEvent. The mutable fields link the steps: submitCard creates cardRegRef and
 * handleAdditionalAction stores action, and sendDetails needs both before it posts the redirect
 * result.
 */
package com.ralrivio.payment.ui.register.cardonfile

import androidx.lifecycle.viewModelScope
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.ralrivio.analytics.events.AnalyticsManagePaymentEvent
import com.ralrivio.analytics.payment.PaymentAnalytics
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.config.model.UnsupportedBrowserConfig
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.mapCardAssoc
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.pref.ModelPreferencesManager
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.data.repository.cardonfile.register.RegisterCardOnFileDataContract
import com.ralrivio.payment.domain.usecase.AddOrUpdatePaymentUseCase
import com.ralrivio.payment.domain.usecase.SearchPaymentUseCase
import com.ralrivio.payment.domain.usecase.ngp.SaveCreditCardUseCase
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.ralrivio.taxi_data.local.entities.booking.BookingData
import com.ralrivio.taxi_data.local.entities.toDomain
import com.google.gson.GsonBuilder
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Also serves as the card component's callback, so form changes, submits, errors and redirect
 * results arrive through the overrides below.
 */
internal class RegisterCardOnFileViewModel(
    private val repository: RegisterCardOnFileDataContract.Repository,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val appConfigDelegate: AppConfigDelegate,
    private val configRepository: ConfigDataContract.Repository,
    private val searchPaymentUseCase: SearchPaymentUseCase,
    private val addOrUpdatePaymentUseCase: AddOrUpdatePaymentUseCase,
    private val paymentAnalytics: PaymentAnalytics,
    private val saveCreditCardUseCase: SaveCreditCardUseCase,
) : BaseViewModel<RegisterCardOnFileUiState, RegisterCardOnFileEvent>(), AppConfigDelegate by appConfigDelegate,
    ComponentCallback<CardComponentState> {
    /**
     * Latest form state from onChange; submitCard returns at once while this is null.
     */
    private var cardComponentState: CardComponentState? = null
    private var paymentMethod: PaymentMethod? = null
    /**
     * Last action from the repository; sendDetails reuses its paymentData and type. Every action
     * type is stored, but only redirects are handed to the screen.
     */
    private var action: Action? = null
    /**
     * Details already posted; sendDetails skips a callback whose details are the same object, so
     * one result is not posted twice.
     */
    private var lastDetails: JSONObject? = null
    /**
     * In-flight details request; a newer one cancels it before starting.
     */
    private var detailsJob: Job? = null
    /**
     * Blank until the first submit, and sendDetails refuses to run while it is blank.
     */
    private var cardRegRef: String = ""
    /**
     * Default kept until the config loads, or for good if the repository returns null.
     */
    private var unsupportedBrowserConfig = UnsupportedBrowserConfig()

    init {
        loadPaymentMethod()
        viewModelScope.launch {
            // Runs alongside loadPaymentMethod, so getUnsupportedBrowserConfig can still return
            // the default if it is called before this finishes.
            unsupportedBrowserConfig = configRepository.getUnsupportedBrowserConfig() ?: unsupportedBrowserConfig
        }
    }

    override fun initState(): RegisterCardOnFileUiState {
        return RegisterCardOnFileUiState()
    }

    fun getUnsupportedBrowserConfig(): UnsupportedBrowserConfig = unsupportedBrowserConfig

    private fun loadPaymentMethod() {
        updateState { copy(isLoading = true) }
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                // A null payment method leaves isLoading true and emits no event.
                repository.getPaymentMethod()?.let { pm ->
                    paymentMethod = pm
                    updateState { copy(isLoading = false, paymentMethod = pm) }
                    emitEvent(RegisterCardOnFileEvent.CardFormReady(pm))
                }
            } catch (e: Exception) {
                Timber.e(e)
                emitEvent(RegisterCardOnFileEvent.ShowError(e.message))
            }
        }
    }

    private fun handleAdditionalAction(action: Action) {
        this.action = action
        // Actions of other types are only stored and produce no event.
        if (action.type == RedirectAction.ACTION_TYPE) {
            Timber.tag("AddCreditCard").d("VM.handleAdditionalAction RedirectAction got triggered")
            emitEvent(RegisterCardOnFileEvent.HandleAdyenAction(action))
        }
    }

    private fun onCardSaved(card: CreditCardDomain) {
        paymentAnalytics.trackManagePayment(
            AnalyticsManagePaymentEvent(
                type = 4,
                paymentMethod = "Credit Card",
                cardAssoc = mapCardAssoc(card.cardType),
                issuingBanks = card.bankName,
            ),
        )
        // A missing key gives null, and Gson returns null for a null string, so the code falls
        // through to CardAdded.
        val bookingJson = ModelPreferencesManager.preferences.getString("BOOKING_DATA", null)
        val bookingData: BookingData? = GsonBuilder().create().fromJson(bookingJson, BookingData::class.java)

        if (bookingData != null) {
            // isBooking is checked first, so data with both flags set goes to booking. Either
            // branch navigates and returns instead of reporting CardAdded.
            when {
                bookingData.isBooking -> {
                    emitEvent(RegisterCardOnFileEvent.NavigateToBooking(bookingData))
                    return
                }
                bookingData.isStreetHail -> {
                    emitEvent(RegisterCardOnFileEvent.NavigateToStreetHail(bookingData))
                    return
                }
            }
        }

        emitEvent(RegisterCardOnFileEvent.CardAdded(card.maskedCardNo, isDefault = card.isDefault()))
    }

    private fun resetState() {
        // Clears submit too, so the button stays off until onChange reports a valid state again.
        updateState { copy(isLoading = false, isProcessing = false, isSubmitEnabled = false) }
    }

    private suspend fun saveCard(entity: CreditCardEntity) {
        Timber.tag("AddCreditCard").d("VM.saveCard ${entity.maskedCardNo}")
        // An empty entity is treated as a failure; the caller's catch resets the state and shows
        // the message.
        if (!entity.isNotEmpty()) throw Exception("Unable to add the card")
        // In the code shown, this result is always Success. An exception from the search
        // propagates straight to the caller.
        val result = checkCardExists(entity)
        if (result is Result.Success) {
            if (result.data) {
                resetState()
                emitEvent(RegisterCardOnFileEvent.CardAlreadyExists)
            } else {
                saveCardToDb(entity)
            }
        }
        // Rethrows a failure so the caller's catch handles it.
        result.exceptionOrNull()?.let { throw it }
    }

    private suspend fun saveCardToDb(entity: CreditCardEntity) {
        val domain = entity.toDomain()
        val result = addOrUpdatePaymentUseCase(domain)
        if (result is Result.Success) {
            val savedDomain = result.data
            // The card returned by addOrUpdatePaymentUseCase is then passed to
            // saveCreditCardUseCase; the cast throws if the result is not a CreditCardDomain.
            saveCreditCardUseCase(savedDomain as CreditCardDomain)
            // viewModelScope.launch with no dispatcher runs on the main dispatcher, so analytics,
            // the preference read and navigation happen off the io thread.
            viewModelScope.launch { onCardSaved(savedDomain as CreditCardDomain) }
        }
        // Reported here rather than thrown, so the caller's catch does not emit a second error.
        result.exceptionOrNull()?.let { ex ->
            resetState()
            emitEvent(RegisterCardOnFileEvent.ShowError(ex.message))
        }
    }

    private suspend fun checkCardExists(entity: CreditCardEntity): Result<Boolean> {
        // Blank expiry fields are passed as null instead of empty strings.
        val param = SearchPaymentUseCase.Param.forCreditCard(
            maskedCardNo = entity.maskedCardNo,
            expMonth = entity.expMonth.ifBlank { null },
            expYear = entity.expYear.ifBlank { null },
        )
        val existing = searchPaymentUseCase(param)
        // Any search hit counts as a duplicate: a found card gives Success(true) and none gives
        // Success(false).
        return Result.success(existing != null)
    }

    fun submitCard() {
        val state = cardComponentState ?: return
        updateState { copy(isProcessing = true) }
        // A fresh reference for each submit overwrites the previous one, and later details
        // requests are sent with it.
        cardRegRef = UUID.randomUUID().toString()

        viewModelScope.launch(dispatcherProvider.io) {
            try {
                val paymentMethodData = state.data.paymentMethod
                // Null form data passes the cast and then fails on the card number check. Data of
                // another type throws ClassCastException, which the catch below handles.
                val cardData = paymentMethodData as CardPaymentMethod?

                val (entity, actionObj) = repository.retrieveCardOnFile(
                    cardRegRef = cardRegRef,
                    holderName = cardData?.holderName ?: "",
                    encryptedCardNumber = cardData?.encryptedCardNumber ?: throw IllegalArgumentException("Invalid Card Number"),
                    encryptedMonth = cardData.encryptedExpiryMonth ?: throw IllegalArgumentException("Invalid Card Expiry"),
                    encryptedYear = cardData.encryptedExpiryYear ?: throw IllegalArgumentException("Invalid Card Expiry"),
                    encryptedSecurityCode = cardData.encryptedSecurityCode ?: throw IllegalArgumentException("Invalid CVC"),
                )

                // An action means the card needs another step, such as a redirect. Without one,
                // the repository's entity is saved directly.
                if (actionObj != null) {
                    handleAdditionalAction(actionObj)
                } else {
                    saveCard(entity)
                }
            } catch (e: Exception) {
                Timber.e(e)
                resetState()
                emitEvent(RegisterCardOnFileEvent.ShowError(e.message))
            }
        }
    }

    override fun onChange(state: CardComponentState) {
        cardComponentState = state
        // The submit button follows the form's own validity on every change.
        updateState { copy(isSubmitEnabled = state.isValid) }
    }

    override fun onSubmit(state: CardComponentState) {
        Timber.tag("AddCreditCard").d("ComponentCallback.onSubmit")
        // Ignores the passed state; submitCard uses the state stored by the last onChange.
        submitCard()
    }

    override fun onError(componentError: ComponentError) {
        Timber.tag("AddCreditCard").w("ComponentCallback.onError:${componentError.errorMessage}")
        resetState()
        emitEvent(RegisterCardOnFileEvent.ShowError(componentError.errorMessage))
    }

    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
        Timber.tag("AddCreditCard").d("ComponentCallback.onAdditionalDetails:${actionComponentData.details}")
        sendDetails(actionComponentData)
    }

    fun sendDetails(actionComponentData: ActionComponentData) {
        val details = actionComponentData.details
        // All three guards must hold: new details, a submit already made, and a pending action.
        if (details != lastDetails && cardRegRef.isNotBlank() && action != null) {
            lastDetails = details
            detailsJob?.cancel()
            detailsJob = viewModelScope.launch(dispatcherProvider.io) {
                updateState { copy(isProcessing = true) }
                try {
                    // Only the redirect flow carries the MD / PaRes values
                    var md: String? = null
                    var paRes: String? = null
                    if (action?.type == RedirectAction.ACTION_TYPE) {
                        // getString throws if a key is missing, and that reaches the error branch
                        // below.
                        md = details?.getString("MD")
                        paRes = details?.getString("PaRes")
                    }

                    // The !! operators throw if the stored action has no paymentData or type, and
                    // the catch turns that into an error event.
                    val (entity, actionObj) = repository.paymentCOFDetail(
                        cardRegRef = cardRegRef,
                        paymentData = action?.paymentData!!,
                        actionType = action?.type!!,
                        threeDSResponse = null,
                        redirectMD = md,
                        redirectPaRes = paRes,
                    )

                    // A further action repeats the cycle: it is stored, handed to the screen, and
                    // its result comes back here.
                    if (actionObj != null) {
                        Timber.tag("AddCreditCard")
                            .d("VM.sendDetails handling additional action : $actionObj")
                        handleAdditionalAction(actionObj)
                    } else {
                        saveCard(entity)
                    }
                } catch (e: Throwable) {
                    // Cancellation from a newer detailsJob is rethrown, so replaced requests show
                    // no error.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                    resetState()
                    emitEvent(RegisterCardOnFileEvent.ShowError(e.message))
                }
            }
        } else {
            // Logs which guard blocked the request; state and events are left unchanged.
            Timber.tag("AddCreditCard")
                .w(
                    "VM.sendDetails failure due to one of these reasons : details == lastDetailsCard ?: ${details == lastDetails} | cardRegRef.isBlank() ?: ${cardRegRef.isBlank()} | action == null ?: ${action == null}",
                )
        }
    }

    companion object
}
