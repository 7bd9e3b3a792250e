/*
 * Maps Meta to and from a JSON object with five keys. fromJson starts every field at null, fills
 * whichever keys appear through three shared nullable adapters, skips unknown keys and builds Meta
 * at the end; toJson writes all five keys in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta>() {
  /**
   * Positions 0 to 4 must match the when branches below; for example, IsSuccess at position 2
   * feeds isSuccess.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Count", "Description",
      "IsSuccess", "Message", "StatusCode")

  /**
   * Shared by count and statusCode; the label passed names only the first of them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Shared by description and message in the same way.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

  public override fun fromJson(reader: JsonReader): Meta {
    var count: Int? = null
    var description: String? = null
    var isSuccess: Boolean? = null
    var message: String? = null
    var statusCode: Int? = null
    // beginObject requires the input to be an object, and endObject later consumes its closing
    // brace.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
        4 -> statusCode = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unmatched name and its value lets the loop go on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meta(
        count = count,
        description = description,
        isSuccess = isSuccess,
        message = message,
        statusCode = statusCode,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("IsSuccess")
    nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.name("Message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("StatusCode")
    nullableIntAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Meta").append(')')
  }
}
