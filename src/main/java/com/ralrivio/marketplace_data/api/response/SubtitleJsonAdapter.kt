/*
 * Converts Subtitle to and from JSON with Moshi. fromJson walks the object's keys and hands each
 * known key to a delegate adapter for its type. It also clears that key's bit in a mask, and the
 * final mask picks between the plain constructor and a reflective one that fills unread properties
 * from their defaults. toJson writes all three keys in fixed order through the same delegates.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubtitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Subtitle>() {
  /**
   * Key order here fixes the indexes selectName returns: 0 data, 1 nodeType, 2 content, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "nodeType",
      "content")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeType")

  private val nullableListOfNullableContentItemAdapter:
      JsonAdapter<List<ContentItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ContentItem::class.java), emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<Subtitle>? = null

  /**
   * Capacity 30 is the exact length of GeneratedJsonAdapter(Subtitle).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Subtitle").append(')')
  }

  override fun fromJson(reader: JsonReader): Subtitle {
    var data: Data? = null
    var nodeType: String? = null
    var content: List<ContentItem>? = null
    // All bits start set, and bits 0, 1 and 2 are cleared when data, nodeType or content is read,
    // so a bit still set means that key was absent. A repeated key just overwrites the earlier
    // value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          nodeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          content = nullableListOfNullableContentItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared. Example: with only nodeType present the
    // mask is 0xfffffffd, so bits 0 and 2 stay set and data and content come from their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Subtitle(
        data = data,
        nodeType = nodeType,
        content = content
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Subtitle> = this.constructorRef ?:
          Subtitle::class.java.getDeclaredConstructor(Data::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells the defaults constructor which parameters to replace, and the trailing null
      // fills its marker parameter.
      localConstructor.newInstance(
          data,
          nodeType,
          content,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Subtitle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("nodeType")
    nullableStringAdapter.toJson(writer, value_.nodeType)
    writer.name("content")
    nullableListOfNullableContentItemAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
