/*
 * Converts ExclusionEntity to and from a JSON object with Moshi. fromJson walks the object's keys,
 * matches each against options, hands values to the string or list-of-string adapter and skips
 * unknown keys. An int bit mask records whether items was supplied, which picks either the plain
 * constructor or Kotlin's defaults constructor, cached in constructorRef. toJson always writes
 * both fields.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.entity.exclution

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExclusionEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExclusionEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  /**
   * Filled on first use by the absent-items path in fromJson. Being volatile, other threads see
   * the cached constructor, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ExclusionEntity>? = null

  override fun fromJson(reader: JsonReader): ExclusionEntity {
    var title: String? = null
    var items: List<String>? = null
    // All bits set means every defaulted parameter should take its default; bit 1 (value 2) stands
    // for items, the only parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Title has no default, so a JSON null fails here and an absent title fails after the
        // loop.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> {
          // A JSON null for items is rejected rather than treated as absent.
          items = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
          // items was read, so its default is not needed
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // True only when items was read: -1 and 0xfffffffd gives 0xfffffffd, which is -3, so items is
    // non-null here.
    if (mask0 == 0xfffffffd.toInt()) {
      return ExclusionEntity(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        items = items as List<String>
      )
    } else {
      // Items was absent, so mask0 is still -1 and the defaults constructor fills items with an
      // empty list.
      val localConstructorRef = this.constructorRef
      val constructorRef = localConstructorRef ?: ExclusionEntity::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return constructorRef.newInstance(
        /* title = */ title ?: throw Util.missingProperty("title", "title", reader),
        /* items = */ items,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: ExclusionEntity?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, `value_`.title)
    writer.name("items")
    listOfStringAdapter.toJson(writer, `value_`.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ExclusionEntity").append(')')
  }
}
