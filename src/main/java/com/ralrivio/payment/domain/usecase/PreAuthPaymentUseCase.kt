/*
 * Contract for a suspending pre-authorisation step mapping a PreAuthCombinationParam to a
 * PreAuthResult.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.payment.domain.model.PreAuthCombinationParam
import com.ralrivio.payment.domain.model.PreAuthResult

interface PreAuthPaymentUseCase {
    suspend operator fun invoke(param: PreAuthCombinationParam): PreAuthResult
}
