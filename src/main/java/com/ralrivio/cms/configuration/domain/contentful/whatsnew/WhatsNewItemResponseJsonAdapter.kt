/*
 * Converts between JSON objects and WhatsNewItemResponse with Moshi, reading and writing ten keys
 * that map one to one onto the class's properties, with the key "__typename" filling the typename
 * property. fromJson walks the object once. It matches each key against options by index, stores
 * the value in a local and clears that key's bit in a mask. The mask then decides whether the
 * plain constructor or the defaults constructor builds the result. toJson writes all ten keys back
 * in a fixed order, and the reflective constructor lookup is kept in constructorRef across calls.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [WhatsNewItemResponse], in the shape of the code-generated adapters.
 */
internal class WhatsNewItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WhatsNewItemResponse>() {

    /**
     * selectName returns a key's position in this list, and that position is both the when branch
     * and the mask bit in fromJson, so reordering or inserting a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "key",
        "title",
        "description",
        "deeplink",
        "eventTrackingType",
        "displayIndex",
        "__typename",
        "createdAt",
        "updatedAt",
    )

    /**
     * One adapter serves every String property; the trailing name only labels it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id",
    )

    /**
     * The boxed Integer type is used so that a JSON null or an absent value can be held as a null
     * Int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "displayIndex",
    )

    @Volatile
    private var constructorRef: Constructor<WhatsNewItemResponse>? = null

    override fun fromJson(reader: JsonReader): WhatsNewItemResponse? {
        reader.beginObject()
        var id: String? = null
        var key: String? = null
        var title: String? = null
        var description: String? = null
        var deeplink: String? = null
        var eventTrackingType: String? = null
        var displayIndex: Int? = null
        var typename: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        // All 32 bits start set, and each key read clears its own bit, so a bit still set in the
        // low ten marks a property whose key never appeared; a key present with a JSON null still
        // clears its bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { id = stringAdapter.fromJson(reader); mask = mask and (1 shl 0).inv() }
                1 -> { key = stringAdapter.fromJson(reader); mask = mask and (1 shl 1).inv() }
                2 -> { title = stringAdapter.fromJson(reader); mask = mask and (1 shl 2).inv() }
                3 -> {
                    description = stringAdapter.fromJson(reader); mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    deeplink = stringAdapter.fromJson(reader); mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    eventTrackingType = stringAdapter.fromJson(reader); mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    displayIndex = intAdapter.fromJson(reader); mask = mask and (1 shl 6).inv()
                }
                7 -> { typename = stringAdapter.fromJson(reader); mask = mask and (1 shl 7).inv() }
                8 -> { createdAt = stringAdapter.fromJson(reader); mask = mask and (1 shl 8).inv() }
                9 -> { updatedAt = stringAdapter.fromJson(reader); mask = mask and (1 shl 9).inv() }
            }
        }
        reader.endObject()
        // 0.inv() shl 10 is -1024, the value with only the low ten bits clear, reached only when
        // every key was seen; for example, a body with just id and title leaves bits 1 and 3 to 9
        // set, so the else branch runs.
        if (mask == 0.inv() shl 10) {
            return WhatsNewItemResponse(
                id = id,
                key = key,
                title = title,
                description = description,
                deeplink = deeplink,
                eventTrackingType = eventTrackingType,
                displayIndex = displayIndex,
                typename = typename,
                createdAt = createdAt,
                updatedAt = updatedAt,
            )
        } else {
            // Some fields were absent: go through the synthetic defaults constructor
            val constructor = constructorRef
                ?: WhatsNewItemResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // The parameter types looked up above must match the primary constructor in order,
            // followed by the Int mask and the marker; the mask's set bits tell that constructor
            // to use the declared default for those parameters, and null is passed for the marker.
            return constructor.newInstance(
                id, key, title, description, deeplink, eventTrackingType,
                displayIndex, typename, createdAt, updatedAt, mask, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WhatsNewItemResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in the same order as options, whether or not the property is null.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value_.deeplink)
        writer.name("eventTrackingType")
        stringAdapter.toJson(writer, value_.eventTrackingType)
        writer.name("displayIndex")
        intAdapter.toJson(writer, value_.displayIndex)
        writer.name("__typename")
        stringAdapter.toJson(writer, value_.typename)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("WhatsNewItemResponse").append(')')
        }
}
