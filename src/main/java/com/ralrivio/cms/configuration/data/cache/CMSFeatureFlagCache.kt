/*
 * Holds three feature switches, taxi, airport shuttle and promo, each on by default.
 */
package com.ralrivio.cms.configuration.data.cache

data class CMSFeatureFlagCache(
    val taxiEnabled: Boolean = true,
    val airportShuttleEnabled: Boolean = true,
    val promoEnabled: Boolean = true
)
