package com.obsatix.comfort.shopfront.home.compose.chipview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.iconChip
import com.ralrivio.accompanist.designsystem.utils.StringUtils

@Composable
fun ManagePaymentChipView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The title, subtitle and test tags are fixed here. Only the modifier and tap handler change
    // between callers.
    iconChip(
        modifier = modifier,
        icon = "icon",
        painter = painterResource(R.drawable.cdg_ic_manage_payment),
        title = "Payment",
        iconTag = StringUtils.buildTag("Payment", "img", ""),
        titleTag = StringUtils.buildTag("Payment", "Title", ""),
        subtitleTag = StringUtils.buildTag("Payment", suffix = "Subtitle"),
        showIcon = true,
        subtitle = "Manage now",
        onTap = onClick
    )
}
