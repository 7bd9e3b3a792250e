/*
 * Draws a single title row: a Row that spans the full width, with 20dp padding on the top and both
 * sides and none at the bottom, holding one Text in the primary text colour and small title style.
 * The lowercase textHeader only forwards its title and tag to TextHeader.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.textPrimary

/**
 * The test tag goes on the Text, not on the Row, so a test finds the title label itself.
 */
@Composable
fun TextHeader(headerTitle: String, testTag : String = ""){
    // With no bottom padding, the space below the header is left to whatever the caller places
    // next.
    Row(
        modifier = Modifier
            .padding(
                top = 20.dp,
                start = 20.dp,
                end = 20.dp,
                bottom = 0.dp
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = headerTitle,
            modifier = Modifier.testIdTag(testTag),
            color = textPrimary,
            style = AppTypography.titleSmall
        )
    }
}

/** The pickers' title row. */
@Composable
fun textHeader(title: String, tag: String = "") = TextHeader(title, tag)
