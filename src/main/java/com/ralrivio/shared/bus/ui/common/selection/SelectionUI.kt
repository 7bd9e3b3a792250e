/*
 * Draws two labelled selection fields, one for a date and one for a time, that share one private
 * layout. DateSelection and TimeSelection each compare their input string with a string resource
 * to choose hint or primary text color. They then pass a title, an icon, the label, an optional
 * subtitle id and the tap callback to SelectionContainer. SelectionContainer draws the title, a
 * rounded, clickable 56dp box with the label at the start and the icon at the end, and an error
 * line below when a subtitle id is given. Test tags from SelectionTestIdSet go on the title, the
 * box and the icon.
 */
package com.ralrivio.shared.bus.ui.common.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import androidx.compose.foundation.border

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.shared.bus.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.shared.bus.SelectionTestIdSet

@Composable
internal fun DateSelection(
    date: String,
    subtitleId: Int? = null,
    onTap: () -> Unit,
    testIdSet: SelectionTestIdSet,
) {
    // Only exact equality with the resolved resource gives the hint color. Any other string,
    // including an empty one, is drawn in the primary color.
    val dateKey = stringResource(R.string.m)
    val color = if (date == dateKey)
        CdgZigColorTokens.textHint
    else
        CdgZigColorTokens.textPrimary

    // The Column stacks the pieces SelectionContainer emits, because that function emits them as
    // siblings with no layout of its own.
    Column {
        SelectionContainer(
            textColor = color,
            text = stringResource(R.string.m0),
            icon = painterResource(R.drawable.m),
            label = date,
            subtitleId = subtitleId,
            onTap = onTap,
            testIdSet = testIdSet
        )
    }
}

/**
 * Emits the title, a spacer, the box and the optional error text as siblings, so it must be called
 * inside a vertical parent such as Column. A non-null subtitleId marks the field as in error.
 */
@Composable
private fun SelectionContainer(
    textColor: Color,
    text: String,
    icon: Painter,
    onTap: () -> Unit,
    label: String,
    subtitleId: Int? = null,
    testIdSet: SelectionTestIdSet,
) {
    Text(
        modifier = Modifier.testIdTag(testIdSet.title),
        text = text
    )
    Spacer(Modifier.size(4.dp))
    // fillMaxWidth fixes the width first, so the later size(56.dp) only sets the height: the box
    // is full width and 56dp tall. The background and the border use the same corner radius, so
    // the outline follows the fill.
    Box(
        modifier = Modifier
                .fillMaxWidth()
                .size(56.dp)
                .background(
                    color = CdgZigColorTokens.background,
                    shape = RoundedCornerShape(CdgZigThemeTokens.getCorner().bs8)
                ).border(
            1.dp,
            if (subtitleId == null)
                CdgZigColorTokens.border
            else
                CdgZigColorTokens.textError,
            RoundedCornerShape(CdgZigThemeTokens.getCorner().bs8)
        )
            .clickableWithBlueRippleEffect { onTap() }
            .testIdTag(testIdSet.box),
        contentAlignment = Alignment.CenterStart
    ) {
        // maxLines = 1 stops a long label from wrapping past the fixed 56dp height.
        Text(
            text = label,
            modifier = Modifier.align(Alignment.CenterStart)
                .padding(start = CdgZigThemeTokens.getSpacing().medium()),
            color = textColor,
            maxLines = 1,
            style = AppTypography.d()
        )
        // Color.Unspecified keeps the painter's own colors. The null contentDescription makes
        // accessibility services skip the icon.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.padding(end = CdgZigThemeTokens.getSpacing().e())
                .align(Alignment.CenterEnd)
                .testIdTag(testIdSet.icon),
            tint = Color.Unspecified
        )
    }
    // This is the same null check that picks the error border, so the red outline and the error
    // message always appear together.
    if (subtitleId != null) {
        Text(
            text = stringResource(subtitleId),
            modifier = Modifier.padding(top = CdgZigThemeTokens.getSpacing().small()),
            color = CdgZigColorTokens.textError,
            style = AppTypography.m()
        )
    }
}

@Composable
internal fun TimeSelection(
    time: String,
    subtitleId: Int? = null,
    onTap: () -> Unit,
    testIdSet: SelectionTestIdSet,
) {
    // Same rule as the date field: only an exact match with this resource gets the hint color.
    val now = stringResource(R.string.N)
    val color = if (time == now)
        CdgZigColorTokens.textHint
    else
        CdgZigColorTokens.textPrimary

    Column {
        SelectionContainer(
            textColor = color,
            text = stringResource(R.string.n0),
            icon = painterResource(R.drawable.p),
            label = time,
            subtitleId = subtitleId,
            onTap = onTap,
            testIdSet = testIdSet
        )
    }
}
