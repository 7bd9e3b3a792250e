/*
 * Reads and writes DataItem JSON through Moshi, passing "name" to a nullable string adapter and
 * "loyaltyTier" to a non-null list adapter. fromJson clears one mask bit per key it reads and
 * skips unknown keys with their values. It then calls the primary constructor, or the cached
 * defaults constructor if any key was absent.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class DataItemJsonAdapter(moshi: Moshi) : JsonAdapter<DataItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "loyaltyTier")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfLoyaltyTierAdapter: JsonAdapter<List<LoyaltyTier>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LoyaltyTier::class.java), emptySet(), "loyaltyTier")

  @Volatile
  private var constructorRef: Constructor<DataItem>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DataItem").append(')') }

  override fun fromJson(reader: JsonReader): DataItem {
    reader.beginObject()
    var name: String? = null
    var loyaltyTier: List<LoyaltyTier>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          // An explicit JSON null here throws, because the property is non-null. Only an absent
          // key falls back to emptyList.
          loyaltyTier = listOfLoyaltyTierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loyaltyTier",
              "loyaltyTier", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0x0002.inv()
        }
      }
    }
    reader.endObject()
    // -4 has bits 0 and 1 cleared, so both keys were read. loyaltyTier is then non-null, since its
    // bit is cleared only after a non-null read.
    return if (mask0 == -4) {
      DataItem(
        name = name,
        loyaltyTier = loyaltyTier!!
      )
    } else {
      // For example, JSON with only "name" leaves the mask at -2 with bit 1 still set, so the
      // constructor fills loyaltyTier with its default emptyList.
      val localConstructor: Constructor<DataItem> = this.constructorRef ?:
          DataItem::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
        name, loyaltyTier, mask0, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DataItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("loyaltyTier")
    listOfLoyaltyTierAdapter.toJson(writer, value_.loyaltyTier)
    writer.endObject()
  }
}
