/*
 * Backs a profile-editing screen with a single state flow that the UI observes and the edit
 * methods change. Initialization runs three jobs in parallel: show the local photo, check for
 * active or scheduled bookings, and force-fetch the server profile. The fetched profile is kept as
 * a baseline, and every edit is compared against it to decide whether saving is enabled. Saving
 * sends the edited profile, fetches it again, and then pushes the fresh data to birth-month
 * analytics, FullStory identification, CleverTap and the Guance session. Call initialize before
 * any edits, because the edit setters do nothing while the UI profile is still null.
 */
package com.obsatix.comfort.editprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.analytics.FullStoryUserIdentifier
import com.obsatix.comfort.editprofile.compose.OptInType
import com.obsatix.comfort.editprofile.compose.Subscription
import com.obsatix.comfort.main.clevertap.ClevertapProfileUpdater
import com.obsatix.comfort.main.clevertap.toClevertapProfileEntity
import com.obsatix.comfort.main.guance.GuanceSessionUpdater
import com.obsatix.comfort.util.combineMonthYear
import com.ralrivio.analytics.profile.ProfileInfoAnalytics
import com.ralrivio.core.analytics.BirthMonthEvent
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.extensions.parseYearMonth
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.domain.isNotSetBirthday
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetActiveBookingsUseCase
import com.ralrivio.ngp.car_ride_data.use_case.NgpGetScheduledBookingsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Also implements AppConfigDelegate by forwarding every member of that interface to the injected
 * appConfigDelegate.
 */
class EditProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val fsUserIdentifier: FullStoryUserIdentifier,
    private val configRepository: ConfigDataContract.Repository,
    private val ngpGetActiveBookingsUseCase: NgpGetActiveBookingsUseCase,
    private val ngpGetScheduledBookingsUseCase: NgpGetScheduledBookingsUseCase,
    appConfigDelegate: AppConfigDelegate,
    private val clevertapProfileUpdater: ClevertapProfileUpdater,
    private val profileInfoAnalytics: ProfileInfoAnalytics,
    private val guanceSessionUpdater: GuanceSessionUpdater,
) : ViewModel(),
    AppConfigDelegate by appConfigDelegate {

    /**
     * The last profile read from the server. It is the baseline for hasChanges, areOptInsUnchanged
     * and getChangedBirthDate, and it is replaced only after a fetch.
     */
    private var userProfile: NgpUserProfile? = null
    /**
     * Keeps saveProfile from starting a second save while one is still running. It is cleared only
     * at the end of the save coroutine.
     */
    private var isSaving: Boolean = false
    /**
     * These three flags are set by initialize and applied to every fetched profile in
     * updateProfileState.
     */
    private var cdgCommsEnabled = false
    private var emailUnsubscribed = false
    private var thirdPartyCommsEnabled = false
    private var localProfileImage: String? = null
    /**
     * Read once when the view model is built and passed into the initial UI state, so later config
     * changes are not picked up.
     */
    private val displayAdsEnabled: Boolean = configRepository.getDisplayAdsConfig()
    private val mutableUiState = MutableStateFlow(
        EditProfileUiState(
            displayAdsEnabled,
        ),
    )
    private val uiStateFlow: StateFlow<EditProfileUiState> = mutableUiState.asStateFlow()

    /**
     * Always forces a network read. A successful result with null data leaves the state unchanged.
     * Any other result becomes an Error state, using a bare Throwable when the result carries no
     * exception.
     */
    private fun fetchProfile() = viewModelScope.launch {
        when (val result = profileRepository.getProfile(forceUpdate = true)) {
            is Result.Success -> {
                userProfile = result.data
                result.data?.let { updateProfileState(it) }
            }
            else -> mutableUiState.update { it.copy(result = Error(result.exceptionOrNull() ?: Throwable())) }
        }
    }

    private fun startBookingCheck() = checkBookingsActive()

    /**
     * Sets hasActiveBooking to true first, so the screen treats the user as having a booking until
     * both checks finish. The active and scheduled queries then run concurrently. A null list
     * counts as no bookings, and the flag ends up true if either list is non-empty.
     */
    private fun checkBookingsActive(): Job = viewModelScope.launch {
        mutableUiState.update { it.copy(hasActiveBooking = true) }
        mutableUiState.update { currentState ->
            val activeRidesDeferred = async { ngpGetActiveBookingsUseCase().data?.isNotEmpty() ?: false }
            val scheduledRidesDeferred = async { ngpGetScheduledBookingsUseCase().data?.isNotEmpty() ?: false }

            val hasBookings = awaitAll(activeRidesDeferred, scheduledRidesDeferred).any { it }
            currentState.copy(hasActiveBooking = hasBookings)
        }
    }

    /**
     * Compares the nine subscription and opt-in fields of the server baseline with the edited UI
     * profile. It is used only after a successful save to choose the status shown.
     */
    private fun areOptInsUnchanged(): Boolean = (
        userProfile?.extNewsPush == mutableUiState.value.profile?.extNewsPush &&
            userProfile?.extNewsEmail == mutableUiState.value.profile?.extNewsEmail &&
            userProfile?.extNewsSms == mutableUiState.value.profile?.extNewsSms &&

            userProfile?.cdgNewsPush == mutableUiState.value.profile?.cdgNewsPush &&
            userProfile?.cdgNewsSms == mutableUiState.value.profile?.cdgNewsSms &&
            userProfile?.cdgNewsEmail == mutableUiState.value.profile?.cdgNewsEmail &&

            userProfile?.sendEmailEreceipt == mutableUiState.value.profile?.sendEmailEreceipt &&
            userProfile?.displayAds == mutableUiState.value.profile?.displayAds &&
            userProfile?.survey == mutableUiState.value.profile?.survey
        )

    /**
     * On the first load the fetched profile is used as is. On later loads the fetched data
     * replaces everything except the nine opt-in fields, which keep the values already in the UI
     * state so the user's unsaved toggles survive a refresh.
     */
    private fun mergeProfile(current: NgpUserProfile?, newProfile: NgpUserProfile) = if (current == null) {
        newProfile
    } else {
        newProfile.copy(
            cdgNewsEmail = current.cdgNewsEmail,
            cdgNewsPush = current.cdgNewsPush,
            cdgNewsSms = current.cdgNewsSms,
            displayAds = current.displayAds,
            extNewsEmail = current.extNewsEmail,
            extNewsPush = current.extNewsPush,
            extNewsSms = current.extNewsSms,
            sendEmailEreceipt = current.sendEmailEreceipt,
            survey = current.survey,
        )
    }

    /**
     * The status is computed from the pre-merge newProfile, not from the merged result.
     * canSetBirthDate is taken from the raw fetched profile.
     */
    private fun updateProfileState(profile: NgpUserProfile) = mutableUiState.update { currentState ->
        val current = currentState.profile
        val newProfile = profile.withCommsPreferences(cdgCommsEnabled, emailUnsubscribed, thirdPartyCommsEnabled)
        currentState.copy(
            canSetBirthDate = profile.isNotSetBirthday(),
            profile = mergeProfile(current, newProfile),
            status = computeSaveStatus(
                current = current,
                newProfile = newProfile,
            ),
        )
    }

    // Null when nothing changed; otherwise decided by whether the contact details stayed the same.
    private fun computeSaveStatus(
        current: NgpUserProfile?,
        newProfile: NgpUserProfile,
    ): Status? = if (current != null && current != newProfile) {
        // Compares only the contact fields: salutation, name, country code, mobile, email and
        // email verification. Any difference in these gives Saved; if they all match, some other
        // field must have differed.
        if (current.salutation == newProfile.salutation &&
            current.paxName == newProfile.paxName &&
            current.countryCode == newProfile.countryCode &&
            current.mobile == newProfile.mobile &&
            current.email == newProfile.email &&
            current.emailVerified == newProfile.emailVerified
        ) {
            Status.Failed
        } else {
            Status.Saved
        }
    } else {
        null
    }

    /**
     * Recomputes the save button state from hasChanges. Every setter calls this after editing the
     * UI profile.
     */
    private fun updateHasChanges() = mutableUiState.update { it.copy(isSaveEnabled = hasChanges()) }
    /**
     * Resets the one-shot result and the spinner, presumably after the UI has handled them.
     */
    fun clearState() = mutableUiState.update { it.copy(result = Empty, isLoading = false) }
    fun clearError(): Unit = mutableUiState.update { it.copy(status = null) }

    /**
     * Returns the edited birth date only when it differs from the baseline. A null edited date, or
     * an unchanged one, gives an empty string.
     */
    fun getChangedBirthDate(): String =
        if (mutableUiState.value.profile?.birthDate != userProfile?.birthDate) {
            mutableUiState.value.profile?.birthDate.orEmpty()
        } else {
            ""
        }

    fun getUiState(): StateFlow<EditProfileUiState> = uiStateFlow

    /**
     * Uses data-class equality on the whole profile, so any field counts, not just the editable
     * ones. Before the first successful fetch this is always false.
     */
    fun hasChanges(): Boolean = when {
        userProfile == null -> false
        mutableUiState.value.profile == null -> false
        else -> userProfile != mutableUiState.value.profile
    }

    /**
     * Stores the comms flags before launching, so fetchProfile's updateProfileState sees them.
     */
    fun initialize(
        enableCDGComms: Boolean,
        unsubscribeEmail: Boolean,
        enable3rdComms: Boolean,
        fileName: String?,
    ) {
        cdgCommsEnabled = enableCDGComms
        emailUnsubscribed = unsubscribeEmail
        thirdPartyCommsEnabled = enable3rdComms

        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            // Each of the three calls launches its own job in viewModelScope right away. joinAll
            // only waits for them, so isLoading is cleared once the slowest job finishes.
            listOf(
                updateLocalProfileImage(fileName),
                startBookingCheck(),
                fetchProfile(),
            ).joinAll()
            mutableUiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Does nothing while a save is in flight or before any profile has loaded.
     */
    fun saveProfile(
        locationPermission: String,
        notificationToken: String,
    ) {
        if (isSaving) return

        // Captured before launching, so edits made after this call are not part of this save.
        val currProfile = mutableUiState.value.profile ?: return

        viewModelScope.launch {
            mutableUiState.update { it.copy(isSaveEnabled = false, isLoading = true) }
            isSaving = true
            try {
                // The device token list is replaced, not appended to, so the saved profile carries
                // exactly the one given token.
                val updatedProfile = currProfile.copy(deviceTokens = listOf(notificationToken))
                val result = profileRepository.saveProfile(updatedProfile)
                // A null result is treated as a failure, just like an unsuccessful one.
                if (result?.isSuccess == true) {
                    mutableUiState.update {
                        it.copy(
                            status = if (areOptInsUnchanged()) {
                                Status.Failed
                            } else {
                                Status.Saved
                            },
                            result = Success.createSuccess,
                        )
                    }
                    // Re-reads the server copy so the baseline and the UI agree with what was
                    // stored. After this, hasChanges is false until the next edit.
                    val profileResponse = profileRepository.getProfile(forceUpdate = true).data
                    profileResponse?.let { profile ->
                        val previousBirthDate = userProfile?.birthDate
                        userProfile = profile
                        mutableUiState.update { it.copy(profile = profile) }

                        val birthDate = profile.birthDate
                        // Birth-month analytics fire only when the stored date is set and differs
                        // from the previous baseline. For example, a parsed date in March gives
                        // monthValue 3, which is padded to "03".
                        if (birthDate != null && birthDate != previousBirthDate) {
                            parseYearMonth(birthDate)?.let { yearMonth ->
                                val month = yearMonth.monthValue.toString().padStart(2, '0')
                                profileInfoAnalytics.trackBirthMonth(BirthMonthEvent(month))
                            }
                        }

                        Timber.tag("FullStoryID").d("FullStoryIdentifyEvent got called from EditProfile")
                        fsUserIdentifier.identify(
                            FullStoryUserIdentifier.Params(
                                phoneNumber = profile.mobile,
                                countryCode = profile.countryCode,
                                emailVerified = profile.emailVerified,
                            ),
                        )

                        // The analytics user id and the location permission string are added to
                        // the CleverTap entity. The Guance session then reuses that entity's id,
                        // name and email.
                        val clevertapProfile =
                            profile.toClevertapProfileEntity(
                                analyticsUserId = profileRepository.getAnalyticsUserId(),
                                allowLocation = locationPermission,
                            )
                        clevertapProfileUpdater.pushProfile(clevertapProfile)

                        guanceSessionUpdater.bindSession(
                            userId = clevertapProfile.analyticsUserId,
                            name = clevertapProfile.name,
                            email = clevertapProfile.email,
                            mobile = profile.mobile,
                            source = "EditProfileViewModel.pushProfile",
                        )
                    }
                    // Runs even when the refetch returns null, so the spinner always stops after a
                    // successful save.
                    mutableUiState.update { it.copy(isLoading = false) }
                } else {
                    // A missing message becomes an empty string. The save button is then
                    // re-enabled from hasChanges, because it was turned off at the start of the
                    // save.
                    mutableUiState.update { it.copy(result = Error(result?.message.orEmpty()), isLoading = false) }
                    updateHasChanges()
                }
            } catch (e: Exception) {
                // Any exception from saving, refetching or pushing analytics lands here. Success
                // state that was already set stays in place and only the result is overwritten
                // with Error.
                mutableUiState.update {
                    it.copy(
                        result = Error(e),
                        isLoading = false,
                    )
                }
                updateHasChanges()
            }
            isSaving = false
        }
    }

    /**
     * Does nothing to the profile while it is null, but the save button state is still recomputed.
     */
    fun updateBirthDate(year: String, month: String) {
        mutableUiState.update { currentState ->
            currentState.copy(
                profile = currentState.profile?.copy(
                    birthDate = combineMonthYear(year, month),
                ),
            )
        }
        updateHasChanges()
    }

    /**
     * Changes the ext* newsletter fields. setSubscriptionOptIn below changes the cdg* fields for
     * the same three channels.
     */
    fun setSubscription(type: Subscription, subscribe: Boolean) {
        when (type) {
            Subscription.PUSH -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(extNewsPush = subscribe),
                )
            }

            Subscription.SMS -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(extNewsSms = subscribe),
                )
            }

            Subscription.EMAIL -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(extNewsEmail = subscribe),
                )
            }
        }
        updateHasChanges()
    }

    /**
     * Same channel mapping as setSubscription, but it writes cdgNewsPush, cdgNewsSms and
     * cdgNewsEmail.
     */
    fun setSubscriptionOptIn(type: Subscription, subscribe: Boolean) {
        when (type) {
            Subscription.PUSH -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(cdgNewsPush = subscribe),
                )
            }

            Subscription.SMS -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(cdgNewsSms = subscribe),
                )
            }

            Subscription.EMAIL -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(cdgNewsEmail = subscribe),
                )
            }
        }
        updateHasChanges()
    }

    /**
     * Returns its job so initialize can wait for it.
     */
    fun updateLocalProfileImage(fileName: String?): Job {
        // Checked before overwriting the field. The first call, which comes from initialize,
        // therefore skips the clearing step. StateFlow drops a value equal to the current one, so
        // re-setting the same file name would not reach collectors without passing through null
        // first.
        val hadPreviousImage = localProfileImage != null
        localProfileImage = fileName

        return viewModelScope.launch {
            if (hadPreviousImage) {
                mutableUiState.update { currentState ->
                    currentState.copy(localProfilePhoto = null)
                }
                // Clear the photo first and wait briefly before setting the new one.
                delay(100)
            }
            mutableUiState.update { currentState ->
                currentState.copy(localProfilePhoto = fileName)
            }
        }
    }

    /**
     * The three options map to sendEmailEreceipt, survey and displayAds. Each is one of the fields
     * compared by areOptInsUnchanged and kept by mergeProfile.
     */
    fun setOptIn(type: OptInType, optIn: Boolean) {
        when (type) {
            OptInType.EMAIL_RECEIPT -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(sendEmailEreceipt = optIn),
                )
            }

            OptInType.SURVEY -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(survey = optIn),
                )
            }

            OptInType.ADVERTISEMENT -> mutableUiState.update { currentState ->
                currentState.copy(
                    profile = currentState.profile?.copy(displayAds = optIn),
                )
            }
        }
        updateHasChanges()
    }
}
