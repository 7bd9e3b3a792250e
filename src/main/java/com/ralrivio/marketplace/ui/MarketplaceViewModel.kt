package com.ralrivio.marketplace.ui

import com.ralrivio.core.marketplace.data.model.ForType

/** Map filter tab to API ForType: All = All, else DineIn / TakeAway. */
fun FilterTab.toForType(): ForType = when (this) {
    is FilterTab.All -> ForType.All
    is FilterTab.DineIn -> ForType.DineIn
    is FilterTab.Takeaway -> ForType.TakeAway
}
