/*
 * Reads and writes RecommendationsSnapShot as a JSON object of nine optional keys. fromJson
 * matches each key against options, decodes its value through a per-type adapter from Moshi, and
 * records in a bit mask which keys were seen. When every key is present it calls the primary
 * constructor. Otherwise it calls Kotlin's synthetic default-argument constructor through
 * reflection, passing the mask so that absent parameters take their declared defaults. That
 * constructor is looked up once and cached, and toJson writes all nine keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class RecommendationsSnapShotJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendationsSnapShot>() {
  /**
   * A key's index in this list is also its bit number in mask0: "imageURL" is bit 0 (0x1) and
   * "long" is bit 8 (0x100).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageURL", "deals", "name",
      "cuisine", "_id", "detail", "source", "lat", "long")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageURL")

  private val nullableListOfNullableDealsItemAdapter: JsonAdapter<List<DealsItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealsItem::class.java), emptySet(),
      "deals")

  private val nullableListOfMarketplaceCategoryAdapter: JsonAdapter<List<MarketplaceCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MarketplaceCategory::class.java),
      emptySet(), "categories")

  private val nullableDetailAdapter: JsonAdapter<Detail?> = moshi.adapter(Detail::class.java,
      emptySet(), "detail")

  private val nullableMerchantSourceAdapter: JsonAdapter<MerchantSource?> =
      moshi.adapter(MerchantSource::class.java, emptySet(), "source")

  /**
   * A single boxed-Double adapter serves both "lat" and "long", so a JSON null yields a null
   * coordinate.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "latitude")

  @Volatile
  private var constructorRef: Constructor<RecommendationsSnapShot>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RecommendationsSnapShot").append(')')
  }

  override fun fromJson(reader: JsonReader): RecommendationsSnapShot {
    var imageURL: String? = null
    var deals: List<DealsItem?>? = null
    var name: String? = null
    var categories: List<MarketplaceCategory>? = null
    var id: String? = null
    var detail: Detail? = null
    var source: MerchantSource? = null
    var latitude: Double? = null
    var longitude: Double? = null
    // Starts with all 32 bits set, and reading a key clears its bit even when the value is null,
    // so the mask records which keys were present rather than which values were non-null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageURL = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          deals = nullableListOfNullableDealsItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          categories = nullableListOfMarketplaceCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          detail = nullableDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          source = nullableMerchantSourceAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has bits 0 through 8 clear, which happens only when all nine keys appeared.
    // Example: an object with just "name" and "_id" gives mask0 = -1 and ~0x4 and ~0x10 =
    // 0xffffffeb, so the reflective path runs.
    if (mask0 == 0xfffffe00.toInt()) {
      return RecommendationsSnapShot(
          imageURL = imageURL,
          deals = deals,
          name = name,
          categories = categories,
          id = id,
          detail = detail,
          source = source,
          latitude = latitude,
          longitude = longitude
      )
    } else {
      // The synthetic constructor takes the nine fields, then an int mask and a
      // DefaultConstructorMarker. A set bit tells it to ignore that argument and use the
      // parameter's default, which is null for every field here.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
          ?: RecommendationsSnapShot::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, List::class.java, String::class.java,
          Detail::class.java, MerchantSource::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      // The trailing null fills the DefaultConstructorMarker slot.
      return localConstructorRef.newInstance(
          imageURL,
          deals,
          name,
          categories,
          id,
          detail,
          source,
          latitude,
          longitude,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the JSON names rather than the property names, so categories goes out as "cuisine" and
   * id as "_id". Whether a null value still produces its key depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RecommendationsSnapShot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value_.imageURL)
    writer.name("deals")
    nullableListOfNullableDealsItemAdapter.toJson(writer, value_.deals)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("cuisine")
    nullableListOfMarketplaceCategoryAdapter.toJson(writer, value_.categories)
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("detail")
    nullableDetailAdapter.toJson(writer, value_.detail)
    writer.name("source")
    nullableMerchantSourceAdapter.toJson(writer, value_.source)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("long")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
