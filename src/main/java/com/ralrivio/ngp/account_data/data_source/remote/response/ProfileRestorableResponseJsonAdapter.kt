/*
 * Converts ProfileRestorableResponse to and from JSON with the keys data, restorable and total.
 * fromJson accepts the keys in any order and records which ones appeared as cleared mask bits. It
 * then calls the plain constructor when all three were seen, and otherwise a cached reflective
 * constructor that applies the class defaults to the absent ones. toJson writes all three keys.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileRestorableResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileRestorableResponse>() {
    /**
     * The index order here (0 data, 1 restorable, 2 total) must match the branches of the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "restorable", "total")

    private val listOfRestorableProfileAdapter: JsonAdapter<List<RestorableProfile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RestorableProfile::class.java), emptySet(), "data")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "restorable")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "total")

    /**
     * Found on the first partial object and reused; volatile so other threads see it, and a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileRestorableResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProfileRestorableResponse)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ProfileRestorableResponse {
        var data: List<RestorableProfile>? = null
        var restorable: Boolean = false
        var total: Int = 0

        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than replaced by the default.
                    data = listOfRestorableProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                    // Clears bit 0; restorable clears bit 1 and total clears bit 2.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    restorable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restorable",
                        "restorable", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                        reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was present and no default is
        // needed.
        return if (mask == 0xfffffff8.toInt()) {
            return ProfileRestorableResponse(
                data = data as List<RestorableProfile>,
                restorable = restorable,
                total = total
            )
        } else {
            // Example: if only total is given, mask is 0xfffffffb; bits 0 and 1 are still set, so
            // the constructor below uses listOf() and false for data and restorable.
            val localConstructorRef =
                this.constructorRef ?: ProfileRestorableResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }

            // The mask goes in the extra Int slot and null in the marker slot; set bits pick the
            // declared defaults.
            localConstructorRef.newInstance(
                data,
                restorable,
                total,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfileRestorableResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfRestorableProfileAdapter.toJson(writer, value_.data)
        writer.name("restorable")
        booleanAdapter.toJson(writer, value_.restorable)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
