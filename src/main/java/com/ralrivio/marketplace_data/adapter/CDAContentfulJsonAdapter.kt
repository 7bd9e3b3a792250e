package com.ralrivio.marketplace_data.adapter

import com.ralrivio.core.marketplace.data.model.RichCDATextFactory
import com.squareup.moshi.FromJson
import com.ralrivio.core.marketplace.data.model.RichCDADocument as ud0

class CDAContentfulJsonAdapter {

    /**
     * Moshi uses this to read any ud0 from a decoded JSON object.
     */
    @FromJson
    fun fromJson(contentful : Map<String, Any>) : ud0 {
        return RichCDATextFactory.resolveCDARichDocument(contentful)
    }
}
