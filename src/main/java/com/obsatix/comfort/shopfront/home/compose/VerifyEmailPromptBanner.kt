/*
 * Shows a full-width banner with a title, a description and a right-pointing arrow. Tapping
 * anywhere in it calls onVerifyClicked. A ConstraintLayout stacks the two texts on the left and
 * keeps them from running under the arrow, which is pinned to the right edge and centred
 * vertically.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * The caller's modifier goes only on the outer Surface. The icon has no click handler of its own,
 * so a tap on it also reaches the layout's clickable.
 */
@Composable
fun VerifyEmailPromptBanner(
    modifier: Modifier = Modifier,
    onVerifyClicked: () -> Unit,
) {
    Surface(
        modifier = modifier,
        elevation = 1.dp
    ) {
        // Modifier order matters here. The background comes before statusBarsPadding, so the
        // colour also fills the status-bar inset. The clickable comes after the padding, so only
        // the area below the inset responds to taps.
        ConstraintLayout(
            modifier = Modifier
                .background(color = Color(0xFFFFF2CB))
                .fillMaxWidth()
                .statusBarsPadding()
                .wrapContentHeight()
                .clickable(onClick = onVerifyClicked)
        )
        {
            val (title, description, arrowIc) = createRefs()
            // The spacing values come from the design system's composition local, so they can
            // differ with the theme.
            val spacing = localSpacing.current

            Text(
                text = stringResource(id = R.string.title_complete_your_setup),
                modifier = Modifier
                    .testIdTag(stringResource(id = R.string.test_id_lbl_complete_your_setup_title))
                    .constrainAs(title) {
                        // Stretching the width between the start and end anchors makes long titles
                        // wrap before the arrow instead of overlapping it.
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top, spacing.medium)
                        start.linkTo(parent.start, spacing.smallMedium)
                        end.linkTo(arrowIc.start, spacing.extraSmall)
                    },
                style = CdgZigTextStyle.titleSmall.copy(color = CdgZigColor.color10)
            )

            Text(
                text = stringResource(id = R.string.desc_complete_your_setup),
                modifier = Modifier
                    .testIdTag(stringResource(id = R.string.test_id_lbl_complete_your_setup_subtitle))
                    .constrainAs(description) {
                        width = Dimension.fillToConstraints
                        // The description is chained below the title and pinned to the parent's
                        // bottom. The banner's height is therefore medium + title + small +
                        // description + medium, plus the inset.
                        top.linkTo(title.bottom, spacing.small)
                        start.linkTo(parent.start, spacing.smallMedium)
                        end.linkTo(arrowIc.start, spacing.extraSmall)
                        bottom.linkTo(parent.bottom, spacing.medium)
                    },
                style = CdgZigTextStyle.labelMedium.copy(color = CdgZigColor.color16)

            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_grey),
                contentDescription = "More",
                tint = CdgZigColor.color27,
                modifier = Modifier
                    .size(16.dp)
                    .testIdTag(stringResource(id = R.string.test_id_btn_verify))
                    .constrainAs(arrowIc) {
                        // Linking both top and bottom to the parent centres the icon vertically
                        // against the combined height of the two texts.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, spacing.smallMedium)
                    }
            )
        }
    }
}
