/*
 * Keeps composable lambdas as fields of nested objects, so each exists once and is shared by every
 * use: two lazy-list item bodies that show LoadingView, and one lambda that draws nothing.
 */
package com.obsatix.comfort.rewards.pointshistory.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.evcharging.ui.home.components.LoadingView

internal object ComposableSingletons {
    internal object PointHistoryListKt {
        /**
         * fillParentMaxSize sizes the loading view to the lazy list's viewport rather than to the
         * item, and verticalScroll makes it scrollable.
         */
        @JvmField
        val loadingItemContent: @Composable LazyItemScope.() -> Unit = {
            LoadingView(
                Modifier
                    .fillParentMaxSize()
                    .verticalScroll(rememberScrollState())
            )
        }

        @JvmField
        val loadingIndicatorContent: @Composable LazyItemScope.() -> Unit = {
            LoadingView(Modifier.fillMaxWidth())
        }

        @JvmField
        val emptyContent: @Composable () -> Unit = {}
    }
}
