/*
 * Declares the contract for resolving one payment, possibly null, chosen by selection type,
 * feature and refresh flag.
 */
package com.ralrivio.payment.domain.usecase

import com.ralrivio.core.base.Feature
import com.ralrivio.core.model.taxi.payment.PaymentDomain

interface GetDefaultPaymentUseCase {

    enum class SelectionType {
        Default,
        DefaultOrFirstCashless,
        FirstPersonal,
        FirstBusiness,
        SwitchPersonal,
        SwitchBusiness,
    }

    data class Param(
        val forceRemote: Boolean = true,
        val selectionType: SelectionType = SelectionType.Default,
        val feature: Feature = Feature.Others,
    )
    /**
     * Calling with no argument uses Param(), which forces a remote fetch with Default selection
     * and Feature.Others.
     */
    suspend operator fun invoke(param: Param = Param()): PaymentDomain?
}
