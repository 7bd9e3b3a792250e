/*
 * Reads and writes StationUIModel as a JSON object with Moshi, handing each property to a per-type
 * adapter built once from the supplied Moshi. fromJson reads the object key by key into locals and
 * records in a bitmask which defaulted properties appeared. It then builds the model with the
 * normal constructor, or, when some defaults are needed, with a reflected synthetic constructor
 * cached in constructorRef. toJson writes the same ten keys back in a fixed order.
 */
package com.ralrivio.evcharging_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StationUIModelJsonAdapter(moshi: Moshi) : JsonAdapter<StationUIModel>() {
  /**
   * Key order matters: selectName returns the index of a key in this list, the when branches 0 to
   * 9 in fromJson rely on that order, and an unlisted key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "provider", "latitude", "longitude", "address", "openHours", "tandCLink", "pictures",
      "evs")

  /**
   * One String adapter serves id, name, provider and address; the trailing name is only the
   * property it was first requested for.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openHours")

  private val listOfCarouselItemAdapter: JsonAdapter<List<CarouselItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CarouselItem::class.java),
      emptySet(), "pictures")

  private val listOfChargingPointUIDataAdapter: JsonAdapter<List<ChargingPointUIData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChargingPointUIData::class.java),
      emptySet(), "evs")

  /**
   * Looked up on the first decode that needs defaults and reused after that; concurrent first
   * calls may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<StationUIModel>? = null

  override fun fromJson(reader: JsonReader): StationUIModel {
    var id: String? = null
    var name: String? = null
    var provider: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
    var openHours: String? = null
    var tandCLink: String? = null
    var pictures: List<CarouselItem>? = null
    var evs: List<ChargingPointUIData>? = null
    // Starts with every bit set, and reading a key clears that field's bit, so a bit still set
    // means the default applies. Bits 6 to 9 stand for openHours, tandCLink, pictures and evs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key holding JSON null fails at once with unexpectedNull, while an absent
        // required key fails only after the whole object is read, with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)
        3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        5 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        6 -> {
          // An explicit null still clears the bit, so openHours given as null yields null, while a
          // missing key keeps the constructor default.
          openHours = nullableStringAdapter.fromJson(reader)
          // This doesn't set all bits of mask0 by design.
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          tandCLink = nullableStringAdapter.fromJson(reader)
          // This doesn't set all bits of mask0 by design.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          pictures = listOfCarouselItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "pictures", "pictures", reader)
          // This doesn't set all bits of mask0 by design.
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          evs = listOfChargingPointUIDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("evs", "evs", reader)
          // This doesn't set all bits of mask0 by design.
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The four clearable bits sum to 0x3C0, and -1 with them cleared is 0xFFFFFC3F, so this holds
    // only when all four defaulted keys were seen. Example: a body without evs leaves mask0 at
    // 0xFFFFFE3F and takes the reflective path.
    return if (mask0 == 0xFFFFFC3F.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      StationUIModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        openHours = openHours,
        tandCLink = tandCLink,
        pictures = pictures as List<CarouselItem>,
        evs = evs as List<ChargingPointUIData>
      )
    } else {
      // The synthetic constructor takes the ten fields and description, then the mask, then a
      // marker argument that is passed as null. Bit 10 stays set, so description keeps its default.
      val localConstructor: Constructor<StationUIModel> = this.constructorRef ?:
          StationUIModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Double::class.java, Double::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // pictures and evs may be null here; their bits, still set in mask0, make the synthetic
      // constructor ignore the null and use the default instead.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          provider ?: throw Util.missingProperty("provider", "provider", reader),
          latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          address ?: throw Util.missingProperty("address", "address", reader),
          openHours,
          tandCLink,
          pictures,
          evs,
          null,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StationUIModel?) {
    // Null input is rejected rather than written as JSON null; an adapter wrapped with nullSafe
    // handles null before it reaches here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The ten keys are written in a fixed order and description is never written, so decoding this
    // output gives description its default.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("openHours")
    // A null openHours or tandCLink goes to the writer as a null value, which Moshi drops along
    // with its key unless the writer serializes nulls.
    nullableStringAdapter.toJson(writer, value_.openHours)
    writer.name("tandCLink")
    nullableStringAdapter.toJson(writer, value_.tandCLink)
    writer.name("pictures")
    listOfCarouselItemAdapter.toJson(writer, value_.pictures)
    writer.name("evs")
    listOfChargingPointUIDataAdapter.toJson(writer, value_.evs)
    writer.endObject()
  }

  /**
   * 36 is the exact length of GeneratedJsonAdapter(StationUIModel): 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("StationUIModel").append(')') }
}
