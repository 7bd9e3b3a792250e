/*
 * Holds three composable item lambdas as single objects, created once. Each takes a LazyItemScope
 * receiver, which is what makes the parent-relative width modifier available, and each shows a
 * LoadingView.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.core.compose.LoadingView

internal object ComposableSingletons {
    object ActivitiesInProgressListKt {
        /**
         * fillParentMaxWidth sizes the row to the width of the enclosing lazy list rather than to
         * the item's own constraints, and the scroll state is remembered for this item.
         */
        val inProgressLoadingItemLambda: @Composable (LazyItemScope.() -> Unit) = {
            LoadingView(
                modifier =
                    Modifier
                        .fillParentMaxWidth()
                        .verticalScroll(rememberScrollState()),
            )
        }
    }

    object ActivitiesHistoryListKt {
        val historyLoadingItemLambda: @Composable (LazyItemScope.() -> Unit) = {
            LoadingView(
                modifier =
                    Modifier
                        .fillParentMaxWidth()
                        .verticalScroll(rememberScrollState()),
            )
        }
        /**
         * Unlike the two lambdas above, it has no scroll modifier and fills all of the space it is
         * given.
         */
        val historyPlaceholderLambda: @Composable (LazyItemScope.() -> Unit) = {
            LoadingView(modifier = Modifier.fillMaxSize())
        }
    }
}
