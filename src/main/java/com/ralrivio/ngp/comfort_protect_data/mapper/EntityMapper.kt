package com.ralrivio.ngp.comfort_protect_data.mapper

import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.comfort_protect_data.data_source.local.entity.UserInsuranceInfoEntity
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.GetUserInsuranceInfoResponse
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo

/**
 * A null ptdId is stored as an empty productId. paymentMode is stored as its int code and read
 * back through PaymentMode.fromInt.
 */
fun NgpUserInsuranceInfo.toEntity() = UserInsuranceInfoEntity(
    productId = this.ptdId.orEmpty(),
    jobType = this.jobType,
    paymentMode = this.paymentMode.code,
    insuranceEnabled = this.insuranceEnabled.orFalse(),
    isFreeInsurance = this.isFreeInsurance.orFalse(),
    userEligibility = this.userEligibility.orFalse(),
    insurancePrice = this.insurancePrice,
    isComfortProtectRegistered = this.isComfortProtectRegistered
)

fun GetUserInsuranceInfoResponse.toEntity(ptdId: String, jobType: String, paymentMode: Int) = UserInsuranceInfoEntity(
    productId = ptdId,
    jobType = jobType,
    paymentMode = paymentMode,
    insuranceEnabled = this.insuranceEnabled.orFalse(),
    isFreeInsurance = this.isFreeInsurance.orFalse(),
    userEligibility = this.userEligibility.orFalse(),
    insurancePrice = this.insurancePrice.orZero().toString(),
    isComfortProtectRegistered = this.isComfortProtectRegistered.orFalse()
)
