/*
 * Collects a Boolean flow and reacts only to true. On true it shows the fragment's confirm dialog
 * and, once the user answers, resets the sheet's show flag. A positive answer then goes back, and
 * a negative one reports the dismissal.
 */
package com.ralrivio.taxi_ui.ridelanding

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import unnamed.SheetStateHolder

internal class ContentEmitCollector(private val fragment: RideLandingFragment, private val sheet: SheetStateHolder): FlowCollector<Boolean> {
    /**
     * This delegates to onValueEmitted, so every emission takes the same path.
     */
    override suspend fun emit(value: Boolean) {
        this.onValueEmitted(data = value)
    }

    suspend fun onValueEmitted(data: Boolean) {
        // A false value does nothing: no dialog opens and the sheet flag is left as it is.
        if (data) {
            fragment.confirmDialog.show { result ->
                // Reset the sheet flag before handling the result
                sheet.showState().update { false }
                if (!result) {
                    fragment.onDialogDismissed()
                } else {
                    fragment.goBack()
                }
            }
        }
    }
}
