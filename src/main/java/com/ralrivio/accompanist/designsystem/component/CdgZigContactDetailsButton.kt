/*
 * Draws a rounded, shadowed card with one 48dp-high row of icon buttons, one per entry of
 * contactButtonList, in list order. Each entry becomes a clickable icon with spacing on both
 * sides, followed by an optional vertical divider. Clicks go back to the caller through onClick;
 * this function keeps no state of its own.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material3.MaterialTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing

import java.util.ArrayList


@Composable
fun CdgZigContactDetailsButton(
  onClick: (id: String) -> Unit,
  modifier: Modifier = Modifier,
  contactButtonList: ArrayList<ContactButton>,
) {
  // The 12dp shadow size matches the 12dp corner radius of the card shape.
  Card(
    modifier = modifier.rectangleShadow(
      12.dp,
      CdgZigShadow.HighShadow,
    ),
    shape = RoundedCornerShape(12.dp),
  ) {
    // The fixed 48dp height bounds the strip, which the dividers' fillMaxHeight measures against.
    Row(
      modifier = Modifier
        .background(CdgZigColor.color17)
        .height(48.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      // Keying by id ties each button's composition to its entry, so reordering or removing
      // entries does not reuse another button's state.
      contactButtonList.forEachIndexed { index, contactButton ->
        key(contactButton.id) {
          Row(
            modifier = Modifier
              .wrapContentWidth()
              .clickable {
                // The callback receives the button's label, not its id, so callers must match on
                // label.
                onClick(contactButton.label)
              },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
          ) {
            Spacer(
              modifier = Modifier.width(
                width = MaterialTheme.spacing.medium,
              ),
            )

            // The label also serves as the icon's accessibility description.
            Icon(
              painter = painterResource(contactButton.iconRes),
              contentDescription = contactButton.label,
              tint = contactButton.iconTint,
            )

            Spacer(
              modifier = Modifier.width(
                width = MaterialTheme.spacing.medium,
              ),
            )

            // No divider after the last button
            if (index != contactButtonList.size.minus(1) && contactButton.dividerColor != null) {
              // With three buttons, dividers can appear only after the first and second, and only
              // where dividerColor is set.
              Divider(
                modifier = Modifier
                  .fillMaxHeight()
                  .width(1.dp)
                  .background(
                    color = contactButton.dividerColor!!,
                  ),
              )
            }
          }
        }
      }
    }
  }
}
