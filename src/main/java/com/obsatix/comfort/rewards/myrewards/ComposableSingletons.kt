/*
 * Holds fixed composable lambdas for the My Rewards screen. Each one is built once, when the
 * object initializes, and every caller reuses that same instance. The title and icons take the
 * primary color token, and the refresh indicator takes the background token. The two loading items
 * differ only in how they size the loading view inside a lazy list.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.obsatix.comfort.R
import com.ralrivio.evcharging.ui.home.components.LoadingView
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
/**
 * Stateless composable lambdas shared by the My Rewards screen.
 */
object `ComposableSingletons$MyRewardsFragmentKt` {
    val myRewardsTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.my_rewards),
            color = AppColors.primary,
            style = AppTypography.title
        )
    }
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services announce
     * nothing for it.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            tint = AppColors.primary
        )
    }
    /**
     * Same styling as backIcon: decorative, with the primary tint.
     */
    val surveyIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_survey),
            contentDescription = null,
            tint = AppColors.primary
        )
    }
    /**
     * An empty body fills a slot that needs a composable but should emit nothing.
     */
    val emptyTopBarContent: @Composable () -> Unit = {
    }
    val emptyContent: @Composable () -> Unit = {
    }
    /**
     * The caller's state and trigger distance pass through unchanged. Only the content color is
     * fixed here.
     */
    val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit =
        { indicatorState: SwipeRefreshState, trigger: Dp ->
            SwipeRefreshIndicator(
                state = indicatorState,
                refreshTriggerDistance = trigger,
                contentColor = AppColors.background
            )
        }
    /**
     * fillParentMaxHeight makes the item as tall as the enclosing lazy list's viewport.
     * rememberScrollState keeps its scroll offset across recompositions.
     */
    val scrollableLoadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingView(
            modifier = Modifier
                .fillParentMaxHeight()
                .verticalScroll(state = rememberScrollState())
        )
    }
    /**
     * Unlike scrollableLoadingItem, this item only fills the width and keeps the loading view's
     * natural height.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingView(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
