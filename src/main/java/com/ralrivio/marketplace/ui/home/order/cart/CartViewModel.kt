/*
 * Holds the saved credit cards for the cart screen and forwards menu cart order calls to the
 * injected delegate. Calling getCreditCards loads the cards in viewModelScope and publishes them
 * through a read-only StateFlow, which stays empty until a load succeeds.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import kotlinx.coroutines.Dispatchers

/**
 * MenuCartOrderDelegate members are implemented by forwarding to the constructor argument.
 */
class CartViewModel(
    menuCartOrderDelegate: MenuCartOrderDelegate,
    private val cardOnFileRepository: CardOnFileRepository,
) : ViewModel(), MenuCartOrderDelegate by menuCartOrderDelegate {

    private val _creditCardsStateFlow = MutableStateFlow<List<CreditCardDomain>>(emptyList())
    private val creditCardsStateFlow: StateFlow<List<CreditCardDomain>> =
        _creditCardsStateFlow.asStateFlow()

    fun getCreditCardsStateFlow() = creditCardsStateFlow
    fun getCreditCards(){
        viewModelScope.launch {
            // This single-value flow runs the repository call on the IO dispatcher, while
            // collection and the state update run in viewModelScope.
            flow { emit(cardOnFileRepository.getCreditCards()) }
                .flowOn(Dispatchers.IO)
                .catch {
                    // Errors are swallowed; the last known card list is kept.
                    emptyList<CreditCardDomain>()
                }
                .collect {
                    _creditCardsStateFlow.value = it
                }
        }
    }


}
