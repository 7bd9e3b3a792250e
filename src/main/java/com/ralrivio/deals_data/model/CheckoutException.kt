/*
 * An IOException that may carry a checkout error detail, which is null by default.
 */
package com.ralrivio.deals_data.model

import java.io.IOException

import com.ralrivio.deals_data.api.response.CheckoutErrorResponse.Error as ErrorDetail

class CheckoutException(
    errorDetail: ErrorDetail? = null,
): IOException() {
    val errorDetail: ErrorDetail? = errorDetail
}
