/*
 * Reads and writes StationDetailResponse as a JSON object. The constructor fetches one Moshi
 * adapter per property type, and both directions share them. fromJson matches each key to an index
 * in options and decodes its value with the matching adapter. It also clears bit n of mask0 when
 * key n is seen. After the object closes, the mask chooses the constructor: the plain one when all
 * keys came, otherwise the synthetic defaults constructor, looked up by reflection and cached in
 * constructorRef. toJson writes the properties in the same fixed order as options.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class StationDetailResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<StationDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("openHours", "country",
      "supportPhoneNumber", "address", "accessibility", "city", "openingTime", "latitude", "icon",
      "isOwnedBySellerOfCustomer", "operatorName", "pictures", "termsAndConditionsUrlActingEmp",
      "evses", "name", "termsLink", "brandedContent", "id", "locationReference", "isV2G",
      "eichrechtType", "providers", "longitude")

  /**
   * A single String adapter serves every String property, since the decoding does not depend on
   * the property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "openHours")

  /**
   * accessibility is typed Any, so Moshi's Object adapter is used. It yields whichever JSON shape
   * arrives: a map, list, string, double, boolean or null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "accessibility")

  private val nullableOpeningTimeAdapter: JsonAdapter<OpeningTime?> =
      moshi.adapter(OpeningTime::class.java, emptySet(), "openingTime")

  /**
   * javaObjectType asks for the boxed Double adapter so JSON null can come back as null. latitude
   * and longitude share it.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  /**
   * The boxed Int adapter is shared by icon and id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "icon")

  /**
   * The boxed Boolean adapter is shared by isOwnedBySellerOfCustomer and isV2G.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOwnedBySellerOfCustomer")

  /**
   * newParameterizedType keeps the String element type, which List::class.java alone would erase.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pictures")

  /**
   * The element type is kept here as well, so each entry is decoded with the ChargingDataPoint
   * adapter.
   */
  private val nullableListOfChargingDataPointAdapter:
      JsonAdapter<List<ChargingDataPoint>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChargingDataPoint::class.java),
      emptySet(), "evses")

  private val nullableBrandedContentAdapter: JsonAdapter<BrandedContent?> =
      moshi.adapter(BrandedContent::class.java, emptySet(), "brandedContent")

  @Volatile
  private var constructorRef: Constructor<StationDetailResponse>? = null

  /**
   * The capacity of 43 equals the text length: 21 characters for the prefix, 21 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("StationDetailResponse").append(')') }

  /**
   * Every local starts as null. A local is passed to the constructor as is only if its key was
   * seen; otherwise its mask bit tells the constructor to use the default.
   */
  override fun fromJson(reader: JsonReader): StationDetailResponse {
    // -1 has all 32 bits set, meaning every parameter still uses its default until its key is
    // read.
    var mask0 = -1
    var openHours: String? = null
    var country: String? = null
    var supportPhoneNumber: String? = null
    var address: String? = null
    var accessibility: Any? = null
    var city: String? = null
    var openingTime: OpeningTime? = null
    var latitude: Double? = null
    var icon: Int? = null
    var isOwnedBySellerOfCustomer: Boolean? = null
    var operatorName: String? = null
    var pictures: List<String>? = null
    var termsAndConditionsUrlActingEmp: String? = null
    var evses: List<ChargingDataPoint>? = null
    var name: String? = null
    var termsLink: String? = null
    var brandedContent: BrandedContent? = null
    var id: Int? = null
    var locationReference: String? = null
    var isV2G: Boolean? = null
    var eichrechtType: String? = null
    var providers: String? = null
    var longitude: Double? = null
    reader.beginObject()
    // The loop ends at the closing brace, whatever order the keys arrive in.
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so an unknown
          // key never disturbs the reading of later keys.
          reader.skipValue()
        }
        0 -> {
          openHours = nullableStringAdapter.fromJson(reader)
          // For example, reading "openHours" (index 0) turns mask0 from -1 into 0xFFFFFFFE. If a
          // key repeats, the later value wins and the bit stays cleared.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          supportPhoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          accessibility = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          openingTime = nullableOpeningTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          icon = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          isOwnedBySellerOfCustomer = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          operatorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          pictures = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          termsAndConditionsUrlActingEmp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          // The bit is cleared even when the JSON value is null. So "evses": null gives a null
          // list, while a missing evses key gives the empty-list default.
          evses = nullableListOfChargingDataPointAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          termsLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          brandedContent = nullableBrandedContentAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          // id reuses the Int adapter created for icon.
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          locationReference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          isV2G = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          eichrechtType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          providers = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          // longitude reuses the Double adapter created for latitude.
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
      }
    }
    // endObject requires the reader to be at the closing brace, which the loop guarantees.
    reader.endObject()
    // 0xff800000 has the low 23 bits clear and the upper 9 set, which matches all 23 keys having
    // been read. If only evses was missing, mask0 would be 0xff802000 and the reflective path
    // would run.
    if (mask0 == 0xff800000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StationDetailResponse(
        openHours = openHours,
        country = country,
        supportPhoneNumber = supportPhoneNumber,
        address = address,
        accessibility = accessibility,
        city = city,
        openingTime = openingTime,
        latitude = latitude,
        icon = icon,
        isOwnedBySellerOfCustomer = isOwnedBySellerOfCustomer,
        operatorName = operatorName,
        pictures = pictures,
        termsAndConditionsUrlActingEmp = termsAndConditionsUrlActingEmp,
        evses = evses,
        name = name,
        termsLink = termsLink,
        brandedContent = brandedContent,
        id = id,
        locationReference = locationReference,
        isV2G = isV2G,
        eichrechtType = eichrechtType,
        providers = providers,
        longitude = longitude
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<StationDetailResponse> =
          this.constructorRef ?:
          StationDetailResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Any::class.java, String::class.java,
          OpeningTime::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, List::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, BrandedContent::class.java,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Double::class.javaObjectType, Int::class.java,
          DefaultConstructorMarker::class.java).also {
        // The signature mirrors the 23 parameters, then an Int for the mask and a
        // DefaultConstructorMarker. The first lookup is stored here and reused by later calls.
        this.constructorRef = it
      }
      // The constructor uses the default for each parameter whose bit is still set in mask0, and
      // ignores the null passed in that slot. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
      
        openHours, 
        country, 
        supportPhoneNumber, 
        address, 
        accessibility, 
        city, 
        openingTime, 
        latitude, 
        icon, 
        isOwnedBySellerOfCustomer, 
        operatorName, 
        pictures, 
        termsAndConditionsUrlActingEmp, 
        evses, 
        name, 
        termsLink, 
        brandedContent, 
        id, 
        locationReference, 
        isV2G, 
        eichrechtType, 
        providers, 
        longitude, 
        mask0, 
        null)
    }
  }

  /**
   * toJson writes only non-null objects; a null value can be written by wrapping the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: StationDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written under its @Json name in declaration order. Whether null properties
    // appear in the output depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("openHours")
    nullableStringAdapter.toJson(writer, value_.openHours)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("supportPhoneNumber")
    nullableStringAdapter.toJson(writer, value_.supportPhoneNumber)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("accessibility")
    nullableAnyAdapter.toJson(writer, value_.accessibility)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("openingTime")
    nullableOpeningTimeAdapter.toJson(writer, value_.openingTime)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("icon")
    nullableIntAdapter.toJson(writer, value_.icon)
    writer.name("isOwnedBySellerOfCustomer")
    nullableBooleanAdapter.toJson(writer, value_.isOwnedBySellerOfCustomer)
    writer.name("operatorName")
    nullableStringAdapter.toJson(writer, value_.operatorName)
    writer.name("pictures")
    nullableListOfStringAdapter.toJson(writer, value_.pictures)
    writer.name("termsAndConditionsUrlActingEmp")
    nullableStringAdapter.toJson(writer, value_.termsAndConditionsUrlActingEmp)
    writer.name("evses")
    // A null evses is written as null, so an empty list and a missing list stay distinct on
    // output.
    nullableListOfChargingDataPointAdapter.toJson(writer, value_.evses)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("termsLink")
    nullableStringAdapter.toJson(writer, value_.termsLink)
    writer.name("brandedContent")
    nullableBrandedContentAdapter.toJson(writer, value_.brandedContent)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("locationReference")
    nullableStringAdapter.toJson(writer, value_.locationReference)
    writer.name("isV2G")
    nullableBooleanAdapter.toJson(writer, value_.isV2G)
    writer.name("eichrechtType")
    nullableStringAdapter.toJson(writer, value_.eichrechtType)
    writer.name("providers")
    nullableStringAdapter.toJson(writer, value_.providers)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    // Closes the object that beginObject opened; the two calls must stay paired.
    writer.endObject()
  }
}
