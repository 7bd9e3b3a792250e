package com.ralrivio.accompanist.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect

/**
 * One saved journey in the manage-favourites list (ManageJourneyConstraints* are its layout pieces):
 * the journey icon, its name and the pick-up and drop-off lines (a location name when the address has
 * one, else the address), and a trailing icon. [tag] is the list mode's name; in "DELETE" mode the
 * trailing icon is the remove icon, otherwise the edit icon. A tap on the row opens the journey, a tap
 * on the trailing icon goes to [onClickRightIcon].
 */
@Composable
fun manageJourneyItemCompose(
    tag: String,
    @DrawableRes journeyIcon: Int,
    dispName: String,
    origin: String,
    originLocationName: String?,
    destination: String,
    destinationLocationName: String?,
    onClickToJourneyItem: () -> Unit,
    onClickRightIcon: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color17)
            .clickableNoEffect { onClickToJourneyItem() }
            .padding(horizontal = MaterialTheme.spacing.medium, vertical = MaterialTheme.spacing.small)
            .testTag(tag),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = journeyIcon),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Color.Unspecified
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = dispName,
                color = CdgZigColor.color08,
                style = CdgZigTextStyle.titleSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = originLocationName?.ifBlank { null } ?: origin,
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = destinationLocationName?.ifBlank { null } ?: destination,
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        IconButton(onClick = onClickRightIcon) {
            Icon(
                painter = painterResource(
                    id = if (tag == "DELETE") R.drawable.ic_remove_place_16 else R.drawable.ic_edit_place_16
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified
            )
        }
    }
}
