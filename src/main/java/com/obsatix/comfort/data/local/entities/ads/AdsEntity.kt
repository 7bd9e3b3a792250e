/*
 * Open base class holding an ad's fields; only adsID must be non-null.
 */
package com.obsatix.comfort.data.local.entities.ads

open class AdsEntity (
    val adsID: String,
    val bigImageUrl: String?,
    val promoCode: String?,
    val actionUrl: String?,
    val displayUrl: String?
)
