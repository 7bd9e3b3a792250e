/*
 * Builds the list of payment methods a rider can pick from, and writes a newly chosen default back
 * to storage. Saved cabcharges and credit cards come from two repositories and are zipped
 * together. They are merged with NETS, PayLah and cash entries read from prefs, optionally
 * filtered by card type, and published through viewState. configure must run before
 * loadPaymentMethods, because the merge reads the flags and current payment that configure stores.
 * Each default change rewrites every stored card and cabcharge, then reloads the list.
 */
package com.ralrivio.payment.ui.choose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBack
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.annotations.RecentlyRefactored
import com.ralrivio.core.model.taxi.payment.CabchargeDomain
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.NetsDomain
import com.ralrivio.core.model.taxi.payment.PayLahDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.getCardType
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.rx.Scheduler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.payment.data.repository.cabcharge.CabchargeRepository
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository

/**
 * Handles data processing and storage for payment methods.
 */
@RecentlyRefactored
class ChoosePaymentViewModel(
    private val cabchargeRepository: CabchargeRepository,
    private val cardOnFileRepository: CardOnFileRepository,
    private val scheduler: Scheduler,
    private val prefs: Prefs,
    private val configRepository: ConfigDataContract.Repository,
) : ViewModel() {

    /**
     * Set by the caller before setDefaultChosenPayment, which branches on its type. A null value
     * falls into the NETS, PayLah and cash branch.
     */
    var chosenPaymentDomain : PaymentDomain? = null
    private var hideCash: Boolean = false
    private var excludeSavedMethods: Boolean = false
    private var allowedCardTypes: Array<String>? = null
    /**
     * Starts as the payment passed to configure. It is replaced by the new list's default on every
     * reload that follows a non-empty list. matchesSelectedPayment and the NETS and PayLah
     * selection checks read it.
     */
    var currentPaymentDomain: PaymentDomain? = null
        private set
    private val disposables = CompositeDisposable()

    /**
     * Starts in the loading state, so the view shows loading until the first list or error
     * arrives.
     */
    private val mutableViewState = MutableStateFlow(PaymentViewState(isLoading = true))
    val viewState = mutableViewState.asStateFlow()

    /**
     * Only stores values. Call it before loadPaymentMethods, because the loaders and
     * combinePaymentMethods read these fields when they run, and loadCabchargeDomains decides at
     * call time whether to fetch at all.
     */
    fun configure(
        hideCash: Boolean,
        excludeSavedMethods: Boolean,
        currentlySelectedPaymentDomain: PaymentDomain,
        allowedCardTypes: Array<String>?
    ) {
        this.hideCash = hideCash
        this.excludeSavedMethods = excludeSavedMethods
        currentPaymentDomain = currentlySelectedPaymentDomain
        this.allowedCardTypes = allowedCardTypes
    }

    /**
     * Changes only this field; the rest of the state is kept.
     */
    fun setStep(step: Int) {
        mutableViewState.update { it.copy(step = step) }
    }

    fun setShowProgress(showProgress: Boolean) {
        mutableViewState.update { it.copy(showProgress = showProgress) }
    }

    fun loadPaymentMethods() {
        // Zip pairs each credit-card emission with a cabcharge emission, so a list is built only
        // once both sources have produced a value. An error from either source goes to
        // acceptPaymentsError.
        Observable.zip(
            loadCreditCards(),
            loadCabchargeDomains()
        ) { creditCards, cabcharges -> combinePaymentMethods(creditCards, cabcharges) }
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { payments -> acceptPaymentsUpdate(payments) },
                { throwable -> acceptPaymentsError(throwable) }
            )
            .addTo(disposables)
    }

    fun setDefaultChosenPayment() {
        // Cards and cabcharges are stored in repositories, while NETS, PayLah and cash defaults
        // live in prefs, hence the split.
        when (val payment: PaymentDomain? = chosenPaymentDomain) {
            is CreditCardDomain -> setDefaultCreditCard(payment)
            is CabchargeDomain -> setDefaultCabCharge(payment)
            else -> setDefaultNetsOrPayLah()
        }
    }

    private fun acceptPaymentsUpdate(payments: List<PaymentDomain>) {
        mutableViewState.update { previousState ->
            val previousPayments = previousState.payments ?: emptyList()
            val previousDefault = previousPayments.firstOrNull { it.isDefault() }
            val currentDefault = payments.firstOrNull { it.isDefault() }
            // On the first load the previous list is empty, so currentPaymentDomain keeps the
            // value from configure; only reloads adopt the new default.
            if (previousPayments.isNotEmpty()) {
                currentDefault?.setSelected(true)
                currentPaymentDomain = currentDefault
            }

            // set when the default changed within a non-empty list, or when the list got shorter
            val hasDefault =
                (((previousPayments.isEmpty() || previousDefault == currentDefault) && payments.size >= previousPayments.size).not())
            // hasDefault is always false on the first load, because an empty previous list makes
            // the inner test true. Example: a previous list of three with default A and a new list
            // of three with default B gives true.
            previousState.copy(
                isLoading = false,
                payments = payments,
                hasDefault = hasDefault,
                allowSavedMethods = excludeSavedMethods.not()
            )
        }
    }

    /**
     * Keeps the previous payments and only ends loading and records the error, so a failed reload
     * leaves the last list in the state.
     */
    private fun acceptPaymentsError(throwable: Throwable) {
        mutableViewState.update { previousState ->
            previousState.copy(
                isLoading = false,
                error = throwable
            )
        }
        throwable.printStackTrace()
    }

    private fun combinePaymentMethods(
        creditCards: List<PaymentDomain>,
        cabcharges: List<PaymentDomain>
    ): List<PaymentDomain> {
        // Resulting order: cabcharges, then credit cards, then NETS, PayLah and cash when each
        // applies.
        val paymentMethods = mutableListOf<PaymentDomain>()
        paymentMethods.addAll(cabcharges)
        paymentMethods.addAll(creditCards)

        // NETS is listed only when saved methods are allowed and its registration flag is set. It
        // counts as selected if prefs say so or the current payment is NETS.
        if (!excludeSavedMethods && prefs.getNETSRegistrationOK()) {
            val isSelected = prefs.getNETSSelected() || currentPaymentDomain is NetsDomain
            paymentMethods.add(NetsDomain(prefs.getMUID(), prefs.getNETSExpiryMonth(), prefs.getNETSExpiryYear(), prefs.getNETSMaskedCard(), prefs.getNETSBankName(), prefs.getNETSData(), "", prefs.getNETSDefault(), isSelected))
        }

        // Taken before the loop below, so it still counts a NETS selection that the loop then
        // clears.
        var hasSelected = paymentMethods.any { it.isSelected }
        // A selected card or cabcharge that is also the default wins over NETS and PayLah, whose
        // selection is cleared both in prefs and in this list.
        for (item in paymentMethods) {
            if (item.isSelected) {
                if (item is CreditCardDomain) {
                    if (item.deefault) {
                        deselectNetsAndPayLah(paymentMethods)
                        continue
                    }
                }
                if (item is CabchargeDomain) {
                    if (item.deefault) {
                        deselectNetsAndPayLah(paymentMethods)
                    }
                }
            }
        }
        // Only cards and cabcharges count here; NETS and PayLah defaults are read from prefs when
        // cash is built.
        val hasDefault = paymentMethods.any {
            if (it is CreditCardDomain)
                it.deefault
            else if (it is CabchargeDomain)
                it.deefault
            else false
        }
        // PayLah is added after the deselect loop, so a selected default card or cabcharge has
        // already cleared prefs.getPayLahSelected(). PayLah then stays selected only if it is the
        // current payment.
        if (!excludeSavedMethods && prefs.getPayLahRegister()) {
            val isSelected = prefs.getPayLahSelected() || currentPaymentDomain is PayLahDomain
            paymentMethods.add(PayLahDomain(prefs.getPayLahPhoneNumber(), prefs.getPayLahUnitId(), "", prefs.getPayLahDefault(), isSelected))
        }
        // Cash becomes the default only when no card, cabcharge, PayLah or NETS default exists,
        // and is selected only when nothing else is selected. Example: with no saved cards, and
        // NETS registered but neither default nor selected, cash is both default and selected.
        if (!hideCash && !excludeSavedMethods) {
            hasSelected = prefs.getPayLahSelected() || hasSelected
            val hasDefaultMethod = prefs.getPayLahDefault() || hasDefault
            hasSelected = prefs.getNETSSelected() || hasSelected
            val hasDefaultPrefs: Boolean = prefs.getNETSDefault() || hasDefaultMethod
            val cashDomain = CashDomain(default = hasDefaultPrefs.not(), selected = hasSelected.not())
            paymentMethods.add(cashDomain)
        }

        val allowedTypes = allowedCardTypes

        // A null or empty array means no filter. Otherwise every entry, cash included, is kept
        // only if its card type name is in the array.
        return if (allowedTypes.isNullOrEmpty()) {
            paymentMethods
        } else {
            paymentMethods.filter { allowedTypes.contains(it.getCardType.name) }.toMutableList()
        }
    }

    /**
     * Writes to prefs as well as to the list, so the change outlives this call. Items are replaced
     * by index, which keeps the list size and order.
     */
    private fun deselectNetsAndPayLah(paymentMethods: MutableList<PaymentDomain>) {
        prefs.setPayLahSelected(false)
        prefs.setNETSSelected(false)
        paymentMethods.forEachIndexed { i, domain ->
            if(domain is NetsDomain || domain is PayLahDomain) {
                paymentMethods[i] = domain.setSelected(false)
            }
        }
    }

    /**
     * An empty list is passed on as is; otherwise the card matching the current payment is marked
     * selected. The Single becomes an Observable so it can be zipped with the cabcharges.
     */
    private fun loadCreditCards(): Observable<List<CreditCardDomain>> {
        return cardOnFileRepository.creditCards
            .flatMap { creditcards ->
                if (creditcards.isNotEmpty())
                    markSelectedCreditCards(creditcards)
                else {
                    Single.just(creditcards)
                }
            }
            .toObservable()
    }

    /**
     * Cards that do not match are returned unchanged, so one already flagged selected stays
     * selected.
     */
    private fun markSelectedCreditCards(creditcards: List<CreditCardDomain>): Single<List<CreditCardDomain>> {
        return Single.just(creditcards.map { domain ->
            if (matchesSelectedPayment(domain)) domain.copy(selected = true)
            else domain
        })
    }

    private fun loadCabchargeDomains(): Observable<List<CabchargeDomain>> {
        // With saved methods excluded, one empty list is emitted, so the zip in loadPaymentMethods
        // can still form a pair.
        return if (excludeSavedMethods)
            Observable.just(mutableListOf())
        else
            cabchargeRepository.cabcharges
                .flatMap { domains ->
                    if (domains.isNotEmpty())
                        markSelectedCabcharges(domains)
                    else
                        Observable.just(domains)
                }
    }


    private fun markSelectedCabcharges(domains: List<CabchargeDomain>): Observable<List<CabchargeDomain>> {
        return Observable.just(domains.map { domain ->
            if (matchesSelectedPayment(domain)) domain.copy(selected = true)
            else domain
        })
    }

    /**
     * Returns false for every item when PayLah or NETS is both default and selected. Otherwise an
     * item matches only if it has the same type as currentPaymentDomain and the same cardRegRef.
     * Example: a credit card and a cabcharge sharing a cardRegRef never match.
     */
    private fun matchesSelectedPayment(domain: PaymentDomain): Boolean {
        return if (prefs.getPayLahDefault() && prefs.getPayLahSelected()) false
        else if (prefs.getNETSDefault() && prefs.getNETSSelected()) false
        else when (currentPaymentDomain) {
            is CabchargeDomain -> domain is CabchargeDomain && domain.cardRegRef == (currentPaymentDomain as CabchargeDomain).cardRegRef
            is CreditCardDomain -> domain is CreditCardDomain && domain.cardRegRef == (currentPaymentDomain as CreditCardDomain).cardRegRef
            else -> false
        }
    }

    private fun setDefaultCabCharge(cabChargeDomain: CabchargeDomain) {
       // Reads the stored cabcharges and cards, then hands them to a coroutine that rewrites the
       // defaults. The zip result is the launched Job, which is not used.
       Observable.zip(
            cabchargeRepository.cabcharges,
            cardOnFileRepository.creditCards.toObservable()
        ) { cabCharges, creditcards -> launchSetDefaultCabCharge(cabChargeDomain, cabCharges, creditcards) }
            .performOnBack(scheduler)
            .subscribe(
                { _ -> ignoreCabChargeResult() },
                { throwable -> logCabChargeError(throwable) }
            )
            .addTo(disposables)
    }

    private fun launchSetDefaultCabCharge(cabChargeDomain: CabchargeDomain, cabcharges: List<CabchargeDomain>, creditcards: List<CreditCardDomain>) =
        viewModelScope.launch {
        // All defaults are cleared before the chosen cabcharge is set, so it ends up the only
        // default. In the reverse order the loop could clear it again if it is in the list. The
        // reload at the end republishes the list with the new default.
        cabcharges.forEach { domain ->
            cabchargeRepository.updateCabcharge(domain.copy(deefault = false)) }
        creditcards.forEach { domain ->
            cardOnFileRepository.updateCreditCard(domain.copy(deefault = false)) }
        cabchargeRepository.updateCabcharge(cabChargeDomain.copy(deefault = true))
        // NETS and PayLah defaults live in prefs, so they are cleared separately.
        prefs.setNETSDefault(false)
        prefs.setPayLahDefault(false)
        loadPaymentMethods()
    }

    private fun ignoreCabChargeResult() {}

    private fun logCabChargeError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Same flow as setDefaultCabCharge, except that the chosen credit card becomes the only
     * default.
     */
    private fun setDefaultCreditCard(creditCardDomain: CreditCardDomain) {
        Observable.zip(
            cabchargeRepository.cabcharges,
            cardOnFileRepository.creditCards.toObservable()
        ) { cabCharges, creditcards ->
            launchSetDefaultCreditCard(creditCardDomain, cabCharges, creditcards)
        }.performOnBack(scheduler)
            .subscribe(
                { ignoreCreditCardResult() },
                { throwable -> logCreditCardError(throwable) })
            .addTo(disposables)
    }

    private fun launchSetDefaultCreditCard(creditCardDomain: CreditCardDomain, cabCharges:List<CabchargeDomain>, creditCards:List<CreditCardDomain>) =
        viewModelScope.launch {
        cabCharges.forEach { domain ->
            cabchargeRepository.updateCabcharge(domain.copy(deefault = false))
        }
        creditCards.forEach { domain ->
            cardOnFileRepository.updateCreditCard(domain.copy(deefault = false)) }
        // Runs after both loops for the same reason as in the cabcharge case.
        cardOnFileRepository.updateCreditCard(creditCardDomain.copy(deefault = true))
        prefs.setNETSDefault(false)
        prefs.setPayLahDefault(false)
        loadPaymentMethods()
    }

    private fun ignoreCreditCardResult() {}

    private fun logCreditCardError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Used for NETS, PayLah, cash or no choice. In each case every card and cabcharge loses its
     * default.
     */
    private fun setDefaultNetsOrPayLah() {
        Observable.zip(
            cabchargeRepository.cabcharges,
            cardOnFileRepository.creditCards.toObservable()
        ) { cabcharges, creditCards -> launchSetDefaultNetsOrPayLah(cabcharges, creditCards) }
            .performOnBack(scheduler)
            .subscribe(
                { },
                { throwable -> throwable.printStackTrace() }
            )
            .addTo(disposables)
    }

    private fun launchSetDefaultNetsOrPayLah(cabcharges:List<CabchargeDomain>, creditcards:List<CreditCardDomain>) =
        viewModelScope.launch {
        cabcharges.forEach { domain -> cabchargeRepository.updateCabcharge(domain.copy(deefault = false)) }
        creditcards.forEach { domain -> cardOnFileRepository.updateCreditCard(domain.copy(deefault = false)) }
        // Stores cash as the latest payment whichever of these was chosen.
        prefs.setLatestPayment(CashDomain())
        prefs.clearLatestStreethailPayment()
        // For a cash or null choice both flags become false. With no card defaults left,
        // combinePaymentMethods then makes cash the default.
        prefs.setNETSDefault(chosenPaymentDomain is NetsDomain)
        prefs.setPayLahDefault(chosenPaymentDomain is PayLahDomain)
        loadPaymentMethods()
    }

    override fun onCleared() {
        // Disposes the Rx subscriptions; coroutines in viewModelScope are cancelled by the
        // ViewModel itself.
        disposables.dispose()
        super.onCleared()
    }

    fun isNgpEnabled():Boolean{
        // Reads the flag from the config repository on every call.
        return configRepository.isNgpEnabled()
    }
}
