/*
 * Draws the rewards screen header as one Column that holds a top app bar and then a tab row, both
 * on the palette background color. Most constructor values are handed on: backDispatcher goes to
 * BackNavigationIcon, fragment goes to TopBarNavigationIcon, and tabs, pagerState, scope and
 * spacing go to TabsContent. The same pagerState object supplies the selected tab index and is
 * passed to both the indicator and the tabs, so all three read one state. spacing.regular sets
 * both the shadow and three of the tab row's modifier values.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.layout.n
import androidx.compose.material.TabRow
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.a
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.zigShadow
import com.ralrivio.core.domain.RewardStatus
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.MyRewardsComposables
import unnamed.ShadowTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import unnamed.uv

/**
 * ScreenContentComposable class that composes the screen content for the rewards tabs.
 * Implements a @Composable () -> Unit function type for Compose UI.
 */
class ScreenContentComposable(
    private val spacing: SpacingTokens,
    private val pagerState: PagerState,
    private val backDispatcher: OnBackPressedDispatcher,
    private val fragment: MyRewardsFragment,
    private val tabs: List<Pair<RewardStatus, String>>,
    private val scope: CoroutineScope
) : @Composable () -> Unit {

    /**
     * Lets an instance stand wherever a composable lambda is expected; it forwards to
     * composeScreen.
     */
    @Composable
    override fun invoke() {
        composeScreen()
    }

    /**
     * Must be called within a composition, because it emits UI through composables such as Column
     * and TabRow instead of returning a value.
     */
    @Composable
    fun composeScreen() {
        // Column places its children from top to bottom in call order, so the app bar appears
        // above the tab row. Compose applies modifiers in the order they are chained, so
        // reordering n(), zigShadow and background can change the result.
        Column(
            modifier = Modifier
                .n()
                .zigShadow(
                    spacing.regular,
                    ShadowTokens.Level.Default,
                )
                .background(ColorPalette.background),
            verticalArrangement = Arrangement.h(),
            horizontalAlignment = uv.k(),
        ) {
            // Top app bar with the back icon as navigation icon and the fragment's actions
            a(
                title = MyRewardsComposables.title,
                navigationIcon = BackNavigationIcon(backDispatcher),
                actions = TopBarNavigationIcon(fragment),
                colors = TopAppBarDefaults.a(ColorPalette.background),
            )

            // Tab row with the pager indicator, a divider and one tab per reward status
            TabRow(
                selectedTabIndex = pagerState.v(),
                modifier = Modifier.m(
                    spacing.regular,
                    0.dp,
                    spacing.regular,
                    spacing.regular,
                ),
                backgroundColor = ColorPalette.background,
                indicator = TabRowContent(pagerState),
                divider = MyRewardsComposables.divider,
                tabs = TabsContent(
                    tabs,
                    pagerState,
                    scope,
                    spacing,
                ),
            )
        }
    }
}
