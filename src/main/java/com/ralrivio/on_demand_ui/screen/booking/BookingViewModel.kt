/*
 * Holds the booking screen's UI state and updates it from deep links and checkout requests.
 * handleDeepLink matches a normalised link against three known addresses and sets the booking id,
 * the shop-front flag or the payment flag. It returns whether it recognised the link.
 * clearBookingId resets the id and the payment flag. processCheckOut stores a checkout URL built
 * from the provider's on-demand web address.
 */
package com.ralrivio.on_demand_ui.screen.booking

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.base.standardizeIntentParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingViewModel
constructor(private val urlProvider: CdgUrlProvider) : BaseComposeViewModel() {

  private val mutableState = MutableStateFlow(BookingUiState())
  val state = mutableState.asStateFlow()

  fun clearBookingId() {
    mutableState.update { it.copy(isPaymentShown = false, bookingId = "") }
  }

  fun handleDeepLink(deepLink: String): Boolean {
    Timber.d("handling deepLink: $deepLink")
    // Matching uses this standardised form, while the id below is parsed from the original
    // deepLink.
    val standardDeepLink = deepLink.standardizeIntentParam()
    Timber.d("handling standardDeepLink: $standardDeepLink")
    when (standardDeepLink) {
      "exampleapp://on-demand/bookingDetail" -> {
        val bookingId =
            try {
              val uri = Uri.parse(deepLink)
              // A missing id parameter gives an empty string, as does a parse failure.
              uri.getQueryParameter("id").orEmpty()
            } catch (e: Exception) {
              e.printStackTrace()
              ""
            }
        Timber.d("handling booking detail id: $bookingId")
        mutableState.update { it.copy(bookingId = bookingId) }
        return true
      }
      "exampleapp://shopfront" -> {
        mutableState.update { it.copy(isShopFrontShown = true) }
        return true
      }
      "exampleapp://payment" -> {
        mutableState.update { it.copy(isPaymentShown = true) }
        return true
      }
    }
    // Unrecognised links leave the state unchanged.
    return false
  }

  fun processCheckOut(cardRegRef: String) {
    viewModelScope.launch {
      val checkoutDeeplink =
          "${urlProvider.getOnDemandH5WebUrl()}proceedbooking?cardRegRef=$cardRegRef"
      Timber.d("checkout deepLink: $checkoutDeeplink")
      mutableState.update { it.copy(checkoutUrl = checkoutDeeplink) }
    }
  }
}
