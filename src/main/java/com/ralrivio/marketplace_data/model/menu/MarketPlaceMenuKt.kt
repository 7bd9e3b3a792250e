/*
 * Copies a menu by writing it to JSON with the shared Moshi adapter, logging that JSON, and
 * parsing it back into a new object.
 */
package com.ralrivio.marketplace_data.model.menu

import timber.log.Timber
import com.ralrivio.marketplace_data.local.entity.MoshiProvider

fun MarketPlaceMenu.clone(): MarketPlaceMenu? {
    val mJson = MoshiProvider.moshi().adapter(MarketPlaceMenu::class.java).toJson(this)
    Timber.d("FromJson : $mJson")
    return MoshiProvider.moshi().adapter(MarketPlaceMenu::class.java).fromJson(mJson)
}
