/*
 * Holds a contact card's test-tag names and colours, and a flat card that draws the given content
 * on the colour it is passed.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens

/** The test tags of a contact card's name, phone, bus chips and delete button. */
data class ItemTestTags(
    val lblItemName: String = "",
    val lblItemPhone: String = "",
    val lblItemSubtitle: String = "",
    val btnDelete: String = "",
)

val CardBackgroundColor: Color get() = CdgZigColorTokens.backgroundSecondary
val ChipBackgroundColor: Color get() = CdgZigColorTokens.white

/** A contact's card. */
@Composable
fun ItemCard(modifier: Modifier = Modifier, color: Color, content: @Composable () -> Unit) {
    // With no elevation the card casts no shadow, so only its colour and its 8dp rounded corners
    // set it apart.
    Card(modifier = modifier, shape = RoundedCornerShape(8.dp), backgroundColor = color, elevation = 0.dp, content = content)
}
