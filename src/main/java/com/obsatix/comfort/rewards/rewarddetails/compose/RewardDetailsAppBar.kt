package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors

/**
 * The details screen's top bar over the reward's thumbnail: transparent with a light back icon until the content
 * scrolls, then on the background colour with a primary back icon; its title stays empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardDetailsTopBar(
    viewState: State<RewardDetailsViewState>,
    scrollState: ScrollState,
    onBack: () -> Unit,
) {
    val scrolled = scrollState.value > 0
    TopAppBar(
        title = ComposableSingletonsRewardDetailsAppBarKt.emptyTitle,
        navigationIcon = {
            IconButton(onClick = onBack) {
                if (scrolled) ComposableSingletonsRewardDetailsAppBarKt.primaryBackIcon()
                else ComposableSingletonsRewardDetailsAppBarKt.onPrimaryBackIcon()
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (scrolled) AppColors.background else Color.Transparent,
        ),
    )
}
