package com.ralrivio.deals_ui.ui.redemption.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.deals_ui.R
import com.ralrivio.deals_ui.ui.common.GenericDialog

/** The notice that the voucher's deal can no longer be bought; its button leads on ([onAction]). */
@Composable
fun BannerDialog(modifier: Modifier, onAction: () -> Unit) {
    GenericDialog(
        modifier = modifier,
        title = stringResource(R.string.dealredeem_banner_title),
        description = stringResource(R.string.dealredeem_banner_message),
        onDismiss = onAction,
    )
}
