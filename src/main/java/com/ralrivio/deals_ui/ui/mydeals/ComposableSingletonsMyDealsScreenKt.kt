/*
 * Keeps one reusable lazy-list item lambda that adds blank space below a row.
 */
package com.ralrivio.deals_ui.ui.mydeals

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsMyDealsScreenKt {
    /**
     * The Spacer has no size of its own, so the 24dp bottom padding alone gives it its height.
     */
    val contentLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(bottom = 24.dp))
    }
}
