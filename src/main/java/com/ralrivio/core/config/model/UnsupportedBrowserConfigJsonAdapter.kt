/*
 * Converts UnsupportedBrowserConfig to and from a JSON object whose one known key, "datas", holds
 * a list of items parsed by a list adapter that Moshi builds once in the constructor. Reading
 * records in a bitmask whether that key appeared. It then calls either the plain constructor or a
 * cached reflective defaults constructor.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UnsupportedBrowserConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnsupportedBrowserConfig>() {
  /**
   * selectName returns the index of a matching name in this list, so 0 below means "datas" and any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datas")

  private val listOfUnsupportedBrowserItemAdapter:
      JsonAdapter<List<UnsupportedBrowserItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnsupportedBrowserItem::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<UnsupportedBrowserConfig>? = null

  override fun fromJson(reader: JsonReader): UnsupportedBrowserConfig {
    var items: List<UnsupportedBrowserItem>? = null
    // Starts with every bit set; reading "datas" clears bit 0, giving 0xfffffffe, while an absent
    // key leaves the mask at -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws, reporting both the property name and the JSON key; a repeated
        // key overwrites the earlier list.
        0 -> {
          // items
          items = listOfUnsupportedBrowserItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("items", "datas", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are present.
      UnsupportedBrowserConfig(
        items = items!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          UnsupportedBrowserConfig::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Bits still set in mask0 tell this constructor which arguments to replace with their
      // defaults; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          items,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnsupportedBrowserConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datas")
    listOfUnsupportedBrowserItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UnsupportedBrowserConfig").append(')') }
}
