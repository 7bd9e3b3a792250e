package com.ralrivio.ngp.car_ride_ui.outstandingfee

import com.ralrivio.core.utils.ChoosePaymentType
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType

/**
 * The when has no else, so a new OutstandingFeePaymentType value stops this from compiling until
 * it is mapped.
 */
private fun OutstandingFeePaymentType.toChoosePaymentType() =
    when (this) {
        OutstandingFeePaymentType.BUSINESS -> ChoosePaymentType.BUSSINESS_ONLY
        OutstandingFeePaymentType.PERSONAL -> ChoosePaymentType.PERSONAL_ONLY
    }
