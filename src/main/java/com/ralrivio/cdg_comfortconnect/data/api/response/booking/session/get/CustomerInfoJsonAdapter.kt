/*
 * Reads and writes CustomerInfo with Moshi in one pass over the object's keys. It matches UserId
 * to fill userId and skips every other key together with its value.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST", "RedundantValArrowKeyword")
public class CustomerInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("UserId")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null is read as null instead of
   * failing the way a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  /**
   * Capacity 34 is 21 prefix characters, plus 12 for CustomerInfo, plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CustomerInfo").append(')') }

  public override fun fromJson(reader: JsonReader): CustomerInfo {
    var userId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerInfo(
      userId = userId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CustomerInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UserId")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
