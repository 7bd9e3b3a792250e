package com.ralrivio.deals_data.api

import com.ralrivio.core.data.client.HttpExceptionMapper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.deals_data.api.response.CartPaymentErrorResponse
import com.ralrivio.deals_data.api.response.CheckoutErrorResponse
import com.ralrivio.deals_data.model.CheckoutException
import com.ralrivio.deals_data.model.PaymentException
import retrofit2.HttpException

/** A refused cart change or checkout: the store's error (code such as ZigstoreCartExceedQuota) as a CheckoutException. */
class CheckoutExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? =
        httpException.response()?.errorBody()?.string()?.let { body ->
            runCatching { provideMoshi().adapter(CheckoutErrorResponse::class.java).fromJson(body) }.getOrNull()
        }?.let { CheckoutException(it.error) }
}

/** A refused payment: the store's error as a PaymentException. */
class PaymentExceptionMapper(val arguments: List<String>) : HttpExceptionMapper(arguments) {
    override fun map(httpException: HttpException): Exception? =
        httpException.response()?.errorBody()?.string()?.let { body ->
            runCatching { provideMoshi().adapter(CartPaymentErrorResponse::class.java).fromJson(body) }.getOrNull()
        }?.let { PaymentException(it.error) }
}
