/*
 * Runs the deals cart checkout: if the UI state has no cart id, it checks out the cart first, then
 * pays the resulting order with the saved card marked default. Outcomes go into three places: a UI
 * status in `uiState`, a payment state for the result screen, and a success flag plus one-off
 * success events. `getCreditCards` should have filled the card list before checkout, because a
 * payment is launched only when a default card is present. The loading status also works as a
 * guard, so a second tap during a checkout is ignored.
 */
package com.ralrivio.deals_ui.ui.checkoutcart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.model.OrderDetails
import com.ralrivio.deals_data.model.PaymentException
import com.ralrivio.deals_data.usecases.checkout.CheckoutCartUseCase
import com.ralrivio.deals_data.usecases.checkout.PerformCartPaymentUseCase
import com.ralrivio.deals_data.usecases.shoppingcart.GetDealsCartIdUseCase
import com.ralrivio.deals_ui.ui.common.CheckoutErrorStatus
import com.ralrivio.deals_ui.ui.common.DealViewModel
import com.ralrivio.deals_ui.ui.common.availableStock
import com.ralrivio.deals_ui.ui.common.dealStatus
import com.ralrivio.deals_ui.ui.common.hasError
import com.ralrivio.deals_ui.ui.common.toDealErrorStatus
import com.ralrivio.deals_ui.ui.paymentresult.CompletePaymentParam
import com.ralrivio.deals_ui.ui.utils.OrderStatus
import com.ralrivio.deals_ui.ui.utils.PaymentStatus
import com.ralrivio.deals_ui.ui.utils.ZigStorePaymentFailStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import com.ralrivio.payment.data.repository.cardonfile.CardOnFileRepository
import com.ralrivio.deals_data.model.CartItem
import com.ralrivio.deals_ui.ui.common.CartItemError
import com.ralrivio.deals_ui.ui.common.cart.toCartItem

class CheckoutCartViewModel(
    private val dealViewModel: DealViewModel,
    private val checkoutCartUseCase: CheckoutCartUseCase,
    private val cardOnFileRepository: CardOnFileRepository,
    private val performPaymentUseCase: PerformCartPaymentUseCase,
    private val getDealsCartIdUseCase: GetDealsCartIdUseCase,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val prefs: Prefs
) : ViewModel() {
  /**
   * Holds the status, cart id, items and order id. Only this class writes it.
   */
  private val uiState = MutableStateFlow(CheckoutUiState())
  val uiStateObservable = uiState.asStateFlow()

  private val paymentState = MutableStateFlow<PaymentState>(PaymentState.Idle)
  val paymentStateObservable = paymentState.asStateFlow()

  val selectedCardObservable = MutableStateFlow<CreditCardDomain?>(null)

  private val creditCards = MutableStateFlow(emptyList<CreditCardDomain>())

  val creditCardsObservable = creditCards.asStateFlow()

  /**
   * Two separate signals. The StateFlow is recomputed from the card list by `emitPaymentSuccess`.
   * The SharedFlow carries one-off true/false events from `updatePaymentSuccess`.
   */
  private val paymentSuccess = MutableStateFlow(false)
  private val paymentSuccessChannel = MutableSharedFlow<Boolean>()
  val paymentSuccessFlow: SharedFlow<Boolean> = paymentSuccessChannel.asSharedFlow()
  val paymentSuccessObservable = paymentSuccess.asStateFlow()

  fun resetState() {
    uiState.update { it.copy(status = CheckoutStatus.Idle) }
  }

  fun clearPaymentState() {
    paymentState.value = PaymentState.Idle
  }

  /**
   * Resets only the status; the cart id and items are cleared by `reloadCartId`.
   */
  fun refreshCart() {
    resetState()
    reloadCartId()
  }

  private fun clearDealsCartId() { prefs.dealsCartID = null }

  /**
   * Gives null when the list is empty or no card is default, which makes `performPayment` skip the
   * payment.
   */
  private fun findDefaultCardRegRef() = creditCards.value.firstOrNull { it.isDefault() }?.cardRegRef

  /**
   * Falls back to "" when the use case returns no data.
   */
  private suspend fun getCartId(): String = getDealsCartIdUseCase(Unit).data ?: ""

  /**
   * Only the first item whose deal status has an error is shown. If that status has no matching
   * error status, nothing is shown. `code` carries the available stock, not an error code.
   */
  private fun showCartItemError(items: List<CartItem>) {
    items
        .firstOrNull { it.dealStatus.hasError() }
        ?.let {
          val name = it.name.orEmpty()
          val status = it.dealStatus.toDealErrorStatus()
          val code = it.dealStatus.availableStock()
          status?.let {
            showDealError(CartItemError(name, code, it))
          }
        }
  }

  private fun hideLoading() {
    uiState.update { it.copy(status = CheckoutStatus.Idle) }
  }

  private fun showDealError(error: CartItemError) {
    uiState.update { it.copy(status = CheckoutStatus.ItemError(error)) }
  }

  /**
   * Does nothing for null details. A completed order or one awaiting fulfilment becomes Success. A
   * pending payment with a non-empty detail title becomes Pending. Any other awaiting-payment case
   * becomes Failed, yet still sends a true event. Every other status sends false, and sets Failed
   * only when a message exists.
   */
  private fun handleOrderStatus(details: OrderDetails?) {
    details?.let {
      when (it.status) {
        // Both statuses count as success: the screen goes on to the order's payment result; the
        // success flag is sent separately.
        OrderStatus.COMPLETED.value, OrderStatus.AWAITING_FULFILMENT.value -> {
          paymentState.value = PaymentState.Success(it.orderId ?: "")
          updatePaymentSuccess(true)
        }

        OrderStatus.AWAITING_PAYMENT.value -> {
          // Both conditions are required: for example, status PENDING with an empty title falls to
          // the Failed branch.
          if ((it.payment?.status ?: "") == PaymentStatus.PENDING.value && it.detail?.title.isNullOrEmpty().not()) {
            setPaymentPending(
                it.detail?.title ?: "",
                it.orderId ?: "",
                it.detail?.subtitle ?: "",
                reference = it.detail?.hint ?: "",
                it.message ?: ""
            )
          } else {
            setPaymentError(it.message ?: "")
            updatePaymentSuccess(true)
          }
        }

        else -> {
          it.message?.let { setPaymentError(it) }
          updatePaymentSuccess(false)
        }
      }
    }
  }

  private fun isLoading(): Boolean {
    val state = uiStateObservable.value
    return state.status is CheckoutStatus.Loading
  }

  private fun showFailure() {
    uiState.update { it.copy(status = CheckoutStatus.Failure) }
  }

  private fun setPaymentError(error: String) {
    paymentState.value = PaymentState.Failed(error)
  }

  private fun setPaymentPending(
      title: String,
      orderId: String,
      subtitle: String,
      reference: String,
      message: String
  ) {
    paymentState.value =
        PaymentState.Pending(
            title = title,
            orderId = orderId,
            subtitle = subtitle,
            reference = reference,
            errorMsg = message
        )
  }

  /**
   * The stored deals cart id is cleared before anything else, even when no default card exists and
   * no payment is launched.
   */
  private fun performPayment(orderId: String) {
    clearDealsCartId()
    findDefaultCardRegRef()?.let { cardRef ->
          viewModelScope.launch {
            performPaymentUseCase(PerformCartPaymentUseCase.Parameters(orderId, cardRef)).collect {
              // Each emission first drops the loading status, so the error branches below replace
              // Idle with their own status.
              hideLoading()
              if (it is Result.Error) {
                val throwable = it.throwable
                if (throwable is PaymentException) {
                  val status = throwable.error?.code ?: ""
                  when (status) {
                    // These four failure codes show the order as created with its id, instead of
                    // the generic checkout failure.
                    ZigStorePaymentFailStatus.ORDER_NOT_FOUND.value,
                    ZigStorePaymentFailStatus.ORDER_MUTATION.value,
                    ZigStorePaymentFailStatus.ORDER_CANNOT_BE_PAY.value,
                    ZigStorePaymentFailStatus.PAYMENT_NOT_AVAILABLE.value -> {
                      showOrderCreated(orderId)
                    }

                    else -> {
                      showCheckoutFailed()
                    }
                  }
                } else {
                  showCheckoutFailed()
                }
                // On any payment error the flag is recomputed from the cards, and a false event is
                // sent.
                emitPaymentSuccess()
                updatePaymentSuccess(false)
              } else handleOrderStatus(it.data)
            }
          }
        }
  }

  fun showOrderCreated(orderId: String) {
    uiState.update { it.copy(status = CheckoutStatus.OrderCreated(orderId)) }
  }

  /**
   * Clears both the stored id and the state's cart id and items before calling the use case, so
   * later checkouts take the path that needs no stored id.
   */
  private fun reloadCartId() {
    viewModelScope.launch {
      prefs.dealsCartID = null
      uiState.update { it.copy(cartId = null, items = emptyList()) }
      getDealsCartIdUseCase(Unit)
    }
  }

  private fun showLoading() {
    uiState.update { it.copy(status = CheckoutStatus.Loading) }
  }

  private fun showCheckoutFailed() {
    uiState.update { it.copy(status = CheckoutStatus.CheckoutFailed) }
  }

  private fun emitPaymentSuccess() {
    // True only when `findDefault` on the current card list yields a present value; it does not
    // reflect a payment result.
    paymentSuccess.value = creditCardsObservable.value.findDefault().isPresent
  }

  /**
   * Each list from the repository replaces the current one and recomputes the success flag. The
   * flow runs on the injected dispatcher.
   */
  fun getCreditCards() {
    viewModelScope.launch {
      cardOnFileRepository
          .creditCards
          .toFlowable()
          .asFlow()
          .flowOn(coroutineDispatcher)
          // Load errors are swallowed; the current card list is kept.
          .catch { emptyList<CreditCardDomain>() }
          .collect {
            creditCards.value = it
            emitPaymentSuccess()
          }
    }
  }

  /**
   * With a param, items are mapped from it and its order id is stored. Without one, items are
   * copied from the shared cart state and the order id is left as it was.
   */
  fun onPaymentCompleted(param: CompletePaymentParam?) {
    param?.let {
      uiState.update { it.copy(items = param.items.map { it.toCartItem() }, orderId = param.orderId) }
    } ?: uiState.update { it.copy(items = dealViewModel.cartState.value.items) }
  }

  fun onVerifyCartCheckout() {
    // Only the checkout path sets Loading, so a payment started with a stored id does not block
    // repeated calls.
    if (isLoading()) return
    paymentSuccess.value = false
    val cartId = uiState.value.cartId
    // Without a stored id the cart is checked out first, then paid.
    if (cartId == null) {
      showLoading()
      viewModelScope.launch {
        // Shadows the outer null id; an empty string is used if the use case has none.
        val cartId = getCartId()
        checkoutCartUseCase(CheckoutCartUseCase.Parameters(cartId, draft = false))
          .catch {
              hideLoading()
              emitPaymentSuccess()
              updatePaymentSuccess(false)
          }
          .collect {
            hideLoading()
            if (it is Result.Error) {
              val throwable = it.throwable
              if (throwable is CheckoutException) {
                // Cart-not-available becomes Failure. Any other checkout code shows the first
                // erroring cart item. Errors that are not CheckoutException leave the status Idle.
                when (throwable.errorDetail?.code) {
                  CheckoutErrorStatus.CART_NOT_AVAILABLE.value -> {
                    showFailure()
                  }

                  else -> {
                    showCartItemError(items = uiState.value.items)
                  }
                }
              }
              emitPaymentSuccess()
              updatePaymentSuccess(false)
            } else {
              val data = it.data
              // A missing order id becomes "", and payment is still attempted with it.
              performPayment(data?.orderId ?: "")
            }
          }
      }
    } else {
      // The stored cart id is passed as the order id for payment.
      performPayment(cartId)
    }
  }

  fun updatePaymentSuccess(success: Boolean) {
      // `emit` suspends, so it runs in a coroutine. The SharedFlow has no replay, so an event sent
      // while nobody collects is lost.
      viewModelScope.launch {
          paymentSuccessChannel.emit(success)
      }
  }
}
