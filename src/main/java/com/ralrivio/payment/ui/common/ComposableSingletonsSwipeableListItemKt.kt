/*
 * Defines a reusable composable lambda for a BoxScope that draws the arrow drawable at 8 by 14 dp
 * on a white background, tinted with color27.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.payment.R

/**
 * A val, not a function, so every caller shares one lambda instance.
 */
internal val arrowIconContent: @Composable BoxScope.() -> Unit = {
    Icon(
        painterResource(R.drawable.ic_arrow),
        contentDescription = "arrow icon",
        modifier =
        Modifier
            .size(width = 8.dp, height = 14.dp)
            .background(Color.White),
        tint = CdgZigColor.color27,
    )
}
