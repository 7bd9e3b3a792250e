/*
 * Converts NearbyMerchantParameters to and from JSON with Moshi. fromJson reads each known key
 * through a delegate adapter and clears one bit of a mask for each defaulted property it sees. It
 * then builds the object with the plain constructor when every defaulted property was present.
 * Otherwise it uses the synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes all five properties in a fixed order.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace_data.model.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NearbyMerchantParametersJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NearbyMerchantParameters>() {
  /**
   * Position in this list is the index selectName returns below (query 0 through forType 4), so
   * reordering it means renumbering the when branches and mask bits.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("query", "location", "filters", "maxDistance", "forType")

  /**
   * Shared by query and forType; the name argument only labels the property in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "query")

  private val nullableLocationAdapter: JsonAdapter<Location?> =
      moshi.adapter(Location::class.java, emptySet(), "location")

  /**
   * Non-null list adapter, so a JSON null for filters is rejected rather than stored.
   */
  private val listOfMarketplaceCategoryAdapter: JsonAdapter<List<MarketplaceCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MarketplaceCategory::class.java), emptySet(), "filters")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxDistance")

  @Volatile
  private var constructorRef: Constructor<NearbyMerchantParameters>? = null

  /**
   * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NearbyMerchantParameters").append(')') }

  override fun fromJson(reader: JsonReader): NearbyMerchantParameters {
    var query: String? = null
    var location: Location? = null
    var filters: List<MarketplaceCategory>? = null
    var maxDistance: Int? = null
    var forType: String? = null
    // A set bit tells the defaults constructor to use the declared default for that parameter
    // position; a bit is cleared when its key is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped with their values, so extra fields do not fail
      // parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          query = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          location = nullableLocationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A present but null filters value fails here; an absent one fails later with
          // missingProperty. Bit 2 is never cleared because filters has no default.
          filters = listOfMarketplaceCategoryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("filters", "filters", reader)
        }
        3 -> {
          maxDistance = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          forType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe4 is -1 with bits 0, 1, 3 and 4 cleared, which holds only when query, location,
    // maxDistance and forType all appeared.
    if (mask0 == 0xffffffe4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NearbyMerchantParameters(
        query = query,
        location = location,
        filters = filters ?: throw Util.missingProperty("filters", "filters", reader),
        maxDistance = maxDistance,
        forType = forType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NearbyMerchantParameters> = this.constructorRef ?:
          NearbyMerchantParameters::class.java.getDeclaredConstructor(
          String::class.java,
          Location::class.java,
          List::class.java,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask fills the extra int slot and null fills the marker slot; a body without
      // maxDistance keeps bit 3 set, so that parameter gets its declared default.
      val localInstance = localConstructor.newInstance(
          query,
          location,
          filters ?: throw Util.missingProperty("filters", "filters", reader),
          maxDistance,
          forType,
          mask0,
          null)
      return localInstance
    }
  }

  override fun toJson(writer: JsonWriter, value_: NearbyMerchantParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are handed to the writer, which emits or drops them according to its
    // serializeNulls setting.
    writer.beginObject()
    writer.name("query")
    nullableStringAdapter.toJson(writer, value_.query)
    writer.name("location")
    nullableLocationAdapter.toJson(writer, value_.location)
    writer.name("filters")
    listOfMarketplaceCategoryAdapter.toJson(writer, value_.filters)
    writer.name("maxDistance")
    nullableIntAdapter.toJson(writer, value_.maxDistance)
    writer.name("forType")
    nullableStringAdapter.toJson(writer, value_.forType)
    writer.endObject()
  }
}
