/*
 * Reads and writes ContentItem objects with a separate child adapter per property type; the
 * content list adapter resolves ContentItem through Moshi again, so nested children are also read
 * by a ContentItem adapter. fromJson records which properties appeared in a bitmask and uses it to
 * choose between the plain constructor and Kotlin's defaults constructor. toJson writes all five
 * properties every time.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class ContentItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentItem>() {
  @Suppress("PrivatePropertyName")
  private val options: JsonReader.Options = JsonReader.Options.of("data", "nodeType", "content",
      "marks", "value")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeType")

  private val nullableListOfNullableContentItemAdapter: JsonAdapter<List<ContentItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentItem::class.java),
      emptySet(), "content")

  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "marks")

  /**
   * Holds the defaults constructor after its first reflective lookup; volatile makes a reference
   * stored by one thread visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ContentItem>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentItem").append(')') }

  override fun fromJson(reader: JsonReader): ContentItem {
    var `data`: Data? = null
    var nodeType: String? = null
    var content: List<ContentItem>? = null
    var marks: List<Any>? = null
    var `value`: String? = null
    // All 32 bits start set, and each property read clears its own bit (bit 0 for data through bit
    // 4 for value), so a bit that stays set means the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = nullableDataAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so an explicit null and a missing key both
          // give null here, because every default in ContentItem is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nodeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = nullableListOfNullableContentItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          marks = nullableListOfNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          `value` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all cleared, so every property appeared. Example: with only
    // nodeType and value present, mask0 is 0xffffffed, bits 0, 2 and 3 stay set, and the defaults
    // constructor fills data, content and marks with their declared defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ContentItem(
          `data` = `data`,
          nodeType = nodeType,
          content = content,
          marks = marks,
          `value` = `value`
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentItem> = this.constructorRef ?:
          ContentItem::class.java.getDeclaredConstructor(Data::class.java, String::class.java,
          List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot that the defaults constructor
      // requires.
      localConstructor.newInstance(
          `data`,
          nodeType,
          content,
          marks,
          `value`,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.`data`)
    writer.name("nodeType")
    nullableStringAdapter.toJson(writer, value_.nodeType)
    writer.name("content")
    nullableListOfNullableContentItemAdapter.toJson(writer, value_.content)
    writer.name("marks")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.marks)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }
}
