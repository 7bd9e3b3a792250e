/*
 * Converts CreditCardDomain to and from a JSON object with Moshi. fromJson accepts keys in any
 * order and matches them against options. It tracks in the bitmask mask0 which of the eleven
 * properties were present. When all eleven were present it calls the primary constructor;
 * otherwise it calls Kotlin's synthetic default-argument constructor by reflection and caches that
 * constructor in constructorRef. toJson writes every property under the same keys, so an object it
 * writes takes the direct path when read back.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreditCardDomainJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreditCardDomain>() {
  /**
   * Key order fixes the index selectName returns and so the bit each key clears: index n clears
   * bit 1 shl n, for example "bankName" at 6 clears 0x40.
   */
  private val options =
    JsonReader.Options.of(
      "cardRegRef",
      "maskedCardNo",
      "expMonth",
      "expYear",
      "cardHolderName",
      "cardType",
      "bankName",
      "editMode",
      "selected",
      "deefault",
      "dateAdded"
    )

  /**
   * One string adapter and one boolean adapter serve all seven string and all three boolean
   * properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardRegRef")
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "editMode")

  @Volatile
  private var constructorRef: Constructor<CreditCardDomain>? = null

  /**
   * Capacity 38 is the exact length: 21 characters of "GeneratedJsonAdapter(", 16 of the class
   * name and one for ")".
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("CreditCardDomain").append(')')
  }

  override fun fromJson(reader: JsonReader): CreditCardDomain {
    var cardRegRef: String? = null
    var maskedCardNo: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var cardHolderName: String? = null
    var cardType: String? = null
    var bankName: String? = null
    var editMode: Boolean? = false
    var selected: Boolean? = false
    var deefault: Boolean? = false
    var dateAdded: String? = null
    // Starts with every bit set; each key read clears its own bit, so a bit still set marks a
    // property missing from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 because the key is not in options, so both the name and its
          // value are discarded and unknown fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of counting as absent; only a missing key
          // falls back to a default.
          cardRegRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardRegRef", "cardRegRef", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          maskedCardNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maskedCardNo", "maskedCardNo", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          expMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expMonth", "expMonth", reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          expYear = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expYear", "expYear", reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          cardHolderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardHolderName", "cardHolderName", reader)
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType", "cardType", reader)
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          bankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankName", "bankName", reader)
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          editMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editMode", "editMode", reader)
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
          mask0 = mask0 and (0x100).inv()
        }
        9 -> {
          deefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deefault", "deefault", reader)
          mask0 = mask0 and (0x200).inv()
        }
        10 -> {
          dateAdded = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateAdded", "dateAdded", reader)
          mask0 = mask0 and (0x400).inv()
        }
      }
    }
    reader.endObject()

    // -1 with bits 0 to 10 cleared is 0xFFFFF800, meaning every key was read. If only dateAdded
    // was missing, bit 0x400 stays set, mask0 is 0xFFFFFC00, and the reflective path runs.
    if (mask0 == 0xFFFFF800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CreditCardDomain(
        cardRegRef as String,
        maskedCardNo as String,
        expMonth as String,
        expYear as String,
        cardHolderName as String,
        cardType as String,
        bankName as String,
        editMode!!,
        selected!!,
        deefault!!,
        dateAdded as String
      )
    }

    // Parameter types match the synthetic constructor Kotlin generates for default arguments: the
    // eleven properties, an int mask and a DefaultConstructorMarker.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: CreditCardDomain::class.java.getDeclaredConstructor(
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      Boolean::class.javaPrimitiveType,
      Boolean::class.javaPrimitiveType,
      Boolean::class.javaPrimitiveType,
      String::class.java,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also {
      this.constructorRef = it
    }
    // Parameters whose bit is still set in mask0 take their declared defaults in place of the null
    // or false passed here; the trailing null fills the marker slot.
    return localConstructor.newInstance(
      cardRegRef,
      maskedCardNo,
      expMonth,
      expYear,
      cardHolderName,
      cardType,
      bankName,
      editMode,
      selected,
      deefault,
      dateAdded,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreditCardDomain?) {
    // A null value is refused here; wrapping the adapter with nullSafe() handles it before this
    // point.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven properties are written, defaults included, in the same order as options.
    writer.beginObject()
    writer.name("cardRegRef")
    stringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("maskedCardNo")
    stringAdapter.toJson(writer, value_.maskedCardNo)
    writer.name("expMonth")
    stringAdapter.toJson(writer, value_.expMonth)
    writer.name("expYear")
    stringAdapter.toJson(writer, value_.expYear)
    writer.name("cardHolderName")
    stringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("cardType")
    stringAdapter.toJson(writer, value_.cardType)
    writer.name("bankName")
    stringAdapter.toJson(writer, value_.bankName)
    writer.name("editMode")
    booleanAdapter.toJson(writer, value_.editMode)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("deefault")
    booleanAdapter.toJson(writer, value_.deefault)
    writer.name("dateAdded")
    stringAdapter.toJson(writer, value_.dateAdded)
    writer.endObject()
  }
}
