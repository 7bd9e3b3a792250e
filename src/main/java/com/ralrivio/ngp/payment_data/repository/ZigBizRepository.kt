/*
 * Declares a pre-authorisation call that takes use-case params and returns a BaseSuccess.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase

interface ZigBizRepository {
	suspend fun preAuth(
		params: PreAuthZigBizUseCase.Params,
	): BaseSuccess
}
