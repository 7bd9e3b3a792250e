/*
 * Converts CabchargeDomain objects to and from JSON objects with thirteen named keys, using Moshi
 * adapters for the String and Boolean values. fromJson accepts keys in any order and rejects JSON
 * null for cardRegRef and the four Boolean properties. It records in a bit mask which keys it saw.
 * When every key was present it calls the constructor directly; otherwise it looks up, caches and
 * calls the synthetic defaults constructor.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CabchargeDomainJsonAdapter(moshi: Moshi) : JsonAdapter<CabchargeDomain>() {
  /**
   * Capacity 37 is the exact result length: 21 characters for the prefix, 15 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CabchargeDomain").append(')')
  }

  /**
   * Positions in this list are the indexes selectName returns and the branches in fromJson match,
   * so reordering keys means renumbering those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef", "isAddNew",
      "maskCardNo", "paymentMode", "expMonth", "expYear", "cardHolderName", "cardType",
      "cardTypeId", "editMode", "deefault", "selected", "dateAdded")

  /**
   * Used only for cardRegRef, whose JSON null is rejected right after reading.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardRegRef")

  /**
   * Shared by isAddNew, editMode, deefault and selected.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isAddNew")

  /**
   * Shared by the eight String properties that keep a JSON null as given.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "maskCardNo")

  /**
   * Filled on the first incomplete object and reused afterwards; a race between threads only
   * repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CabchargeDomain>? = null

  public override fun fromJson(reader: JsonReader): CabchargeDomain {
    // Start values are placeholders: on the reflective path, missing keys take any constructor
    // default instead.
    var cardRegRef: String? = null
    var isAddNew: Boolean? = false
    var maskCardNo: String? = null
    var paymentMode: String? = null
    var expMonth: String? = null
    var expYear: String? = null
    var cardHolderName: String? = null
    var cardType: String? = null
    var cardTypeId: String? = null
    var editMode: Boolean? = false
    var deefault: Boolean? = false
    var selected: Boolean? = false
    var dateAdded: String? = null
    // Bit n stands for the key at index n in options; every bit starts set and each successful
    // read clears one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardRegRef = stringAdapter.fromJson(reader)
          if (cardRegRef == null) {
            throw Util.unexpectedNull("cardRegRef", "cardRegRef", reader)
          }

          // The bit is cleared only after the null check, so a cleared bit guarantees a non-null
          // value for the casts below; -1 becomes 0xfffffffe here.
          mask0 = mask0 and 0xfffffffe.toInt()
                }
        1 -> {
          isAddNew = booleanAdapter.fromJson(reader)
          if (isAddNew == null) {
            throw Util.unexpectedNull("isAddNew", "isAddNew", reader)
          }

          mask0 = mask0 and 0xfffffffd.toInt()
                }
        2 -> {
          // JSON null still counts as present, so an explicit null overrides any default.
          maskCardNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
                }
        3 -> {
          paymentMode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
                }
        4 -> {
          expMonth = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
                }
        5 -> {
          expYear = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
                }
        6 -> {
          cardHolderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
                }
        7 -> {
          cardType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
                }
        8 -> {
          cardTypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
                }
        9 -> {
          editMode = booleanAdapter.fromJson(reader)
          if (editMode == null) {
            throw Util.unexpectedNull("editMode", "editMode", reader)
          }

          mask0 = mask0 and 0xfffffdff.toInt()
                }
        10 -> {
          deefault = booleanAdapter.fromJson(reader)
          if (deefault == null) {
            throw Util.unexpectedNull("deefault", "deefault", reader)
          }

          mask0 = mask0 and 0xfffffbff.toInt()
                }
        11 -> {
          selected = booleanAdapter.fromJson(reader)
          if (selected == null) {
            throw Util.unexpectedNull("selected", "selected", reader)
          }

          mask0 = mask0 and 0xfffff7ff.toInt()
                }
        12 -> {
          dateAdded = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
                }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with the low thirteen bits cleared, meaning all keys were read. An object
    // lacking only dateAdded leaves bit 12 set, giving 0xfffff000, so it takes the reflective
    // path.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CabchargeDomain(
        cardRegRef = cardRegRef as String,
        isAddNew = isAddNew as Boolean,
        maskCardNo = maskCardNo,
        paymentMode = paymentMode,
        expMonth = expMonth,
        expYear = expYear,
        cardHolderName = cardHolderName,
        cardType = cardType,
        cardTypeId = cardTypeId,
        editMode = editMode as Boolean,
        deefault = deefault as Boolean,
        selected = selected as Boolean,
        dateAdded = dateAdded
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CabchargeDomain> = this.constructorRef ?:
          CabchargeDomain::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to swap for defaults, and the
      // trailing null fills its marker parameter. The lookup above must list parameter types
      // exactly, hence the primitive Boolean and Int types.
      return localConstructor.newInstance(
          cardRegRef,
          isAddNew,
          maskCardNo,
          paymentMode,
          expMonth,
          expYear,
          cardHolderName,
          cardType,
          cardTypeId,
          editMode,
          deefault,
          selected,
          dateAdded,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CabchargeDomain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written for all thirteen properties in the same order as options.
    writer.beginObject()
    writer.name("cardRegRef")
    stringAdapter.toJson(writer, value_.cardRegRef)
    writer.name("isAddNew")
    booleanAdapter.toJson(writer, value_.isAddNew)
    writer.name("maskCardNo")
    nullableStringAdapter.toJson(writer, value_.maskCardNo)
    writer.name("paymentMode")
    nullableStringAdapter.toJson(writer, value_.paymentMode)
    writer.name("expMonth")
    nullableStringAdapter.toJson(writer, value_.expMonth)
    writer.name("expYear")
    nullableStringAdapter.toJson(writer, value_.expYear)
    writer.name("cardHolderName")
    nullableStringAdapter.toJson(writer, value_.cardHolderName)
    writer.name("cardType")
    nullableStringAdapter.toJson(writer, value_.cardType)
    writer.name("cardTypeId")
    nullableStringAdapter.toJson(writer, value_.cardTypeId)
    writer.name("editMode")
    booleanAdapter.toJson(writer, value_.editMode)
    writer.name("deefault")
    booleanAdapter.toJson(writer, value_.deefault)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("dateAdded")
    nullableStringAdapter.toJson(writer, value_.dateAdded)
    writer.endObject()
  }
}
