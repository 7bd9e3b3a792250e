/*
 * Converts MerchantDeal to and from JSON with Moshi. fromJson matches each name against a fixed
 * options table and reads the value into a local through shared delegate adapters, one per value
 * type. A bitmask records which fields that have defaults were present. If all were present it
 * calls the primary constructor; otherwise it looks up the synthetic default-argument constructor,
 * caches it and calls it with the mask. toJson writes the fields back under the same JSON names.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MerchantDealJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MerchantDeal>() {
  /**
   * The index of each name here is the branch number in fromJson, so the order must match. "img"
   * fills image, and "id" fills fallbackID.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "id", "type", "name",
      "img", "url", "description", "priceDiscount", "priceOriginal", "discount", "duration",
      "distance", "detail")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "discount")

  private val nullableDealDetailAdapter: JsonAdapter<DealDetail?> =
      moshi.adapter(DealDetail::class.java, emptySet(), "detail")

  @Volatile
  private var constructorRef: Constructor<MerchantDeal>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MerchantDeal)"

  /**
   * type and name are required. A JSON null for either throws unexpectedNull while reading, and a
   * missing key throws missingProperty after the object ends.
   */
  override fun fromJson(reader: JsonReader): MerchantDeal {
    var _id: String? = null
    var id: String? = null
    var modelType: String? = null
    var name: String? = null
    var img: String? = null
    var url: String? = null
    var description: String? = null
    var priceDiscount: String? = null
    var priceOriginal: String? = null
    var discount: Double? = null
    var duration: String? = null
    var distance: Double? = null
    var detail: DealDetail? = null
    // One bit per constructor parameter; a cleared bit means the value was read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // _id and id leave mask0 alone because the constructor gives them no default, so a missing
        // key just leaves them null.
        0 -> _id = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> modelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> {
          img = nullableStringAdapter.fromJson(reader)
          // 0x10 is bit 4, which belongs to image, the fifth constructor parameter; each later
          // field clears the next bit.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          priceDiscount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          priceOriginal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          discount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          duration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          distance = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          detail = nullableDealDetailAdapter.fromJson(reader)
          // detail is the constructor's 14th parameter, after distanceInKm.
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -12273 is -1 with bits 0x10 to 0x800 (sum 0xFF0) and 0x2000 cleared: -1 - 12272. Bit 0x1000
    // (distanceInKm) is never cleared because no JSON name maps to it.
    if (mask0 == -12273) {
      // Every defaulted JSON property was present, so the primary constructor can be used.
      return MerchantDeal(
          _id = _id,
          fallbackID = id,
          type = modelType ?: throw Util.missingProperty("type", "type", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          image = img,
          url = url,
          description = description,
          priceDiscount = priceDiscount,
          priceOriginal = priceOriginal,
          discount = discount,
          duration = duration,
          distance = distance,
          detail = detail
      )
    }
    // Some properties were missing: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<MerchantDeal> = this.constructorRef
        ?: MerchantDeal::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
            String::class.java, DealDetail::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // distanceInKm is passed as null but its mask bit stays set, so the constructor's default is
    // used. For example, if "url" was absent, bit 0x20 stays set and url also takes its default.
    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
    return localConstructor.newInstance(
        _id,
        id,
        modelType ?: throw Util.missingProperty("type", "type", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        img,
        url,
        description,
        priceDiscount,
        priceOriginal,
        discount,
        duration,
        distance,
        null,
        detail,
        mask0,
        null
    )
  }

  /**
   * Writes the same names fromJson reads. distanceInKm and the computed accessors are not written,
   * so after a round trip distanceInKm is null.
   */
  override fun toJson(writer: JsonWriter, value: MerchantDeal?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value._id)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.fallbackID)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("img")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("priceDiscount")
    nullableStringAdapter.toJson(writer, value.priceDiscount)
    writer.name("priceOriginal")
    nullableStringAdapter.toJson(writer, value.priceOriginal)
    writer.name("discount")
    nullableDoubleAdapter.toJson(writer, value.discount)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value.duration)
    writer.name("distance")
    nullableDoubleAdapter.toJson(writer, value.distance)
    writer.name("detail")
    nullableDealDetailAdapter.toJson(writer, value.detail)
    writer.endObject()
  }
}
