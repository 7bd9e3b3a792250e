/*
 * Declares the PayLah operations: starting a PayLah EC flow, reading its status, and
 * pre-authorising a payment. Two of the three calls return only a BaseSuccess, not domain data.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.domain.NgpPaylahECStatus
import com.ralrivio.ngp.payment_data.use_case.GetPayLahECStatusUseCase
import com.ralrivio.ngp.payment_data.use_case.InitPayLahECUseCase
import com.ralrivio.ngp.payment_data.use_case.PreAuthPayLahUseCase

interface PayLahRepository {
    suspend fun initPaylahEC(params: InitPayLahECUseCase.Params): BaseSuccess
    suspend fun paylahECStatus(params: GetPayLahECStatusUseCase.Params): NgpPaylahECStatus
    suspend fun preAuth(params: PreAuthPayLahUseCase.Params): BaseSuccess
}
