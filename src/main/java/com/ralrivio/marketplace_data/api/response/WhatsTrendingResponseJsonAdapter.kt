/*
 * Converts WhatsTrendingResponse to and from JSON with Moshi, for four required, non-null
 * properties with no defaults, so no mask or reflective constructor is used. fromJson collects
 * values in nullable locals. It rejects an explicit JSON null as soon as that value is read, and
 * after the object ends it rejects any key that never appeared. toJson writes all four keys in
 * fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WhatsTrendingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WhatsTrendingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "priority",
      "data")

  /**
   * Shared by both the type and the title keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "priority")

  private val listOfMarketplaceMerchantAdapter:
      JsonAdapter<List<MarketplaceMerchant>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MarketplaceMerchant::class.java), emptySet(), "data")

  /**
   * Capacity 43 is the length of GeneratedJsonAdapter(WhatsTrendingResponse).
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WhatsTrendingResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): WhatsTrendingResponse {
    var type: String? = null
    var title: String? = null
    var priority: Int? = null
    var data: List<MarketplaceMerchant>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch throws via Util.unexpectedNull when its key is present with a null value; a
        // repeated key overwrites the earlier value.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        // Errors for this key name the property data_ and the JSON key data.
        3 -> data = listOfMarketplaceMerchantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after endObject: for example
    // {"type":"a","title":"b","data":[]} fails with missingProperty for priority.
    return WhatsTrendingResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WhatsTrendingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.name("data")
    listOfMarketplaceMerchantAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
