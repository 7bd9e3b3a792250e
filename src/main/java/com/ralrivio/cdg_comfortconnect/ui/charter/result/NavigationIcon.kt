package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.cdg_comfortconnect.R as AppResource

/** The back arrow BackButton shows (the icon the screen's decompiled singletons hold). */
@Composable
internal fun NavigationIcon() {
    Icon(
        painter = painterResource(id = AppResource.drawable.ic_back_black),
        contentDescription = "Back",
    )
}
