/*
 * Converts DataItem to and from JSON objects with the keys name and loyaltyTier, passing each
 * value to an adapter obtained from the Moshi instance. fromJson records in a bit mask which keys
 * it read, then builds the object through the plain constructor or, if a key was missing, through
 * a default-argument constructor found by reflection and cached. toJson always writes both keys in
 * a fixed order.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class DataItemJsonAdapter(moshi: Moshi) : JsonAdapter<DataItem>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "loyaltyTier")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val listOfLoyaltyTierAdapter: JsonAdapter<List<LoyaltyTier>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyTier::class.java),
      emptySet(), "loyaltyTier")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DataItem").append(')') }

  @Volatile
  private var constructorRef: Constructor<DataItem>? = null

  public override fun fromJson(reader: JsonReader): DataItem {
    reader.beginObject()
    var name: String? = null
    var loyaltyTier: List<LoyaltyTier>? = null
    // All bits start set, and each key read clears its own bit: bit 0 for name, bit 1 for
    // loyaltyTier.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // A JSON null is rejected here because loyaltyTier is non-nullable, while a missing key
          // falls back to its default.
          loyaltyTier = this.listOfLoyaltyTierAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("loyaltyTier", "loyaltyTier", reader)
          mask = mask and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }}
    }
    reader.endObject()
    // When both keys are present, clearing bits 0 and 1 of -1 gives -4. Input with only name
    // leaves -2, so the else branch runs and loyaltyTier becomes emptyList().
    return if (mask == -4) {
      DataItem(
        name = name,
        loyaltyTier = loyaltyTier as List<LoyaltyTier>
      )
    } else {
      // The reflective lookup runs only while constructorRef is empty, and the volatile field lets
      // later calls on any thread reuse the result.
      val localConstructor: Constructor<DataItem> = this.constructorRef ?:
          DataItem::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          name,
          loyaltyTier,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: DataItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.name("loyaltyTier")
    this.listOfLoyaltyTierAdapter.toJson(writer, value.loyaltyTier)
    writer.endObject()
  }
}
