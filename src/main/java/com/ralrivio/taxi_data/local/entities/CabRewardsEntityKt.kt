/*
 * Extension functions that turn a stored CabRewardsEntity into display strings, falling back to
 * zero points or the VIP tier title.
 */
package com.ralrivio.taxi_data.local.entities

import java.text.DecimalFormat

import timber.log.Timber

fun CabRewardsEntity.getCabPointString(): String {
    // Groups digits with the default locale's separator, so 1234567 becomes 1,234,567; null points
    // format as 0.
    val decimalFormat = DecimalFormat("#,###,###")
    return try {
        decimalFormat.format(cabPoints ?: 0)
    } catch (ex: IllegalArgumentException) {
        Timber.e(ex)
        "0"
    }
}

fun CabRewardsEntity.getCurrentTierString(): String {
    return try {
        // Any title other than PRESTIGE or ELITE, including null, maps to VIP.
        when (tierNameCurrent) {
            CabMemberTier.PRESTIGE.title -> CabMemberTier.PRESTIGE
            CabMemberTier.ELITE.title -> CabMemberTier.ELITE
            else -> CabMemberTier.VIP
        }
    } catch (ex: IllegalArgumentException) {
        Timber.e(ex)
        CabMemberTier.VIP
    }.title
}
