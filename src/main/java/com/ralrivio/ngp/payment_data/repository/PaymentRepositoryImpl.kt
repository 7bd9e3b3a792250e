package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpBlackListCheckService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpCabChargeService
import com.ralrivio.ngp.payment_data.data_source.remote.service.PaymentService
import com.ralrivio.ngp.payment_data.domain.NgpPaymentCabchargeCardDomain
import com.ralrivio.ngp.payment_data.domain.ValidateBlacklistDomain
import com.ralrivio.ngp.payment_data.mapper.toDomain
import com.ralrivio.ngp.payment_data.mapper.toRequest
import com.ralrivio.ngp.payment_data.use_case.PaymentRetrieveCardUseCase
import com.ralrivio.ngp.payment_data.use_case.ValidateBlacklistUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and passing another one moves all three service calls
 * onto it.
 */
class PaymentRepositoryImpl(
    private val paymentService: PaymentService,
    private val ngpBlackListCheckService: NgpBlackListCheckService,
    private val cabChargeService: NgpCabChargeService,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PaymentRepository {
    override suspend fun removeCreditCard(cardRegRef: String) {
        return withContext(coroutineDispatcher) {
            paymentService.removeCard(
                cardRegRef = cardRegRef
            )
        }
    }

    override suspend fun retrieveCard(params: PaymentRetrieveCardUseCase.Params): NgpPaymentCabchargeCardDomain {
        return withContext(coroutineDispatcher) {
            // Both the new and the existing card registration references go to the service, and
            // the mapped domain object is returned.
            cabChargeService.retrieveCard(cardRegRef = params.cardRegRef, existingCardRegRef = params.existingCardRegRef).toDomain()
        }
    }

    override suspend fun validateBlacklist(params: ValidateBlacklistUseCase.Params): ValidateBlacklistDomain {
        return withContext(coroutineDispatcher) {
            // Nothing catches service exceptions here, so they reach the caller unchanged.
            ngpBlackListCheckService.validateBlacklist(params.toRequest()).toDomain()
        }
    }
}
