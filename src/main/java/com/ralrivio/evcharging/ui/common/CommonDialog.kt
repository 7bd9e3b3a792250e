/*
 * Shows a modal prompt that invites the user to complete a profile before charging. It has a fixed
 * title, body text and three benefit lines, followed by two buttons whose labels the caller
 * supplies. CommonDialog wraps the layout from CommonDialogUI in a platform Dialog, and both share
 * one caller-owned MutableState<Boolean>. Nothing here reads that flag: every exit writes false to
 * it, so the dialog disappears only if the caller composes CommonDialog while the flag is true.
 * The two buttons first invoke their optional callback; dismissal and the close icon call none.
 */
package com.ralrivio.evcharging.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.theme.BrandColor
import com.ralrivio.evcharging.ui.theme.TitleTextColor

/**
 * The modifier is not applied here but forwarded to the inner Column, so it styles the content
 * area inside the Surface rather than the dialog window. With null callbacks, both buttons only
 * close the dialog.
 */
@Composable
fun CommonDialog(
    modifier: Modifier = Modifier,
    openDialogCustom: MutableState<Boolean>,
    positiveButtonText: String, negativeButtonText: String,
    onClickPositiveButton: (() -> Unit)? = null,
    onClickNegativeButton: (() -> Unit)? = null,
) {
    // Back press or an outside touch only clears the flag and calls neither callback, so this exit
    // differs from pressing the negative button.
    Dialog(onDismissRequest = {
        openDialogCustom.value = false
    }) {
        CommonDialogUI(
            modifier,
            openDialogCustom,
            positiveButtonText,
            negativeButtonText,
            onClickPositiveButton,
            onClickNegativeButton
        )
    }
}

/**
 * It takes the same flag and callbacks as CommonDialog, so it can be composed without the Dialog
 * wrapper; its close actions still only write the flag.
 */
@Composable
fun CommonDialogUI(
    modifier: Modifier,
    openDialogCustom: MutableState<Boolean>,
    positiveButtonText: String, negativeButtonText: String,
    onClickPositiveButton: (() -> Unit)? = null,
    onClickNegativeButton: (() -> Unit)? = null
) {
    // The Surface gets a fresh Modifier, so caller modifiers never change its outer padding, 2dp
    // corners or 8dp elevation.
    Surface(
        modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
        shape = RoundedCornerShape(2.dp),
        elevation = 8.dp
    ) {
        // The white background comes after the caller's modifier in the chain, so it fills
        // whatever bounds the caller's modifiers leave.
        Column(
            modifier = modifier.background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // align(Alignment.End) puts the close button at the right edge while the other
            // children start at the left.
            IconButton(
                onClick = {
                    openDialogCustom.value = false
                },
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ico_close),
                    contentDescription = "Close Icon",
                    tint = Color.Unspecified,
                    modifier = Modifier.size(30.dp)
                )
            }
            // Two lines with an ellipsis cap the title's height; the body text below caps at
            // three, so long strings cannot push the buttons out of view.
            Text(
                "Start charging with Sparkline",
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                color = TitleTextColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h4
            )
            Text(
                "Complete your profile and you can charge at our charging points around Singapore through roaming.",
                modifier = Modifier
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 32.dp)
                    .fillMaxWidth(),
                color = Color.Black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.h6
            )
            // Each benefit row has no horizontal padding of its own; its only inset is the 8dp
            // start padding inside ChargingDesc.
            ChargingDesc("Enjoy an average of 30% lower charging rate")
            ChargingDesc("Minimum monthly amount billed from your charging points")
            ChargingDesc("It’s simple and easy, charged based on the use")
            val context = LocalContext.current
            // The callback runs before the flag is cleared, so if it throws, the dialog stays
            // open. RoundedCornerShape(16) with an Int means 16 percent of the shorter side, not
            // 16dp.
            OutlinedButton(
                onClick = {
                    onClickPositiveButton?.invoke()
                    openDialogCustom.value = false
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(16),
                border = BorderStroke(1.dp, BrandColor),
                colors = ButtonDefaults.buttonColors(backgroundColor = BrandColor)
            ) {
                Text(
                    text = positiveButtonText,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.h4
                )
            }
            // The same order applies here: the optional callback runs first, then the flag is
            // cleared.
            OutlinedButton(
                onClick = {
                    onClickNegativeButton?.invoke()
                    openDialogCustom.value = false
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(16),
                border = BorderStroke(1.dp, BrandColor),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
            ) {
                Text(
                    text = negativeButtonText,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = BrandColor,
                    style = MaterialTheme.typography.h4
                )
            }
        }
    }
}

/**
 * Renders one benefit line as a full-width row that holds only its text.
 */
@Composable
fun ChargingDesc(title: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 6.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This is the row's only weighted child, so it takes all the remaining width whatever the
        // value 5f is.
        Box(
            modifier = Modifier
                .weight(5f)
                .padding(start = 8.dp),
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // The text has no maxLines limit, so a long line wraps inside the weighted Box and
                // the row grows in height.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
