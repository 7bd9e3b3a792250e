/*
 * Copies use-case parameters into remote request bodies field by field, applying no defaults, so
 * every value, including a null, passes through unchanged.
 */
package com.ralrivio.ngp.comfort_protect_data.mapper

import com.ralrivio.ngp.comfort_protect_data.data_source.remote.request.CreateUpdateInsuranceRequest
import com.ralrivio.ngp.comfort_protect_data.data_source.remote.request.UpdateOptInRequest
import com.ralrivio.ngp.comfort_protect_data.usecase.CreateUpdateInsuranceProfileUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.UpdateOptInUseCase

fun CreateUpdateInsuranceProfileUseCase.Param.toRequest() = CreateUpdateInsuranceRequest(
    firstName = this.firstName,
    lastName = this.lastName,
    dateOfBirth = this.dateOfBirth,
    countryCode = this.countryCode,
    mobile = this.mobile,
    salutation = this.salutation,
    email = this.email,
    nric = this.nric,
    addrRef = this.addrRef,
    singpassAddress = this.singpassAddress,
    singpassFlag = this.singpassFlag,
    unitNumber = this.unitNumber,
)

/**
 * Two fields are renamed along the way: bookingRef becomes bookingReference and insurancePrice
 * becomes comfortProtectPremium.
 */
fun UpdateOptInUseCase.Param.toRequest() = UpdateOptInRequest(
    bookingReference = this.bookingRef,
    comfortProtectPremium = this.insurancePrice,
    isFreeInsurance = this.isFreeInsurance,
    userEligibility = this.userEligibility
)
