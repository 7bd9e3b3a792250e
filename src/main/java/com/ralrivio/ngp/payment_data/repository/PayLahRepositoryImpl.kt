/*
 * Implements PayLahRepository over two remote services. EC initiation and status go through
 * payLahService, with single fields taken from the params. Pre-authorisation goes through
 * cancellationPaymentService as a map. Replies are converted by shared mappers.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.common_data.mapper.toBaseSuccess
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.data_source.remote.service.CancellationPaymentService
import com.ralrivio.ngp.payment_data.data_source.remote.service.NgpPayLahService
import com.ralrivio.ngp.payment_data.domain.NgpPaylahECStatus
import com.ralrivio.ngp.payment_data.mapper.toDomain
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCase
import com.ralrivio.ngp.payment_data.use_case.InitPayLahECUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthPayLahUseCase

class PayLahRepositoryImpl(private val payLahService: NgpPayLahService, private val cancellationPaymentService: CancellationPaymentService) : PayLahRepository {
    override suspend fun initPaylahEC(params: InitPayLahECUseCase.Params): BaseSuccess {
        // Passes cardRegRef, payLahMobile and cdgDeepLink by position. Keep this order in step
        // with the service call, since swapped String arguments would still compile.
        return payLahService.initPaylahEC(
            params.cardRegRef, params.payLahMobile, params.cdgDeepLink
        ).toBaseSuccess()
    }

    override suspend fun paylahECStatus(params: GetPayLahECStatusUseCase.Params): NgpPaylahECStatus {
        return payLahService.paylahECStatus(params.cardRegRef).toDomain()
    }

    override suspend fun preAuth(params: PreAuthPayLahUseCase.Params): BaseSuccess {
        // Unlike the other two calls, this one sends the whole params object, flattened by
        // toMap().
        return cancellationPaymentService.preAuthPayLah(params.toMap()).toBaseSuccess()
    }
}
