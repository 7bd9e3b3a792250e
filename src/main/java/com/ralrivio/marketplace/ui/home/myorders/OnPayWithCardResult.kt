/*
 * Maps each Result of a card payment request one-to-one onto the matching UiResource and publishes
 * it through _payWithCardResponse, carrying the payload on success and the throwable on error.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.api.response.PayWithCardResponse
import com.ralrivio.marketplace.util.UiResource

@Suppress("NOTHING_TO_INLINE")
internal inline fun MenuCartOrderDelegateImpl.onPayWithCardResult(result: Result<PayWithCardResponse>) {
    _payWithCardResponse.value = when (result) {
        is Result.Loading -> UiResource.Loading
        is Result.Success -> UiResource.Success(result.data)
        is Result.NoNewData -> UiResource.NoNewData
        is Result.Error -> UiResource.Error(throwable = result.throwable)
    }
}
