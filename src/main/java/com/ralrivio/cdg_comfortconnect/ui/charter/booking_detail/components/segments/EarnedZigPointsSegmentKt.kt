/*
 * Draws a points section on a light yellow background in two parts. A header row holds an icon, a
 * label and a View more button whose click goes straight to onViewMoreClicked. A card below it
 * shows a total-earned label on the left and the earned amount plus a points label on the right.
 * The composable keeps no state and shows amount exactly as given. A separate object also holds a
 * text-link colored label for a text button, which the segment itself does not use.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.textLink as textButtonLabel
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.cdg_comfortconnect.R as Res

@Suppress("unused")
object `ComposableSingletons$EarnedZigPointsSegmentKt` {
    // Label of the segment's TextButton
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.earned_zig_points_button),
            color = textButtonLabel,
            style = AppTypography.labelStyle
        )
    }
}


@SuppressLint("DesignSystem")
@Composable
fun EarnedZigPointsSegment(
    modifier: Modifier = Modifier,
    amount: String? = null,
    onViewMoreClicked: () -> Unit
) {
    // Padding is applied before background, so the 16 dp top and 24 dp bottom gaps sit outside the
    // yellow fill rather than inside it.
    Column(
        modifier = modifier.padding(top = 16.dp, bottom = 24.dp)
            .background(AppColors.Yellow97)
    ) {
        // fillMaxWidth lets the weighted spacer below stretch the row, which keeps the button at
        // the trailing edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The test tags here and on the later views give UI tests stable handles that do not
            // depend on the displayed text.
            Image(
                painter = painterResource(Res.drawable.ic_colored_zig),
                contentDescription = "ZigPoints",
                modifier = Modifier.padding(end = 12.dp).withTestTag("imgZigPoints")
            )
            Text(
                text = stringResource(Res.string.lbl_ZIG_Points),
                modifier = Modifier.withTestTag("lblZigPoints"),
                style = AppTypography.body2
            )
            // The spacer takes all width the fixed items leave over, pushing the button to the end
            // of the row.
            Spacer(Modifier.weight(1f))

            // Zero content padding removes the button's default inner padding around the
            // TextButtonUi content. The label there is a literal string rather than a resource.
            Button(
                onClick = onViewMoreClicked,
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier.withTestTag("btnViewMoreZigPoints"),
            ) { TextButtonUi(text = "View more", textColor = Color.Black) }
        }
        Spacer(Modifier.height(8.dp))
        // The 20 dp horizontal inset matches the header row, so the card lines up with the header
        // content.
        Card(
            modifier = Modifier.padding(horizontal = 20.dp),
            shape = RoundedCornerShape(size = 4.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(Res.string.lbl_Total_Earned_in),
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 10.dp,
                        bottom = 10.dp
                    ).withTestTag("lblTotalEarned"),
                    style = AppTypography.title3,
                )
                // The weighted spacer absorbs the free width in the row, placing the amount text
                // at the trailing edge of the card.
                Spacer(Modifier.weight(1f))

                Text(
                    // Amount in its own font weight, followed by the points label
                    text = buildAnnotatedString {
                        // Only the amount sits inside the SemiBold span, so the amount alone is
                        // emphasized. For example, amount "120" renders "120" semibold followed by
                        // a space and the points label in title2's weight.
                        withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            // When amount is null the styled span stays empty. The text then shows
                            // only a leading space and the points label.
                            if (amount != null) {
                                append(amount)
                            }
                        }
                        // The space and label are appended outside withStyle, so they never
                        // inherit the SemiBold weight.
                        append(" " + stringResource(Res.string.lbl_VIL_ZigPoints))
                    },
                    modifier = Modifier.padding(
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ).withTestTag("lblTotalEarnedAmount"),
                    style = AppTypography.title2,
                )
            }
        }
        // This 24 dp gap lies inside the yellow background, in addition to the 24 dp bottom
        // padding outside it.
        Spacer(Modifier.height(24.dp))
    }
}
