/*
 * Renders the full-width use-now button for the reward details screen, centred in a Box that
 * carries the caller's modifier, and is visible only within its module. It matches the redeem
 * button in layout, shape, colours and enabling rule, and differs only in its label text.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.filledButton as filledButtonCore
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import androidx.compose.material3.ButtonDefaults
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewState as RewardDetailsUiState

@Composable
internal fun RewardDetailsUseNowButton(
    modifier: Modifier,
    onClick: () -> Unit,
    state: State<RewardDetailsUiState>,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Disabled whenever isLoading is true; reading state.value here ties recomposition of this
        // button to that flag.
        val enabled = !state.value.isLoading
        // The positional colours are container, content, disabled container and disabled content,
        // in that order.
        filledButtonCore(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            enabled = enabled,
            shape = RoundedCornerShape(CdgTheme.spacing.medium),
            colors = ButtonDefaults.buttonColors(
                AppColors.primary,
                AppColors.onPrimary,
                AppColors.disabled,
                AppColors.onDisabled,
            ),
            text = { Text(text = stringResource(id = R.string.str_reward_details_use_now)) },
        )
    }
}
