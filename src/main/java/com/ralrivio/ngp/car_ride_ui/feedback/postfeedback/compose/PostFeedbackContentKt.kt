/*
 * Draws the screen shown after ride feedback: a header, a centred thank-you title and message, a
 * square illustration, and one button that calls the caller's onBack. PostFeedbackContent picks
 * one of two layouts from isSubmitted, passes that flag to Toolbar, and passes shouldDisplayAsBack
 * and onBack down to Content. Content uses shouldDisplayAsBack only to choose the button label.
 * Nothing is remembered between compositions except the system UI controller, so the parameters
 * alone decide what is drawn. The two previews render one branch each.
 */
package com.ralrivio.ngp.car_ride_ui.feedback.postfeedback.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.extension.clearFocusOnTouch
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R
import com.fullstory.compose.fsUnmask
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun PostFeedbackContent(isSubmitted: Boolean = false, shouldDisplayAsBack: Boolean = false, onBack: () -> Unit = {}) {
    val systemUiController = rememberSystemUiController()
    // In the submitted branch, the column is painted color08 behind the header. Content is clipped
    // to rounded top corners and filled color17, so the body shows as a rounded panel against the
    // header colour. This branch also adds clearFocusOnTouch and fsUnmask.
    if (isSubmitted) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CdgZigColor.color08)
                .statusBarAware()
                .clearFocusOnTouch().fsUnmask(),
            verticalArrangement = Arrangement.Top,
        ) {
            Toolbar(isSubmitted = isSubmitted)
            Content(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = MaterialTheme.spacing.medium, topEnd = MaterialTheme.spacing.medium))
                    .background(CdgZigColor.color17),
                shouldDisplayAsBack = shouldDisplayAsBack,
                onBack = onBack
            )
        }
    } else {
        // The unsubmitted branch has no background, clip, focus clearing or fsUnmask. Content gets
        // its default Modifier here, so only its own fillMaxSize applies.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarAware(),
            verticalArrangement = Arrangement.Top,
        ) {
            Toolbar(isSubmitted = isSubmitted)
            Content(
                shouldDisplayAsBack = shouldDisplayAsBack,
                onBack = onBack
            )
        }
    }
}

/**
 * Previews the unsubmitted layout with the shorter back label.
 */
@Preview(showBackground = true, name = "Score 1")
@Composable
private fun PostFeedbackContent_Preview() {
    CdgZigTheme {
        PostFeedbackContent(
            shouldDisplayAsBack = true
        )
    }
}

/**
 * Previews the submitted layout, with the coloured header and the rounded panel.
 */
@Preview(showBackground = true)
@Composable
private fun PostFeedbackContent_Preview1() {
    CdgZigTheme {
        PostFeedbackContent(
            isSubmitted = true,
            shouldDisplayAsBack = true
        )
    }
}

@Composable
private fun Toolbar(isSubmitted: Boolean) {
    // Only the submitted header gets a test tag and explicit colours, and those colours match the
    // color08 backdrop set in PostFeedbackContent. The other header keeps the component's default
    // colours.
    if (isSubmitted) {
        CdgZigSubpagesHeader(
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_lbl_post_feedback_feedback_submitted)),
            title = stringResource(R.string.post_feedback_screen_title),
            colors = CdgZigPageHeaderColors(CdgZigColor.color08, CdgZigColor.color17),
        )
    } else {
        CdgZigSubpagesHeader(
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(R.string.post_feedback_screen_title),
        )
    }
}

@Composable
private fun Content(modifier: Modifier = Modifier, shouldDisplayAsBack: Boolean = false, onBack: () -> Unit = {}) {
    val spacing = MaterialTheme.spacing

    // ConstraintLayout is used so the image can be sized from the space left between the message
    // block and the bottom button.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Both references are created up front because the image's constraints point at
        // refBackToHome before that Surface appears in the block. Constraints are solved together,
        // so the order of declaration does not matter.
        val (refMessage, refBackToHome) = createRefs()
        Column(
            modifier = Modifier.constrainAs(refMessage) {
                width = Dimension.matchParent
            },
            verticalArrangement = Arrangement.Top,
        ) {
            // The title uses extraLarge side padding and a fixed 52dp top gap, while the subtitle
            // below uses medium side padding and 40dp. Changing these shifts the message bottom
            // and so shrinks or grows the image.
            Text(
                modifier = Modifier
                    .padding(start = spacing.extraLarge, top = 52.dp, end = spacing.extraLarge)
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_id_lbl_post_feedback_thank_you_for_feedback)),
                text = stringResource(R.string.post_feedback_thank_you_title),
                color = CdgZigColor.color10,
                textAlign = TextAlign.Center,
                style = CdgZigTextStyle.displayMedium,
            )

            Text(
                modifier = Modifier
                    .padding(start = spacing.medium, top = 40.dp, end = spacing.medium)
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_id_lbl_post_feedback_thank_you_for_feedback_subtitle)),
                text = stringResource(R.string.post_feedback_msg),
                color = CdgZigColor.color10,
                textAlign = TextAlign.Center,
                style = CdgZigTextStyle.bodyMedium,
            )
        }
        val refImage = createRef()
        Image(
            modifier = Modifier
                .constrainAs(refImage) {
                    // Square image filling the space between the message and the button, capped at 300dp
                    width = Dimension.ratio("1")
                    // Example: if the gap between the message bottom and the button top is 232dp,
                    // subtracting two 16dp medium margins leaves 200dp, so the image is 200×200. A
                    // gap of 532dp leaves 500dp, which is capped to a 300×300 image.
                    height = Dimension.fillToConstraints.atMost(300.dp)
                    linkTo(start = parent.start, end = parent.end)
                    // With bias 0f, any space not used by a capped image goes below the image
                    // rather than being split, so the image stays directly under the message.
                    linkTo(
                        top = refMessage.bottom,
                        bottom = refBackToHome.top,
                        topMargin = spacing.medium,
                        bottomMargin = spacing.medium,
                        bias = 0f
                    )
                }
                .testIdTag(stringResource(R.string.test_id_img_post_feedback_feedback_submitted)),
            painter = painterResource(id = R.drawable.cdg_logo_feedback),
            contentDescription = null,
        )

        // The button sits on a color17 Surface anchored to the parent bottom, with 50dp of bottom
        // padding. Its top edge is the lower bound for the image.
        Surface(
            modifier = Modifier.constrainAs(refBackToHome) {
                width = Dimension.matchParent
                bottom.linkTo(parent.bottom)
            }.padding(
                start = spacing.medium,
                top = spacing.medium,
                end = spacing.medium,
                bottom = 50.dp
            ),
            color = CdgZigColor.color17
        ) {
            // The click always calls onBack. Only the label depends on shouldDisplayAsBack: true
            // shows post_feedback_back, and false shows post_feedback_back_to_home.
            filledButtonByType(
                onClick = onBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_id_btn_post_feedback_back_to_home)),
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text = stringResource(if (shouldDisplayAsBack) R.string.post_feedback_back else R.string.post_feedback_back_to_home)
                    )
                }
            )
        }
    }
}
