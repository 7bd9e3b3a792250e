/*
 * Reads and writes MarketPlaceMenu objects as JSON objects through Moshi, using one adapter per
 * property type that is obtained once from the supplied Moshi instance. fromJson streams the
 * object's keys and matches each one by index against a fixed name list. It keeps the decoded
 * values in locals and records in an int bit mask which defaulted constructor parameters were
 * present. When all of them were read, it calls the constructor directly. Otherwise it
 * reflectively calls a constructor that takes the mask and fills the unread parameters with their
 * defaults, caching that constructor in a volatile field. toJson writes every property under its
 * JSON name in a fixed order.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class MarketPlaceMenuJsonAdapter(moshi: Moshi) : JsonAdapter<MarketPlaceMenu>() {
  /**
   * Indices in this list are the case numbers in fromJson's when, so inserting or reordering a
   * name here requires renumbering those branches; unknown names come back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "imageUrl", "price",
      "description", "defaultCategory", "categories", "isAvailable", "options", "variants",
      "isDineInAvailable", "isTakeAwayAvailable", "minCount", "maxCount", "sortIndex",
      "merchantID", "orderCount", "specialRequest", "createdAt", "additionalTag",
      "additionalTagImageUrl")

  /**
   * One non-null String adapter serves id and every other required string field (name, imageUrl,
   * description, merchantID, specialRequest); a JSON null for any of them is turned into an error
   * in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val menuPriceAdapter: JsonAdapter<MenuPrice> = moshi.adapter(MenuPrice::class.java,
      emptySet(), "price")

  /**
   * Unlike menuPriceAdapter, this one is read without a null check, so a JSON null or an absent
   * defaultCategory stays null.
   */
  private val nullableMenuCategoryAdapter: JsonAdapter<MenuCategory?> =
      moshi.adapter(MenuCategory::class.java, emptySet(), "defaultCategory")

  private val listOfMenuCategoryAdapter: JsonAdapter<List<MenuCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuCategory::class.java),
      emptySet(), "categories")

  /**
   * Shared by isAvailable, isDineInAvailable and isTakeAwayAvailable.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAvailable")

  private val listOfOptionsGroupAdapter: JsonAdapter<List<OptionsGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionsGroup::class.java),
      emptySet(), "options")

  private val listOfVariantItemAdapter: JsonAdapter<List<VariantItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VariantItem::class.java),
      emptySet(), "variants")

  /**
   * Shared by minCount, maxCount, sortIndex and orderCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "additionalTag")

  /**
   * Holds the defaults-aware constructor after the first fromJson call that needs it; it is
   * volatile so other threads see the stored reference, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MarketPlaceMenu>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MarketPlaceMenu").append(')')
  }

  /**
   * Builds one MarketPlaceMenu from the next JSON object; a required property that is absent or
   * null throws a JsonDataException naming both the Kotlin property and the JSON key, and unknown
   * keys are skipped.
   */
  override fun fromJson(reader: JsonReader): MarketPlaceMenu {
    var id: String? = null
    var name_: String? = null
    var imageUrl: String? = null
    var price: MenuPrice? = null
    var description: String? = null
    var defaultCategory: MenuCategory? = null
    var categories: List<MenuCategory>? = null
    var isAvailable: Boolean? = null
    var options_: List<OptionsGroup>? = null
    var variants: List<VariantItem>? = null
    var isDineInAvailable: Boolean? = null
    var isTakeAwayAvailable: Boolean? = null
    // Primitive locals start at zero, but that value is never used as data: it reaches the
    // constructor only while the matching mask bit is still set, which makes the constructor use
    // its own default.
    var minCount: Int = 0
    var maxCount: Int = 0
    var sortIndex: Int? = null
    var merchantID: String? = null
    var orderCount: Int = 0
    var specialRequest: String? = null
    var createdAt: Long = 0L
    var additionalTag: String? = null
    var additionalTagImageUrl: String? = null

    // A bit is cleared for each parameter with a default value that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Bit n of mask0 stands for constructor parameter n; clearing bit 0 records that id was
          // read, and the same pattern holds for each other defaulted field (description is bit 4
          // = 0x10, createdAt is bit 19 = 0x80000).
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        // Required fields without a default get no mask bit; whether they were read is seen from
        // their local still being null, which is checked when the object is built.
        3 -> price = menuPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
            "price", reader)
        4 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> defaultCategory = nullableMenuCategoryAdapter.fromJson(reader)
        6 -> categories = listOfMenuCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        7 -> isAvailable = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
        8 -> options_ = listOfOptionsGroupAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options", reader)
        9 -> variants = listOfVariantItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("variants", "variants", reader)
        10 -> isDineInAvailable = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isDineInAvailable", "isDineInAvailable", reader)
        11 -> isTakeAwayAvailable = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isTakeAwayAvailable", "isTakeAwayAvailable", reader)
        12 -> {
          minCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minCount",
              "minCount", reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          maxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCount",
              "maxCount", reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> sortIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortIndex",
            "sortIndex", reader)
        15 -> {
          merchantID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantID",
              "merchantID", reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          orderCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderCount",
              "orderCount", reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          specialRequest = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("specialRequest", "specialRequest", reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        // additionalTag and additionalTagImageUrl accept JSON null and clear no mask bit, so an
        // explicit null is stored as read instead of raising an error.
        19 -> additionalTag = nullableStringAdapter.fromJson(reader)
        20 -> additionalTagImageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue drop both the unmatched key and its whole value, including
          // nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The ten defaulted fields clear bits 0x1, 0x2, 0x4, 0x10, 0x1000, 0x2000, 0x8000, 0x10000,
    // 0x20000 and 0x80000, which sum to 765975; -1 minus that is -765976, so this branch runs only
    // when every one of them was present. Each cleared bit means its local was assigned a non-null
    // value, so the as String casts below cannot fail. Bit 18 is never cleared, so parameter 18 is
    // always left to its default.
    if (mask0 == -765976) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return MarketPlaceMenu(
        id = id as String,
        name = name_ as String,
        imageUrl = imageUrl as String,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        description = description as String,
        defaultCategory = defaultCategory,
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable",
            reader),
        options = options_ ?: throw Util.missingProperty("options_", "options", reader),
        variants = variants ?: throw Util.missingProperty("variants", "variants", reader),
        isDineInAvailable = isDineInAvailable ?:
            throw Util.missingProperty("isDineInAvailable", "isDineInAvailable", reader),
        isTakeAwayAvailable = isTakeAwayAvailable ?:
            throw Util.missingProperty("isTakeAwayAvailable", "isTakeAwayAvailable", reader),
        minCount = minCount,
        maxCount = maxCount,
        sortIndex = sortIndex ?: throw Util.missingProperty("sortIndex", "sortIndex", reader),
        merchantID = merchantID as String,
        orderCount = orderCount,
        specialRequest = specialRequest as String,
        createdAt = createdAt,
        additionalTag = additionalTag,
        additionalTagImageUrl = additionalTagImageUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then copy in all values from the
      // mask.
      val localConstructor: Constructor<MarketPlaceMenu> = this.constructorRef ?:
          MarketPlaceMenu::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, MenuPrice::class.java, String::class.java, MenuCategory::class.java,
          List::class.java, Boolean::class.java, List::class.java, List::class.java, Boolean::class.java,
          Boolean::class.java, Int::class.java, Int::class.java, Int::class.java, String::class.java,
          Int::class.java, String::class.java, List::class.java, Long::class.java, String::class.java,
          String::class.java, Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order: null fills parameter 18, false the
      // trailing Boolean, then come mask0 and a null marker; unread defaulted fields pass null or
      // zero, and their set bits make the constructor replace them with defaults.
      return localConstructor.newInstance(
          id,
          name_,
          imageUrl,
          price ?: throw Util.missingProperty("price", "price", reader),
          description,
          defaultCategory,
          categories ?: throw Util.missingProperty("categories", "categories", reader),
          isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
          options_ ?: throw Util.missingProperty("options_", "options", reader),
          variants ?: throw Util.missingProperty("variants", "variants", reader),
          isDineInAvailable ?: throw Util.missingProperty("isDineInAvailable", "isDineInAvailable",
              reader),
          isTakeAwayAvailable ?: throw Util.missingProperty("isTakeAwayAvailable",
              "isTakeAwayAvailable", reader),
          minCount,
          maxCount,
          sortIndex ?: throw Util.missingProperty("sortIndex", "sortIndex", reader),
          merchantID,
          orderCount,
          specialRequest,
          null,
          createdAt,
          additionalTag,
          additionalTagImageUrl,
          false,
          mask0,
          null
      )
    }
  }

  /**
   * Writes value_ as one JSON object; a null value throws instead of writing JSON null, so
   * nullable callers must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MarketPlaceMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, including defaultCategory and the two tag
    // fields, whose adapters take null values.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("price")
    menuPriceAdapter.toJson(writer, value_.price)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("defaultCategory")
    nullableMenuCategoryAdapter.toJson(writer, value_.defaultCategory)
    writer.name("categories")
    listOfMenuCategoryAdapter.toJson(writer, value_.categories)
    writer.name("isAvailable")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("options")
    listOfOptionsGroupAdapter.toJson(writer, value_.options)
    writer.name("variants")
    listOfVariantItemAdapter.toJson(writer, value_.variants)
    writer.name("isDineInAvailable")
    booleanAdapter.toJson(writer, value_.isDineInAvailable)
    writer.name("isTakeAwayAvailable")
    booleanAdapter.toJson(writer, value_.isTakeAwayAvailable)
    writer.name("minCount")
    intAdapter.toJson(writer, value_.minCount)
    writer.name("maxCount")
    intAdapter.toJson(writer, value_.maxCount)
    writer.name("sortIndex")
    intAdapter.toJson(writer, value_.sortIndex)
    writer.name("merchantID")
    stringAdapter.toJson(writer, value_.merchantID)
    writer.name("orderCount")
    intAdapter.toJson(writer, value_.orderCount)
    writer.name("specialRequest")
    stringAdapter.toJson(writer, value_.specialRequest)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("additionalTag")
    nullableStringAdapter.toJson(writer, value_.additionalTag)
    writer.name("additionalTagImageUrl")
    nullableStringAdapter.toJson(writer, value_.additionalTagImageUrl)
    writer.endObject()
  }
}
