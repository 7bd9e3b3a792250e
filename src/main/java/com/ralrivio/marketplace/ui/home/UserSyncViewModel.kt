/*
 * Keeps the user-sync state and the user's payment lists as StateFlows for the UI to observe.
 * Construction starts syncUser, which turns each Result from the use case into a UiResource on
 * userStateFlow. getCreditCards and getPaymentMethods run only when called, and each one
 * overwrites its list flow with the newest value. Only this class writes the mutable flows, and
 * observers get read-only views of them.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentMethodDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.usecases.user.SyncUserUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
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
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.marketplace.util.UiResource

class UserSyncViewModel(
    private val syncUserUseCase: SyncUserUseCase,
    private val profileRepository: ProfileRepository,
    private val cardOnFileRepository: CardOnFileRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
) : ViewModel() {

    /**
     * Starts as Loading, so observers show loading until the sync use case emits its first result.
     */
    private val _userStateFlow: MutableStateFlow<UiResource<Boolean>> =
        MutableStateFlow(UiResource.Loading)
    val userStateFlow: StateFlow<UiResource<Boolean>> = _userStateFlow.asStateFlow()

    private val _creditCardsStateFlow = MutableStateFlow<List<CreditCardDomain>>(emptyList())
    val creditCardsStateFlow = _creditCardsStateFlow.asStateFlow()

    private val _paymentMethodStateFlow = MutableStateFlow<List<PaymentMethodDomain>>(emptyList())
    val paymentMethodStateFlow = _paymentMethodStateFlow.asStateFlow()

    private val _logOutFlow = MutableStateFlow<UiResource<Boolean>>(UiResource.NoNewData)
    val logOutFlow = _logOutFlow.asStateFlow()


    /**
     * Sync starts on construction. Calling syncUser again launches a second collector, and both
     * write to the same flow.
     */
    init {
        syncUser()
    }

    fun getCreditCards() {
        viewModelScope.launch {
            // The call is wrapped in a flow so that flowOn runs it on the IO dispatcher, while the
            // collection and the assignment stay on the viewModelScope dispatcher.
            flow { emit(cardOnFileRepository.getCreditCards()) }
                .flowOn(Dispatchers.IO)
                // Errors are swallowed; nothing is emitted.
                .catch { emptyList<CreditCardDomain>() }
                .collectLatest {
                    // Replaces the whole list. The initial value is an empty list, so observers
                    // see empty until a successful load.
                    _creditCardsStateFlow.value = it
                }
        }
    }

    fun getPaymentMethods() {
        viewModelScope.launch {
            // The repository result is turned into a coroutine Flow, and each emission is narrowed
            // to its paymentMethods list.
            paymentMethodRepository
                .getPaymentMethods()
                .asFlow()
                // Errors are swallowed; nothing is emitted.
                .catch { emptyList<PaymentMethodDomain>() }
                .map { it.paymentMethods }
                .collectLatest {
                    _paymentMethodStateFlow.value = it
                }
        }
    }

    fun syncUser() {
        viewModelScope.launch {
            // With collectLatest, a newer Result cancels the handling of the previous one. Each
            // branch only sets a value, so the last result wins.
            syncUserUseCase(Unit).collectLatest {
                // Each of the four Result cases maps to the UiResource case of the same name, and
                // an Error keeps its throwable.
                when (it) {
                    is Result.Success -> {
                        _userStateFlow.value = UiResource.Success(it.data)
                    }

                    is Result.Error -> {
                        _userStateFlow.value = UiResource.Error(throwable = it.throwable)
                    }

                    is Result.Loading -> {
                        _userStateFlow.value = UiResource.Loading
                    }

                    is Result.NoNewData -> {
                        _userStateFlow.value = UiResource.NoNewData
                    }
                }
            }
        }
    }
}
