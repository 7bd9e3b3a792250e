/*
 * Shows the fare line of the insurance summary, with a title and the total fare string on one row,
 * and below it a note on what the insurance covers. When isFreeTransaction is true, the note adds
 * a "for FREE" phrase, where FREE gets its own color, plus a line saying the offer holds for this
 * transaction only. The composable emits the row and the note as two sibling nodes, so the
 * caller's parent layout decides how they stack.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.insurancesummary.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun InsuranceSummaryTotalFare(totalFare: String, isFreeTransaction: Boolean) {
    // With Arrangement.Start and no weights, the fare text sits directly after the title rather
    // than at the far end, so its End text alignment only applies within its own width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = MaterialTheme.spacing.medium, end = MaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.comfort_protect_total_fare_title),
            color = CdgZigColor.color16,
            style = CdgZigTextStyle.bodyMedium,
            textAlign = TextAlign.Start,
        )
        Text(
            modifier = Modifier,
            text = totalFare,
            color = CdgZigColor.color26,
            style = CdgZigTextStyle.labelLargeBold,
            textAlign = TextAlign.End,
        )
    }

    // This Text is outside the Row, so it is placed by whatever layout the caller puts this
    // composable in.
    Text(
        modifier = Modifier.fillMaxWidth().padding(start = MaterialTheme.spacing.medium, end = MaterialTheme.spacing.medium),
        text = buildAnnotatedString {
            append(stringResource(R.string.comfort_protect_included_title))
            // Example: when true, the text reads "<included title> for FREE" followed by "(this
            // transaction ONLY)" on a second line; when false, only the included title is shown.
            if (isFreeTransaction) {
                append(" for")
                // This span color overrides the Text's color14 for the word FREE only.
                withStyle(SpanStyle(color = CdgZigColor.color26)) {
                    append(" FREE")
                }
                append("\n(this transaction ONLY)")
            }
        },
        color = CdgZigColor.color14,
        textAlign = TextAlign.Start,
        style = CdgZigTextStyle.labelMediumBold,
    )
}

@Preview
@Composable
private fun InsuranceSummaryTotalFarePreview() {
    CdgZigTheme {
        // The preview uses the free case so that the colored FREE span and the two-line note are
        // visible.
        InsuranceSummaryTotalFare(totalFare = "S$ 12.20", isFreeTransaction = true)
    }
}
