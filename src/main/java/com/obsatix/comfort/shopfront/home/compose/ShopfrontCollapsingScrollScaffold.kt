/*
 * Builds a list screen whose top header shrinks as the user scrolls up and grows back once the
 * list reaches its top. A nested scroll connection on the LazyColumn moves a shared collapse
 * offset between zero and the collapsible range, before or after the list itself scrolls. The
 * header height and progress are recomputed from that offset on each recomposition. A spacer as
 * the first list item reserves the header's current height, while the header lambda draws on top
 * of the list inside the Box.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

private val ExpandedHeight = 128.dp

private val CollapsedHeight = 76.dp

private val TitlePadding = 32.dp

@Composable
fun ShopfrontCollapsingScrollScaffold(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    expanded: Boolean,
    compact: Boolean = false,
    header: @Composable (Float, Float, Float) -> Unit,
    body: LazyListScope.() -> Unit
) {
    val density = LocalDensity.current

    val screenWidthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    // Compact mode selects the smaller fixed minimum height.
    val minHeightPx = with(density) {
        if (compact) CollapsedHeight.toPx() else ExpandedHeight.toPx()
    }
    // When expanded, the header height scales with the screen width but never drops below the minimum.
    val expandedHeightPx = if (expanded) {
        (screenWidthPx * 0.61866665f).coerceAtLeast(minHeightPx)
    } else {
        minHeightPx
    }
    val maxOffsetPx = (expandedHeightPx - minHeightPx).coerceAtLeast(0f)
    // The offset counts how many pixels the header has collapsed. Keying remember on the range
    // resets it to fully expanded whenever the range changes, for example when expanded or compact
    // is toggled.
    val offset = remember(maxOffsetPx) { mutableStateOf(0f) }
    val nestedScrollConnection = remember(maxOffsetPx) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // An upward scroll (negative y) collapses the header before the list moves. With a
                // range of 100, an offset of 90 and available -30, the offset becomes 100 and (0,
                // -10) is returned, leaving -20 for the list.
                return if (available.y >= 0) {
                    Offset.Zero
                } else {
                    val previousOffset = offset.getOffset()
                    offset.setOffset((previousOffset - available.y).coerceIn(0f, maxOffsetPx))
                    Offset(0f, -(offset.getOffset() - previousOffset))
                }
            }
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Downward scroll left over after the list has scrolled, which happens at the
                // list's top, expands the header. The returned value is the positive amount
                // consumed.
                return if (available.y <= 0) {
                    Offset.Zero
                } else {
                    val previousOffset = offset.getOffset()
                    offset.setOffset((previousOffset - available.y).coerceIn(0f, maxOffsetPx))
                    Offset(0f, previousOffset - offset.getOffset())
                }
            }
        }
    }
    // Progress is 0 when fully expanded and 1 when collapsed. With no collapsible range, the
    // header counts as collapsed.
    val progress = if (maxOffsetPx > 0f) {
        (offset.getOffset() / maxOffsetPx).coerceIn(0f, 1f)
    } else {
        1f
    }
    val headerCollapsibleHeight =
            with(density) { expandedHeightPx - offset.getOffset() }
    var headerHeight = headerCollapsibleHeight
    // The title padding shrinks linearly with progress, so half of it is added at progress 0.5.
    headerHeight += with(density) { TitlePadding.toPx() } * (1 - progress)

    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            state = state
        ) {
            item(key = "header_spacer") {
                Spacer(Modifier.height(with(density) { headerHeight.toDp() }))
            }
            body.invoke(this)
        }
        // The header is drawn after the list so it sits over it, and it receives the collapsible
        // height, the padded height and the progress.
        header(headerCollapsibleHeight, headerHeight, progress)
    }
}

private fun State<Float>.getOffset() = this.value

private fun MutableState<Float>.setOffset(offset: Float) {
    this.value = offset
}
