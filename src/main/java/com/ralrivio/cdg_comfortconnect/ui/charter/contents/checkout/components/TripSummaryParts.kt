/*
 * Supplies test-tag holders and small text blocks for a trip summary card. LabelRow combines them:
 * it draws a title and a value in body style and attaches each tag through thenNotNull. The tags
 * are nullable, and the status tags are built from a BookingStatus when it is known.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.utils.thenNotNull
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/** Test tags of a trip summary card's parts; the status badge's and label's carry the status. */
data class TripSummaryModifiers(
    val header: String? = "lblTripType",
    val date: String? = "lblPickUpTime",
    val journeyImage: String? = "imgJourney",
    val tripTitle: String? = "lblPickUpLocation",
    val dropOffLocation: String? = "lblDropOffLocation",
) {
    /**
     * A null status gives no tag. Otherwise the constant's name is appended, so renaming a
     * BookingStatus constant changes the tag that tests look for.
     */
    fun statusBadge(status: BookingStatus?): String? = status?.let { "imgStatus${it.name}" }
    fun statusLabel(status: BookingStatus?): String? = status?.let { "lblStatus${it.name}" }
}

/** Test tags of a label row's title and value. */
data class LabelTags(val title: String? = null, val value: String? = null)

/**
 * A null fontWeight leaves Text's own default weight.
 */
@Composable
fun CdgText(text: String, color: Color, fontSize: TextUnit, modifier: Modifier = Modifier, fontWeight: FontWeight? = null) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight)
}

/**
 * Always bold, at 16sp unless the caller passes another size.
 */
@Composable
fun CdgHeaderText(text: String, color: Color, modifier: Modifier = Modifier, fontSize: TextUnit = 16.sp) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = FontWeight.Bold)
}

/** A title at the start of the row and its value at the end. */
@Composable
fun LabelRow(modifier: Modifier = Modifier, title: String, value: String, tags: LabelTags = LabelTags()) {
    // fillMaxWidth is what lets SpaceBetween push the title to the start and the value to the end;
    // a row that only wraps its content would hold them side by side.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // Each text starts from a fresh Modifier, so the caller's modifier shapes only the row,
        // not the texts.
        Text(title, Modifier.thenNotNull(tags.title), color = ColorPalette.body, style = TypographyTokens.body)
        Text(value, Modifier.thenNotNull(tags.value), color = ColorPalette.titleColor, style = TypographyTokens.body)
    }
}

/**
 * Uses the default modifier and empty LabelTags.
 */
@Composable
fun LabelValueText(label: String, value: String) = LabelRow(title = label, value = value)
