package com.obsatix.comfort.tierbenefits

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obsatix.comfort.tierbenefits.compose.TierBenefitDetail

/** A pager page of the tier benefits screen: the tier's benefits HTML inside the page's frame. */
@Composable
fun BenefitDetails(modifier: Modifier, content: String?) {
    Box(modifier = modifier) { TierBenefitDetail(content ?: "") }
}
