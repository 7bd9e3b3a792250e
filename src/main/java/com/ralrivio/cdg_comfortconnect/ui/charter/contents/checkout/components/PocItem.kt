/*
 * Draws a list of contact cards from ContactForm values, each showing the contact's name, phone
 * number and one chip per fleet. PocContainer decides whether the list appears at all. It builds
 * one PocItem per contact with a fixed set of test tag names, and turns each card's delete click
 * into onRemove for that contact. PocItem can also be used alone, with or without the delete
 * button.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.utils.testIdTag as autoTestTag
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTextStyles

@Composable
fun PocContainer(
    items: List<ContactForm>,
    onRemove: (ContactForm) -> Unit,
) {
    // Shown only once the last contact has at least one fleet selected
    if (items.isNotEmpty() && items.last().fleets.isNotEmpty()) {
        // Only the last contact is checked, so the whole list is hidden even when earlier contacts
        // have fleets: for two contacts where the second has no fleets, neither card is drawn.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Every card gets the same four tag names, so the tags alone do not tell one contact's
            // card from another.
            items.forEach { poc ->
                PocItem(
                    item = poc,
                    testTags = ItemTestTags(
                        lblItemName = "lblPOCName",
                        lblItemPhone = "lblPOCNumber",
                        lblItemSubtitle = "lblPOCBusType",
                        btnDelete = "btnDeletePOC",
                    )
                ) {
                    // The lambda captures this contact, so each card's delete button reports the
                    // ContactForm it displays rather than a position in the list.
                    onRemove(poc)
                }
            }
            // This spacer is a child of the spacedBy(8.dp) column, so it gets an 8dp gap before
            // it; the space below the last card is 8 + 16 = 24dp.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * With the defaults, the delete icon is still shown but clicking it does nothing; callers pass
 * showDelete = false to hide it or supply onDelete to act on it.
 */
@Composable
fun PocItem(
    item: ContactForm,
    showDelete: Boolean = true,
    testTags: ItemTestTags = ItemTestTags(),
    onDelete: () -> Unit = {},
) {
    ItemCard(
        modifier = Modifier.fillMaxWidth(),
        color = CardBackgroundColor,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.size(8.dp))
            // SpaceBetween keeps the name and phone column at the start and moves the delete
            // button, when present, to the far end of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.name,
                        modifier = Modifier
                            .autoTestTag(testTags.lblItemName),
                        style = AppTextStyles.itemTitle.copy(color = AppColors.itemText),
                    )
                    Text(
                        modifier = Modifier
                            .autoTestTag(testTags.lblItemPhone),
                        text = item.phoneNumber,
                        style = AppTextStyles.itemTitle.copy(color = AppColors.itemText),
                    )
                }
                // When the button is hidden, the row holds only the text column, which stays at
                // the start.
                if (showDelete) {
                    IconButton(
                        modifier = Modifier.autoTestTag(testTags.btnDelete),
                        onClick = onDelete,
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Delete,
                                contentDescription = "Delete",
                                tint = AppColors.itemText
                            )
                        })
                }
            }
            Spacer(modifier = Modifier.size(8.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each fleet becomes one pill-shaped label, and all of them carry the same
                // lblItemSubtitle tag. The modifier order matters: clip and border come before
                // background so the fill follows the 32dp rounded shape, and padding comes last so
                // the 10dp by 5dp inset sits inside the coloured pill rather than outside it.
                item.fleets.forEach { fc ->
                    Text(
                        text = fc.name,
                        modifier = Modifier
                            .autoTestTag(testTags.lblItemSubtitle)
                            .clip(RoundedCornerShape(32.dp))
                            .border(
                                border = BorderStroke(1.dp, Color.LightGray),
                                shape = RoundedCornerShape(32.dp)
                            )
                            .background(
                                color = ChipBackgroundColor
                            )
                            .padding(
                                horizontal = 10.dp,
                                vertical = 5.dp
                            ),
                        style = MaterialTheme.typography.body2.copy(
                            color = Color.DarkGray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }
            // This spacer matches the 8dp spacer at the top, so the content has the same space
            // above and below inside the card.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
