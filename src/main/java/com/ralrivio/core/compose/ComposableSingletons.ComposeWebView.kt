/*
 * Keeps eleven fixed composable bodies for a web-view screen: retry and close button labels, an
 * error title and a timeout message in black, a progress spinner, stay and leave button labels,
 * close, back and refresh icons, and one empty body. Each is a stored value rather than a
 * function, so every caller that passes one into a slot gets the same lambda instance on each
 * composition. The receiver type of each value decides which kind of slot it fits.
 */
package com.ralrivio.core.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.R
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack

object ComposableSingletonsComposeWebView {

    /**
     * The RowScope receiver matches a button's content slot, which lays its children in a row; the
     * scope itself is not used inside.
     */
    internal val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.cta_retry),
            textAlign = TextAlign.Center
        )
    }

    internal val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.cta_close),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Full width with centered alignment keeps the title centered across its container instead of
     * within its own natural width.
     */
    internal val lambda3: @Composable (() -> Unit) = {
        Text(
            text = stringResource(id = R.string.label_oops),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(color = cdgBlack)
        )
    }

    internal val lambda4: @Composable (() -> Unit) = {
        Text(
            text = stringResource(id = R.string.request_timeout),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2.copy(color = cdgBlack)
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be the content of AnimatedVisibility, so the
     * spinner enters and leaves with that visibility's transitions.
     */
    internal val lambda5: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        CircularProgressIndicator()
    }

    /**
     * Uses the material3 Text with the design-system subtitleLarge style, unlike the labels above,
     * which copy MaterialTheme typography.
     */
    internal val lambda6: @Composable (() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(id = R.string.stay_button_content),
            style = CdgZigTextStyle.subtitleLarge
        )
    }

    internal val lambda7: @Composable (() -> Unit) = {
        androidx.compose.material3.Text(
            text = stringResource(id = R.string.leave_button_content),
            style = CdgZigTextStyle.subtitleLarge
        )
    }

    internal val lambda8: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_close),
            contentDescription = stringResource(id = R.string.cd_close),
            tint = CdgZigColor.color02
        )
    }

    internal val lambda9: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_left),
            contentDescription = stringResource(id = R.string.cd_back),
            tint = CdgZigColor.color02
        )
    }

    /**
     * Tinted with color08, while the close and back icons use color02.
     */
    internal val lambda10: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_refresh),
            contentDescription = stringResource(id = R.string.str_tap_refresh),
            tint = CdgZigColor.color08
        )
    }

    /**
     * Draws nothing, for slots that require a composable but should stay empty.
     */
    internal val lambda11: @Composable (() -> Unit) = { }
}
