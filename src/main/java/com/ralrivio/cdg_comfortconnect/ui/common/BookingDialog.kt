/*
 * Shows a modal card with a title, a description in which one substring is restyled, and a single
 * button. BookingDialog builds the layout and calls String.buildHighlightedText to turn the
 * description into an AnnotatedString. The caller's onPositiveClicked is both the button action
 * and the dismiss handler, so tapping outside or pressing back has the same effect as the button.
 * BookingDialogTags supplies the test tags attached to the three elements.
 */
package com.ralrivio.cdg_comfortconnect.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testTagIf
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Black
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.textBody as DescriptionColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.textPrimary as DialogTitleColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.OnDisabled as DisabledContentColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.action as HighlightColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.Primary
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.White

/** The test tags of [BookingDialog]'s title, description and button. */
data class BookingDialogTags(
    val titleTag: String = "lblBookingDialogTitle",
    val descriptionTag: String = "lblBookingDialogDescription",
    val buttonTag: String = "btnBookingDialog",
)

@SuppressLint("DesignSystem")
@Composable
fun BookingDialog(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    highlightText: String,
    onPositiveClicked: () -> Unit,
    properties: BookingDialogTags = BookingDialogTags()
) {
    /**
     * usePlatformDefaultWidth = false drops the platform width limit, so the card's width comes
     * from the modifier and its 20dp padding. decorFitsSystemWindows = false stops the dialog
     * window from being inset by the system bars.
     */
    Dialog(
        onDismissRequest = onPositiveClicked,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
    ) {
        // Padding comes before clip, so the 20dp margin lies outside the clipped area.
        // RoundedCornerShape(10) rounds the corners by 10 percent of the card's smaller side.
        Card(
            modifier = modifier
                .padding(20.dp)
                .clip(RoundedCornerShape(10))
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .testTagIf(properties.titleTag),
                    style = AppTheme.typography.title.copy(
                        fontWeight = FontWeight(500),
                        color = DialogTitleColor
                    ),
                )
                // The highlight SpanStyle overrides the base body style only within its range. The
                // rest of the centered description keeps DescriptionColor.
                Text(
                    modifier = Modifier
                        .padding(
                        top = 10.dp,
                        start = 20.dp,
                        end = 20.dp
                    )
                        .testTagIf(properties.descriptionTag),
                    text = description.buildHighlightedText(
                        highlightText,
                        SpanStyle(
                            color = HighlightColor,
                            fontWeight = FontWeight(500)
                        )
                    ),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body.copy(
                        color = DescriptionColor
                    )
                )
                // size fixes a 150x75dp box, and the padding applied after it is taken out of that
                // box. The button therefore gets 75 - 15 - 20 = 40dp of height.
                Button(
                    onClick = onPositiveClicked,
                    modifier = Modifier
                        .size(width = 150.dp, height = 75.dp)
                        .padding(
                            top = 15.dp,
                            bottom = 20.dp
                        )
                        .testTagIf(properties.buttonTag),
                    shape = RoundedCornerShape(16),
                    border = BorderStroke(1.dp, Primary),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = White,
                        disabledBackgroundColor = Black,
                        disabledContentColor = DisabledContentColor,
                    )
                ) {
                    Text(
                        stringResource(id = R.string.booking_message_dialog_button),
                        style = AppTheme.typography.body.copy(
                            fontWeight = FontWeight(400),
                            color = AppTheme.colors.textPrimary
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Copies the receiver into an AnnotatedString and applies highlightStyle only to the first
 * occurrence of highlightText.
 */
fun String.buildHighlightedText(
    highlightText: String,
    highlightStyle: SpanStyle
): AnnotatedString {
    // indexOf returns -1 when highlightText is absent, and the text is then returned unstyled. An
    // empty highlightText matches at 0 and gives a zero-length range. Example: "Pay 5
    // now".buildHighlightedText("5", style) finds index 4 and styles the range 4 until 5.
    val startIndex = this.indexOf(highlightText)
    val builder = AnnotatedString.Builder(this)
    if (startIndex >= 0) {
        builder.addStyle(
            highlightStyle,
            startIndex,
            startIndex + highlightText.length
        )
    }
    return builder.toAnnotatedString()
}
