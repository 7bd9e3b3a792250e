/*
 * Collects errors from a flow, logs each one and routes it by type. A duplicate name writes its
 * refId into the shared name state. A limit error shows the saved-place limit message with an
 * empty title. Any other error is turned into a title and message by the fragment's error helper.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.Logger

internal class ErrorCollector(
    private val nameState: MutableState<String?>,
    private val fragment: ManageSavedPlaceNameFragment
) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        handleError(value)
    }

    private suspend fun handleError(value: Throwable) {
        Logger.log("errorState: $value")
        when (value) {
            is DuplicateNameException -> {
                // The refId goes into nameState, and no dialog is shown for this case.
                nameState.value = value.refId
            }
            is LimitExceededException -> {
                fragment.showErrorWithTitle(
                    "",
                    fragment.getString(AppStringIds.savedPlaceLimitError)
                )
            }
            else -> {
                val (title, message) = fragment.errorHelper.parseError(value)
                fragment.showErrorWithTitle(title, message)
            }
        }
    }
}
