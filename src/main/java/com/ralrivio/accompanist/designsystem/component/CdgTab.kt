/*
 * Draws one selectable tab. TabConfig groups its optional behaviour: the reselect action, the
 * enabled flag, the test tag and the icons. CdgTab chooses the background, the icon and the click
 * action from selected, and draws a bottom underline only when showIndicator is set and the tab is
 * selected.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/** A tab's options: what a tap on the tab already selected does, whether it takes taps, its test tag and its icons. */
data class TabConfig(
    val onReselect: () -> Unit = {},
    val enabled: Boolean = true,
    val testTag: String = "",
    val icon: Painter? = null,
    val selectedIcon: Painter? = null,
)

/** One tab of a row: filled when selected, with an underline when [showIndicator]. */
@Composable
fun CdgTab(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    selected: Boolean,
    config: TabConfig = TabConfig(),
    content: @Composable () -> Unit,
    showIndicator: Boolean = false,
) {
    // The modifier order matters: clip comes first so the background and the click ripple are
    // rounded, and padding comes last so it sits inside the clickable, tinted area. A tap on a
    // selected tab calls onReselect and never onClick. When disabled, a tap does nothing.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) CdgZigColor.blue else CdgZigColor.greyF7)
            .clickable(enabled = config.enabled) { if (selected) config.onReselect() else onClick() }
            .testIdTag(config.testTag)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // When selected, the tab shows selectedIcon and falls back to icon if there is none; when
        // unselected it shows icon. With both null, only content is drawn. The image has no
        // content description.
        Row(verticalAlignment = Alignment.CenterVertically) {
            (if (selected) config.selectedIcon ?: config.icon else config.icon)?.let { Image(it, null) }
            content()
        }
        // matchParentSize with wrapContentHeight(Bottom) and height(2.dp) places a 2 dp bar along
        // the tab's bottom edge. It is drawn after the Row, so it lies over the content.
        if (showIndicator && selected) {
            Box(Modifier.matchParentSize().wrapContentHeight(Alignment.Bottom).height(2.dp).background(CdgZigColor.navy))
        }
    }
}
