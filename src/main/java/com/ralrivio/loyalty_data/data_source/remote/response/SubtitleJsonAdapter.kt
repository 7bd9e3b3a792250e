/*
 * Converts Subtitle to and from JSON with Moshi, using three delegate adapters looked up once at
 * construction. fromJson records in a bit mask which of the three keys appeared. It builds the
 * object directly when all three did, and otherwise through a cached reflective defaults
 * constructor. toJson writes the three keys in a fixed order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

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
   * Indices 0 to 2 here must match the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "nodeType", "content")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeType")

  private val nullableListOfNullableContentItemAdapter:
      JsonAdapter<List<ContentItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentItem::class.java), emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<Subtitle>? = null

  /**
   * The capacity 30 is the length of "GeneratedJsonAdapter(Subtitle)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Subtitle").append(')') }

  override fun fromJson(reader: JsonReader): Subtitle {
    var data: Data? = null
    var nodeType: String? = null
    var content: List<ContentItem?>? = null
    // All bits start set; reading a key clears bit 0, 1 or 2 for data, nodeType or content.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          nodeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          content = nullableListOfNullableContentItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are clear. Example: {"nodeType":"x"} gives 0xfffffffd,
    // so data and content come from the defaults constructor as null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Subtitle(
        data = data,
        nodeType = nodeType,
        content = content
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<Subtitle> = this.constructorRef ?:
          Subtitle::class.java.getDeclaredConstructor(Data::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // mask0 marks which parameters use defaults, and null fills the constructor marker slot.
      return localConstructor.newInstance(
          data,
          nodeType,
          content,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects null so that nullable writes go through nullSafe(); otherwise writes data, nodeType
   * and content in that order.
   */
  override fun toJson(writer: JsonWriter, subtitle: Subtitle?) {
    if (subtitle == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, subtitle.data)
    writer.name("nodeType")
    nullableStringAdapter.toJson(writer, subtitle.nodeType)
    writer.name("content")
    nullableListOfNullableContentItemAdapter.toJson(writer, subtitle.content)
    writer.endObject()
  }
}
