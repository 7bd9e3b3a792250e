/*
 * Converts NetsDomain to and from JSON objects for Moshi. fromJson accepts keys in any order by
 * matching each against a fixed name list and filling local variables. It then builds the object
 * with the normal constructor when every field that has a default was present. Otherwise it uses a
 * reflectively found constructor that takes a bitmask saying which defaults to apply. toJson
 * writes every field, defaults included, in a fixed order, and the looked-up constructor is cached
 * across calls.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetsDomainJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetsDomain>() {
  /**
   * selectName returns the index of a key in this list, so this order must match the when branches
   * 0 to 9 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("muid", "expiredMonth",
      "expiredYear", "maskedCard", "bankName", "netsData", "dateAdded", "default", "selected",
      "displayName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "muid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "default")

  @Volatile
  private var constructorRef: Constructor<NetsDomain>? = null

  override fun fromJson(reader: JsonReader): NetsDomain {
    var muid: String? = null
    var expiredMonth: String? = null
    var expiredYear: String? = null
    var maskedCard: String? = null
    var bankName: String? = null
    var netsData: String? = null
    var dateAdded: String? = null
    var default: Boolean = false
    var selected: Boolean = false
    var displayName: String? = null
    // Holds one bit per constructor parameter and starts with every bit set, where a set bit means
    // use the declared default. Bits 7, 8 and 9 belong to default, selected and displayName, and
    // each is cleared when its key is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws instead of being stored. A repeated key overwrites the
        // earlier value.
        0 -> muid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muid", "muid",
            reader)
        1 -> expiredMonth = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiredMonth", "expiredMonth", reader)
        2 -> expiredYear = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiredYear", "expiredYear", reader)
        3 -> maskedCard = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maskedCard", "maskedCard", reader)
        4 -> bankName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bankName", "bankName", reader)
        5 -> netsData = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("netsData", "netsData", reader)
        6 -> dateAdded = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dateAdded", "dateAdded", reader)
        7 -> {
          default = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("default", "default", reader)
          // Clears bit 7 (0x80), marking default as supplied.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          selected = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selected", "selected", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          displayName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("displayName", "displayName", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required keys missing from the object are caught only below, while the constructor arguments
    // are built, and throw a missing property error.
    reader.endObject()
    // 0xfffffc7f is all ones with bits 7, 8 and 9 cleared, so this holds only when default,
    // selected and displayName all appeared. In that case displayName was assigned a non-null
    // value, which lets the cast below succeed.
    if (mask0 == 0xfffffc7f.toInt()) {
      // All parameters with defaults are present.
      return NetsDomain(
          muid = muid ?: throw Util.missingProperty("muid", "muid", reader),
          expiredMonth = expiredMonth ?: throw Util.missingProperty("expiredMonth", "expiredMonth",
              reader),
          expiredYear = expiredYear ?: throw Util.missingProperty("expiredYear", "expiredYear",
              reader),
          maskedCard = maskedCard ?: throw Util.missingProperty("maskedCard", "maskedCard", reader),
          bankName = bankName ?: throw Util.missingProperty("bankName", "bankName", reader),
          netsData = netsData ?: throw Util.missingProperty("netsData", "netsData", reader),
          dateAdded = dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
          default = default,
          selected = selected,
          displayName = displayName as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // Example: JSON with only the seven required keys leaves mask0 at -1, so this path runs and
      // the constructor fills in false, false and an empty string.
      if (localConstructor == null) {
        localConstructor = NetsDomain::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter at the end of the looked-up signature.
      return localConstructor.newInstance(
          muid ?: throw Util.missingProperty("muid", "muid", reader),
          expiredMonth ?: throw Util.missingProperty("expiredMonth", "expiredMonth", reader),
          expiredYear ?: throw Util.missingProperty("expiredYear", "expiredYear", reader),
          maskedCard ?: throw Util.missingProperty("maskedCard", "maskedCard", reader),
          bankName ?: throw Util.missingProperty("bankName", "bankName", reader),
          netsData ?: throw Util.missingProperty("netsData", "netsData", reader),
          dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", reader),
          default,
          selected,
          displayName,
          mask0,
          null
      )
    }
  }

  /**
   * The output always carries all ten keys, so reading it back through fromJson takes the direct
   * constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: NetsDomain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("muid")
    stringAdapter.toJson(writer, value_.muid)
    writer.name("expiredMonth")
    stringAdapter.toJson(writer, value_.expiredMonth)
    writer.name("expiredYear")
    stringAdapter.toJson(writer, value_.expiredYear)
    writer.name("maskedCard")
    stringAdapter.toJson(writer, value_.maskedCard)
    writer.name("bankName")
    stringAdapter.toJson(writer, value_.bankName)
    writer.name("netsData")
    stringAdapter.toJson(writer, value_.netsData)
    writer.name("dateAdded")
    stringAdapter.toJson(writer, value_.dateAdded)
    writer.name("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }

  /**
   * Gives a readable name when the adapter is printed.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("NetsDomain").append(')')
  }
}
