/*
 * Turns a JSON object into a DealDetailResponse and back again, one field at a time, using Moshi.
 * The constructor fetches one delegate adapter per value type from the Moshi instance and keeps it
 * for reuse. fromJson matches each key against the options table, hands the value to the delegate
 * for its type, and gathers the results in locals that become the constructor arguments once the
 * object closes. toJson walks the same 23 keys in the same fixed order. Moshi finds this class by
 * its name and its single Moshi constructor, so both must stay as they are.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealBucketResponse
import com.ralrivio.deals_data.api.response.deal.DealCategoryResponse
import com.ralrivio.deals_data.api.response.deal.DealImageResponse
import com.ralrivio.deals_data.api.response.deal.DealMetaResponse
import com.ralrivio.deals_data.api.response.deal.DealStoreResponse
import com.ralrivio.deals_data.api.response.deal.DealTagResponse
import com.ralrivio.deals_data.api.response.deal.DealThumbnailResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DealDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealDetailResponse>() {
  /**
   * Each name's position is the index selectName returns, and the branches in fromJson rely on it:
   * "_id" is 0 and "quantity" is 22. Append a new key at the end and give it a branch with the
   * same number. Inserting it in the middle would shift every later index and send values into the
   * wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "active", "name",
      "description", "type", "price", "originalPrice", "limitPerPax", "images", "thumbnail", "meta",
      "salesStart", "salesEnd", "expiresAt", "exclusiveBundle", "bundleItems", "exclusiveForBundle",
      "recommendationIndex", "store", "buckets", "categories", "tags", "quantity")

  /**
   * One string adapter serves all seven string fields (id, name, description, type, salesStart,
   * salesEnd, expiresAt); the "id" label only names the field it was first requested for.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean, whose adapter accepts JSON null; the
   * primitive boolean adapter would fail on null instead of returning it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  /**
   * Boxed for the same reason as Boolean; integral JSON numbers are read as doubles too, so a
   * price of 5 becomes 5.0.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

  /**
   * Boxed so that null is allowed. Reading goes through nextInt, so a fractional number such as
   * 2.5 fails the whole parse with a JsonDataException rather than being truncated.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limitPerPax")

  /**
   * Types.newParameterizedType builds the runtime type List<DealImageResponse>, so Moshi picks its
   * collection adapter and reads each element with the DealImageResponse adapter; the other list
   * fields below work the same way.
   */
  private val nullableListOfNullableDealImageResponseAdapter:
      JsonAdapter<List<DealImageResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealImageResponse::class.java),
      emptySet(), "images")

  private val nullableDealThumbnailResponseAdapter: JsonAdapter<DealThumbnailResponse?> =
      moshi.adapter(DealThumbnailResponse::class.java, emptySet(), "thumbnail")

  private val nullableDealMetaResponseAdapter: JsonAdapter<DealMetaResponse?> =
      moshi.adapter(DealMetaResponse::class.java, emptySet(),
      "meta")

  /**
   * With Any as the element type, Moshi falls back to its generic value adapter, so bundle items
   * come back as maps, lists, strings, booleans or Doubles: [1, "a"] reads as [1.0, "a"].
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "bundleItems")

  private val nullableDealStoreResponseAdapter: JsonAdapter<DealStoreResponse?> =
      moshi.adapter(DealStoreResponse::class.java, emptySet(), "store")

  private val nullableListOfNullableDealBucketResponseAdapter:
      JsonAdapter<List<DealBucketResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealBucketResponse::class.java),
      emptySet(), "buckets")

  private val nullableListOfNullableDealCategoryResponseAdapter:
      JsonAdapter<List<DealCategoryResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealCategoryResponse::class.java),
      emptySet(), "categories")

  private val nullableListOfNullableDealTagResponseAdapter: JsonAdapter<List<DealTagResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealTagResponse::class.java),
      emptySet(), "tags")

  /**
   * Reads one JSON object. Every local starts at null and stays null unless its key appears, so a
   * missing key and an explicit null give the same result, and no key is required. Input that is
   * not an object makes beginObject throw.
   */
  override fun fromJson(reader: JsonReader): DealDetailResponse {
    var dealId: String? = null
    var active: Boolean? = null
    var name: String? = null
    var description: String? = null
    var type: String? = null
    var price: Double? = null
    var originalPrice: Double? = null
    var limitPerPax: Int? = null
    var images: List<DealImageResponse>? = null
    var thumbnail: DealThumbnailResponse? = null
    var meta: DealMetaResponse? = null
    var salesStart: String? = null
    var salesEnd: String? = null
    var expiresAt: String? = null
    var exclusiveBundle: Boolean? = null
    var bundleItems: List<Any>? = null
    var exclusiveForBundle: Boolean? = null
    var recommendationIndex: Int? = null
    var store: DealStoreResponse? = null
    var buckets: List<DealBucketResponse>? = null
    var categories: List<DealCategoryResponse>? = null
    var tags: List<DealTagResponse>? = null
    var quantity: Int? = null
    reader.beginObject()
    // A key that appears twice is simply assigned twice, so the later value wins: {"price": 5,
    // "price": 7} leaves price at 7.0.
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any other name;
      // unmatched keys are dropped and are not kept for toJson.
      when (reader.selectName(options)) {
        // The local is named dealId but is passed as id at the constructor call below.
        0 -> dealId = nullableStringAdapter.fromJson(reader)
        1 -> active = nullableBooleanAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> type = nullableStringAdapter.fromJson(reader)
        5 -> price = nullableDoubleAdapter.fromJson(reader)
        6 -> originalPrice = nullableDoubleAdapter.fromJson(reader)
        7 -> limitPerPax = nullableIntAdapter.fromJson(reader)
        8 -> images = nullableListOfNullableDealImageResponseAdapter.fromJson(reader)
        9 -> thumbnail = nullableDealThumbnailResponseAdapter.fromJson(reader)
        10 -> meta = nullableDealMetaResponseAdapter.fromJson(reader)
        11 -> salesStart = nullableStringAdapter.fromJson(reader)
        12 -> salesEnd = nullableStringAdapter.fromJson(reader)
        13 -> expiresAt = nullableStringAdapter.fromJson(reader)
        14 -> exclusiveBundle = nullableBooleanAdapter.fromJson(reader)
        15 -> bundleItems = nullableListOfNullableAnyAdapter.fromJson(reader)
        16 -> exclusiveForBundle = nullableBooleanAdapter.fromJson(reader)
        17 -> recommendationIndex = nullableIntAdapter.fromJson(reader)
        18 -> store = nullableDealStoreResponseAdapter.fromJson(reader)
        19 -> buckets = nullableListOfNullableDealBucketResponseAdapter.fromJson(reader)
        20 -> categories = nullableListOfNullableDealCategoryResponseAdapter.fromJson(reader)
        21 -> tags = nullableListOfNullableDealTagResponseAdapter.fromJson(reader)
        22 -> quantity = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next hasNext/selectName would
          // start on that value instead of on the following name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so a caller reading an enclosing array or object can
    // carry on after it.
    reader.endObject()
    // Named arguments tie each local to its property, so the order here is free, but a new
    // property needs both its own local and its own argument.
    return DealDetailResponse(
        id = dealId,
        active = active,
        name = name,
        description = description,
        type = type,
        price = price,
        originalPrice = originalPrice,
        limitPerPax = limitPerPax,
        images = images,
        thumbnail = thumbnail,
        meta = meta,
        salesStart = salesStart,
        salesEnd = salesEnd,
        expiresAt = expiresAt,
        exclusiveBundle = exclusiveBundle,
        bundleItems = bundleItems,
        exclusiveForBundle = exclusiveForBundle,
        recommendationIndex = recommendationIndex,
        store = store,
        buckets = buckets,
        categories = categories,
        tags = tags,
        quantity = quantity,
    )
  }

  /**
   * Writes every property under its JSON key, in the order of options. A null top-level value
   * throws; Moshi's nullSafe() wrapper is the way to allow it. Null properties still go through
   * their adapters, and whether they appear as "key": null or are dropped depends on the writer's
   * serializeNulls setting, which is off by default.
   */
  override fun toJson(writer: JsonWriter, `value`: DealDetailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The property id goes out under "_id", mirroring the mapping used when reading.
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value.active)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value.price)
    writer.name("originalPrice")
    nullableDoubleAdapter.toJson(writer, value.originalPrice)
    writer.name("limitPerPax")
    nullableIntAdapter.toJson(writer, value.limitPerPax)
    writer.name("images")
    nullableListOfNullableDealImageResponseAdapter.toJson(writer, value.images)
    writer.name("thumbnail")
    nullableDealThumbnailResponseAdapter.toJson(writer, value.thumbnail)
    writer.name("meta")
    nullableDealMetaResponseAdapter.toJson(writer, value.meta)
    writer.name("salesStart")
    nullableStringAdapter.toJson(writer, value.salesStart)
    writer.name("salesEnd")
    nullableStringAdapter.toJson(writer, value.salesEnd)
    writer.name("expiresAt")
    nullableStringAdapter.toJson(writer, value.expiresAt)
    writer.name("exclusiveBundle")
    nullableBooleanAdapter.toJson(writer, value.exclusiveBundle)
    writer.name("bundleItems")
    // bundleItems goes back through the generic adapter, so an item that was read as 1.0 is
    // written as 1.0, not as the original 1.
    nullableListOfNullableAnyAdapter.toJson(writer, value.bundleItems)
    writer.name("exclusiveForBundle")
    nullableBooleanAdapter.toJson(writer, value.exclusiveForBundle)
    writer.name("recommendationIndex")
    nullableIntAdapter.toJson(writer, value.recommendationIndex)
    writer.name("store")
    nullableDealStoreResponseAdapter.toJson(writer, value.store)
    writer.name("buckets")
    nullableListOfNullableDealBucketResponseAdapter.toJson(writer, value.buckets)
    writer.name("categories")
    nullableListOfNullableDealCategoryResponseAdapter.toJson(writer, value.categories)
    writer.name("tags")
    nullableListOfNullableDealTagResponseAdapter.toJson(writer, value.tags)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value.quantity)
    // Keys dropped during fromJson are absent here, so reading and then writing a payload can lose
    // fields the server sent.
    writer.endObject()
  }

  /**
   * buildString(40) only presizes the builder; the text just names the adapter and its target type
   * for logging and debugging.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DealDetailResponse").append(')') }
}
