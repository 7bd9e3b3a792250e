package com.ralrivio.navigation

import com.ralrivio.core.base.BaseKey

/** A bus feature's way out into the app, handed in by its host. */
interface Navigator2 {
    fun navigateBack()

    fun backToShopFront()

    /** A feature host opened by its key (a deal's key opens the deals). */
    fun navigate(key: BaseKey)

    fun navigateToManagePayment(
        shouldNavigateToShopScreen: Boolean,
        accountUuid: String?,
        isShouldPopBackStack: Boolean,
        isShouldPopBackToHome: Boolean,
        sourceType: String,
    )
}
