/*
 * Sends a pre-authorisation request and maps the response to a BaseSuccess. A cancellation-feature
 * flag, read on every call, picks one of two remote services. Both branches build the same request
 * from params.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.ngp.common_data.mapper.toBaseSuccess
import com.ralrivio.ngp.core_util.domain.BaseSuccess
import com.ralrivio.ngp.payment_data.data_source.remote.service.CancellationPaymentService
import com.ralrivio.ngp.payment_data.data_source.remote.service.ZigBizService
import com.ralrivio.ngp.payment_data.mapper.toRequest
import com.ralrivio.ngp.payment_data.use_case.PreAuthZigBizUseCase

class ZigBizRepositoryImpl(
	private val configRepository: ConfigDataContract.Repository,
	private val service: ZigBizService,
	private val cancellationPaymentService: CancellationPaymentService,
) : ZigBizRepository {

	override suspend fun preAuth(params: PreAuthZigBizUseCase.Params): BaseSuccess {
		val response = run {
			// When the flag is false, the call goes to ZigBizService. When it is true, it goes to
			// CancellationPaymentService.preAuthZigBiz. Any exception from either service
			// propagates to the caller unwrapped.
			if (!configRepository.isCancellationFeatureEnabled())
				params.toRequest().let { service.preAuth(it) }
			else
				params.toRequest().let { cancellationPaymentService.preAuthZigBiz(it) }
		}
		return response.toBaseSuccess()
	}
}
