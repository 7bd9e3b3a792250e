/*
 * Holds the state for a form that checks a user's details before an insurance profile is created
 * or updated and the insurance may then be activated. Each field group has its own private
 * MutableStateFlow and a read-only StateFlow, and one shared Common state holds the loading,
 * error, exclusion-prompt and proceed-button flags. The screen writes raw input into the public
 * vars and calls fetchProfile first, so that currentProfile is set. checkValidation stops at the
 * first failing field, or else calls updateInsuranceProfile, which may go on to activateInsurance.
 * isProceedButtonEnable runs the same checks without changing any field state.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.insurance.InsuranceAnalytics
import com.ralrivio.analytics.taxi.InsuranceEvent
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.extensions.isValidEmail
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.comfort_protect_data.usecase.ActivateInsuranceUseCase
import com.ralrivio.ngp.comfort_protect_data.usecase.CreateUpdateInsuranceProfileUseCase
import com.ralrivio.taxi_data.api.request.UpdateInsuranceProfileRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class VerifyInfoViewModel(
    private val profileRepository: ProfileRepository,
    private val updateInsuranceProfileUseCase: CreateUpdateInsuranceProfileUseCase,
    private val activateInsuranceUseCase: ActivateInsuranceUseCase,
    private val insuranceAnalytics: InsuranceAnalytics,
) : ViewModel() {

    /**
     * Chooses what happens after a successful profile update: when true the insurance is activated
     * next, and when false only insuranceActivatedNotFromCPLanding is raised.
     */
    var fromComfortProtectLanding = false
    lateinit var currentProfile: NgpUserProfile
    /**
     * When non-null, the request sends the typed homeAddress text as the singpass address with
     * flag "Y" instead of an address reference.
     */
    var singpassDetail: SingPassDetail? = null

    private val _emailVerificationState =
        MutableStateFlow(VerifyInfoUiState.EmailVerificationState())
    val emailVerificationState: StateFlow<VerifyInfoUiState.EmailVerificationState> =
        _emailVerificationState.asStateFlow()
    private val _doBVerificationState =
        MutableStateFlow(VerifyInfoUiState.DoBVerificationState())
    val doBVerificationState: StateFlow<VerifyInfoUiState.DoBVerificationState> =
        _doBVerificationState.asStateFlow()
    private val _nameVerificationState =
        MutableStateFlow(VerifyInfoUiState.NameVerificationState())
    val nameVerificationState: StateFlow<VerifyInfoUiState.NameVerificationState> =
        _nameVerificationState.asStateFlow()
    private val _nricVerificationState =
        MutableStateFlow(VerifyInfoUiState.NricVerificationState())
    val nricVerificationState: StateFlow<VerifyInfoUiState.NricVerificationState> =
        _nricVerificationState.asStateFlow()
    private val _addressVerificationState =
        MutableStateFlow(VerifyInfoUiState.AddressVerificationState())
    val addressVerificationState: StateFlow<VerifyInfoUiState.AddressVerificationState> =
        _addressVerificationState.asStateFlow()
    private val _insuranceVerificationState =
        MutableStateFlow(VerifyInfoUiState.InsuranceVerification())
    val insuranceVerificationState: StateFlow<VerifyInfoUiState.InsuranceVerification> =
        _insuranceVerificationState.asStateFlow()

    private val _commonState =
        MutableStateFlow(VerifyInfoUiState.Common())
    /**
     * Shared by every step: setLoading, setError, checkValidation and isProceedButtonEnable all
     * write to this one state.
     */
    val commonState: StateFlow<VerifyInfoUiState.Common> = _commonState.asStateFlow()

    private val _profileState =
        MutableStateFlow(VerifyInfoUiState.ProfileState())
    val profileState: StateFlow<VerifyInfoUiState.ProfileState> = _profileState.asStateFlow()

    var newEmail: String = ""
    var salutation: String? = null
    var firstName: String? = null
    var lastName: String? = null
    /**
     * Only checked for emptiness, while dateOfBirth is the value parsed for the age check and sent
     * in the request.
     */
    var dayOfBirth: String? = null
    var dateOfBirth: String? = null
    var nric: String? = null
    var homeAddress: String? = null
    var unitNumber: String? = null
    var isConfirmNotWorkInExclusionList = false
    /**
     * Holds the picked address object, from which the root address reference is taken when there
     * is no singpassDetail; homeAddress holds only its text.
     */
    var homeAddressDomain: NgpAddress? = null

    /**
     * Takes dateOfBirth as day/month/year and counts age as the difference in calendar years,
     * adjusting only the years at the two limits. For example, someone turning 18 later this year
     * gives a difference of 18, which becomes 17 and is rejected.
     */
    fun isDobValid(): Boolean {
        if (dayOfBirth.isNullOrEmpty())
            return false
        val dobArray = dateOfBirth?.split("/") ?: listOf("00/00/0000")
        val day = dobArray[0].toInt()
        // Calendar months start at 0, so a typed month of 3 is stored as 2.
        val month = dobArray[1].toInt() - 1
        val year = dobArray[2].toInt()
        val dobCalendar = Calendar.getInstance()
        val currentCalendar = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, day), leaving the time of day at
        // the current time.
        dobCalendar[year, month] = day
        var age = currentCalendar.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR)
        // Anyone whose 18th birthday is still to come this year counts as 17
        if (age == 18) {
            if (currentCalendar.get(Calendar.MONTH) < dobCalendar.get(Calendar.MONTH) ||
                currentCalendar.get(Calendar.MONTH) == dobCalendar.get(Calendar.MONTH) && currentCalendar.get(
                    Calendar.DAY_OF_MONTH
                ) < dobCalendar.get(Calendar.DAY_OF_MONTH)
            ) age--
        }
        // Anyone already past their 65th birthday this year counts as 66
        if (age == 65) {
            if (currentCalendar.get(Calendar.MONTH) > dobCalendar.get(Calendar.MONTH) ||
                currentCalendar.get(Calendar.MONTH) == dobCalendar.get(Calendar.MONTH) && currentCalendar.get(
                    Calendar.DAY_OF_MONTH
                ) > dobCalendar.get(Calendar.DAY_OF_MONTH)
            ) age++
        }
        // A year difference of 66 or more is never lowered, so it is always rejected, whatever the
        // birthday.
        return age in 18..65
    }

    /**
     * Accepts 1 to 50 characters made only of letters, slashes and whitespace. Null has length 0
     * and fails, and a name of only spaces passes.
     */
    fun isNameValid(name: String?): Boolean {
        val textRegex = "^[a-zA-Z/\\s]*$"
        val length = name?.length ?: 0
        if (length in 1..50) {
            val pattern = Pattern.compile(textRegex, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(name.toString())
            return matcher.matches()
        }
        return false
    }

    /**
     * Uppercases before matching, so a lowercase input passes the format check. The pattern also
     * guarantees that indexes 0 to 8 exist and that indexes 1 to 7 are digits before digitToInt
     * runs.
     */
    fun isNricValid(): Boolean {
        if (nric.isNullOrEmpty()) return false
        val nric = nric?.uppercase(Locale.ROOT) ?: ""
        val pattern = Pattern.compile("^[STFG]\\d{7}[A-Z]$")
        if (!pattern.matcher(nric).matches()) {
            return false
        }
        val DIGITS_LIST = CharArray(9)

        val ST_CHECK_DIGITS = "JZIHGFEDCBA".toCharArray()
        val FG_CHECK_DIGITS = "XWUTRQPNMLK".toCharArray()

        for (i in 0..8) {
            DIGITS_LIST[i] = nric[i]
        }

        // Weighted checksum of the seven digits, offset by 4 for T/G prefixes
        var weight = DIGITS_LIST[1].digitToInt() * 2 +
                DIGITS_LIST[2].digitToInt() * 7 +
                DIGITS_LIST[3].digitToInt() * 6 +
                DIGITS_LIST[4].digitToInt() * 5 +
                DIGITS_LIST[5].digitToInt() * 4 +
                DIGITS_LIST[6].digitToInt() * 3 +
                DIGITS_LIST[7].digitToInt() * 2

        // Example: S1234567 weighs 2+14+18+20+20+18+14 = 106, and 106 % 11 = 7, so the last letter
        // must equal ST_CHECK_DIGITS[7]. With T the sum would be 110, giving index 0.
        weight += if (nric[0] == 'T' || nric[0] == 'G') 4 else 0

        val remaining = weight % 11

        return if (nric[0] == 'S' || nric[0] == 'T') {
            nric[8] == ST_CHECK_DIGITS[remaining]
        } else if (nric[0] == 'F' || nric[0] == 'G') {
            nric[8] == FG_CHECK_DIGITS[remaining]
        } else {
            // The format pattern already limits the first letter to S, T, F or G, so this branch
            // is reached only in theory.
            false
        }
    }

    /**
     * Stores the email even when it is invalid. Format is checked before verification, so a badly
     * formed address always reads as InvalidEmail.
     */
    fun updateEmail(email: String) {
        newEmail = email
        _emailVerificationState.update {
            it.copy(
                when {
                    !email.isValidEmail() -> VerifyInfoUiState.EmailVerification.InvalidEmail
                    isEmailVerified() -> VerifyInfoUiState.EmailVerification.VerifiedEmail
                    else -> VerifyInfoUiState.EmailVerification.UnverifiedEmail
                }
            )
        }
    }

    private fun isEmailVerified(): Boolean {
        // Reads the lateinit currentProfile. Any call before fetchProfile has assigned it returns
        // false.
        return ::currentProfile.isInitialized &&
                currentProfile.emailVerified && currentProfile.email == newEmail
    }

    /**
     * Reads only the locally stored profile. If none exists, currentProfile stays unset and only
     * the loading flag changes. An email the user has already typed is kept rather than replaced.
     */
    fun fetchProfile() {
        viewModelScope.launch {
            try {
                setLoading(true)
                profileRepository.getLocalProfile()?.let { profile ->
                    currentProfile = profile
                    if (newEmail.isEmpty()) {
                        newEmail = profile.email ?: ""
                    }
                    _commonState.update {
                        it.copy(isLoading = false)
                    }
                    _profileState.update {
                        it.copy(
                            currentProfile
                        )
                    }
                }
                setLoading(false)
            } catch (throwable: Exception) {
                // setError also turns loading off, so a failed read does not leave the spinner
                // showing.
                setError(throwable)
            }
        }
    }

    private fun setLoading(isShow: Boolean) {
        _commonState.update {
            it.copy(isLoading = isShow)
        }
    }

    /**
     * The order of the branches sets which single error is shown: names, birth date, NRIC,
     * address, exclusion confirmation and then email. Only the first failure updates its flow, and
     * each call reports at most one problem.
     */
    fun checkValidation() {
        when {
            firstName.isNullOrEmpty() -> _nameVerificationState.update {
                it.copy(
                    firstName = VerifyInfoUiState.NameVerification.EmptyFirstName
                )
            }

            !isNameValid(firstName) -> _nameVerificationState.update {
                it.copy(
                    firstName = VerifyInfoUiState.NameVerification.InvalidFirstName
                )
            }

            lastName.isNullOrEmpty() -> _nameVerificationState.update {
                it.copy(
                    lastName = VerifyInfoUiState.NameVerification.EmptyLastName
                )
            }

            !isNameValid(lastName) -> _nameVerificationState.update {
                it.copy(
                    lastName = VerifyInfoUiState.NameVerification.InvalidLastName
                )
            }

            dayOfBirth.isNullOrEmpty() -> _doBVerificationState.update {
                it.copy(
                    VerifyInfoUiState.DoBVerification.InvalidDoB
                )
            }

            // Reached only with dayOfBirth non-empty, but dateOfBirth is the value being parsed.
            !isDobValid() -> _doBVerificationState.update {
                it.copy(
                    VerifyInfoUiState.DoBVerification.InvalidAge
                )
            }

            nric.isNullOrEmpty() -> {
                _nricVerificationState.update {
                    it.copy(VerifyInfoUiState.NricVerification.EmptyNric)
                }
            }

            !isNricValid() -> {
                _nricVerificationState.update {
                    it.copy(VerifyInfoUiState.NricVerification.InvalidNric)
                }
            }

            homeAddress.isNullOrEmpty() -> {
                _addressVerificationState.update {
                    it.copy(VerifyInfoUiState.AddressVerification.InvalidHomeAddress)
                }
            }

            // Sets needToConfirmExclusionList on the shared common state. setError clears it again.
            !isConfirmNotWorkInExclusionList -> {
                _commonState.update {
                    it.copy(isLoading = false, needToConfirmExclusionList = true)
                }
            }

            !isEmailVerified() -> _emailVerificationState.update {
                it.copy(VerifyInfoUiState.EmailVerification.UnverifiedEmail)
            }

            else -> {
                _commonState.update {
                    it.copy(isLoading = false)
                }
                updateInsuranceProfile()
            }
        }
    }

    /**
     * A null address is ignored and leaves the previous address and its state in place.
     */
    fun updateHomeAddress(homeAddress: NgpAddress?) {
        homeAddress?.let {
            homeAddressDomain = it
            this.homeAddress = homeAddress.address
            _addressVerificationState.update {
                it.copy(VerifyInfoUiState.AddressVerification.ValidHomeAddress(homeAddress))
            }
        }
    }

    /**
     * Builds the request first and then maps its fields into the use-case parameters. The address
     * fields are mutually exclusive: with singpassDetail the reference is empty and the text is
     * sent, and without it the reverse.
     */
    private fun updateInsuranceProfile() {
        insuranceAnalytics.trackInsuranceEvent(InsuranceEvent(type = InsuranceType.VERIFY))
        val data =
            UpdateInsuranceProfileRequest(
                salutation ?: "",
                firstName ?: "",
                lastName.toString(),
                newEmail,
                currentProfile.countryCode.toString(),
                currentProfile.mobile,
                dateOfBirth ?: "",
                nric ?: "",
                if (singpassDetail != null) "" else homeAddressDomain?.getRootAddressRef() ?: "",
                unitNumber ?: "",
                if (singpassDetail == null) "" else homeAddress ?: "",
                if (singpassDetail != null) "Y" else "N",
            )
        Timber.d("updateInsuranceProfile request sent")
        setLoading(true)
        viewModelScope.launch {
            val result = updateInsuranceProfileUseCase(
                CreateUpdateInsuranceProfileUseCase.Param(
                    firstName = data.firstName,
                    lastName = data.lastName,
                    dateOfBirth = data.dateOfBirth,
                    countryCode = data.countryCode,
                    mobile = data.mobile,
                    salutation = data.salutation,
                    email = data.email,
                    nric = data.nric,
                    addrRef = data.homeAddress,
                    singpassAddress = data.singpassAddress,
                    singpassFlag = data.singpassFlag == "Y",
                    unitNumber = data.unitNumber
                )
            )
            // On the landing path, loading stays on here because activateInsurance sets it again
            // and clears it only when activation succeeds.
            if (result is Result.Success) {
                if (fromComfortProtectLanding) {
                    activateInsurance()
                } else {
                    _insuranceVerificationState.update {
                        it.copy(insuranceActivatedNotFromCPLanding = true)
                    }
                    setLoading(false)
                }
            }
            // Any exception that the result carries is passed to setError, which stops loading and
            // hides the exclusion prompt.
            result.exceptionOrNull()?.let { setError(it) }
        }
    }

    /**
     * Runs only after a successful profile update on the landing path. On success it raises
     * isActivated, which the screen clears with resetActivateState.
     */
    private fun activateInsurance() {
        setLoading(true)
        viewModelScope.launch {
            val result = activateInsuranceUseCase()
            if (result is Result.Success) {
                _insuranceVerificationState.update {
                    it.copy(isActivated = true)
                }
                setLoading(false)
            }
            result.exceptionOrNull()?.let { setError(it) }
        }
    }

    /**
     * Repeats checkValidation's rules as a yes-or-no answer and writes only isProceedBtnEnabled.
     * The emptiness checks run first, so isDobValid and isNricValid are called only once their
     * inputs are present.
     */
    fun isProceedButtonEnable() {
        // This local function shadows the member checkValidation inside this method, so the call
        // below never starts a submission.
        fun checkValidation(): Boolean {
            if (firstName.isNullOrEmpty()) return false
            if (lastName.isNullOrEmpty()) return false
            if (dayOfBirth.isNullOrEmpty()) return false
            if (nric.isNullOrEmpty()) return false
            if (homeAddress.isNullOrEmpty()) return false
            if (!isConfirmNotWorkInExclusionList) return false
            if (!isEmailVerified()) return false
            if (!isDobValid()) return false
            if (!isNricValid()) return false
            if (!isNameValid(firstName)) return false
            return isNameValid(lastName)
        }

        if (checkValidation()) {
            _commonState.update { it.copy(isProceedBtnEnabled =  true) }
        }
        else {
            _commonState.update { it.copy(isProceedBtnEnabled =  false) }
        }
    }

    /**
     * Clearing needToConfirmExclusionList here keeps the exclusion prompt from reappearing
     * together with an error.
     */
    fun setError(error: Throwable?) {
        _commonState.update { it.copy(isLoading = false, error = error, needToConfirmExclusionList = false) }
    }

    /**
     * Clears both activation flags so that a collector does not act a second time on an activation
     * it has already handled.
     */
    fun resetActivateState() {
        _insuranceVerificationState.update {
            it.copy(isActivated = false, insuranceActivatedNotFromCPLanding = false)
        }
    }

    /**
     * Needs 1 to 50 characters made of letters, digits, hyphens, commas or whitespace. A null
     * unitNumber fails because a null length is not in the range.
     */
    fun isValidUnitNumber(): Boolean {
        return (unitNumber?.length in 1..50) && unitNumber?.matches(Regex("^[a-zA-Z0-9-,\\s]*$")) == true
    }
}
