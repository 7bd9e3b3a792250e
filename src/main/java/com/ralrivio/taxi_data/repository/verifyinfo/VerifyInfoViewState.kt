/*
 * Lists the states a verify-info screen can receive: per-field validation failures, email
 * verification status, progress, errors, insurance activation and the loaded profile. Most cases
 * are singleton objects with no data. Only Error, IsProceedButtonEnable and ProfileEntityEmitted
 * carry values, and because the class is sealed, a when over it can be exhaustive.
 */
package com.ralrivio.taxi_data.repository.verifyinfo

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

sealed class VerifyInfoViewState {
    object InfoIsValid : VerifyInfoViewState()
    object InvalidFirstName : VerifyInfoViewState()
    object InvalidLastName : VerifyInfoViewState()
    object InvalidEmail : VerifyInfoViewState()
    object UnverifiedEmail : VerifyInfoViewState()
    object VerifiedEmail : VerifyInfoViewState()

    object InvalidAge : VerifyInfoViewState()
    object InvalidDateOfBirth : VerifyInfoViewState()
    object InvalidNric : VerifyInfoViewState()
    object InvalidHomeAddress : VerifyInfoViewState()

    data class Error(val error: Throwable): VerifyInfoViewState()

    object InvalidUnitNumber : VerifyInfoViewState()
    object EmptyFirstName : VerifyInfoViewState()
    object EmptyLastName : VerifyInfoViewState()
    object EmptyNric: VerifyInfoViewState()
    object Progress : VerifyInfoViewState()
    object NeedToConfirmExclusionList: VerifyInfoViewState()
    /**
     * Carries the button state as a value, so one case covers both enabled and disabled.
     */
    data class  IsProceedButtonEnable(val isEnable: Boolean): VerifyInfoViewState()
    object UpdateHomeAddress: VerifyInfoViewState()
    object InsuranceActivated: VerifyInfoViewState()

    object InsuranceActivatedForInsuranceSummary: VerifyInfoViewState()
    data class ProfileEntityEmitted(val profileDomain: NgpUserProfile) : VerifyInfoViewState()
}
