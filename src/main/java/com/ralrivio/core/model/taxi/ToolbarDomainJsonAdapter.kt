/*
 * Converts ToolbarDomain to and from a JSON object with seven keys. Every property is required and
 * non-null, so fromJson needs no default mask. It stores each value in a local, then builds the
 * object with the primary constructor and fails on any key still unset. The promos array goes
 * through a list adapter that Moshi builds around its PromoDomain adapter. toJson writes the keys
 * back in the same order.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ToolbarDomainJsonAdapter(moshi: Moshi) : JsonAdapter<ToolbarDomain>() {
    /**
     * selectName returns a key's index here, so this order must stay aligned with the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "icon",
            "url",
            "badge",
            "badgeno",
            "badgeType",
            "promos"
        )

    /**
     * Shared by all six String properties; the "title" argument only labels Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Types.newParameterizedType describes List<PromoDomain>, so Moshi returns a collection
     * adapter that runs each element through its PromoDomain adapter.
     */
    private val listOfPromoDomainAdapter: JsonAdapter<List<PromoDomain>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PromoDomain::class.java
            ),
            emptySet(),
            "promos"
        )

    /**
     * Capacity 35 is the exact length: 21 prefix characters, 13 of the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ToolbarDomain").append(')')
    }

    override fun fromJson(reader: JsonReader): ToolbarDomain {
        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var url: String? = null
        var badge: String? = null
        var badgeno: String? = null
        var badgeType: String? = null
        var promos: List<PromoDomain>? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and an
        // unknown key is skipped together with its whole value, nested objects included.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails immediately with unexpectedNull, while an absent key is
                // reported after the loop.
                0 -> title = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> icon = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("icon", "icon", reader)
                2 -> url = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> badge = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("badge", "badge", reader)
                4 ->
                    badgeno = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("badgeno", "badgeno", reader)
                5 ->
                    badgeType = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("badgeType", "badgeType", reader)
                // A JSON null in place of the array is rejected, but an empty array yields an
                // empty list.
                6 ->
                    promos = listOfPromoDomainAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "promos",
                        "promos", reader
                    )
            }
        }
        reader.endObject()
        // Arguments are checked in this order, so the first absent key in it is the one reported
        // by missingProperty.
        return ToolbarDomain(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            badge = badge ?: throw Util.missingProperty("badge", "badge", reader),
            badgeno = badgeno ?: throw Util.missingProperty("badgeno", "badgeno", reader),
            badgeType = badgeType ?: throw Util.missingProperty("badgeType", "badgeType", reader),
            promos = promos ?: throw Util.missingProperty("promos", "promos", reader)
        )
    }

    /**
     * A null root throws; nullSafe() writes JSON null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: ToolbarDomain?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("badge")
        stringAdapter.toJson(writer, value_.badge)
        writer.name("badgeno")
        stringAdapter.toJson(writer, value_.badgeno)
        writer.name("badgeType")
        stringAdapter.toJson(writer, value_.badgeType)
        writer.name("promos")
        // Each element is written through Moshi's PromoDomain adapter; an empty list writes [].
        listOfPromoDomainAdapter.toJson(writer, value_.promos)
        writer.endObject()
    }
}
