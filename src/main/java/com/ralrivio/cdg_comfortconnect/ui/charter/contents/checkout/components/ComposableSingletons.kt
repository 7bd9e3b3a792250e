package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.R.drawable as DrawableIds
import com.ralrivio.cdg_comfortconnect.R.string as StringIds

/**
 * Stateless composable lambdas used by PocItem.
 */
internal object `ComposableSingletons$PocItemKt` {
    /**
     * Icon without content description.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.smile_face),
            contentDescription = "",
        )
    }
}

/**
 * Stateless composable lambdas used by PointOfContact.
 */
internal object `ComposableSingletons$PointOfContactKt` {
    /**
     * Text button content: label, a 5dp spacer and a 14dp image.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.po_contact_title2),
            style = AppTypography.action.copy(color = AppColors.action),
        )
        Spacer(Modifier.width(5.dp))
        Image(
            painter = painterResource(DrawableIds.icon_tp_tnc),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
        )
    }
}
