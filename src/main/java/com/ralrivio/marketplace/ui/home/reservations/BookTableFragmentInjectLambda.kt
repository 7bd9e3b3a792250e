package com.ralrivio.marketplace.ui.home.reservations

import org.koin.android.ext.android.getKoin
import unnamed.NavMap

/**
 * Resolves the [NavMap] instance from Koin without qualifier or parameters.
 */
public val BookTableFragment.navMap: NavMap
    get() = getKoin().get(NavMap::class, null, null)
