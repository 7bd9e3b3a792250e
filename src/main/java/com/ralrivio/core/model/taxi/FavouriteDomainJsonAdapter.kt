/*
 * Maps FavouriteDomain objects to and from JSON objects with Moshi. fromJson reads the object
 * once, matches each key to its position in the options table and hands the value to one of six
 * typed delegate adapters. It then builds the result through the primary constructor, or, when id
 * was absent, through the Kotlin default-arguments constructor, which it looks up by reflection
 * once and caches. toJson writes every property under the same 18 keys. Required properties reject
 * an explicit JSON null while reading and reject a missing key when the object is built, while the
 * destination fields, pickupPoint and customName accept both.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FavouriteDomainJsonAdapter(moshi: Moshi) : JsonAdapter<FavouriteDomain>() {
  /**
   * selectName returns the position of a key in this list, so this order fixes the branch numbers
   * in fromJson. Inserting or reordering a name means renumbering every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "pickupAddressString", "pickupAddressRefId", "pickupAddressLat", "pickupAddressLng",
      "destinationAddressString", "destinationAddressRefId", "destinationAddressLat",
      "destinationAddressLng", "pickupPoint", "imageId", "order", "home", "work",
      "pickupTradeName", "dropOffTradeName", "customName")

  /**
   * Shared by every required String property, not only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Serves both pickup coordinates. The boxed adapter below handles the coordinates where null is
   * a legal value.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "pickupAddressLat")

  /**
   * Same String type as stringAdapter, but typed nullable, for the properties whose null is kept
   * rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "destinationAddressString")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "destinationAddressLat")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "imageId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "home")

  /**
   * Filled by the first call that needs the default-arguments constructor. It is volatile so other
   * threads see it once set, and a race only means the lookup runs more than once.
   */
  @Volatile
  private var constructorRef: Constructor<FavouriteDomain>? = null

  override fun fromJson(reader: JsonReader): FavouriteDomain {
    var id: String? = null
    var name: String? = null
    var pickupAddressString: String? = null
    var pickupAddressRefId: String? = null
    var pickupAddressLat: Double? = null
    var pickupAddressLng: Double? = null
    var destinationAddressString: String? = null
    var destinationAddressRefId: String? = null
    var destinationAddressLat: Double? = null
    var destinationAddressLng: Double? = null
    var pickupPoint: String? = null
    var imageId: Int? = null
    var order: Int? = null
    var home: Boolean? = null
    var work: Boolean? = null
    var pickupTradeName: String? = null
    var dropOffTradeName: String? = null
    var customName: String? = null
    // Bit mask of constructor parameters still to be defaulted. All 32 bits start set, and only
    // bit 0 (id) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are not rejected: a later value simply overwrites the earlier one in the
      // local variable.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0: -1 and 0xfffffffe gives -2, which records that id came from the JSON.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> pickupAddressString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddressString", "pickupAddressString", reader)
        3 -> pickupAddressRefId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddressRefId", "pickupAddressRefId", reader)
        4 -> pickupAddressLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddressLat", "pickupAddressLat", reader)
        5 -> pickupAddressLng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupAddressLng", "pickupAddressLng", reader)
        // Nullable properties take whatever the delegate returns, so an explicit null and an
        // absent key both leave null.
        6 -> destinationAddressString = nullableStringAdapter.fromJson(reader)
        7 -> destinationAddressRefId = nullableStringAdapter.fromJson(reader)
        8 -> destinationAddressLat = nullableDoubleAdapter.fromJson(reader)
        9 -> destinationAddressLng = nullableDoubleAdapter.fromJson(reader)
        10 -> pickupPoint = nullableStringAdapter.fromJson(reader)
        11 -> imageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "imageId", reader)
        12 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        13 -> home = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("home", "home", reader)
        14 -> work = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("work", "work", reader)
        15 -> pickupTradeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupTradeName", "pickupTradeName", reader)
        16 -> dropOffTradeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dropOffTradeName", "dropOffTradeName", reader)
        17 -> customName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched key and skipValue then drops its whole value, nested
          // objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means id was read. No other bit is touched, so this is the only way to reach the primary
    // constructor, and id is certainly non-null here.
    if (mask0 == 0xfffffffe.toInt()) {
      return FavouriteDomain(
          id = id as String,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          pickupAddressString = pickupAddressString ?: throw Util.missingProperty("pickupAddressString", "pickupAddressString", reader),
          pickupAddressRefId = pickupAddressRefId ?: throw Util.missingProperty("pickupAddressRefId", "pickupAddressRefId", reader),
          pickupAddressLat = pickupAddressLat ?: throw Util.missingProperty("pickupAddressLat", "pickupAddressLat", reader),
          pickupAddressLng = pickupAddressLng ?: throw Util.missingProperty("pickupAddressLng", "pickupAddressLng", reader),
          destinationAddressString = destinationAddressString,
          destinationAddressRefId = destinationAddressRefId,
          destinationAddressLat = destinationAddressLat,
          destinationAddressLng = destinationAddressLng,
          pickupPoint = pickupPoint,
          imageId = imageId ?: throw Util.missingProperty("imageId", "imageId", reader),
          order = order ?: throw Util.missingProperty("order", "order", reader),
          home = home ?: throw Util.missingProperty("home", "home", reader),
          work = work ?: throw Util.missingProperty("work", "work", reader),
          pickupTradeName = pickupTradeName ?: throw Util.missingProperty("pickupTradeName", "pickupTradeName", reader),
          dropOffTradeName = dropOffTradeName ?: throw Util.missingProperty("dropOffTradeName", "dropOffTradeName", reader),
          customName = customName
      )
    }
    // Reached only when id was absent. The parameter list mirrors the constructor: primitive types
    // for the required Double, Int and Boolean properties, boxed Double for the nullable
    // coordinates, then the Int mask and the marker type.
    val localConstructorRef = this.constructorRef
        ?: FavouriteDomain::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, String::class.java, String::class.java, Double::class.java,
            Double::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // id is passed as null here, and bit 0 of mask0, still set, tells the constructor to use its
    // own default for id instead. Required properties are still checked one by one, so a missing
    // name throws before any object is built.
    return localConstructorRef.newInstance(
        id,
        name ?: throw Util.missingProperty("name", "name", reader),
        pickupAddressString ?: throw Util.missingProperty("pickupAddressString", "pickupAddressString", reader),
        pickupAddressRefId ?: throw Util.missingProperty("pickupAddressRefId", "pickupAddressRefId", reader),
        pickupAddressLat ?: throw Util.missingProperty("pickupAddressLat", "pickupAddressLat", reader),
        pickupAddressLng ?: throw Util.missingProperty("pickupAddressLng", "pickupAddressLng", reader),
        destinationAddressString,
        destinationAddressRefId,
        destinationAddressLat,
        destinationAddressLng,
        pickupPoint,
        imageId ?: throw Util.missingProperty("imageId", "imageId", reader),
        order ?: throw Util.missingProperty("order", "order", reader),
        home ?: throw Util.missingProperty("home", "home", reader),
        work ?: throw Util.missingProperty("work", "work", reader),
        pickupTradeName ?: throw Util.missingProperty("pickupTradeName", "pickupTradeName", reader),
        dropOffTradeName ?: throw Util.missingProperty("dropOffTradeName", "dropOffTradeName",
            reader),
        customName,
        mask0,
        null
    )
  }

  /**
   * Refuses null itself. Callers who want null output must wrap this adapter with nullSafe, as the
   * message says.
   */
  override fun toJson(writer: JsonWriter, value_: FavouriteDomain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, all 18 of them, whether or not a
    // nullable value is set.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("pickupAddressString")
    stringAdapter.toJson(writer, value_.pickupAddressString)
    writer.name("pickupAddressRefId")
    stringAdapter.toJson(writer, value_.pickupAddressRefId)
    writer.name("pickupAddressLat")
    doubleAdapter.toJson(writer, value_.pickupAddressLat)
    writer.name("pickupAddressLng")
    doubleAdapter.toJson(writer, value_.pickupAddressLng)
    writer.name("destinationAddressString")
    nullableStringAdapter.toJson(writer, value_.destinationAddressString)
    writer.name("destinationAddressRefId")
    nullableStringAdapter.toJson(writer, value_.destinationAddressRefId)
    writer.name("destinationAddressLat")
    nullableDoubleAdapter.toJson(writer, value_.destinationAddressLat)
    writer.name("destinationAddressLng")
    nullableDoubleAdapter.toJson(writer, value_.destinationAddressLng)
    writer.name("pickupPoint")
    nullableStringAdapter.toJson(writer, value_.pickupPoint)
    writer.name("imageId")
    intAdapter.toJson(writer, value_.imageId)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("home")
    booleanAdapter.toJson(writer, value_.home)
    writer.name("work")
    booleanAdapter.toJson(writer, value_.work)
    writer.name("pickupTradeName")
    stringAdapter.toJson(writer, value_.pickupTradeName)
    writer.name("dropOffTradeName")
    stringAdapter.toJson(writer, value_.dropOffTradeName)
    writer.name("customName")
    nullableStringAdapter.toJson(writer, value_.customName)
    writer.endObject()
  }

  /**
   * 37 is only a starting capacity for the buffer that holds the fixed label.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FavouriteDomain").append(')')
  }
}
