package com.ralrivio.marketplace_data.local.entity

import com.ralrivio.core.di.provideMoshi
import com.squareup.moshi.Moshi

/** The one Moshi the Room converters and the menu snapshot read and write JSON with. */
object MoshiProvider {
    private val instance: Moshi by lazy { provideMoshi() }

    fun moshi(): Moshi = instance

    fun get(): Moshi = instance
}
