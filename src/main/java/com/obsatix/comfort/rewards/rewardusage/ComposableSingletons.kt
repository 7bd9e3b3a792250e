package com.obsatix.comfort.rewards.rewardusage

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

/**
 * A single shared lambda held in an object, so every use reuses this one instance instead of
 * creating a new one.
 */
object `ComposableSingletons$RewardUsageBottomSheetFragmentKt` {
    // Fallback content shown when the reward usage screen cannot be rendered
    val somethingWentWrongText: @Composable BoxWithConstraintsScope.() -> Unit = {
        Text(text = stringResource(id = R.string.something_wend_wrong))
    }
}
