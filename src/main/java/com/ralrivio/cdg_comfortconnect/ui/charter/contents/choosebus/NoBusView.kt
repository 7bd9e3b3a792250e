/*
 * Renders the placeholder shown when a bus search has no matches. It is a horizontally centered
 * column with a top gap, a bus image and a centered gray message. The test tags on the image and
 * the label let UI tests find them.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R


import com.ralrivio.core.compose.theme.CdgTextColorGray as NeutralG80

@Composable
fun NoBusView() {
    // Children are centered within the column's own width, which grows only as wide as its widest
    // child because no width modifier is set.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 48dp gap pushes the image down from whatever sits above this view.
        Spacer(
            modifier = Modifier.height(48.dp),
        )
        Image(
            painter = painterResource(id = R.drawable.ic_bus),
            contentDescription = "",
            modifier = Modifier.testIdTag("imgNoBus"),
        )
        Spacer(
            modifier = Modifier.height(8.dp),
        )
        // The style copies the theme's h20Regular16 and overrides only its color. TextAlign.Center
        // matters when the message wraps onto several lines.
        Text(
            text = stringResource(id = R.string.txt_sorry_no_bus_matches_your_search),
            modifier = Modifier.testIdTag("lblNoBus"),
            textAlign = TextAlign.Center,
            style = ComfortTypeScheme.current().h20Regular16.copy(color = NeutralG80),
        )
    }
}
