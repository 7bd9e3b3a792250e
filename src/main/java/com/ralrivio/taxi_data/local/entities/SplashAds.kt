/*
 * Holds one splash ad; each field is nullable and may be absent.
 */
package com.ralrivio.taxi_data.local.entities

data class SplashAds (
    val actionUrl : String?,
    val imageUrl : String?,
    val message : String?,
    val promoCode : String?
)
