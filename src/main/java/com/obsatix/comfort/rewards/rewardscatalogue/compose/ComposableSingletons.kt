/*
 * Provides loading placeholders for lazy list items and a coin image of fixed width. The two
 * loading lambdas take a LazyItemScope receiver, so they can only run as lazy list item content.
 * They differ in whether the loader takes the height of the whole list and scrolls, or only fills
 * the item's own height.
 */
package com.obsatix.comfort.rewards.rewardscatalogue.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.evcharging.ui.home.components.LoadingView

// Static composable lambdas used by the rewards catalogue list.
@Suppress("ktlint")
internal object ComposableSingletons {

    /**
     * fillParentMaxHeight sizes the item to the lazy list's height, and verticalScroll with a
     * remembered state lets its content scroll, keeping its position across recompositions.
     */
    val loadingScrollComposable: @Composable LazyItemScope.() -> Unit =
        {
            LoadingView(
                modifier = Modifier
                    .fillParentMaxHeight()
                    .verticalScroll(rememberScrollState()
                    ))
        }

    /**
     * Fills only the height the item itself is offered, unlike the list-height sizing above.
     */
    val loadingComposable: @Composable LazyItemScope.() -> Unit =
        {
            LoadingView(
                modifier = Modifier.fillMaxHeight()
            )
        }

    /**
     * Only the width is fixed at 22 dp, and the height is left to the image's own size.
     */
    val coinIconComposable: @Composable () -> Unit = {
        Image(modifier = Modifier.width(22.dp),
            painter = painterResource(id = R.drawable.zig_coin), contentDescription = "zig coin")
    }

}
