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
import com.ralrivio.shared.bus.ui.common.textcomponent.SubTitleText

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.e01
import unnamed.fy6
import unnamed.i01
import unnamed.mq0
import unnamed.op0
import unnamed.qi
import com.ralrivio.shared.bus.R.string as re6
import unnamed.ul4
import com.ralrivio.shared.bus.R.drawable as xa6
import unnamed.z97

@Composable
internal fun DateSelection(
    date: String,
    subtitleId: Int? = null,
    onTap: () -> Unit,
    testIdSet: z97,
) {
    // Compared against a string resource, so the color switch holds only while callers pass that
    // same localized text, not a fixed value.
    val dateKey = stringResource(re6.m)
    val color = if (date == dateKey)
        op0.n()
    else
        op0.l()

    Column {
        SelectionContainer(
            textColor = color,
            text = stringResource(re6.m0),
            icon = painterResource(xa6.m),
            label = date,
            subtitleId = subtitleId,
            onTap = onTap,
            testIdSet = testIdSet
        )
    }
}

/**
 * Emits several siblings with no layout of its own, so callers wrap it in a Column to stack them;
 * outside one they would not stack vertically.
 */
@Composable
private fun SelectionContainer(
    textColor: Color,
    text: String,
    icon: Painter,
    onTap: () -> Unit,
    label: String,
    subtitleId: Int? = null,
    testIdSet: z97,
) {
    SubTitleText(
        modifier = Modifier.testIdTag(testIdSet.b()),
        text = text
    )
    Spacer(Modifier.size(4.dp))
    Box(
        modifier = mq0.a(
            Modifier
                .fillMaxWidth()
                .size(56.dp)
                .background(
                    color = op0.u(),
                    shape = fy6.d(ul4.getCorner().c())
                ),
            fy6.d(ul4.getCorner().c()),
            if (subtitleId == null)
                op0.m()
            else
                i01.y()
        )
            .clickableWithBlueRippleEffect { onTap() }
            .testIdTag(testIdSet.c()),
        contentAlignment = qi.a.o()
    ) {
        // Kept to one line so a long label cannot grow the 56dp box.
        Text(
            text = label,
            modifier = Modifier.align(qi.a.h())
                .padding(start = ul4.getSpacing().d()),
            color = textColor,
            maxLines = 1,
            style = AppTypography.d()
        )
        // Null contentDescription leaves the label text as what accessibility services read.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.padding(end = ul4.getSpacing().e())
                .align(qi.a.f())
                .testIdTag(testIdSet.a()),
            tint = e01.b.g()
        )
    }
    // With a null subtitleId no subtitle row is added at all.
    if (subtitleId != null) {
        Text(
            text = stringResource(subtitleId),
            modifier = Modifier.padding(top = ul4.getSpacing().c()),
            color = i01.y(),
            style = AppTypography.m()
        )
    }
}

@Composable
internal fun TimeSelection(
    time: String,
    subtitleId: Int? = null,
    onTap: () -> Unit,
    testIdSet: z97,
) {
    // As in DateSelection, the color switch depends on time equalling this localized resource text
    // exactly.
    val now = stringResource(re6.N)
    val color = if (time == now)
        op0.n()
    else
        op0.l()

    Column {
        SelectionContainer(
            textColor = color,
            text = stringResource(re6.n0),
            icon = painterResource(xa6.p),
            label = time,
            subtitleId = subtitleId,
            onTap = onTap,
            testIdSet = testIdSet
        )
    }
}
