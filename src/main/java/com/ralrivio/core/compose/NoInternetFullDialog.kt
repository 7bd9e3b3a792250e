/*
 * Shows a full-screen white dialog saying there is no network connection, with a refresh button
 * and a button that opens the system Wi-Fi settings. The dialog ignores back presses and outside
 * taps, so it stays on screen until the caller stops composing it. The refresh button receives
 * onDismissRequest. The layout hangs off a horizontal guideline at half height: the image sits
 * above it, the title and subtitle sit below it, and both buttons stack up from the bottom edge.
 */
package com.ralrivio.core.compose

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.core.R
import com.ralrivio.core.compose.theme.CdgHeaderBlue as cdgHeaderBlue
import com.ralrivio.core.compose.theme.CdgSubTitle as cdgSubTitle

@Composable
fun NoInternetFullDialog(onDismissRequest: () -> Unit, context: Context) {
    // The empty dismiss lambda means back presses and outside taps never close the dialog. Turning
    // off usePlatformDefaultWidth lets the content fill the whole window width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The guideline sits at half the layout height; on an 800dp-tall screen it lies at
            // 400dp.
            val guideline = createGuidelineFromTop(0.5f)
            val (title, image, subtitle, refresh, settings) = createRefs()

            val titleStyle = MaterialTheme.typography.h6.copy(
                color = cdgHeaderBlue,
                fontWeight = FontWeight.Bold
            )

            val subtitleStyle = MaterialTheme.typography.body1.copy(
                color = cdgSubTitle,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            Image(
                painter = painterResource(id = R.drawable.no_internet),
                contentDescription = "Finance",
                modifier = Modifier
                    .constrainAs(image) {
                        // The image ends 34dp above the guideline, so on that 800dp screen its
                        // bottom edge is at 366dp.
                        bottom.linkTo(guideline, margin = 34.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
            Text(
                text = "No connection found!",
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(guideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                style = titleStyle,
            )
            Text(
                text = "Please check your network connection",
                modifier = Modifier
                    .constrainAs(subtitle) {
                        // The subtitle is chained to the title's bottom, so a title that wraps
                        // pushes the subtitle down.
                        top.linkTo(title.bottom, margin = 10.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                style = subtitleStyle,
            )

            // The refresh button is placed relative to the settings button rather than the parent.
            // Its padding comes before constrainAs, while the settings button applies its padding
            // after constrainAs.
            UnElevatedButtonLage(
                onDismissRequest, true, stringResource(R.string.str_tap_refresh),
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .constrainAs(refresh) {
                        bottom.linkTo(settings.top, margin = 12.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    })
            OutlinedButtonLarge(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(settings) {
                        // Only the settings button is anchored to the parent's bottom, and the
                        // refresh button stacks 12dp above it.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    }
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                stringResource(R.string.str_settings)
            ) {
                // The context must be able to start an activity without a new-task flag, as an
                // Activity context can.
                context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }
}
