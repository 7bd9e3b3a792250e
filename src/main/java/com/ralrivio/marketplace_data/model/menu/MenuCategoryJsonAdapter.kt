/*
 * Reads and writes MenuCategory as a JSON object through Moshi. fromJson puts each known key into
 * a nullable local and skips unknown keys. It builds the object only after the object closes, so a
 * JSON null for any key, or a missing constructor key, throws. isSelected may be absent on input
 * but is always written on output. One String, one Int and one Boolean adapter are fetched from
 * the Moshi instance at construction and serve every field of their type.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<MenuCategory>() {
  /**
   * The order of these keys sets the index that selectName returns, so the when branches in
   * fromJson must match it; for example, 3 is sortIndex.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "categoryName",
      "categoryImageUrl", "sortIndex", "isAvailable", "isSelected")

  /**
   * The last argument only names the property in error messages; this one adapter also reads and
   * writes categoryName and categoryImageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sortIndex")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAvailable")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MenuCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): MenuCategory {
    var categoryId: String? = null
    var categoryName: String? = null
    var categoryImageUrl: String? = null
    var sortIndex: Int? = null
    var isAvailable: Boolean? = null
    var isSelected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of a matching key in options, or -1 for any other name,
      // whose name and value are then skipped.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws here at once, instead of counting as
        // missing.
        0 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "categoryId", reader)
        1 -> categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName",
            "categoryName", reader)
        2 -> categoryImageUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categoryImageUrl", "categoryImageUrl", reader)
        3 -> sortIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortIndex",
            "sortIndex", reader)
        4 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
            "isAvailable", reader)
        5 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
            "isSelected", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing constructor key throws here, in argument order; an object holding only
    // categoryId fails on categoryName.
    return MenuCategory(
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        categoryName = categoryName ?: throw Util.missingProperty("categoryName", "categoryName",
            reader),
        categoryImageUrl = categoryImageUrl ?: throw Util.missingProperty("categoryImageUrl",
            "categoryImageUrl", reader),
        sortIndex = sortIndex ?: throw Util.missingProperty("sortIndex", "sortIndex", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable",
            reader)
    ).apply {
      // If the key was absent, the default false stays; a read value such as true replaces it.
      this.isSelected = isSelected ?: this.isSelected
    }
  }

  /**
   * A null value throws instead of writing JSON null; callers that need null must wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MenuCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("categoryName")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("categoryImageUrl")
    stringAdapter.toJson(writer, value_.categoryImageUrl)
    writer.name("sortIndex")
    intAdapter.toJson(writer, value_.sortIndex)
    writer.name("isAvailable")
    booleanAdapter.toJson(writer, value_.isAvailable)
    // Writing isSelected lets a round trip keep the selection, even though the constructor does
    // not take it.
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }
}
