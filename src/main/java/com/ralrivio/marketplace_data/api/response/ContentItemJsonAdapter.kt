/*
 * Reads and writes ContentItem JSON objects with Moshi, tracking its five optional keys in a
 * present-key bitmask. Because content is a list of ContentItem, the list adapter reaches back
 * into a ContentItem adapter, so nested objects are read and written by recursion, one object per
 * call. When all five keys appear, the plain constructor builds the node; otherwise a cached
 * default-argument constructor fills in the missing ones.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ContentItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "nodeType", "content",
      "marks", "value")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeType")

  /**
   * The elements of this list are ContentItem, so each child object is parsed by a ContentItem
   * adapter, and the parse depth follows the JSON nesting depth.
   */
  private val nullableListOfNullableContentItemAdapter: JsonAdapter<List<ContentItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentItem::class.java),
      emptySet(), "content")

  /**
   * marks elements have no fixed type, so Moshi's Any adapter turns each one into a map, list,
   * string, double, boolean or null.
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "marks")

  @Volatile
  private var constructorRef: Constructor<ContentItem>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentItem").append(')')
  }

  override fun fromJson(reader: JsonReader): ContentItem {
    var data: Data? = null
    var nodeType: String? = null
    var content: List<ContentItem>? = null
    var marks: List<Any?>? = null
    var value_: String? = null
    // Bits 0 to 4 follow the options order data, nodeType, content, marks, value; each key read
    // clears its bit, even when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
          }
        1 -> {
          nodeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
          }
        2 -> {
          content = nullableListOfNullableContentItemAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
          }
        3 -> {
          marks = nullableListOfNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
          }
        4 -> {
          value_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 means all five bits are cleared. For example, {"nodeType":"text","value":"hi"} leaves
    // the mask at -1 and not 2 and not 16 = -19, so data, content and marks take their declared
    // null defaults through the constructor below.
    if (mask0 == -32) {
      return ContentItem(
        data = data,
        nodeType = nodeType,
        content = content,
        marks = marks,
        value = value_
      )
    }
    // The lookup matches the five parameter types plus the int mask and the marker that Kotlin's
    // default-argument constructor takes; the result is stored so that later partial reads skip
    // the reflection call.
    val localConstructor: Constructor<ContentItem> = this.constructorRef ?:
        ContentItem::class.java.getDeclaredConstructor(Data::class.java, String::class.java,
        List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
      data,
      nodeType,
      content,
      marks,
      value_,
      mask0,
      null
    )
  }

  /**
   * A null node throws rather than being written as JSON null. Every key is written in options
   * order, and null fields are emitted or dropped according to the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: ContentItem?) {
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

    writer.name("marks")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.marks)

    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)

    writer.endObject()
  }
}
