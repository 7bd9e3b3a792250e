/*
 * Keeps the home screen's user sync status, saved credit cards and payment methods in private
 * MutableStateFlows and exposes them as read-only StateFlows. Each public method launches a
 * coroutine in the injected scope, which reads from a repository or the sync use case and writes
 * the result into its flow. Until a method is called, its flow keeps its initial value.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentMethodDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.usecases.user.SyncUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import kotlinx.coroutines.Dispatchers
import com.ralrivio.payment.data.repository.paymentmethod.PaymentMethodRepository
import com.ralrivio.marketplace.util.UiResource

class UserSyncDelegateImpl(
    private val syncUserUseCase: SyncUserUseCase,
    private val cardOnFileRepository: CardOnFileRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val coroutineScope: CoroutineScope
) : UserSyncDelegate {
    /**
     * Starts as Loading, so observers see a loading state before syncUser has produced anything.
     */
    private val _userStateFlow = MutableStateFlow<UiResource<Boolean>>(UiResource.Loading)
    override val userStateFlow = _userStateFlow as StateFlow<UiResource<Boolean>>

    private val _creditCardsStateFlow = MutableStateFlow<List<CreditCardDomain>>(emptyList())
    override val creditCardsStateFlow = _creditCardsStateFlow as StateFlow<List<CreditCardDomain>>

    private val _paymentMethodStateFlow = MutableStateFlow<List<PaymentMethodDomain>>(emptyList())
    override val paymentMethodStateFlow = _paymentMethodStateFlow as StateFlow<List<PaymentMethodDomain>>

    private val _logOutFlow = MutableStateFlow<UiResource<Boolean>>(UiResource.NoNewData)
    override val logOutFlow = _logOutFlow as StateFlow<UiResource<Boolean>>

    override fun getCreditCards() {
        coroutineScope.launch {
            // The repository call runs on Dispatchers.IO through flowOn, while the StateFlow is
            // written in the scope's own context. The flow emits once, so collectLatest stores a
            // single list.
            flow { emit(cardOnFileRepository.getCreditCards()) }
                .flowOn(Dispatchers.IO)
                .catch {
                    // Errors end the flow without emitting; the previous value stays.
                    emptyList<CreditCardDomain>()
                }.collectLatest {
                    _creditCardsStateFlow.value = it
                }
        }
    }

    override fun getPaymentMethods() {
        coroutineScope.launch {
            // Each list of payment methods the source emits replaces the stored list. The catch
            // comes before the map, so it only covers errors raised by the upstream source.
            paymentMethodRepository.getPaymentMethods()
                .asFlow()
                .catch { emptyList<PaymentMethodDomain>() }
                .map { it.paymentMethods }
                .collectLatest {
                    _paymentMethodStateFlow.value = it
                }
        }
    }

    override fun syncUser() {
        coroutineScope.launch {
            // Every Result state maps to the UiResource state of the same name, and an error
            // carries its throwable. Each call starts another collector, and all of them write to
            // the same flow.
            syncUserUseCase(Unit).collectLatest { resource ->
                _userStateFlow.value = when (resource) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(resource.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = resource.throwable)
                }
            }
        }
    }
}
