/*
 * Converts MarketPlaceMenuGroup to and from a JSON object with keys "category" and "menuList",
 * passing each field to an adapter taken from the given Moshi instance. Reading accepts the keys
 * in any order and skips unknown ones. It builds the group only if both keys were present and
 * non-null.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MarketPlaceMenuGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketPlaceMenuGroup>() {
    /**
     * The order here sets what selectName returns: 0 is category, 1 is menuList, and -1 is any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "menuList")

    private val menuCategoryAdapter: JsonAdapter<MenuCategory> =
        moshi.adapter<MenuCategory>(MenuCategory::class.java, emptySet(), "category")

    /**
     * The parameterized List<MarketPlaceMenu> type lets Moshi resolve a list adapter that uses a
     * MarketPlaceMenu element adapter.
     */
    private val listOfMarketPlaceMenuAdapter: JsonAdapter<List<MarketPlaceMenu>> =
        moshi.adapter<List<MarketPlaceMenu>>(Types.newParameterizedType(List::class.java,
                MarketPlaceMenu::class.java), emptySet(), "menuList")

    override fun toString(): String = "GeneratedJsonAdapter(${"MarketPlaceMenuGroup"})"

    override fun fromJson(reader: JsonReader): MarketPlaceMenuGroup {
        var category: MenuCategory? = null
        var menuList: List<MarketPlaceMenu>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws at once instead of counting as
                // absent.
                0 -> category = menuCategoryAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("category", "category", reader)
                1 -> menuList = listOfMarketPlaceMenuAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("menuList", "menuList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction throws missingProperty;
        // a repeated key keeps its last value.
        return MarketPlaceMenuGroup(
            category = category ?: throw Util.missingProperty("category", "category",
                    reader),
            menuList = menuList ?: throw Util.missingProperty("menuList", "menuList",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketPlaceMenuGroup?) {
        // Output always contains both keys, category first; a null group needs the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        menuCategoryAdapter.toJson(writer, value_.category)
        writer.name("menuList")
        listOfMarketPlaceMenuAdapter.toJson(writer, value_.menuList)
        writer.endObject()
    }
}
