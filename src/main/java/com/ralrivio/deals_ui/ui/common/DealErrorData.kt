package com.ralrivio.deals_ui.ui.common

/** A cart line the store refused at checkout: why ([status]), the deal's name and how many can still be had. */
data class DealErrorData(
    val status: DealErrorStatus,
    val name: String,
    val maxQuantity: Int,
)
