/*
 * Renders a row with a circular profile picture, an optional status badge over its lower edge, the
 * user's name and a tappable view-profile link. The picture is read from a fixed file in the app's
 * internal files directory, and a filled profile icon is drawn when that file is absent. Both taps
 * pass through a debounced click wrapper before reaching the caller's callbacks. The size values
 * at the end tie the width of the avatar box to the text padding.
 */
package com.obsatix.comfort.account.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.obsatix.comfort.account.toBadgeType
import com.ralrivio.accompanist.designsystem.component.CdgZigAvatarBadge as CdgZigBadge
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners as corner
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing as spacing
import androidx.compose.foundation.clickable
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.domain.User
import java.io.File

@Composable
private fun AccountAvatar(onAvatarClick: () -> Unit) {
    val context = LocalContext.current
    // Only the File handle is remembered; the exists check below runs on every recomposition, so a
    // file written later appears once this composable recomposes.
    val file = remember { context.createAvatarFile() }
    // The clickable comes after clip, so its ripple and touch area are bounded by the circle.
    Box(
        modifier = Modifier
            .testIdTag(stringResource(R.string.test_id_img_profile_pic))
            .size(avatarSize)
            .lightStroke(CircleShape)
            .clip(CircleShape)
            .clickable(onClick = rememberDebouncedClick(onAvatarClick)),
        contentAlignment = Alignment.TopStart
    ) {
        // A missing file falls back to the default icon; nothing here creates the file.
        if (file.exists().not()) {
            Icon(
                painter = painterResource(R.drawable.cdg_ic_profile_filled),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = CdgZigColor.color10
            )
        } else {
            // Coil loads the file asynchronously, and Crop fills the circle, cutting off the
            // excess of a non-square image.
            Image(
                painter = rememberAsyncImagePainter(file, contentScale = ContentScale.Crop),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxHeight()
            )
        }
    }
}

/**
 * Shows the avatar, badge and texts for the given user; onAvatarClick fires only from the picture,
 * onClickViewProfile only from the view-profile text.
 */
@Composable
fun AccountAvatarRow(
    user: User,
    onAvatarClick: () -> Unit,
    onClickViewProfile: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.screenHorizontal),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The box is 92 dp wide (80 + 12) and as tall as the 80 dp avatar, so the BottomCenter
        // badge sits on the avatar's bottom edge, centred on the wider box rather than on the
        // image.
        Box(
            modifier = Modifier.width(avatarContainerSize),
            contentAlignment = Alignment.TopStart
        ) {
            AccountAvatar(onAvatarClick)
            // The local copy allows the null check to narrow the type; with no status the badge is
            // left out entirely.
            val accountStatus = user.status
            if (accountStatus != null) {
                CdgZigBadge(
                    type = accountStatus.toBadgeType(),
                    modifier = Modifier.align(Alignment.BottomCenter),
                    size = badgeSize
                )
            }
        }
        // The bottom padding reuses the 12 dp that widens the avatar box; under the row's vertical
        // centring it moves the texts up by half that amount.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = textBottomPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = user.userName,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_lbl_customer_name))
                    .padding(start = MaterialTheme.spacing.screenHorizontal),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall
            )
            // Padding sits on both sides of clip and clickable: the outer padding spaces the link
            // from its surroundings, and the inner padding enlarges the rounded clickable area
            // around the label.
            Text(
                text = stringResource(R.string.account_view_profile),
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_lbl_view_profile))
                    .padding(horizontal = MaterialTheme.spacing.linkHorizontal)
                    .clip(RoundedCornerShape(MaterialTheme.corner.linkRadius))
                    .clickable(onClick = rememberDebouncedClick(onClickViewProfile))
                    .padding(horizontal = MaterialTheme.spacing.linkHorizontal),
                color = CdgZigColor.color02,
                style = CdgZigTextStyle.subtitleSmall
            )
        }
    }
}

/**
 * Always points at user.png in the app-private files directory; it only builds the File and
 * neither creates nor reads it.
 */
private fun Context.createAvatarFile(): File {
    val file = File(filesDir, "user.png")
    return file
}

private val avatarSize = 80.dp
private val badgeSize = 24.dp
private val textBottomPadding = 12.dp
/**
 * Equals 92 dp, the avatar plus the text padding, and is used only as the width of the avatar and
 * badge box.
 */
private val avatarContainerSize = avatarSize + textBottomPadding
