/*
 * Stacks the member banner above the benefit's HTML detail, inside a surface that takes the
 * caller's modifier.
 */
package com.obsatix.comfort.tierbenefits.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.TierBenefitInfo

@Composable
fun TierBenefitPage(modifier: Modifier = Modifier, benefit: TierBenefitInfo? = null) {
    Surface(modifier = modifier) {
        Column {
            TierMemberBanner(benefit = benefit)
            // A null benefit gives empty content.
            TierBenefitDetail(benefit?.content ?: "")
        }
    }
}
