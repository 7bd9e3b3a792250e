package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.y
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint

import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.addTestTag

import unnamed.au7
import unnamed.f12
import unnamed.fo1
import unnamed.j3a
import unnamed.k71
import unnamed.lpb
import unnamed.lq2
import com.ralrivio.accompanist.designsystem.R.drawable as t39
import unnamed.uv
import unnamed.vq1
import unnamed.wm3

/**
 * Shows an icon box above a one-line title; taps register only when onClick is given.
 */
@Composable
fun CdgZigRatingCard(
    modifier: Modifier = Modifier,
    selected:Boolean,
    title: String,
    icon: @Composable k71.() -> Unit,
    iconTestTag: String? = null,
    titleTestTag: String? = null,
    onClick: (() -> Unit)? = null
){

    Column(
        modifier = modifierCard(modifier = modifier, selected = selected, onClick = onClick),
        verticalArrangement = Arrangement.a.h(),
        horizontalAlignment = uv.a_4.g()
    ) {
        // Padding follows background, so the 5-unit inset stays inside the coloured icon area,
        // whose colour switches with selected.
        Box(
            modifier = f12.a(
                Modifier
                    .addTestTag(iconTestTag ?: "")
                    .y(wm3.q(64)),
                j3a.g()
            )
                .background(
                    color = if (selected) fo1.a.g() else fo1.a.m(),
                ).padding(wm3.q(5)),
            contentAlignment = uv.a_4.o(),
            content = icon
        )
        Spacer(
            modifier = Modifier
                .o(LocalSpacing.current.small)
        )
        // A long title is cut to a single line instead of growing the card.
        Text(
            text = title,
            modifier = Modifier.addTestTag(titleTestTag ?: ""),
            color = fo1.a.l(),
            overflow = lpb.a.b(),
            maxLines = 1,
            style = vq1.a.m()
        )
    }

}

// A selected card draws its background over the painter, an unselected one under it.
@Composable
private fun modifierCard(
    modifier: Modifier,
    selected: Boolean,
    onClick: (() -> Unit)? = null
): Modifier {
    // The click modifier is always attached; a null onClick only disables it, so the card ignores
    // taps.
    val isClickable = (onClick != null)
    return if (selected) {
            // cardPadding comes last, so the background, painter and click area also cover the
            // padded edge.
            f12.a(modifier, j3a.d(LocalCorner.current.cardCornerRadius))
                .paint(
                    painter = au7.d(t39.B),
                    alignment = uv.a_4.c(),
                    contentScale = lq2.a_4.e()
                )
                .background(
                    color = fo1.a.f(),
                )
                .clickable(enabled = isClickable, onClick = { onClick?.invoke() })
                .padding(LocalSpacing.current.medium)

        } else {
            // Matches the selected branch except for the background colour and its order against
            // the painter; keep both in step.
            f12.a(modifier, j3a.d(LocalCorner.current.cardCornerRadius))
                .background(
                    color = fo1.a.k(),
                )
                .paint(
                    painter = au7.d(t39.B),
                    alignment = uv.a_4.c(),
                    contentScale = lq2.a_4.e()
                )
                .clickable(enabled = isClickable, onClick = { onClick?.invoke() })
                .padding(LocalSpacing.current.medium)

        }
}
