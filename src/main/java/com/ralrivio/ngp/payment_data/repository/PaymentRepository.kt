/*
 * Declares card retrieval, card removal and blacklist validation for payments. removeCreditCard
 * returns nothing, so any failure in it can surface only as an exception.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.payment_data.domain.NgpPaymentCabchargeCardDomain
import com.ralrivio.ngp.payment_data.domain.ValidateBlacklistDomain
import com.ralrivio.ngp.payment_data.use_case.PaymentRetrieveCardUseCase
import com.ralrivio.ngp.payment_data.use_case.ValidateBlacklistUseCase

interface PaymentRepository {
    suspend fun retrieveCard(params: PaymentRetrieveCardUseCase.Params): NgpPaymentCabchargeCardDomain
    suspend fun removeCreditCard(cardRegRef: String)
    suspend fun validateBlacklist(params: ValidateBlacklistUseCase.Params): ValidateBlacklistDomain
}
