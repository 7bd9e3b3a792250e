/*
 * Reads and writes a PaymentsSource as a JSON object whose only key, "datas", holds a list of
 * entries, each handled by the PaymentsSourceItem adapter from Moshi. That key maps to the items
 * property, so the JSON name and the Kotlin name differ. A one-bit mask records whether "datas"
 * appeared, and it selects between the direct constructor and the cached reflective defaults
 * constructor.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentsSourceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentsSource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("datas")

  private val listOfPaymentsSourceItemAdapter: JsonAdapter<List<PaymentsSourceItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentsSourceItem::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<PaymentsSource>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PaymentsSource").append(')')
  }

  public override fun fromJson(reader: JsonReader): PaymentsSource {
    var items: List<PaymentsSourceItem>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing "datas" leaves bit 0 set, but an explicit JSON null throws.
        0 -> {
          // datas
          items = listOfPaymentsSourceItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "datas", reader)
          mask = mask and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 cleared gives 0xfffffffe; in every other case items takes the declared default of
    // PaymentsSource.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaymentsSource(
        items = items as List<PaymentsSourceItem>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor = this.constructorRef ?:
          PaymentsSource::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The arguments are items, the mask naming the defaulted parameter, and a null marker.
      localConstructor.newInstance(
        items,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentsSource?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("datas")
    // The list is always written under "datas", never under "items".
    listOfPaymentsSourceItemAdapter.toJson(writer, value_.items)

    writer.endObject()
  }
}
