/*
 * Lists the two taps the tip success screen reports: view receipt and done.
 */
package com.ralrivio.ngp.car_ride_ui.tip_feedback_success

internal sealed interface TipFeedbackSuccessUiAction {
    data object OnViewReceiptClicked : TipFeedbackSuccessUiAction
    data object OnDoneClicked : TipFeedbackSuccessUiAction
}
