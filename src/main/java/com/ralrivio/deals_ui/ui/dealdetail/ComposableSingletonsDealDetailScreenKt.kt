/*
 * Keeps two composable icon lambdas for the deal detail screen in mutable static fields: a back
 * icon sized to 32 dp and a clock icon at Icon's default size. The CdgIcons and DealDetailIcons
 * aliases both import the same drawable resource class.
 */
package com.ralrivio.deals_ui.ui.dealdetail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.deals_ui.R.drawable as CdgIcons
import com.ralrivio.deals_ui.R.drawable as DealDetailIcons

object ComposableSingletonsDealDetailScreenKt {
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(32.dp),
            painter = painterResource(CdgIcons.IcBack),
            contentDescription = null,
        )
    }

    @JvmField
    var lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DealDetailIcons.IcClock),
            contentDescription = "",
        )
    }
}
