package com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.NoAddOnTags
import com.ralrivio.cdg_comfortconnect.R
import unnamed.textSecondary

/**
 * Icon above a centred message, each preceded by an 8dp gap, which makes the column 16dp taller
 * than its two items.
 */
@Composable
fun NoAddOnView(tags: NoAddOnTags = NoAddOnTags()) {
    Column(
        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_no_addon),
            contentDescription = "",
            modifier = Modifier.testIdTag(tags.imageTag)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // TextAlign.Center centres the lines within the text's own width, while the column's
        // alignment centres the text block itself.
        Text(
            text = stringResource(R.string.no_addon),
            modifier = Modifier.testIdTag(tags.textTag),
            style = AppTheme.typography.bodyMedium.copy(color = textSecondary),
            textAlign = TextAlign.Center
        )
    }
}
