/*
 * Contract for pre-authorising a Cabcharge payment, returning a BaseSuccess result.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.use_case.PreAuthCabchargeUseCase

interface CabchargeRepository {
    suspend fun preAuth(params: PreAuthCabchargeUseCase.Params): BaseSuccess
}
