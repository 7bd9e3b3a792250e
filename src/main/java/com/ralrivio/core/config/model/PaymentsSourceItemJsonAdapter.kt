/*
 * Reads and writes a PaymentsSourceItem as a JSON object with the keys "source" and
 * "paymentModes", passing each value to an adapter taken from the supplied Moshi. fromJson records
 * in a bit mask which keys appeared. It then builds the item directly when both keys were present,
 * or otherwise through the reflective defaults constructor, which it caches. toJson writes both
 * keys every time, in the same order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentsSourceItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentsSourceItem>() {
  /**
   * selectName returns indexes in this order, so 0 means "source" and 1 means "paymentModes";
   * reordering this list would swap the two branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "paymentModes")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "source")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "paymentModes")

  @Volatile
  private var constructorRef: Constructor<PaymentsSourceItem>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentsSourceItem").append(')')
  }

  public override fun fromJson(reader: JsonReader): PaymentsSourceItem {
    var source: String? = null
    var paymentModes: List<Int>? = null
    // Starts with every bit set; each key read clears its own bit, so a bit still set marks a
    // parameter that should take its declared default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // source
          source = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        // A JSON null for paymentModes throws, while a null source is accepted because its adapter
        // is nullable.
        1 -> {
          // paymentModes
          paymentModes = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentModes",
              "paymentModes", reader)
          mask = mask and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared gives 0xfffffffc, meaning both keys appeared; with only "source"
    // present the mask is 0xfffffffe, so bit 1 stays set and paymentModes falls back to the empty
    // list.
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaymentsSourceItem(
        source = source,
        paymentModes = paymentModes as List<Int>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor = this.constructorRef ?:
          PaymentsSourceItem::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
        source,
        paymentModes,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentsSourceItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)

    writer.name("paymentModes")
    listOfIntAdapter.toJson(writer, value_.paymentModes)

    writer.endObject()
  }
}
