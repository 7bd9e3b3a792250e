package com.obsatix.comfort.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

/**
 * This file contains the lambda implementation for Composables like Texts and Icons.
 */
object ComposableSingletonsFeedbackMissingAddressContent {
    /**
     * Uses the same label resource as the feedback fragment's submit button, so editing that
     * string changes both.
     */
    val submitButtonLambda: @Composable () -> Unit = {
        androidx.compose.material3.Text(stringResource(R.string.feedback_btn_submit_label))
    }
}
