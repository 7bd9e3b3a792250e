/*
 * Turns remote responses and the cached insurance entity into domain models, replacing most null
 * fields with the orEmpty, orFalse and orZero defaults. Each function is a standalone extension
 * with no shared state, so the functions can be called in any order. User insurance info can come
 * from either the local entity or a fresh response, and both paths build the same
 * NgpUserInsuranceInfo shape.
 */
package com.ralrivio.ngp.comfort_protect_data.mapper

import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.comfort_protect_data.data_source.local.entity.UserInsuranceInfoEntity
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.GetPolicyHistoryResponse
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.GetUserInsuranceInfoResponse
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.InsuranceMenuResponse
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.isValid
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.response.SingPassDetailsResponse
import com.ralrivio.ngp.comfort_protect_data.domain.InsuranceMenu
import com.ralrivio.ngp.comfort_protect_data.domain.ItemInsurance
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistory
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistoryItem
import com.ralrivio.ngp.comfort_protect_data.domain.NgpUserInsuranceInfo
import com.ralrivio.ngp.comfort_protect_data.domain.SingPassDetailItem

fun InsuranceMenuResponse.toDomain() = InsuranceMenu(
    bannerPrice = this.bannerPrice.orEmpty(),
    bannerTitle = this.bannerTitle.orEmpty(),
    bannerDescription = this.introText.orEmpty(),
    itemInsurance = this.items?.map {
        ItemInsurance(
            title = it.title.orEmpty(),
            url = it.url.orEmpty()
        )
    }.orEmpty(),
    comfortProtectEnabled = this.comfortProtectEnabled.orFalse(),
    isComfortProtectRegistered = this.isComfortProtectRegistered.orFalse(),
    totalUsedComfortProtect = this.totalUsedComfortProtect.orZero()
)

/**
 * The receiver itself may be null; each field then falls back to its default, so even a null
 * entity yields a complete NgpUserInsuranceInfo.
 */
fun UserInsuranceInfoEntity?.toDomain() = NgpUserInsuranceInfo(
    jobType = this?.jobType.orEmpty(),
    paymentMode = PaymentMode.fromInt(this?.paymentMode),
    insuranceEnabled = this?.insuranceEnabled.orFalse(),
    isFreeInsurance = this?.isFreeInsurance.orFalse(),
    userEligibility = this?.userEligibility.orFalse(),
    insurancePrice = this?.insurancePrice.orEmpty(),
    isComfortProtectRegistered = this?.isComfortProtectRegistered.orFalse(),
    ptdId = this?.productId.orEmpty()
)

/**
 * jobType, paymentMode and ptdId are taken from the caller, not from the response, and ptdId stays
 * null unless one is passed.
 */
fun GetUserInsuranceInfoResponse.toDomain(jobType: String, paymentMode: PaymentMode, ptdId: String? = null) = NgpUserInsuranceInfo(
    jobType = jobType,
    paymentMode = paymentMode,
    insuranceEnabled = this.insuranceEnabled.orFalse(),
    isFreeInsurance = this.isFreeInsurance.orFalse(),
    userEligibility = this.userEligibility.orFalse(),
    insurancePrice = this.insurancePrice.orZero().toString(),
    isComfortProtectRegistered = this.isComfortProtectRegistered.orFalse(),
    ptdId = ptdId
)

/**
 * A null history gives an empty items list, and each policy's fields are defaulted one by one.
 */
fun GetPolicyHistoryResponse.toDomain() = NgpPolicyHistory(
    items = this.policyHistory?.map { policy ->
        NgpPolicyHistoryItem(
            policyNumber = policy.policyNumber.orEmpty(),
            tripNumber = policy.tripNumber.orEmpty(),
            policyStartDate = policy.policyStartDate.orEmpty(),
            policyEndDate = policy.policyEndDate.orEmpty(),
        )
    }.orEmpty()
)

/**
 * Returns null when isValid() rejects the response, so callers must handle a missing result; the
 * fields of a valid response are still defaulted individually.
 */
fun SingPassDetailsResponse.toSingPassDetailItem(): SingPassDetailItem? {
    return if (this.isValid()) {
        SingPassDetailItem(
            fullName = this.fullName.orEmpty(),
            dateOfBirth = this.dateOfBirth.orEmpty(),
            nric = this.nric.orEmpty(),
            block = this.block.orEmpty(),
            building = this.building.orEmpty(),
            street = this.street.orEmpty(),
            floor = this.floor.orEmpty(),
            postcode = this.postcode.orEmpty(),
            unitNumber = this.unitNumber.orEmpty(),
        )
    } else null
}
