/*
 * Contract for a Flow of Results holding available payment method groups, with forceRemote true by
 * default and an optional trip type and feature filter.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.base.Feature
import com.ralrivio.core.util.result.Result
import com.ralrivio.payment.domain.model.PaymentMethodGroupDomain
import kotlinx.coroutines.flow.Flow

interface GetAvailablePaymentMethodsUseCase {
    operator fun invoke(
        forceRemote: Boolean = true,
        filter: Filter = Filter(),
    ): Flow<Result<PaymentMethodGroupDomain?>>

    data class Filter(
        val tripType: String? = null,
        val feature: Feature = Feature.Others
    )
}
