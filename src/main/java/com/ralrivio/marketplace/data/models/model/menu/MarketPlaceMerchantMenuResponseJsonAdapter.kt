/*
 * Converts MarketPlaceMerchantMenuResponse to and from JSON, handing the category list, product
 * list and brand to adapters obtained from Moshi at construction. fromJson reads the four keys in
 * any order, clears one bit of mask0 for each key seen and skips unknown keys. When all four keys
 * were present it calls the constructor directly; otherwise it uses the defaults constructor,
 * found by reflection once and then cached. toJson writes the four keys in a fixed order.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MarketPlaceMerchantMenuResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarketPlaceMerchantMenuResponse>() {
  /**
   * Index order must match the when branches below: 0 is success, 1 categories, 2 brand and 3
   * products.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "categories", "brand",
      "products")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val listOfCategoriesItemAdapter: JsonAdapter<List<CategoriesItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesItem::class.java),
      emptySet(), "categories")

  private val nullableBrandAdapter: JsonAdapter<Brand?> = moshi.adapter(Brand::class.java,
      emptySet(), "brand")

  private val listOfProductsItemAdapter: JsonAdapter<List<ProductsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsItem::class.java),
      emptySet(), "products")

  /**
   * Cached after the first lookup, so later responses with missing keys avoid the reflective
   * search.
   */
  @Volatile
  private var constructorRef: Constructor<MarketPlaceMerchantMenuResponse>? = null

  /**
   * 53 is 21 for "GeneratedJsonAdapter(", 31 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("MarketPlaceMerchantMenuResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MarketPlaceMerchantMenuResponse {
    var success: Boolean? = null
    var categories: List<CategoriesItem>? = null
    var brand: Brand? = null
    var products: List<ProductsItem>? = null
    // Example: a body with only "categories" and "products" clears bits 1 and 3, leaving
    // 0xfffffff5, which is -11.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "success") - nullable
          success = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }

        // An explicit null for categories throws instead of falling back to the empty-list
        // default; only an absent key gets the default.
        1 -> {
          // @Json(name = "categories")
          categories = listOfCategoriesItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categories", "categories", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          // @Json(name = "brand") - nullable
          brand = nullableBrandAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          // @Json(name = "products")
          products = listOfProductsItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("products", "products", reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only 0xfffffff0, with all four bits cleared, takes the direct path; categories and products
    // cannot be null here because their branches throw on null, so the casts hold.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MarketPlaceMerchantMenuResponse(
          success = success,
          categories = categories as List<CategoriesItem>,
          brand = brand,
          products = products as List<ProductsItem>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MarketPlaceMerchantMenuResponse> = this.constructorRef ?:
          MarketPlaceMerchantMenuResponse::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType, List::class.java, Brand::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For keys whose bits are still set, the constructor substitutes arrayListOf() for absent
      // lists and null for absent success or brand, ignoring the nulls passed in those slots.
      return localConstructor.newInstance(
          success,
          categories,
          brand,
          products,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MarketPlaceMerchantMenuResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always emitted; a null success or brand is either dropped or written as
    // null, according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.name("categories")
    listOfCategoriesItemAdapter.toJson(writer, value_.categories)
    writer.name("brand")
    nullableBrandAdapter.toJson(writer, value_.brand)
    writer.name("products")
    listOfProductsItemAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
