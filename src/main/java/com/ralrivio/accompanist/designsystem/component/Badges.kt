/*
 * Draws a one-line status pill from an integer badge type. badges turns the integer into a
 * CdgZigBadgeTypes entry by ordinal, badgeColors maps that entry to a container and text colour
 * pair, and the text is padded on a rounded background in those colours.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

/**
 * A status pill: [text] on the colours of the badge type whose ordinal is [type]
 * (CdgZigBadgeTypes); an ordinal outside the enum draws as GREY.
 */
@Composable
fun badges(
    modifier: Modifier = Modifier,
    type: Int,
    text: String,
) {
    // The integer is matched by enum ordinal, so reordering CdgZigBadgeTypes changes which colour
    // a stored number draws. An out-of-range value such as -1 or entries.size falls back to GREY.
    val badgeType = CdgZigBadgeTypes.entries.getOrElse(type) { CdgZigBadgeTypes.GREY }
    // The first value of the pair is the background colour and the second is the text colour.
    val (container, content) = badgeColors(badgeType)
    // Vertical padding is half of extraSmall, and maxLines = 1 keeps long text from growing the
    // pill to a second line.
    Text(
        text = text,
        modifier = modifier
            .background(color = container, shape = RoundedCornerShape(MaterialTheme.spacing.extraSmall))
            .padding(horizontal = MaterialTheme.spacing.small, vertical = MaterialTheme.spacing.extraSmall / 2),
        color = content,
        style = CdgZigTextStyle.labelSmallBold,
        maxLines = 1,
    )
}

/** Container and text colour of each badge type. */
internal fun badgeColors(type: CdgZigBadgeTypes): Pair<Color, Color> = when (type) {
    // The when covers every enum entry without an else branch, so adding a badge type fails to
    // compile until it gets a colour pair here.
    CdgZigBadgeTypes.RED -> CdgZigColor.color28 to CdgZigColor.color31
    CdgZigBadgeTypes.BLUE -> CdgZigColor.color03 to CdgZigColor.color02
    CdgZigBadgeTypes.GREEN -> CdgZigColor.color21 to CdgZigColor.color22
    CdgZigBadgeTypes.YELLOW -> CdgZigColor.color25 to CdgZigColor.color10
    CdgZigBadgeTypes.ORANGE -> CdgZigColor.color24 to CdgZigColor.color17
    CdgZigBadgeTypes.GREY -> CdgZigColor.color13 to CdgZigColor.color10
    CdgZigBadgeTypes.WHITE -> CdgZigColor.color17 to CdgZigColor.color10
}
