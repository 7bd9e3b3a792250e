package com.ralrivio.marketplace_data.adapter

import com.ralrivio.core.marketplace.data.model.RichCDATextFactory
import com.squareup.moshi.FromJson
import com.ralrivio.core.marketplace.data.model.RichCDADocument

class CDAContentfulJsonAdapter {

    /**
     * Moshi uses this to read any RichCDADocument from a decoded JSON object.
     */
    @FromJson
    fun fromJson(contentful : Map<String, Any>) : RichCDADocument {
        return RichCDATextFactory.resolveCDARichDocument(contentful)
    }
}
