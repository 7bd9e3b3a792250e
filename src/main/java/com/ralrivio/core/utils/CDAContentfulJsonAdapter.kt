/*
 * Moshi calls fromJson with a JSON object already read into a string-keyed map, which
 * RichCDATextFactory.resolveCDARichDocument turns into the returned RichCDADocument.
 */
package com.ralrivio.core.utils

import com.ralrivio.core.marketplace.data.model.RichCDADocument
import com.ralrivio.core.marketplace.data.model.RichCDATextFactory
import com.squareup.moshi.FromJson

internal class CDAContentfulJsonAdapter {
    @FromJson
    fun fromJson(contentful: Map<String, Any>): RichCDADocument {
        return RichCDATextFactory.resolveCDARichDocument(data = contentful)
    }
}
