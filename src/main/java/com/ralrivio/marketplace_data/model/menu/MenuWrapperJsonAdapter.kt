/*
 * Reads and writes MenuWrapper as a JSON object with a single menuList key through Moshi. The list
 * adapter hands each element to the adapter Moshi supplies for MarketPlaceMenuGroup. Unknown keys
 * are skipped, and a null or missing menuList throws.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<MenuWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menuList")

  /**
   * newParameterizedType keeps the element type, so Moshi can find the adapter for the elements
   * instead of treating the value as a raw List.
   */
  private val listOfMarketPlaceMenuGroupAdapter: JsonAdapter<List<MarketPlaceMenuGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MarketPlaceMenuGroup::class.java),
      emptySet(), "menuList")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MenuWrapper").append(')')
  }

  override fun fromJson(reader: JsonReader): MenuWrapper {
    var menuList: List<MarketPlaceMenuGroup>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> menuList = listOfMarketPlaceMenuGroupAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("menuList", "menuList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array is accepted and gives an empty list; only an absent key throws here.
    return MenuWrapper(
        menuList = menuList ?: throw Util.missingProperty("menuList", "menuList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MenuWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuList")
    listOfMarketPlaceMenuGroupAdapter.toJson(writer, value_.menuList)
    writer.endObject()
  }
}
