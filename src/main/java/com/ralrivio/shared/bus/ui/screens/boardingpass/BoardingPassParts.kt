package com.ralrivio.shared.bus.ui.screens.boardingpass

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.shared.bus.HeaderTestIdSet
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailState
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailTestIds

/** The pass's card: the booking card's lines, the code to board with, and the trip's two stops. */
data class BoardingPassDetail(
    val bookingDetail: BookingDetailState = BookingDetailState(),
    val boardingCode: String = "",
    val pickUp: String = "",
    val dropOff: String = "",
)

/** The boarding code's label and value. */
data class BookingCodeTestIdSet(val label: String = "boarding_pass_code_label", val value: String = "boarding_pass_code")

/** The stops row: pick-up, drop-off and the animation between them. */
data class BookingTitleTestIds(
    val pickUp: String = "boarding_pass_pick_up",
    val dropOff: String = "boarding_pass_drop_off",
    val animation: String = "boarding_pass_animation",
)

/** The test ids of the boarding pass. */
data class BoardingPassTestIdSet(
    val header: HeaderTestIdSet = HeaderTestIdSet(title = "boarding_pass_header_title", backButton = "boarding_pass_header_back_button"),
    val bookingCode: BookingCodeTestIdSet = BookingCodeTestIdSet(),
    val bookingDetail: BookingDetailTestIds = BookingDetailTestIds(),
    val bookingTitle: BookingTitleTestIds = BookingTitleTestIds(),
    val note: String = "boarding_pass_note",
    val image: String = "boarding_pass_image",
)

/** The font sizes a resizing text may take. */
data class FontSizeRange(val min: TextUnit, val max: TextUnit)

/** A text that starts at the range's largest size and shrinks a point at a time, down to its smallest, until it fits. */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier,
    color: Color,
    textAlign: TextAlign,
    maxLines: Int,
    style: TextStyle,
) {
    var fontSize by remember(text) { mutableStateOf(fontSizeRange.max) }
    Text(
        text, modifier, color, textAlign = textAlign, maxLines = maxLines, style = style.copy(fontSize = fontSize),
        onTextLayout = { layout ->
            val smaller = (fontSize.value - 1).sp
            if ((layout.didOverflowWidth || layout.didOverflowHeight) && smaller >= fontSizeRange.min) fontSize = smaller
        },
    )
}

/** A dotted horizontal line across the given area. */
@Composable
fun DottedLine(modifier: Modifier, color: Color) = Canvas(modifier) {
    val y = size.height / 2
    drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidth = size.height, pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f)))
}

/** An image carrying a test id. */
@Composable
fun TaggedImage(modifier: Modifier, painter: Painter, testId: String, contentDescription: String?) =
    Image(painter, contentDescription, modifier.testIdTag(testId))

/** Paints the top [fraction] of the element in [color]. */
fun Modifier.partialBackground(fraction: Float, color: Color): Modifier =
    drawBehind { drawRect(color, size = Size(size.width, size.height * fraction)) }
