package com.obsatix.comfort.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

/**
 * This file contains the lambda implementation for Composables like Texts and Icons.
 */
object ComposableSingletonsFeedbackFragmentContent {

    /**
     * No color or style is passed, so the text takes both from the surrounding composition locals.
     */
    val submitButtonLambda: @Composable () -> Unit = {
        androidx.compose.material3.Text(stringResource(id = R.string.feedback_btn_submit_label))
    }
}
