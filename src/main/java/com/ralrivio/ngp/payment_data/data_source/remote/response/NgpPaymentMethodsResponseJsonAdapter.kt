/*
 * Converts NgpPaymentMethodsResponse to and from JSON with Moshi, mapping seven keys (three
 * strings, three ints and one list of NgpMethodItemResponse) to constructor parameters. fromJson
 * walks the object once. It dispatches each known key through options to a shared value adapter
 * and clears that key's bit in a mask, and it skips unknown keys. If every key was seen it calls
 * the normal constructor. Otherwise it passes the mask to the Kotlin default-argument constructor,
 * which is found by reflection once and cached in constructorRef, so absent keys take the class's
 * declared defaults. toJson writes the same seven keys in a fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpPaymentMethodsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpPaymentMethodsResponse>() {
    /**
     * A name's position in this list is the index selectName returns, and the when branches in
     * fromJson depend on it, so reordering or inserting a name means renumbering the branches and
     * their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Announcements",
            "AnnouncementsFlag",
            "Instructions",
            "InstructionsFlag",
            "message",
            "paymentMethodList",
            "responseCode",
        )

    /**
     * This one adapter serves all three string fields; the last argument only labels the lookup in
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "announcements")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null instead of
     * failing; the three Int fields share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "announcementsFlag")

    /**
     * The List<NgpMethodItemResponse> type is built at runtime because a plain Class object cannot
     * carry the element type.
     */
    private val nullableListOfNgpMethodItemResponseAdapter: JsonAdapter<List<NgpMethodItemResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NgpMethodItemResponse::class.java,
            ),
            emptySet(),
            "paymentMethodList",
        )

    @Volatile
    private var constructorRef: Constructor<NgpPaymentMethodsResponse>? = null

    override fun fromJson(r: JsonReader): NgpPaymentMethodsResponse {
        var announcements: kotlin.String? = null
        var announcementsFlag: Int? = null
        var instructions: kotlin.String? = null
        var instructionsFlag: Int? = null
        var message: kotlin.String? = null
        var paymentMethodList: List<NgpMethodItemResponse>? = null
        var responseCode: Int? = null
        // Bit i (0 to 6) stands for the key at index i in options and starts set, meaning not
        // seen; the upper bits are never cleared.
        var mask: Int = 0xffffffff.toInt()
        r.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (r.hasNext()) {
            when (r.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names outside options, and both the name and its
                    // value are discarded so reading can continue.
                    r.skipName()
                    r.skipValue()
                }
                0 -> {
                    announcements = nullableStringAdapter.fromJson(r)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the constructor default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    announcementsFlag = nullableIntAdapter.fromJson(r)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    instructions = nullableStringAdapter.fromJson(r)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    instructionsFlag = nullableIntAdapter.fromJson(r)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    message = nullableStringAdapter.fromJson(r)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    paymentMethodList = nullableListOfNgpMethodItemResponseAdapter.fromJson(r)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    responseCode = nullableIntAdapter.fromJson(r)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        r.endObject()
        // If all seven low bits are cleared, the mask is 0xffffff80. If only message and
        // responseCode arrive, bits 0x10 and 0x40 are cleared, giving 0xffffffaf, and the else
        // branch runs.
        return if (mask == 0xffffff80.toInt()) {
            NgpPaymentMethodsResponse(
                announcements = announcements,
                announcementsFlag = announcementsFlag,
                instructions = instructions,
                instructionsFlag = instructionsFlag,
                message = message,
                paymentMethodList = paymentMethodList,
                responseCode = responseCode,
            )
        } else {
            // The parameter classes must match the synthetic constructor exactly: the seven boxed
            // field types in declaration order, then the primitive int mask, then the marker
            // class. Changing a property's type or order in NgpPaymentMethodsResponse requires the
            // same change here.
            val localConstructor: Constructor<NgpPaymentMethodsResponse> =
                this.constructorRef ?: NgpPaymentMethodsResponse::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    Integer::class.java,
                    kotlin.String::class.java,
                    Integer::class.java,
                    kotlin.String::class.java,
                    List::class.java,
                    Integer::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Set bits in mask make the constructor use defaults for those parameters, so the
            // nulls passed for absent keys are ignored; the marker argument is always null.
            localConstructor.newInstance(
                /* announcements = */
                announcements,
                /* announcementsFlag = */
                announcementsFlag,
                /* instructions = */
                instructions,
                /* instructionsFlag = */
                instructionsFlag,
                /* message = */
                message,
                /* paymentMethodList = */
                paymentMethodList,
                /* responseCode = */
                responseCode,
                /* mask1 = */
                mask,
                /* DefaultConstructorMarker = */
                null,
            )
        }
    }

    override fun toJson(
        w: JsonWriter,
        value_: NgpPaymentMethodsResponse?,
    ) {
        // A null value is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("Announcements")
        // Null properties go through the nullable adapters, and the writer's serializeNulls
        // setting decides whether the key is kept with a null value.
        nullableStringAdapter.toJson(w, value_.announcements)
        w.name("AnnouncementsFlag")
        nullableIntAdapter.toJson(w, value_.announcementsFlag)
        w.name("Instructions")
        nullableStringAdapter.toJson(w, value_.instructions)
        w.name("InstructionsFlag")
        nullableIntAdapter.toJson(w, value_.instructionsFlag)
        w.name("message")
        nullableStringAdapter.toJson(w, value_.message)
        w.name("paymentMethodList")
        nullableListOfNgpMethodItemResponseAdapter.toJson(w, value_.paymentMethodList)
        w.name("responseCode")
        nullableIntAdapter.toJson(w, value_.responseCode)
        w.endObject()
    }

    override fun toString(): kotlin.String =
        buildString(47) {
            append(
                "GeneratedJsonAdapter(",
            ).append("NgpPaymentMethodsResponse").append(')')
        }
}
