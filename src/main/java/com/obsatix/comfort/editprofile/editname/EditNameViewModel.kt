/*
 * Drives name editing. A collector started in init copies each non-null repository profile into
 * both the loaded and edited fields, so a later emission overwrites unsaved edits. Text edits
 * change only the edited fields. save checks length, writes the edited values into the locally
 * stored profile and turns the repository reply or exception into the state's result.
 */
package com.obsatix.comfort.editprofile.editname

import androidx.lifecycle.viewModelScope
import com.obsatix.comfort.editprofile.Empty
import com.obsatix.comfort.editprofile.Error
import com.obsatix.comfort.editprofile.Loading
import com.obsatix.comfort.editprofile.Success
import com.obsatix.comfort.editprofile.createSuccess
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class EditNameViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel<EditNameUiState, Unit>() {

    init {
        viewModelScope.launch {
            // filterNotNull skips null emissions, so a missing profile leaves the current state
            // unchanged.
            profileRepository.profileFlow.filterNotNull().collect { profile ->
                updateState {
                    withNames(
                        salutation = profile.salutation.orEmpty(),
                        name = profile.paxName.orEmpty()
                    )
                }
            }
        }
    }

    override fun initState() = EditNameUiState()

    fun resetResult() = updateState { clearResult() }

    fun updateSalutation(newSalutation: String) = updateState { withSalutation(newSalutation) }

    // Set while a save request is in flight so that further saves are ignored.
    private var saving = false
    /**
     * exceedLengthMessage is invoked only on failure: an 81-character name sets an Error and
     * starts no request.
     */
    fun save(exceedLengthMessage: () -> String) {
        if (saving) return
        // Values are captured before launching, so edits made while the request runs are not
        // saved.
        val salutation = viewStateValue.salutation
        val name = viewStateValue.name
        if (name.length > 80) {
            updateState { withError(exceedLengthMessage) }
            return
        }
        // Set before launch and cleared in finally, so an exception or early return still allows
        // the next save.
        saving = true
        viewModelScope.launch {
            try {
                updateState {
                    copy(result = Loading)
                }
                val profile = profileRepository.getLocalProfile()
                // Without a local profile the Loading result is cleared and nothing is sent.
                if (profile == null) {
                    updateState { clearResult() }
                    return@launch
                }
                val newProfile = profile.copy(paxName = name, salutation = salutation)
                // Only saveProfile failures become an Error here; getLocalProfile exceptions are
                // not caught.
                try {
                    val result = profileRepository.saveProfile(newProfile)
                    updateState { withResult(result) }
                } catch (e: Exception) {
                    updateState { withException(e) }
                }
            } finally {
                saving = false
            }
        }
    }

    fun updateName(newName: String) = updateState { withName(newName) }
}

private fun EditNameUiState.withError(exceedLengthMessage: () -> String) =
    copy(result = Error(exceedLengthMessage()))

private fun EditNameUiState.clearResult() =
    copy(result = Empty)

private fun EditNameUiState.withNames(salutation: String, name: String) =
    copy(originSalutation = salutation, originName = name, salutation = salutation, name = name)

private fun EditNameUiState.withSalutation(salutation: String) =
    copy(salutation = salutation)

private fun EditNameUiState.withName(name: String) =
    copy(name = name)

/**
 * A null reply and a failed reply both become Error, with an empty message when none is given.
 */
private fun EditNameUiState.withResult(result: ApiGenericResult<Unit>?) =
    copy(result = if (result?.isSuccess == true) Success.createSuccess else Error(result?.message.orEmpty()))

private fun EditNameUiState.withException(e: Exception) = copy(result = Error(e))
