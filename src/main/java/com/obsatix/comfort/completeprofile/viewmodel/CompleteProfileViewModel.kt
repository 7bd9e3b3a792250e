/*
 * Drives the complete-profile screen: it checks name and email input, registers the passenger
 * through one of two back ends, then reloads the profile and emits analytics events. A config flag
 * read once at construction picks the path. The NGP path saves an NgpUserProfile in a coroutine.
 * The legacy path runs Rx calls, through registerLegacy, a registerNewPax fallback and
 * handleRegisterResponse. Both paths end by fetching the profile, sending birth-month and
 * Clevertap events and reducing ProfileLoaded into viewState, which the screen observes; failures
 * reduce ShowError or ShowMessage instead.
 */
package com.obsatix.comfort.completeprofile.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.obsatix.comfort.R
import com.obsatix.comfort.completeprofile.CompleteProfileAction.EmailAvailable
import com.obsatix.comfort.completeprofile.CompleteProfileAction.EmptyEmail
import com.obsatix.comfort.completeprofile.CompleteProfileAction.EmptyPaxName
import com.obsatix.comfort.completeprofile.CompleteProfileAction.Loading
import com.obsatix.comfort.completeprofile.CompleteProfileAction.ProfileLoaded
import com.obsatix.comfort.completeprofile.CompleteProfileAction.ShowError
import com.obsatix.comfort.completeprofile.CompleteProfileAction.ShowMessage
import com.obsatix.comfort.main.worker.AuthWorker
import com.ralrivio.auth.api.response.RegisterPaxResponse
import com.ralrivio.core.analytics.BirthMonthEvent
import com.ralrivio.core.analytics.ClevertapProfileEntity
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.currentLocationPermission
import com.ralrivio.core.extensions.getGender
import com.ralrivio.core.extensions.parseYearMonth
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.isValidEmail
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.core_network.client.error_handling.exception_mapper.EmailAlreadyExistingException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import unnamed.CabRewardsApi
import unnamed.ClevertapProfileEvent
import com.obsatix.comfort.completeprofile.CompleteProfileViewState
import unnamed.DeviceInfo
import unnamed.Logger
import unnamed.ProfileState
import unnamed.RegistrationRepository
import unnamed.oz3
import io.reactivex.disposables.CompositeDisposable

/**
 * Legacy Rx subscriptions go into the injected compositeDisposable, while NGP and email-check work
 * runs in viewModelScope, so two cancellation mechanisms are in play.
 */
internal class CompleteProfileViewModel(
    private val repository: RegistrationRepository,
    private val emailRepository: CabRewardsApi,
    private val profileRepository: ProfileRepository,
    private val workManager: WorkManager,
    configRepository: ConfigDataContract.Repository,
    private val compositeDisposable: CompositeDisposable,
    private val scheduler: Scheduler,
    @SuppressLint("StaticFieldLeak")
    private val context: Context,
) : ViewModel() {

    /**
     * Starts as ProfileState(false, "") and changes only through setState; nothing else in this
     * class reads it.
     */
    private var _state = MutableStateFlow(ProfileState(false, ""))
    var state: MutableStateFlow<ProfileState> = _state
        private set
    /**
     * Every UI change goes through CompleteProfileViewState.reduce with an action, so the reducer
     * alone decides how an action alters the screen.
     */
    private var _viewState = MutableStateFlow(CompleteProfileViewState())
    val viewState: StateFlow<CompleteProfileViewState> = _viewState.asStateFlow()
    /**
     * Only gates the format check in validateEditEmail; validateEmailInput checks the format
     * whether or not this is set.
     */
    private var emailValidationEnabled: Boolean = false
    /**
     * Read once, so a config change after construction does not switch an existing instance
     * between the NGP and legacy flows.
     */
    private val ngpEnabled: Boolean = configRepository.isNgpEnabled()

    private fun enqueueAuthWorker() {
        Logger.verbose("FETCH_WORKER").info("WORKERS submitted")
        val workerTask = OneTimeWorkRequest.Builder(AuthWorker::class.java).build()
        val name = AuthWorker::class.java.simpleName
        // Unique work keyed by the class's simple name with REPLACE, so a second registration
        // cancels any pending or running AuthWorker and starts a fresh one instead of queueing a
        // duplicate.
        val productWorker = workManager.beginUniqueWork(name, ExistingWorkPolicy.REPLACE, workerTask)
        productWorker.enqueue()
    }

    /**
     * Used only on the legacy path; NGP marks the email available without a network call.
     */
    private fun validateEmailAvailability(email: String) {
        viewModelScope.launch {
            try {
                val response = emailRepository.checkEmail(email)
                when (response.responseCode) {
                    // Codes 0 and 12 both count as available; 13 shows the server message as a
                    // plain message, and any other code becomes an error that carries the same
                    // text.
                    0, 12 -> {
                        _viewState.update { it.reduce(EmailAvailable) }
                    }

                    13 -> {
                        _viewState.update { it.reduce(ShowMessage(response.message)) }
                    }

                    else -> {
                        _viewState.update { it.reduce(ShowError(Throwable (response.message))) }
                    }
                }
            } catch (e: Exception) {
                // Network or parsing failures land here, so the caller never sees an exception
                // from this coroutine.
                _viewState.update { it.reduce(ShowError(e)) }
            }
        }
    }

    private fun loadProfileAndTrackLegacy(isEmailDuplicate: Boolean) {
        viewModelScope.launch {
            try {
                // Called with true on both the legacy and NGP paths.
                val profileResult = profileRepository.getProfile(true)
                if (profileResult is Result.Success) {
                    val profile = profileResult.data
                    val birthDate = profile.birthDate
                    if (!birthDate.isNullOrEmpty()) {
                        // Only the month is kept and zero-padded; a parsed month of 3 becomes
                        // "03", and 11 stays "11".
                        val month = parseYearMonth(birthDate).monthValue.toString().padStart(2, '0')
                        oz3.c().l(BirthMonthEvent(month))
                    }
                    // The legacy path skips Clevertap tracking when no analytics id is stored; the
                    // NGP variant below always tracks.
                    val userId = profileRepository.getAnalyticsUserId()
                    if (userId.isNotEmpty()) {
                        trackClevertapProfile(profile, userId)
                    }
                    // The duplicate flag is passed on so the screen can react to an email that
                    // needs verification.
                    _viewState.update { it.reduce(ProfileLoaded(isEmailDuplicate)) }
                }
                // Runs whether or not the result was a Success, so any exception the result
                // carries is shown as an error.
                profileResult.exceptionOrNull()?.let { error ->
                    _viewState.update { it.reduce(ShowError(error)) }
                }
            } catch (e: Exception) {
                _viewState.update { it.reduce(ShowError(e)) }
            }
        }
    }

    private fun loadProfileAndTrackNgp() {
        viewModelScope.launch {
            try {
                val profileResult = profileRepository.getProfile(true)
                if (profileResult is Result.Success) {
                    val profile = profileResult.data
                    val birthDate = profile.birthDate
                    if (!birthDate.isNullOrEmpty()) {
                        val month = parseYearMonth(birthDate).monthValue.toString().padStart(2, '0')
                        oz3.c().l(BirthMonthEvent(month))
                    }
                    // Uses the locally stored id without an emptiness check, unlike the legacy
                    // loader.
                    val userId = profileRepository.localAnalyticsUserId
                    trackClevertapProfile(profile, userId)
                    // NGP registration has no duplicate-email flag, so ProfileLoaded always
                    // carries false here.
                    _viewState.update { it.reduce(ProfileLoaded(false)) }
                }
                profileResult.exceptionOrNull()?.let { error ->
                    _viewState.update { it.reduce(ShowError(error)) }
                }
            } catch (e: Exception) {
                _viewState.update { it.reduce(ShowError(e)) }
            }
        }
    }

    private fun handleRegisterResponse(response: RegisterPaxResponse) {
        // Only responseCode 0 counts as success; any other code shows a generic error and skips
        // both the profile load and the worker.
        val success = response.responseCode == 0
        if (success) {
            val isEmailDuplicate = response.isEmailDuplicate == 1
            if (isEmailDuplicate) {
                // Recorded before the profile load so the flag is already set when ProfileLoaded
                // reaches the screen.
                repository.setEmailVerificationRequired(true)
            }
            loadProfileAndTrackLegacy(isEmailDuplicate)
            // loadProfileAndTrackLegacy only launches a coroutine, so the worker is enqueued
            // without waiting for the profile fetch to finish.
            enqueueAuthWorker()
        } else {
            _viewState.update {
                it.reduce(ShowError(Error("Unexpected error")))
            }
        }
    }

    private fun onNgpProfileSaved() {
        loadProfileAndTrackNgp()
    }

    private fun registerLegacy(
        paxName: String,
        salutation: String,
        email: String,
        birthMonth: String,
        birthYear: String,
        notificationToken: String,
        newsEmailOptIn: Boolean,
        newsSmsOptIn: Boolean,
        referralCode: String
    ) {
        // Loading is emitted before the request is built, so the screen shows progress for both
        // the first attempt and any 404 fallback.
        _viewState.update { it.reduce(Loading) }
        // The country code and mobile come from the repository's verified values rather than from
        // the form.
        val subscription = repository.registerLegacy(
            countryCode = repository.verifiedCountryCode,
            mobile = repository.verifiedMobileNumber,
            paxName = paxName,
            salutation = salutation,
            email = email,
            notificationToken = notificationToken,
            newsEmailOptIn = newsEmailOptIn,
            extNewsOptIn = newsSmsOptIn,
            referralCode = referralCode,
            deviceInfo = DeviceInfo.create(
                birthYear = birthYear,
                birthMonth = birthMonth
            )
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::handleRegisterResponse,
                { throwable ->
                    // A 404 means the passenger is not registered yet, so register as new
                    if (throwable is HttpException && throwable.code() == 404) {
                        registerNewPax(
                            paxName = paxName,
                            salutation = salutation,
                            email = email,
                            birthMonth = birthMonth,
                            birthYear = birthYear,
                            notificationToken = notificationToken,
                            newsEmailOptIn = newsEmailOptIn,
                            newsSmsOptIn = newsSmsOptIn,
                            referralCode = referralCode
                        )
                    } else {
                        _viewState.update { it.reduce(ShowError(throwable)) }
                    }
                }
            )
        // Tied to compositeDisposable so onCleared disposes an in-flight request along with the
        // ViewModel.
        subscription.addTo(compositeDisposable)
    }

    private fun registerNgp(
        paxName: String,
        salutation: String,
        email: String,
        birthMonth: String,
        birthYear: String,
        newsEmailOptIn: Boolean,
        newsSmsOptIn: Boolean
    ) {
        // The whole flow, including the Loading update, runs inside the coroutine, so it is
        // cancelled with viewModelScope.
        viewModelScope.launch {
            try {
                _viewState.update { it.reduce(Loading) }
                // The same local id is used for the save here and for tracking in
                // loadProfileAndTrackNgp.
                val userId = profileRepository.localAnalyticsUserId
                // The notification token and referral code from registerUser are not used here;
                // the push token comes from profileRepository instead.
                val profile = NgpUserProfile(
                    mobile = repository.verifiedMobileNumber,
                    countryCode = repository.verifiedCountryCode.trim(),
                    notificationTokens = listOf(profileRepository.pushToken),
                    email = email,
                    birthDate = "$birthMonth$birthYear",
                    cdgNewsEmail = newsEmailOptIn,
                    subscribeSms = newsSmsOptIn,
                    paxName = paxName,
                    salutation = salutation,
                )
                val response = profileRepository.saveProfile(profile, userId)
                // Either the success flag or a responseCode of 0 is enough to proceed to the
                // profile reload.
                if (response.isSuccess || response.responseCode == 0) {
                    onNgpProfileSaved()
                } else {
                    _viewState.update { it.reduce(ShowError(Throwable(response.message))) }
                }
            } catch (exception: EmailAlreadyExistingException) {
                // Checked before the generic handler, so a duplicate email shows as a message,
                // with a default text when the exception has none.
                _viewState.update { it.reduce(ShowMessage(exception.message ?: "Email is already existing")) }
            } catch (exception: Exception) {
                Logger.debug("RegisterNgpError :: ${exception.message}")
                _viewState.update { it.reduce(ShowError(exception)) }
            }
        }
    }

    /**
     * Emits no Loading of its own; when reached through registerLegacy's 404 handler, Loading was
     * already emitted there.
     */
    private fun registerNewPax(
        paxName: String,
        salutation: String,
        email: String,
        birthMonth: String,
        birthYear: String,
        notificationToken: String,
        newsEmailOptIn: Boolean,
        newsSmsOptIn: Boolean,
        referralCode: String
    ) {
        val subscription = repository.registerNewPax(
            countryCode = repository.verifiedCountryCode,
            mobile = repository.verifiedMobileNumber,
            paxName = paxName,
            salutation = salutation,
            email = email,
            notificationToken = notificationToken,
            newsEmailOptIn = newsEmailOptIn,
            extNewsOptIn = newsSmsOptIn,
            referralCode = referralCode,
            deviceInfo = DeviceInfo.create(
                birthYear = birthYear,
                birthMonth = birthMonth
            )
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                ::handleRegisterResponse,
                { throwable ->
                    _viewState.update { it.reduce(ShowError(throwable)) }
                }
        )
        subscription.addTo(compositeDisposable)
    }

    fun registerUser(
        paxName: String,
        salutation: String,
        email: String,
        birthMonth: String,
        birthYear: String,
        notificationToken: String,
        newsEmailOptIn: Boolean,
        newsSmsOptIn: Boolean,
        referralCode: String
    ) {
        // The NGP branch ignores notificationToken and referralCode.
        if (ngpEnabled) {
            registerNgp(paxName, salutation, email, birthMonth, birthYear, newsEmailOptIn, newsSmsOptIn)
        } else {
            registerLegacy(paxName, salutation, email, birthMonth, birthYear, notificationToken, newsEmailOptIn, newsSmsOptIn, referralCode)
        }
    }

    fun setEmailValidationEnabled(enabled: Boolean) {
        emailValidationEnabled = enabled
    }

    private fun trackClevertapProfile(profile: NgpUserProfile, userId: String) {
        // Gender stays empty when salutation is null, because orEmpty turns the null result into
        // "".
        val gender = profile.salutation?.let { getGender(it) }
        ClevertapProfileEntity(
            name = profile.paxName.orEmpty(),
            email = profile.email.orEmpty(),
            customerId = userId,
            phoneNumber = "+${profile.countryCode}${profile.mobile}",
            cdgNewsEmail = profile.cdgNewsEmail,
            cdgNewsPush = profile.cdgNewsPush,
            cdgNewsSms = profile.cdgNewsSms,
            extNewsEmail = profile.extNewsEmail,
            extNewsPush = profile.extNewsPush,
            extNewsSms = profile.extNewsSms,
            extDeviceLocation = currentLocationPermission(context),
            emailVerified = profile.emailVerified,
            dateOfBirth = profile.birthDate.orEmpty(),
            gender = gender.orEmpty(),
            showAds = profile.displayAds,
            survey = profile.survey,
        ).apply {
            // Handed to oz3.c().l, the same call the birth-month event uses.
            oz3.c().l(ClevertapProfileEvent(this))
        }
    }

    override fun onCleared() {
        // After dispose, RxJava's CompositeDisposable disposes anything added to it at once, so
        // this instance cannot start legacy requests again.
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun setState(state: ProfileState) {
        // Replaces the value outright; the previous state is ignored.
        _state.update { state }
    }

    fun validateEditEmail(paxName: String, email: String): Boolean {
        // Checks run in order and stop at the first failure, so a blank name hides any email
        // problem.
        return when {
            paxName.isBlank() -> {
                _viewState.update { it.reduce(EmptyPaxName) }
                false
            }

            email.isBlank() -> {
                _viewState.update { it.reduce(EmptyEmail) }
                false
            }

            // The format check applies only when emailValidationEnabled is true; otherwise any
            // non-blank email passes.
            !email.isValidEmail() && emailValidationEnabled -> {
                _viewState.update { it.reduce(ShowMessage(context.getString(R.string.edit_profile_error_invalid_email))) }
                false
            }

            else -> {
                // The email is saved only when every check passes, and only then does the method
                // return true.
                profileRepository.saveNewEditEmail(email)
                true
            }
        }
    }

    fun validateEmailInput(email: String) {
        // Empty input is ignored silently, so clearing the field shows no message.
        if (email.isEmpty()) {
            return
        }

        // Runs regardless of emailValidationEnabled, unlike the same check in validateEditEmail.
        if (!email.isValidEmail()) {
            _viewState.update { it.reduce(ShowMessage(context.getString(R.string.edit_profile_error_invalid_email))) }
            return
        }

        if (!ngpEnabled) {
            validateEmailAvailability(email)
        } else {
            _viewState.update { it.reduce(EmailAvailable) }
        }
    }
}
