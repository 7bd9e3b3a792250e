/*
 * Converts NgpAddressChildPointResponse to and from JSON with Moshi. fromJson matches each key
 * against a fixed name table and passes its value to a per-type nullable adapter taken from Moshi
 * at construction. It builds the object after the closing brace, and toJson writes the same seven
 * keys back in a fixed order.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpAddressChildPointResponseJsonAdapter(
    moshi: Moshi): JsonAdapter<NgpAddressChildPointResponse>() {
    /**
     * Each name's position here is the index selectName returns, so this order must match the when
     * branches in fromJson, or values land in the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "geoDistance", "addrRef", "addrLat", "addrLng",
      "favId","inNoWaitingZone")!!

    /**
     * Shared by both string fields, name and addrRef.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "name")!!

    /**
     * One adapter serves geoDistance, addrLat and addrLng.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
      emptySet(), "geoDistance")!!
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "favId")!!
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "inNoWaitingZone")!!

    override fun fromJson(reader: com.squareup.moshi.JsonReader): NgpAddressChildPointResponse {
        // Each local starts null, so a missing key leaves that field null, and a repeated key
        // overwrites the earlier value.
        var name: String? = null
        var geoDistance: Double? = null
        var addrRef: String? = null
        var addrLat: Double? = null
        var addrLng: Double? = null
        var favId: Int? = null
        var inNoWaitingZone: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key not in options, such as an extra "city" key; its name and value
            // are then skipped and the loop moves to the next key.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> geoDistance = nullableDoubleAdapter.fromJson(reader)
                2 -> addrRef = nullableStringAdapter.fromJson(reader)
                3 -> addrLat = nullableDoubleAdapter.fromJson(reader)
                4 -> addrLng = nullableDoubleAdapter.fromJson(reader)
                5 -> favId = nullableIntAdapter.fromJson(reader)
                6 -> inNoWaitingZone = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so the reader sits after this object, ready for the next
        // element when it is read inside a childPoints list.
        reader.endObject()
        return NgpAddressChildPointResponse(
            name, geoDistance, addrRef, addrLat, addrLng, favId, inNoWaitingZone
        )
    }

    override fun toJson(writer: JsonWriter, value_: NgpAddressChildPointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven keys are written on every call, in options order; a null field is passed to
        // its adapter as null, not skipped here.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("geoDistance")
        nullableDoubleAdapter.toJson(writer, value_.geoDistance)
        writer.name("addrRef")
        nullableStringAdapter.toJson(writer, value_.addrRef)
        writer.name("addrLat")
        nullableDoubleAdapter.toJson(writer, value_.addrLat)
        writer.name("addrLng")
        nullableDoubleAdapter.toJson(writer, value_.addrLng)
        writer.name("favId")
        nullableIntAdapter.toJson(writer, value_.favId)
        writer.name("inNoWaitingZone")
        nullableBooleanAdapter.toJson(writer, value_.inNoWaitingZone)
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the target type; 50 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("NgpAddressChildPointResponse").append(')')
    }
}
