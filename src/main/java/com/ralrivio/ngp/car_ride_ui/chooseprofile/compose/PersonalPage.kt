/*
 * Renders a personal-profile choice card: a rounded, tinted row with a taxi icon, a title and a
 * small circular toggle, followed by a banner image with right-aligned promotional text laid over
 * it. The checked state is hoisted. The composable only reads personalChecked and reports the
 * requested new value through onCheckChange, so the ring changes only once the caller writes that
 * value back into the State. A preview wraps the card in the app theme, using a local state that
 * starts checked.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.extension.clickableUnboundedRipple
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun PersonalPage(
    personalChecked: State<Boolean>,
    onCheckChange: ((Boolean) -> Unit),
) {
    // Reading the theme spacing once means every padding, corner radius and border width below
    // uses the same scale.
    val spacing = MaterialTheme.spacing
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacing.medium),
    ) {
        // ConstraintLayout lets the title and the toggle centre vertically on the card while the
        // icon sets its height.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = spacing.medium)
                .fillMaxWidth()
                .clip(RoundedCornerShape(spacing.medium))
                .background(color = CdgZigColor.color17)
        ) {
            // The 22dp top and bottom margins on the icon are what give the card its height,
            // because the other two children are only centred between the parent's top and bottom.
            val (ivIcon) = createRefs()
            Icon(
                modifier = Modifier.constrainAs(ivIcon) {
                    top.linkTo(parent.top, 22.dp)
                    bottom.linkTo(parent.bottom, 22.dp)
                    start.linkTo(parent.start, 26.dp)
                },
                painter = painterResource(id = R.drawable.ic_taxi_profile),
                tint = Color.Black,
                contentDescription = null
            )
            val title = createRef()
            Text(
                text = stringResource(id = R.string.choose_profile_personal),
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The title is placed 22dp after the icon's end, so it moves if the icon's
                        // size or start margin changes.
                        start.linkTo(ivIcon.end, 22.dp)
                    },
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleLarge
            )

            val checkbox = createRef()
            // The toggle is an empty 14dp Spacer whose border draws the circle, so the whole
            // control is the border.
            Spacer(modifier = Modifier
                .constrainAs(checkbox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, spacing.medium)
                }
                .size(14.dp)
                .clickableUnboundedRipple(onClick = {
                    onCheckChange.invoke(!personalChecked.value)
                })
                .conditional(
                    personalChecked.value,
                    ifTrue = {
                        border(
                            spacing.extraSmall,
                            CdgZigColor.color08,
                            CircleShape
                        )
                    },
                    ifFalse = {
                        border(
                            1.dp,
                            CdgZigColor.color13,
                            CircleShape
                        )
                    }
                ))
        }
        // The 56dp top padding separates the banner from the card, and the clip rounds the image
        // corners with the small radius.
        Box(
            modifier = Modifier
                .padding(top = 56.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(spacing.small))
        ) {
            // FillWidth scales the image to the full width and keeps its aspect ratio, so the
            // image's height sets the Box's height.
            Image(
                modifier = Modifier
                    .fillMaxWidth(),
                painter = painterResource(id = R.drawable.img_taxi_opt_in_for_comfortprotect),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )
            // Box stacks its children, so this column is drawn on top of the image. End alignment
            // plus the 36dp end padding keeps the text on the image's right side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, end = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(id = R.string.choose_profile_opt_in_comfort_protect),
                    color = CdgZigColor.color09,
                    style = CdgZigTextStyle.titleSmall,
                )
                // TextAlign.End keeps the wrapped lines of the longer details text right-aligned,
                // matching the column's alignment.
                Text(
                    modifier = Modifier
                        .padding(top = spacing.extraSmall),
                    text = stringResource(id = R.string.choose_profile_opt_in_comfort_protect_details),
                    color = CdgZigColor.color16,
                    style = CdgZigTextStyle.labelSmall,
                    textAlign = TextAlign.End,
                )
                Text(
                    modifier = Modifier
                        .padding(top = spacing.extraSmall),
                    text = stringResource(id = R.string.choose_profile_limited_time_offer),
                    color = CdgZigColor.color09,
                    textDecoration = TextDecoration.Underline,
                    style = CdgZigTextStyle.labelSmallBold,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PersonalPagePreview() {
    // The preview passes a no-op callback, so tapping the toggle here leaves the ring checked.
    CdgZigTheme {
        PersonalPage(
            personalChecked = remember { mutableStateOf(true) },
            onCheckChange = {}
        )
    }
}
