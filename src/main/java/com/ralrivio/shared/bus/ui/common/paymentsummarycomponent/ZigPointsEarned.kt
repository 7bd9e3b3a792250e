/*
 * Renders a points-earned section: a heading row with an icon and a title, then a rounded card
 * holding a label and the caller's points value followed by a unit string. Every color, spacing
 * and text style comes from the design-system tokens or from the parameters, and each visible
 * element gets its own id from the caller's TestIdSet through testIdTag.
 */
package com.ralrivio.shared.bus.ui.common.paymentsummarycomponent

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.shared.bus.R

/**
 * earnedZigPoints is shown exactly as passed, with no parsing or formatting, so the caller decides
 * number formatting; the two colors apply only to the card Surface, not to the heading row.
 */
@Composable
@SuppressLint("DesignSystem")
fun ZigPointsEarned(
    modifier: Modifier = Modifier,
    earnedZigPoints: String,
    backgroundColor: Color = AppColors.cardBackground(),
    contentColor: Color = AppColors.cardContent(),
    testIdSet: TestIdSet
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read only the title text next to it.
            Image(
                painter = painterResource(id = R.drawable.ic_zig_points_earned),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = CdgTheme.getSpacing().iconGap()
                    )
                    .testIdTag(testIdSet.iconTestId())
            )
            Text(
                text = stringResource(R.string.zig_points_earned_title),
                modifier = Modifier.testIdTag(testIdSet.titleTestId()),
                style = AppTypography.titleStyle()
            )
        }
        // Separates the heading row from the card using the theme's sectionGap spacing.
        Spacer(modifier = Modifier.height(CdgTheme.getSpacing().sectionGap))
        // Zero elevation keeps the card flat, so it stands apart from the background only through
        // backgroundColor and the 8dp rounded corners.
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .padding(CdgTheme.getSpacing().cardPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.zig_points_earned_label),
                    modifier = Modifier.testIdTag(testIdSet.labelTestId()),
                    style = AppTypography.labelStyle()
                )
                // A weighted spacer takes all the width left in the row, which keeps the label at
                // the start edge and pushes the points text to the end edge.
                Spacer(modifier = Modifier.weight(1f))
                // The value is built from two spans: the points in bold 14sp and then the unit in
                // the base valueStyle.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(earnedZigPoints)
                        }
                        // The space is added by hand between the two spans; for "120" the text
                        // reads as bold "120", then a space, then the unit string. An empty
                        // earnedZigPoints leaves only the space and the unit.
                        append(" " + stringResource(R.string.zig_points_unit))
                    },
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .testIdTag(testIdSet.pointsTestId()),
                    style = AppTypography.valueStyle()
                )
            }
        }
    }
}
