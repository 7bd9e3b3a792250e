/*
 * Converts Brand objects to and from JSON objects with Moshi, reading and writing the same 26 keys
 * in one fixed order. fromJson walks the object once and matches each key by its index in options.
 * It hands each value to one of five shared per-type adapters and records in a bit mask which keys
 * were seen. When every key was present it calls Brand's constructor directly. Otherwise it calls
 * Brand's Kotlin defaults constructor, which is looked up by reflection once and cached, and
 * passes the mask so absent parameters get their declared defaults.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds only the child adapters and the cached constructor, so one instance can serve repeated
 * reads and writes. The Moshi passed in must be able to supply adapters for MenuBannerItem and
 * Custom when this instance is built.
 */
class BrandJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Brand>() {
  /**
   * Filled on the first read that lacks a key and reused afterwards. Volatile makes a stored
   * constructor visible to other threads, and if two threads race, each looks up and stores an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Brand>? = null

  /**
   * The position of each name here is the number selectName returns, the bit fromJson clears and
   * the argument slot in Brand's constructor. Adding, removing or reordering a name therefore
   * means changing the when branches, their shift amounts and the defaults constructor's parameter
   * list together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryFone", "enableDelivery",
      "enableProductImages", "description", "gstRegNumber", "bannerImage", "enableReservation",
      "countryCode", "enableLoyalty", "availabilityTimeIncrement", "currency", "id", "enableOnemap",
      "enableCredits", "imageId", "favouritesImageId", "apiCode", "custom", "facebookId",
      "currencySymbol", "minPhoneNumber", "googleWebAppId", "name", "countryName", "maxPhoneNumber",
      "defaultImageId")

  /**
   * A single String adapter is shared by all 15 string keys, so changing how one of them is read
   * changes it for the rest.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryFone")

  /**
   * The boxed Boolean type lets a JSON null come back as a Kotlin null. The adapter is shared by
   * the 7 keys of Boolean type, favouritesImageId among them.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enableDelivery")

  private val nullableMenuBannerItemAdapter: JsonAdapter<MenuBannerItem?> =
      moshi.adapter(MenuBannerItem::class.java, emptySet(), "bannerImage")

  /**
   * The boxed Int type is shared by availabilityTimeIncrement and id, so either may come back
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "availabilityTimeIncrement")

  private val nullableCustomAdapter: JsonAdapter<Custom?> = moshi.adapter(Custom::class.java,
      emptySet(), "custom")

  /**
   * The capacity of 27 is exactly the length of the label this builds.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Brand").append(')') }

  /**
   * The reader must be positioned at a JSON object. A key that appears twice is read twice and the
   * later value wins, while unknown keys are skipped. An empty object still yields a Brand, with
   * every parameter taking its default.
   */
  override fun fromJson(reader: JsonReader): Brand {
    // Each bit stays set while its parameter is missing, so its default is used.
    var mask0 = -1
    // Every local starts as null, so a key sent as JSON null and a key never sent leave the same
    // value here. Only mask0 tells them apart.
    var countryFone: String? = null
    var enableDelivery: Boolean? = null
    var enableProductImages: Boolean? = null
    var description: String? = null
    var gstRegNumber: String? = null
    var bannerImage: MenuBannerItem? = null
    var enableReservation: Boolean? = null
    var countryCode: String? = null
    var enableLoyalty: Boolean? = null
    var availabilityTimeIncrement: Int? = null
    var currency: String? = null
    var id: Int? = null
    var enableOnemap: Boolean? = null
    var enableCredits: Boolean? = null
    var imageId: String? = null
    var favouritesImageId: Boolean? = null
    var apiCode: String? = null
    var custom: Custom? = null
    var facebookId: String? = null
    var currencySymbol: String? = null
    var minPhoneNumber: String? = null
    var googleWebAppId: String? = null
    var name: String? = null
    var countryName: String? = null
    var maxPhoneNumber: String? = null
    var defaultImageId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          countryFone = nullableStringAdapter.fromJson(reader)
          // Clearing bit i marks parameter i as supplied even when its value was JSON null, so an
          // explicit null replaces Brand's default rather than falling back to it.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          enableDelivery = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          enableProductImages = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          gstRegNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          bannerImage = nullableMenuBannerItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          enableReservation = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          enableLoyalty = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          availabilityTimeIncrement = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          enableOnemap = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          enableCredits = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          imageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          favouritesImageId = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          apiCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          custom = nullableCustomAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          facebookId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          currencySymbol = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          minPhoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          googleWebAppId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          countryName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          maxPhoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          defaultImageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must be paired with skipValue so the reader lands on the next name and not
          // inside the unknown value.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the caller's reader just past this object.
    reader.endObject()
    // With 26 keys, reading all of them clears bits 0 to 25 of -1, leaving only the top six bits
    // set, which is 0xfc000000. If only id was missing, bit 11 stays set and the mask is
    // 0xfc000800, so control falls through to the defaults path.
    if (mask0 == 0xfc000000.toInt()) {
      // All parameters were read, so the constructor can be called directly.
      return Brand(
          countryFone = countryFone,
          enableDelivery = enableDelivery,
          enableProductImages = enableProductImages,
          description = description,
          gstRegNumber = gstRegNumber,
          bannerImage = bannerImage,
          enableReservation = enableReservation,
          countryCode = countryCode,
          enableLoyalty = enableLoyalty,
          availabilityTimeIncrement = availabilityTimeIncrement,
          currency = currency,
          id = id,
          enableOnemap = enableOnemap,
          enableCredits = enableCredits,
          imageId = imageId,
          favouritesImageId = favouritesImageId,
          apiCode = apiCode,
          custom = custom,
          facebookId = facebookId,
          currencySymbol = currencySymbol,
          minPhoneNumber = minPhoneNumber,
          googleWebAppId = googleWebAppId,
          name = name,
          countryName = countryName,
          maxPhoneNumber = maxPhoneNumber,
          defaultImageId = defaultImageId
      )
    }
    // Missing parameters take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<Brand> = this.constructorRef
        ?: Brand::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, MenuBannerItem::class.java, Boolean::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            String::class.java, Custom::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order, which is also the order of options, and
    // mask0 goes in as the int after them. For each parameter whose bit is still set, the defaults
    // constructor uses its declared default in place of the null passed here.
    return localConstructor.newInstance(
        countryFone,
        enableDelivery,
        enableProductImages,
        description,
        gstRegNumber,
        bannerImage,
        enableReservation,
        countryCode,
        enableLoyalty,
        availabilityTimeIncrement,
        currency,
        id,
        enableOnemap,
        enableCredits,
        imageId,
        favouritesImageId,
        apiCode,
        custom,
        facebookId,
        currencySymbol,
        minPhoneNumber,
        googleWebAppId,
        name,
        countryName,
        maxPhoneNumber,
        defaultImageId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes keys in the same order as options, using the same shared adapters that fromJson reads
   * with. Null properties are passed to the child adapters as null, and whether those entries
   * appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, brand: Brand?) {
    if (brand == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryFone")
    nullableStringAdapter.toJson(writer, brand.countryFone)
    writer.name("enableDelivery")
    nullableBooleanAdapter.toJson(writer, brand.enableDelivery)
    writer.name("enableProductImages")
    nullableBooleanAdapter.toJson(writer, brand.enableProductImages)
    writer.name("description")
    nullableStringAdapter.toJson(writer, brand.description)
    writer.name("gstRegNumber")
    nullableStringAdapter.toJson(writer, brand.gstRegNumber)
    writer.name("bannerImage")
    nullableMenuBannerItemAdapter.toJson(writer, brand.bannerImage)
    writer.name("enableReservation")
    nullableBooleanAdapter.toJson(writer, brand.enableReservation)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, brand.countryCode)
    writer.name("enableLoyalty")
    nullableBooleanAdapter.toJson(writer, brand.enableLoyalty)
    writer.name("availabilityTimeIncrement")
    nullableIntAdapter.toJson(writer, brand.availabilityTimeIncrement)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, brand.currency)
    writer.name("id")
    nullableIntAdapter.toJson(writer, brand.id)
    writer.name("enableOnemap")
    nullableBooleanAdapter.toJson(writer, brand.enableOnemap)
    writer.name("enableCredits")
    nullableBooleanAdapter.toJson(writer, brand.enableCredits)
    writer.name("imageId")
    nullableStringAdapter.toJson(writer, brand.imageId)
    writer.name("favouritesImageId")
    nullableBooleanAdapter.toJson(writer, brand.favouritesImageId)
    writer.name("apiCode")
    nullableStringAdapter.toJson(writer, brand.apiCode)
    writer.name("custom")
    nullableCustomAdapter.toJson(writer, brand.custom)
    writer.name("facebookId")
    nullableStringAdapter.toJson(writer, brand.facebookId)
    writer.name("currencySymbol")
    nullableStringAdapter.toJson(writer, brand.currencySymbol)
    writer.name("minPhoneNumber")
    nullableStringAdapter.toJson(writer, brand.minPhoneNumber)
    writer.name("googleWebAppId")
    nullableStringAdapter.toJson(writer, brand.googleWebAppId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, brand.name)
    writer.name("countryName")
    nullableStringAdapter.toJson(writer, brand.countryName)
    writer.name("maxPhoneNumber")
    nullableStringAdapter.toJson(writer, brand.maxPhoneNumber)
    writer.name("defaultImageId")
    nullableStringAdapter.toJson(writer, brand.defaultImageId)
    writer.endObject()
  }
}
