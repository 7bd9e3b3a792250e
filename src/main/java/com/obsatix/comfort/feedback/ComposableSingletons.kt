/*
 * Keeps one composable lambda, created once and reused, that shows the string resource
 * feedback_btn_submit_label as Text.
 */
package com.obsatix.comfort.feedback

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

object `ComposableSingletons$FeedbackFragmentContentKt` {
    val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.feedback_btn_submit_label))
    }
}
