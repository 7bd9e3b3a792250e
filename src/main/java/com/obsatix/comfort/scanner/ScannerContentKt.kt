/*
 * Holds three composable lambdas usable as content slots: an info icon, an upload-photo text label
 * and a QR code icon, styled with design-system colors.
 */
package com.obsatix.comfort.scanner

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * With a null content description, accessibility services skip this icon.
 */
internal val infoIconLambda = @Composable {
    Icon(
        painter = painterResource(R.drawable.cdg_ic_info),
        contentDescription = null,
        tint = CdgZigColor.color27
    )
}

internal val uploadPhotoLambda = @Composable {
    Text(
        text = stringResource(com.obsatix.comfort.R.string.btn_upload_photo),
        color = CdgZigColor.color08,
        style = CdgZigTextStyle.subtitleLarge,
    )
}

/**
 * Uses the same tint as the upload-photo label, so the two render in one color.
 */
internal val qrCodeLambda = @Composable {
    Icon(
        painter = painterResource(R.drawable.cdg_ic_qr_code),
        contentDescription = null,
        tint = CdgZigColor.color08
    )
}
