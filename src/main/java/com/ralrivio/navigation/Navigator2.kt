package com.ralrivio.navigation

import com.ralrivio.core.base.BaseKey

/** The way out of a feature's own screens into the app, as its navigation graphs call it. */
interface Navigator2 {
    fun navigateBack()

    fun navigateTo(key: BaseKey)

    fun navigateToManagePayment(
        isWallet: Boolean,
        cardId: String?,
        isManageCardEdit: Boolean,
        isBalanceWallet: Boolean,
        sourceScreen: String,
    )

    fun navigateToHome()

    fun backToShopFront()
}
