/*
 * Converts CategoriesItem objects to and from JSON objects with ten known keys. Nested child
 * categories are read through a list adapter for the same type. fromJson reads the keys in any
 * order into locals and records in mask0 which keys appeared. It then builds the object with the
 * plain constructor when all ten were seen, or with the Kotlin defaults constructor otherwise.
 * toJson writes all ten keys in a fixed order, the delegate adapters come from the Moshi instance
 * once at construction, and the cached constructor is the only state kept between calls.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CategoriesItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesItem>() {
  /**
   * Key order here fixes the index that selectName returns, so the when branches in fromJson must
   * list the keys in exactly this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pluCode", "image2Id",
      "image3Id", "imageId", "children", "sortIndex", "availabilities", "name", "description",
      "id")

  /**
   * One delegate serves all six nullable string keys: pluCode, image2Id, image3Id, imageId, name
   * and description.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pluCode")

  /**
   * Looked up from Moshi for List<CategoriesItem>, so each child is read as a CategoriesItem in
   * turn, to whatever depth the JSON nests.
   */
  private val listOfCategoriesItemAdapter: JsonAdapter<List<CategoriesItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesItem::class.java),
      emptySet(), "children")

  /**
   * Shared by sortIndex and id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortIndex")

  private val listOfAvailabilityItemAdapter: JsonAdapter<List<AvailabilityItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvailabilityItem::class.java),
      emptySet(), "availabilities")

  @Volatile
  private var constructorRef: Constructor<CategoriesItem>? = null

  /**
   * Capacity 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "CategoriesItem" and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CategoriesItem").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoriesItem {
    var pluCode: String? = null
    var image2Id: String? = null
    var image3Id: String? = null
    var imageId: String? = null
    var children: List<CategoriesItem>? = null
    var sortIndex: Int? = null
    var availabilities: List<AvailabilityItem>? = null
    var name: String? = null
    var description: String? = null
    var id: Int? = null
    // Starts with all 32 bits set, and each recognised key clears its own bit, from bit 0 for
    // pluCode up to bit 9 for id; bits still set tell the defaults constructor which parameters to
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "pluCode") - nullable
          pluCode = nullableStringAdapter.fromJson(reader)

          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through rather than replaced by the default; a repeated key simply overwrites the
          // earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          // @Json(name = "image2Id") - nullable
          image2Id = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          // @Json(name = "image3Id") - nullable
          image3Id = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          // @Json(name = "imageId") - nullable
          imageId = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }

        // A JSON null here is rejected rather than defaulted: the exception from unexpectedNull
        // names the field and reader path, and it is thrown before the bit is cleared.
        4 -> {
          // @Json(name = "children")
          children = listOfCategoriesItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("children", "children", reader)

          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          // @Json(name = "sortIndex") - nullable
          sortIndex = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          // @Json(name = "availabilities")
          availabilities = listOfAvailabilityItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("availabilities", "availabilities", reader)

          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          // @Json(name = "name") - nullable
          name = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          // @Json(name = "description") - nullable
          description = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          // @Json(name = "id") - nullable
          id = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffdff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key, so
          // unknown keys do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all ten keys present, bits 0 to 9 are cleared and -1 becomes 0xfffffc00; a
    // missing sortIndex leaves bit 5 set, giving 0xfffffc20, which takes the reflective path. On
    // this direct path branches 4 and 6 have run and thrown on null, so the casts of children and
    // availabilities hold.
    if (mask0 == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CategoriesItem(
          pluCode = pluCode,
          image2Id = image2Id,
          image3Id = image3Id,
          imageId = imageId,
          children = children as List<CategoriesItem>,
          sortIndex = sortIndex,
          availabilities = availabilities as List<AvailabilityItem>,
          name = name,
          description = description,
          id = id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CategoriesItem> = this.constructorRef ?:
          CategoriesItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
          List::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the lookup signature: the ten fields, then mask0 as the primitive int,
      // then null for the marker. Parameters whose bits are still set get their declared defaults
      // in place of the nulls passed here.
      return localConstructor.newInstance(
          pluCode,
          image2Id,
          image3Id,
          imageId,
          children,
          sortIndex,
          availabilities,
          name,
          description,
          id,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("pluCode")
    nullableStringAdapter.toJson(writer, value_.pluCode)
    writer.name("image2Id")
    nullableStringAdapter.toJson(writer, value_.image2Id)
    writer.name("image3Id")
    nullableStringAdapter.toJson(writer, value_.image3Id)
    writer.name("imageId")
    nullableStringAdapter.toJson(writer, value_.imageId)
    writer.name("children")
    listOfCategoriesItemAdapter.toJson(writer, value_.children)
    writer.name("sortIndex")
    nullableIntAdapter.toJson(writer, value_.sortIndex)
    writer.name("availabilities")
    listOfAvailabilityItemAdapter.toJson(writer, value_.availabilities)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
