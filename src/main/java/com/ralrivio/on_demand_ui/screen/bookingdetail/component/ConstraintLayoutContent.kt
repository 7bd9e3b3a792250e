/*
 * Fills a ConstraintLayout scope with the booking-detail header. There is a close icon at the top
 * end, a booking code label and value placed before that icon, and an image at the bottom end.
 * Each element takes its position from one of the constrain helpers, and clicking the close icon
 * runs the given onClick. The scope's helper hash is read before the scope is reset and compared
 * after every element is placed; if it differs, onLayoutChanged is called so the owner can react
 * to the new constraints.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import unnamed.BookingDetailState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
internal data class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val onClick: () -> Unit,
    private val state: BookingDetailState,
) {
    @Composable
    fun content() {
        scope.apply {
            // This value is read before reset so that the helpers built in this pass can be
            // compared with the ones from the previous pass.
            val previousFlow = helpersHashCode
            // Clears the scope's earlier references and helpers before this pass creates them
            // again.
            reset()
            val (close, title, bottomImage) = createRefs()

            // This is the close button. Its 16 dp padding sits inside the top-end placement, which
            // has a 20 dp end margin.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .constrainAs(close, ConstrainTopEnd::constrain),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // remember is keyed on onClick, so the same ClickAction instance is kept across
                // recompositions until onClick changes. This gives the clickable modifier an equal
                // handler on each pass.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = remember(onClick) { ClickAction(onClick) }),
                    painter = painterResource(id = Drawables.closeicon),
                    contentDescription = null,
                )
            }

            // The title column ends at the close button's start. The bound constrain function is
            // remembered for each close reference.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .constrainAs(title, remember(close) { ConstrainTopToReference(close)::constrain }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This label is a fixed literal and is not read from the state.
                Text(
                    text = "Booking Code",
                    modifier = Modifier.align(Alignment.Start),
                    color = ColorPalette.headerTextColor(),
                    textAlign = TextAlign.Start,
                    style = TypographyTokens.labelStyle(),
                )

                Text(
                    text = state.booking.bookingCode,
                    modifier = Modifier.align(Alignment.Start),
                    color = ColorPalette.headerTextColor(),
                    textAlign = TextAlign.Start,
                    style = TypographyTokens.valueStyle(),
                )
            }

            // This image is decorative and has no content description. It is anchored to the
            // bottom edge with a 44 dp end margin.
            Image(
                modifier = Modifier.constrainAs(bottomImage, ConstrainBottomSpaced::constrain),
                painter = painterResource(id = Drawables.top_image),
                contentDescription = null,
            )

            // Notify the layout when the constraint helpers changed during this pass
            if (previousFlow != helpersHashCode) {
                onLayoutChanged.invoke()
            }
        }
    }
}
