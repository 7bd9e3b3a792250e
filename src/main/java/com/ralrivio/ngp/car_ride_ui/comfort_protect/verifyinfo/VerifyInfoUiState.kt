/*
 * Models the states of an information verification screen as nested types of one open base class.
 * Each state class wraps an optional result from one of the sealed verification hierarchies, where
 * a null field leaves that outcome unset. Only Common, NricVerificationState, DoBVerificationState
 * and InsuranceVerification extend VerifyInfoUiState. The other state classes are standalone
 * holders.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

open class VerifyInfoUiState {
    /**
     * Every field has a default, so Common() describes a screen that is not loading, has no error
     * and has the proceed button disabled.
     */
    data class Common(
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val isProceedBtnEnabled : Boolean = false,
        val needToConfirmExclusionList: Boolean = false
    ) : VerifyInfoUiState()

    data class NricVerificationState(
        val nric: NricVerification? = null
    ) : VerifyInfoUiState()

    data class EmailVerificationState(
        val email: EmailVerification? = null
    )

    data class DoBVerificationState(
        val dobFields: DoBVerification? = null
    ) : VerifyInfoUiState()

    data class NameVerificationState(
        val firstName: NameVerification? = null,
        val lastName: NameVerification? = null,
    )

    data class InsuranceVerification(
        val isActivated: Boolean = false,
        val insuranceActivatedNotFromCPLanding: Boolean = false
    ) : VerifyInfoUiState()

    data class AddressVerificationState(
        val homeAddress: AddressVerification? = null
    )

    data class ProfileState(
        val profileDomain: NgpUserProfile? = null
    )

    /**
     * Because these hierarchies are sealed, a when over one is exhaustive once it covers each
     * listed object.
     */
    sealed class NricVerification {
        object EmptyNric : NricVerification()
        object InvalidNric : NricVerification()
    }

    sealed class EmailVerification {
        object VerifiedEmail : EmailVerification()
        object InvalidEmail : EmailVerification()
        object UnverifiedEmail : EmailVerification()

    }

    sealed class DoBVerification {
        object InvalidDoB : DoBVerification()
        object InvalidAge : DoBVerification()
    }

    sealed class NameVerification {
        object EmptyFirstName : NameVerification()
        object InvalidFirstName : NameVerification()
        object EmptyLastName : NameVerification()
        object InvalidLastName : NameVerification()
    }

    sealed class AddressVerification {
        object InvalidHomeAddress : AddressVerification()
        /**
         * The address is nullable, so a valid result can still carry no address.
         */
        data class ValidHomeAddress(
            val address: NgpAddress?
        ) : AddressVerification()
    }
}
