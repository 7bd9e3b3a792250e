/*
 * Draws a vertical journey marker of three drawable icons (start, middle and end) stacked in a
 * ConstraintLayout, with each icon centred horizontally. Each icon's top is linked to the bottom
 * of the icon above it, and these links set the stacking order. The caller's modifier sizes and
 * places the whole group. Test tags come from the supplied ImageJourneyTestIds and are applied to
 * the start and end icons only.
 */
package com.ralrivio.shared.bus.ui.common.bookingdetailcomponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.constraintlayout.compose.ConstraintLayout

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestId

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import com.ralrivio.shared.bus.R.drawable as DrawableIds

@Composable
fun ImageJourney(
    modifier: Modifier,
    testIdsSet: ImageJourneyTestIds,
) {
    ConstraintLayout(modifier = modifier) {
        // createRefs destructures into three references that the constrainAs blocks below use to
        // link the icons to each other.
        val (startImage, middleImage, endImage) = createRefs()
        Image(
            imageVector = ImageVector.vectorResource(id = DrawableIds.journey_start_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = DesignTheme.spacing.itemSpacing)
                .withTestId(testIdsSet.startImageTestId)
                .constrainAs(startImage) {
                    // Pinning both start and end to the parent centres the icon horizontally.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )

        // Padding on both top and bottom keeps the middle icon separated from its neighbours by
        // itemSpacing.
        Image(
            imageVector = ImageVector.vectorResource(id = DrawableIds.journey_middle_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = DesignTheme.spacing.itemSpacing,
                    bottom = DesignTheme.spacing.itemSpacing,
                )
                .constrainAs(middleImage) {
                    top.linkTo(startImage.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
        )

        Image(
            imageVector = ImageVector.vectorResource(id = DrawableIds.journey_end_icon),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(endImage) {
                    top.linkTo(middleImage.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .withTestId(testIdsSet.endImageTestId),
        )
    }
}
