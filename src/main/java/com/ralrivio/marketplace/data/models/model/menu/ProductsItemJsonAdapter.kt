/*
 * Converts ProductsItem values to and from JSON objects through Moshi, delegating each property to
 * a child adapter fetched once from the Moshi instance at construction. Reading walks the object's
 * keys, stores each recognised value in a local and clears that property's bit in a 32-bit mask.
 * Afterwards the mask decides between calling the primary constructor directly and calling
 * Kotlin's defaults constructor reflectively, which is looked up once and cached in
 * constructorRef. Writing emits all nineteen properties in a fixed order. Both directions reject a
 * null ProductsItem and JSON nulls for non-nullable properties.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ProductsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductsItem>() {
  /**
   * Key positions here are the indexes selectName returns, so this order must match the when
   * branches in fromJson: index 0 is delivery, 15 is id and 18 is dineIn. Reordering one side
   * alone would store values in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery", "imageId", "sortIndex",
      "custom", "available", "description", "disabledModifierGroups", "variants", "modifierGroups",
      "image2Id", "pluCode", "image3Id", "price", "name", "tags", "id", "categories", "takeAway",
      "dineIn")

  /**
   * Shared by delivery, takeAway and dineIn; it yields a non-null Boolean, and a JSON null for any
   * of them ends in Util.unexpectedNull rather than a value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "delivery")

  /**
   * One nullable adapter serves imageId, description, image2Id, pluCode, image3Id and name, so a
   * JSON null for any of those is stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortIndex")

  private val nullableCustomAdapter: JsonAdapter<Custom?> = moshi.adapter(Custom::class.java,
      emptySet(), "custom")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available")

  /**
   * Used for both disabledModifierGroups and modifierGroups; both properties are non-null lists,
   * so a JSON null for either throws.
   */
  private val listOfModifierGroupsItemAdapter: JsonAdapter<List<ModifierGroupsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModifierGroupsItem::class.java),
      emptySet(), "disabledModifierGroups")

  private val listOfVariantsItemAdapter: JsonAdapter<List<VariantsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VariantsItem::class.java),
      emptySet(), "variants")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "price")

  private val nullableListOfProductTagAdapter: JsonAdapter<List<ProductTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductTag::class.java), emptySet(),
      "tags")

  /**
   * Non-nullable int for id, matching the primitive Integer.TYPE slot in the reflective
   * constructor signature.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, 
      Int::class.javaObjectType), emptySet(), "categories")

  /**
   * Caches the defaults constructor after the first lookup; volatile makes a stored reference
   * visible to other threads, and concurrent first calls may each perform the lookup, with the
   * last write kept.
   */
  @Volatile
  private var constructorRef: Constructor<ProductsItem>? = null

  /**
   * Reads one JSON object: keys may appear in any order, unknown keys are skipped, and a repeated
   * key overwrites the earlier value while its mask bit stays cleared.
   */
  override fun fromJson(reader: JsonReader): ProductsItem {
    // Primitive-backed properties start with non-null placeholders (false, 0) because the
    // reflective constructor takes primitive slots that cannot receive null. Where the property
    // was absent, its mask bit stays set and the constructor ignores the placeholder in favour of
    // the declared default.
    var delivery: Boolean? = false
    var imageId: String? = null
    var sortIndex: Int? = null
    var custom: Custom? = null
    var available: Boolean? = null
    var description: String? = null
    var disabledModifierGroups: List<ModifierGroupsItem>? = null
    var variants: List<VariantsItem>? = null
    var modifierGroups: List<ModifierGroupsItem>? = null
    var image2Id: String? = null
    var pluCode: String? = null
    var image3Id: String? = null
    var price: Double? = null
    var name: String? = null
    var tags: List<ProductTag>? = null
    var id: Int? = 0
    var categories: List<Int>? = null
    var takeAway: Boolean? = false
    var dineIn: Boolean? = false
    // All 32 bits start set; bit n stands for the key at index n and is cleared once that key is
    // read, so bits still set at the end mark properties that should take their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and the value are consumed so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null delivery throws with the property and JSON names, whereas an absent
          // delivery leaves bit 0 set and falls back to the default.
          delivery = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("delivery", "delivery", reader)
          // 0x00000001.inv() is all ones except bit 0, so the and clears only delivery's bit.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          imageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          sortIndex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          custom = nullableCustomAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          available = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          disabledModifierGroups = listOfModifierGroupsItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("disabledModifierGroups", "disabledModifierGroups",
              reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          variants = listOfVariantsItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "variants", "variants", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          modifierGroups = listOfModifierGroupsItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("modifierGroups", "modifierGroups", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          image2Id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          pluCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          image3Id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          price = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          // tags is the only list property that accepts a JSON null.
          tags = nullableListOfProductTagAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          categories = listOfIntAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("categories", "categories", reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          takeAway = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("takeAway", "takeAway", reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          dineIn = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("dineIn", "dineIn", reader)
          mask0 = mask0 and 0x00040000.inv()
        }
      }
    }
    reader.endObject()
    // 0xfff80000 is the starting -1 with its low 19 bits cleared, meaning every key was present.
    // If, say, only id is missing, bit 15 (0x8000) remains set and mask0 equals 0xfff88000, so the
    // reflective branch runs.
    if (mask0 == 0xfff80000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProductsItem(
          delivery = delivery!!,
          imageId = imageId,
          sortIndex = sortIndex,
          custom = custom,
          available = available,
          description = description,
          disabledModifierGroups = disabledModifierGroups as List<ModifierGroupsItem>,
          variants = variants as List<VariantsItem>,
          modifierGroups = modifierGroups as List<ModifierGroupsItem>,
          image2Id = image2Id,
          pluCode = pluCode,
          image3Id = image3Id,
          price = price,
          name = name,
          tags = tags,
          id = id!!,
          categories = categories as List<Int>,
          takeAway = takeAway!!,
          dineIn = dineIn!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ProductsItem::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Integer::class.java,
          Custom::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Double::class.javaObjectType,
          String::class.java,
          List::class.java,
          Integer.TYPE,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // Arguments follow the parameter order; mask0 then tells which of the nineteen values to
      // replace with defaults, and the trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          delivery,
          imageId,
          sortIndex,
          custom,
          available,
          description,
          disabledModifierGroups,
          variants,
          modifierGroups,
          image2Id,
          pluCode,
          image3Id,
          price,
          name,
          tags,
          id,
          categories,
          takeAway,
          dineIn,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under its JSON key in declaration order. Nullable adapters emit null for
   * null values, which the JsonWriter keeps or drops according to its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProductsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery")
    booleanAdapter.toJson(writer, value_.delivery)
    writer.name("imageId")
    nullableStringAdapter.toJson(writer, value_.imageId)
    writer.name("sortIndex")
    nullableIntAdapter.toJson(writer, value_.sortIndex)
    writer.name("custom")
    nullableCustomAdapter.toJson(writer, value_.custom)
    writer.name("available")
    nullableBooleanAdapter.toJson(writer, value_.available)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("disabledModifierGroups")
    listOfModifierGroupsItemAdapter.toJson(writer, value_.disabledModifierGroups)
    writer.name("variants")
    listOfVariantsItemAdapter.toJson(writer, value_.variants)
    writer.name("modifierGroups")
    listOfModifierGroupsItemAdapter.toJson(writer, value_.modifierGroups)
    writer.name("image2Id")
    nullableStringAdapter.toJson(writer, value_.image2Id)
    writer.name("pluCode")
    nullableStringAdapter.toJson(writer, value_.pluCode)
    writer.name("image3Id")
    nullableStringAdapter.toJson(writer, value_.image3Id)
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value_.price)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("tags")
    nullableListOfProductTagAdapter.toJson(writer, value_.tags)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("categories")
    listOfIntAdapter.toJson(writer, value_.categories)
    writer.name("takeAway")
    booleanAdapter.toJson(writer, value_.takeAway)
    writer.name("dineIn")
    booleanAdapter.toJson(writer, value_.dineIn)
    writer.endObject()
  }

  /**
   * Capacity 34 equals the length of the resulting text.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProductsItem").append(')')
  }
}
