/*
 * Holds booking screen state in a StateFlow and changes it in response to deep links and checkout
 * requests. A deep link sets either the payment flag or a booking id, and resetState clears both.
 * processCheckOut stores a checkout URL built from the injected URL provider, and observers read
 * all of it through state.
 */
package com.ralrivio.airport_transfer_ui.screen.booking

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.base.standardizeIntentParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingViewModel(private val urlProvider: CdgUrlProvider) : BaseComposeViewModel() {
    private val mutableState = MutableStateFlow(BookingState())
    val state: StateFlow<BookingState> = mutableState.asStateFlow()

    fun resetState() {
        mutableState.update {
            it.copy(isPayment = false, bookingId = "")
        }
    }

    /**
     * Returns true only when one of the two known links matched and state was updated; otherwise
     * it returns false and leaves state untouched. Matching uses the standardized link, but the id
     * is parsed from the original string.
     */
    fun handleDeepLink(deepLink: String): Boolean {
        Timber.d("handling deepLink: $deepLink")
        return when (deepLink.standardizeIntentParam()) {
            "comfortdelgrotaxi://airporttransferpayment" -> {
                mutableState.update {
                    it.copy(isPayment = true)
                }
                true
            }
            "comfortdelgrotaxi://airportTransfer/bookingDetail" -> {
                // A link with no id query parameter, or one whose parsing throws, yields an empty
                // bookingId, the same value resetState writes.
                val bookingId = try {
                    val parsedUri = Uri.parse(deepLink)
                    parsedUri.getQueryParameter("id") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                mutableState.update { it.copy(bookingId = bookingId) }
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Appends the path to the provider's base web URL and inserts cardRegRef as given, so "R1"
     * gives the base plus "/proceedbooking?cardRegRef=R1". The state update runs inside a
     * coroutine launched on viewModelScope.
     */
    fun processCheckOut(cardRegRef: String) {
        viewModelScope.launch {
            val checkOutUrl = urlProvider.airportTransferBaseWebUrl + "/proceedbooking?cardRegRef=${cardRegRef}"
            mutableState.update {
                it.copy(checkoutUrl = checkOutUrl)
            }
        }
    }



}
