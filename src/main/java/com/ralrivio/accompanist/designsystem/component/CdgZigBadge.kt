/*
 * Offers two badges: an animated "new" badge that passes a raw animation resource to
 * CdgZigLottieAnimation at 60 by 30dp by default, and a static avatar badge whose drawable is
 * picked from CdgZigAvatarBadgeType.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R

@Composable
fun CdgZigAnimatedNewBadge(modifier: Modifier = Modifier,
                     scale: ContentScale = ContentScale.Crop,
                     width: Dp = 60.dp,
                     height: Dp = 30.dp) {
    CdgZigLottieAnimation(
        modifier = modifier
            .height(height)
            .width(width),
        rawRes =  R.raw.anim_new_badge,
        contentScale = scale
    )
}

@Composable
fun CdgZigAvatarBadge(type: CdgZigAvatarBadgeType, modifier: Modifier = Modifier, size: Dp = 24.dp) {
    // The lookup runs again only when type changes. Because the when covers every constant, adding
    // a new badge type will not compile until it has a drawable.
    val icon = remember(type) {
        when (type) {
            CdgZigAvatarBadgeType.Danger -> R.drawable.ic_avatar_badge_danger
            CdgZigAvatarBadgeType.Warning -> R.drawable.ic_avatar_badge_warning
            CdgZigAvatarBadgeType.Secured -> R.drawable.ic_avatar_badge_secured
        }
    }
    // The content description is the constant's name, such as "Danger", and is not localized.
    Image(painter = painterResource(id = icon),
        contentDescription = type.name, modifier = modifier.size(size))
}
