/*
 * Shows a fixed payment-management chip whose title, body text, icon and tags are all set here, so
 * the caller supplies only the modifier and the click handler.
 */
package com.obsatix.comfort.shopfront.home.compose.chipview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigIconChip
import com.ralrivio.accompanist.designsystem.utils.StringUtils

@Composable
fun ManagePaymentChipView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // StringUtils.camelCaseWithAffixes builds the image, title and body test tags from "Payment"
    // and differing affixes, which keeps the three tags distinct.
    CdgZigIconChip(
        modifier = modifier,
        imageUrl = "icon",
        placeholder = painterResource(R.drawable.cdg_ic_manage_payment),
        title = "Payment",
        imageTag = with(StringUtils) { "Payment".camelCaseWithAffixes("img", "") },
        contentTag = with(StringUtils) { "Payment".camelCaseWithAffixes("Title", "") },
        bodyTextTag = with(StringUtils) { "Payment".camelCaseWithAffixes(suffix = "Subtitle") },
        bodyText = "Manage now",
        onClick = onClick
    )
}
