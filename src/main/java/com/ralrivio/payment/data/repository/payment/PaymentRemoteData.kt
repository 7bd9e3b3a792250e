/*
 * Routes payment validation to one of two remote backends, chosen by a config flag, and runs the
 * call on the injected dispatcher. With the flag on, the amount and reference go into a blacklist
 * request and the reply is mapped to a GenericResponse. Otherwise the payment service is called
 * directly with the same two values.
 */
package com.ralrivio.payment.data.repository.payment

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.ngp.payment_data.data_source.remote.request.NgpValidateBlacklistRequest
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpBlackListCheckService
import com.ralrivio.taxi_data.api.service.PaymentService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.NgpValidateBlacklistMapper
import com.ralrivio.payment.data.repository.payment.PaymentRepository

class PaymentRemoteData(
    private val paymentService: PaymentService,
    private val ngpBlackListCheckService: NgpBlackListCheckService,
    private val config: ConfigDataContract.Repository,
    private val dispatcher: CoroutineDispatcher,
) : PaymentRepository {
    override suspend fun validatePayment(
        amount: Int,
        reference: String,
    ): GenericResponse {
        return withContext(dispatcher) {
            // The flag is read on every call, so a config change applies to the next validation.
            if (config.isNgpEnabled()) {
                val request =
                    NgpValidateBlacklistRequest(
                        refId = reference,
                        fare = amount,
                    )
                // Errors thrown by either service are not caught here and reach the caller.
                val response = ngpBlackListCheckService.validateBlacklist(request)
                NgpValidateBlacklistMapper.map(response)
            } else {
                paymentService.validatePayment(
                    amount,
                    reference,
                )
            }
        }
    }
}
