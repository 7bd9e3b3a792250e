/*
 * Collects a user's personal details, checks them, submits them as an insurance profile update and
 * then, unless the flow started from the insurance summary, activates insurance. Everything the
 * screen needs to know is reported as a VerifyInfoViewState on viewState. fetchProfile must set
 * currentProfile first, because the email check, the request builder and activation all read it.
 * The chain runs updateInsuranceProfile, then handleUpdateInsuranceResponse, then
 * activateInsurance, then handleActivateResponse. Rx subscriptions are kept in compositeDisposable
 * and coroutines run in viewModelScope.
 */
package com.obsatix.comfort.verifyinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.analytics.taxi.InsuranceType
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.events.SingPassDetail
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.isValidEmail
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.api.request.UpdateInsuranceProfileRequest
import com.ralrivio.taxi_data.events.VerifyInfoSuccessEvent
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import com.ralrivio.taxi_data.repository.singpass.RegisterSingpassDataContract
import com.ralrivio.taxi_data.repository.verifyinfo.VerifyInfoDataContract
import com.ralrivio.taxi_data.repository.verifyinfo.VerifyInfoViewState
import io.reactivex.disposables.CompositeDisposable
import unnamed.Dispatchers
import org.greenrobot.eventbus.EventBus
import unnamed.InsuranceEvent
import unnamed.Logger
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class VerifyInfoViewModel(private val repository: VerifyInfoDataContract.Repository,
                          private val comfortProtectRepository: ComfortProtectDataContract.Repository,
                          private val profileRepository: ProfileRepository,
                          private val singpassRepository: RegisterSingpassDataContract.Repository,
                          private val compositeDisposable: CompositeDisposable,
                          private val scheduler: Scheduler) : ViewModel() {
    /**
     * Being lateinit, reading it before fetchProfile succeeds throws, except in isEmailVerified,
     * which checks isInitialized first.
     */
    lateinit var currentProfile: NgpUserProfile
    var salutation: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var dayOfBirth: String? = null
    /**
     * Parsed by isDobValid as day/month/year separated by "/", while dayOfBirth is only checked
     * for emptiness.
     */
    var dateOfBirth: String? = null
    var nric: String? = null
    var addressDomain: AddressDomain? = null
        set(value) {
            field = value
            homeAddress = value?.addressString
            viewState.postValue(VerifyInfoViewState.UpdateHomeAddress)
        }
    var homeAddress: String? = null
    var unitNumber: String? = null
    var confirmNotWorkInExclusionList: Boolean = false
    var fromInsuranceSummary = false
    var singpassDetail: SingPassDetail? = null
    /**
     * Starts empty so that fetchProfile can fill it with the stored email; after that it holds
     * whatever the user has typed.
     */
    var newEmail: String = ""

    /**
     * Written with postValue for Rx and setter results and with value for main-thread calls.
     * Several postValue calls made before the main thread runs can collapse, so only the last of
     * them is delivered.
     */
    val viewState = MutableLiveData<VerifyInfoViewState>()

    override fun onCleared() {
        compositeDisposable.d()
        super.onCleared()
    }

    private fun handleActivateResponse(response: GenericResponse) {

        when (response.responseCode) {
            0 -> {
                // The profile is saved in the background and InsuranceActivated is posted without
                // waiting for the save to finish.
                viewModelScope.launch(Dispatchers.b()) {
                    // Both flags are set on a copy of currentProfile, so the stored profile
                    // matches the server after activation.
                    val userProfile = currentProfile.copy(insuranceVerified = true, insuranceActivated = true)
                    profileRepository.saveProfileLocal(userProfile)
                }

                viewState.postValue(VerifyInfoViewState.InsuranceActivated)
            }
            else -> viewState.postValue(VerifyInfoViewState.Error(Throwable(response.message)))
        }
    }

    private fun handleActivateError(e: Throwable) {
        viewState.postValue(VerifyInfoViewState.Error(e))
    }


    /**
     * The success callback comes from deregisterSingpass's caller and runs only for response code
     * 0. Any other code becomes an Error carrying the server message.
     */
    private fun handleDeregisterResponse(success: () -> Unit, response: GenericResponse) {
        when (response.responseCode) {
            0 -> {
                success.invoke()
            }
            else -> viewState.postValue(VerifyInfoViewState.Error(Throwable(response.message)))
        }
    }

    private fun handleDeregisterError(e: Throwable) {
        viewState.postValue(VerifyInfoViewState.Error(e))
    }

    private fun activateInsurance() {
        // The Progress state is posted a second time here, because this step follows a successful
        // profile update.
        viewState.postValue(VerifyInfoViewState.Progress)
        comfortProtectRepository.activateInsurance().performOnBackOutOnMain(scheduler)
                .subscribe({ handleActivateResponse(it) }, { handleActivateError(it) })
                .addTo(compositeDisposable)
    }

    private fun handleUpdateInsuranceResponse(response: GenericResponse) {
        when (response.responseCode) {
            0 -> {
                // From the summary screen, the update alone completes the flow and the success
                // event is broadcast. Otherwise activation is chained as a second request.
                if (fromInsuranceSummary) {
                    viewState.postValue(VerifyInfoViewState.InsuranceActivatedForInsuranceSummary)
                    EventBus.getDefault().post(VerifyInfoSuccessEvent())
                } else {
                    activateInsurance()
                }
            }
            else -> viewState.postValue(VerifyInfoViewState.Error(Throwable(response.message)))
        }
    }

    private fun handleUpdateInsuranceError(e: Throwable) {
        viewState.postValue(VerifyInfoViewState.Error(e))
    }

    fun deregisterSingpass(onSuccess: () -> Unit) {
        singpassRepository.deRegisterSingpass().performOnBackOutOnMain(scheduler)
                .subscribe({ handleDeregisterResponse(onSuccess, it) }, { handleDeregisterError(it) })
                .addTo(compositeDisposable)
    }

    fun checkValidation() {
        // Only the first failing check is reported, so the order here decides which message the
        // user sees. For example, an empty first name hides a bad NRIC. InfoIsValid is posted only
        // when every check passes.
        when {
            firstName.isNullOrEmpty() -> viewState.postValue(VerifyInfoViewState.EmptyFirstName)
            // isNameValid is reached only after the null check above, so the matcher never gets a
            // null name.
            !isNameValid(firstName) -> viewState.postValue(VerifyInfoViewState.InvalidFirstName)
            lastName.isNullOrEmpty() -> viewState.postValue(VerifyInfoViewState.EmptyLastName)
            !isNameValid(lastName) -> viewState.postValue(VerifyInfoViewState.InvalidLastName)
            dayOfBirth.isNullOrEmpty() -> viewState.postValue(VerifyInfoViewState.InvalidDateOfBirth)
            !isDobValid() -> viewState.postValue(VerifyInfoViewState.InvalidAge)
            nric.isNullOrEmpty() ->  viewState.postValue(VerifyInfoViewState.EmptyNric)
            !isNricValid() -> viewState.postValue(VerifyInfoViewState.InvalidNric)
            homeAddress.isNullOrEmpty() -> viewState.postValue(VerifyInfoViewState.InvalidHomeAddress)
            !confirmNotWorkInExclusionList -> viewState.postValue(VerifyInfoViewState.NeedToConfirmExclusionList)
            !isEmailVerified() -> viewState.postValue(VerifyInfoViewState.InvalidEmail)

            else -> viewState.postValue(VerifyInfoViewState.InfoIsValid)
        }
    }

    fun fetchProfile() {
        // Set with value rather than postValue, so Progress is delivered before the coroutine
        // below runs.
        viewState.value = VerifyInfoViewState.Progress
        viewModelScope.launch {
            try {
                // When no local profile exists, an error follows the Progress state.
                profileRepository.getLocalProfile()?.let {
                    currentProfile = it

                    if (newEmail.isEmpty()) {
                        // A non-empty newEmail is kept, so an email the user has already edited
                        // survives a second fetch.
                        newEmail = it.email ?: ""
                    }
                    viewState.value = VerifyInfoViewState.ProfileEntityEmitted(currentProfile)
                } ?: run {
                    viewState.value = VerifyInfoViewState.Error(IllegalStateException("No local profile"))
                }
            } catch (exception: Exception) {
                viewState.value = VerifyInfoViewState.Error(exception)
            }
        }
    }

    fun isDobValid(): Boolean {
        return if (!dayOfBirth.isNullOrEmpty()) {
            // A null dateOfBirth falls back to year 0, which gives an age far above 65 and so
            // fails the check.
            val birthDateDisplay = dateOfBirth?.split("/") ?: listOf("00", "00", "0000")
            val date = birthDateDisplay[0].toInt()
            // Calendar months are zero-based, so "15/03/2000" sets month 2.
            val month = birthDateDisplay[1].toInt() - 1
            val year = birthDateDisplay[2].toInt()
            val dob: Calendar = Calendar.getInstance()
            val today: Calendar = Calendar.getInstance()
            dob.set(year, month, date)
            var age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
            // A year difference of 65 counts as 66 once today is past the birthday, so a
            // 65-year-old is accepted only up to and including the birthday. A year difference of
            // 18 counts as 17 until the birthday.
            if (age == 18 && (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)))) {
                age -= 1
            }
            if (age == 65 && (today.get(Calendar.MONTH) > dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) > dob.get(Calendar.DAY_OF_MONTH)))) {
                age += 1
            }

            // After the adjustments, an 18-year difference before the birthday becomes 17 and is
            // rejected. A 65-year difference after the birthday becomes 66 and is also rejected.
            age in 18..65
        } else false
    }

    /**
     * False until fetchProfile has set currentProfile. An edited email is never verified until it
     * equals the stored one again.
     */
    fun isEmailVerified() = ::currentProfile.isInitialized && currentProfile.emailVerified && currentProfile.email == newEmail

    fun isNameValid(name: String?): Boolean {
        // This pattern also accepts an empty string or only spaces, so emptiness is checked
        // separately by the callers.
        val namePattern = "^[a-zA-Z\\s]*$"
        val pattern = Pattern.compile(namePattern, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(name)
        return matcher.matches()
    }

    fun isNricValid(): Boolean {
        if (nric.isNullOrEmpty()) return false

        val upperNric = nric?.uppercase(Locale.getDefault()) ?: ""
        // The uppercase copy must be exactly nine characters, starting with S, T, F or G, with
        // seven digits and a final letter. That length guarantees that indices 0 to 8 below exist.
        val nricPattern = "^[STFG]\\d{7}[A-Z]$"
        val pattern = Pattern.compile(nricPattern)
        val matcher = pattern.matcher(upperNric)

        if (!matcher.matches()) {
            return false
        }

        val st = "JZIHGFEDCBA".toCharArray()
        val fg = "XWUTRQPNMLK".toCharArray()
        val weight = CharArray(9)

        var i = 0
        while (i < weight.size) {
            weight[i] = upperNric[i]
            i++
        }

        // Weighted sum of the seven digits picks the expected check letter
        var doubleNumericCode: Int = weight[1].digitToInt() * 2 + 7 * weight[2].digitToInt() +
                6 * weight[3].digitToInt() + 5 * weight[4].digitToInt() +
                4 * weight[5].digitToInt() + 3 * weight[6].digitToInt() +
                2 * weight[7].digitToInt()

        // T and G prefixes add 4 to the sum. Example: digits 1234567 give 2+14+18+20+20+18+14 =
        // 106, so a T prefix makes 110, and 110 % 11 = 0 selects index 0 of the table.
        doubleNumericCode = if(weight[0] == 'T' || weight[0] == 'G') {
            doubleNumericCode + 4
        } else {
            doubleNumericCode
        }

        return when {
            // S and T prefixes share one check-letter table, and F and G share the other. The same
            // remainder indexes whichever table applies.
            weight[0] == 'T' || weight[0] == 'S' -> {
                val idx = doubleNumericCode % 11
                weight[8] == st[idx]
            }
            weight[0] == 'F' || weight[0] == 'G' -> {
                val idx = doubleNumericCode % 11
                weight[8] == fg[idx]
            }
            else -> false
        }
    }

    fun isProceedButtonEnable() {
        // The && chain stops at the first false value, so isNameValid only runs on non-empty names
        // and the matcher is never given null.
        val isButtonEnable = !firstName.isNullOrEmpty() &&
                !lastName.isNullOrEmpty() &&
                !dayOfBirth.isNullOrEmpty() &&
                !nric.isNullOrEmpty() &&
                !homeAddress.isNullOrEmpty() &&
                confirmNotWorkInExclusionList &&
                isEmailVerified() &&
                isDobValid() &&
                isNricValid() &&
                isNameValid(firstName) &&
                isNameValid(lastName)

        // The result is delivered through viewState rather than returned. Because it uses value,
        // it must be called on the main thread.
        viewState.value = VerifyInfoViewState.IsProceedButtonEnable(isButtonEnable)
    }

    fun updateEmail(email: String) {
        newEmail = email
        val state = when {

            // A badly formed address is reported as invalid even if it equals the verified stored
            // email.
            !email.isValidEmail() -> VerifyInfoViewState.InvalidEmail

            // Verification only holds while the typed email still equals the stored verified
            // email. Changing it back restores VerifiedEmail.
            isEmailVerified() -> VerifyInfoViewState.VerifiedEmail

            else -> VerifyInfoViewState.UnverifiedEmail
        }
        viewState.value = state
    }


    fun updateInsuranceProfile() {
        EventBus.getDefault().post(InsuranceEvent(InsuranceType.VERIFY))
        // Requires currentProfile to be set. With SingPass details present, the address reference
        // is sent empty, the typed home address is sent and the flag is "Y". Without them, only
        // the address reference from addressDomain is sent and the flag is "N".
        val updateInsuranceProfileRequest = UpdateInsuranceProfileRequest(
                salutation ?: "", firstName ?: "", lastName.toString(), newEmail,
                currentProfile.countryCode.toString(), currentProfile.mobile,
                dateOfBirth ?: "",
                nric ?: "",
                if (singpassDetail != null) "" else addressDomain?.addressRef ?: "",
                unitNumber ?: "",
                if (singpassDetail == null) "" else homeAddress ?: "",
                if (singpassDetail != null) "Y" else "N")
        Logger.facade.log("updateInsuranceProfile request sent")
        viewState.postValue(VerifyInfoViewState.Progress)
        // The response decides between the summary path and the activation chain in
        // handleUpdateInsuranceResponse. Both failure kinds become an Error state.
        repository.updateInsuranceProfile(updateInsuranceProfileRequest).performOnBackOutOnMain(scheduler)
                .subscribe({ handleUpdateInsuranceResponse(it) }, { handleUpdateInsuranceError(it) })
                .addTo(compositeDisposable)
    }

}
