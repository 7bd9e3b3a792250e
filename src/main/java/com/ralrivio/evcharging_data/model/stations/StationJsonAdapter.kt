/*
 * Converts between a station JSON object and a Station, renaming keys on the way: "_id" becomes
 * id, "id" becomes altId, "lat" and "long" become latitude and longitude, and "evses" becomes
 * chargingDataPoints. fromJson matches each key against the options table, reads its value with
 * one of the shared per-type adapters, and clears that key's bit in a mask. When all thirteen keys
 * were seen it calls the primary constructor. Otherwise it passes the values and the mask to a
 * constructor found by reflection, which is looked up on first need and kept in constructorRef.
 * toJson writes the thirteen keys in a fixed order.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StationJsonAdapter (moshi: Moshi): JsonAdapter<Station>() {

    /**
     * Holds the defaults constructor after its first reflective lookup. It is volatile so a value
     * stored by one thread is seen by others, though two threads that both decode a partial object
     * first may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Station>? = null

    /**
     * A key's position in this list is the index selectName returns, so the when branches and mask
     * bits in fromJson must follow this exact order; inserting a key in the middle shifts every
     * later branch.
     */
    private val options = JsonReader.Options.of(
        "address", "_id", "id", "isPrivate",
        "isRemoved", "lat", "long", "name",
        "oneTimePayment", "provider", "stationId", "status",
        "evses")

    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "address")

    /**
     * The last argument names a property only for lookup error messages; this single Int adapter
     * also reads and writes stationId and status.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java,
        emptySet(), "altId")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isPrivate")

    private val doubleAdapter = moshi.adapter<Double>(Double::class.java,
        emptySet(), "lat")

    /**
     * It is looked up by the boxed Boolean class, whose adapter accepts JSON null, so
     * oneTimePayment can end up null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "oneTimePayment")

    /**
     * It reads the "evses" array, and no null check follows its use, so an explicit JSON null
     * leaves chargingDataPoints null.
     */
    private val nullableListOfChargingDataPointAdapter = moshi.adapter<List<ChargingDataPoint>?> (
        Types.newParameterizedType(List::class.java, ChargingDataPoint::class.java),
        emptySet(), "chargingDataPoint")

    override fun fromJson(reader: JsonReader): Station {
        reader.beginObject()
        var address: String? = null
        var id: String? = null
        // Primitive slots start at 0, false or 0.0 rather than null because the reflective call
        // passes them into primitive parameters, where null would fail. For an absent key, the set
        // mask bit makes the constructor use the parameter's declared default instead of this
        // placeholder.
        var altId: Int? = 0
        var isPrivate: Boolean? = false
        var isRemoved: Boolean? = false
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        var name: String? = null
        var oneTimePayment: Boolean? = null // so its optional no need to check
        var provider: String? = null
        var stationId: Int? = 0
        var status: Int? = 0
        var chargingDataPoint: List<ChargingDataPoint>? = null
        // One bit per property; a bit is cleared once that property has been read.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 for any other key. If a
            // key repeats, the later value overwrites the earlier one, and clearing its bit again
            // changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // For a required string, a JSON null throws here at once via unexpectedNull,
                    // naming both the Kotlin property and the JSON key, rather than being treated
                    // like an absent key.
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // The JSON "_id" string fills id, while the JSON "id" number fills altId;
                    // mixing these up would send each value to the wrong field.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    altId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altId", "id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    isPrivate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
                        "isPrivate", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    isRemoved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRemoved",
                        "isRemoved", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
                        "lat", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long",
                        "long", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    oneTimePayment = nullableBooleanAdapter.fromJson(reader) // there could be null values, no need to do any checks
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                        "provider", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    stationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stationId",
                        "stationId", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    chargingDataPoint = nullableListOfChargingDataPointAdapter.fromJson(reader) // this might not be given and can be nullable
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all 13 bits 0 to 12 cleared, -1 and not 0x1FFF gives -8192. If only "evses" were
        // missing, bit 0x1000 would stay set, mask0 would be -4096, and the reflective path would
        // run. The casts and !! below cannot fail on this path, because each non-nullable key
        // threw on null when it was read.
        if (mask0 == -8192) {
            // Every property was present, so the primary constructor can be used.
            return Station(
                address = address as String,
                id = id as String,
                altId = altId!!,
                isPrivate = isPrivate!!,
                isRemoved = isRemoved!!,
                latitude = latitude!!,
                longitude = longitude!!,
                name = name as String,
                oneTimePayment = oneTimePayment,
                provider = provider as String,
                stationId = stationId!!,
                status= status!!,
                chargingDataPoints = chargingDataPoint
            )
        }
        // Some properties were missing; the synthetic constructor fills in their defaults from the mask.
        val localConstructor: Constructor<Station> = this.constructorRef ?: Station::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The arguments follow the parameter types listed above, then mask0, whose set bits mark
        // the parameters to default, then null for the DefaultConstructorMarker slot. Any
        // exception the constructor throws arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            address,
            id,
            altId,
            isPrivate,
            isRemoved,
            latitude,
            longitude,
            name,
            oneTimePayment,
            provider,
            stationId,
            status,
            chargingDataPoint,
            mask0,
            null
        )
    }

    /**
     * A null Station is rejected outright; nullSafe() is the wrapper that deals with null before
     * this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: Station?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each value goes back under the JSON key that fromJson reads it from, reversing the
        // renames, so "_id" carries id and "id" carries altId.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("id")
        intAdapter.toJson(writer, value.altId)
        writer.name("isPrivate")
        booleanAdapter.toJson(writer, value.isPrivate)
        writer.name("isRemoved")
        booleanAdapter.toJson(writer, value.isRemoved)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("long")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("oneTimePayment")
        // With Moshi's default writer settings, a null value here drops the "oneTimePayment" key
        // instead of writing null; the same holds for "evses" below.
        nullableBooleanAdapter.toJson(writer, value.oneTimePayment)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("stationId")
        intAdapter.toJson(writer, value.stationId)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("evses")
        nullableListOfChargingDataPointAdapter.toJson(writer, value.chargingDataPoints)
        writer.endObject()
    }

    /**
     * The capacity 29 is exactly the length of "GeneratedJsonAdapter(Station)": 21 + 7 + 1.
     */
    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Station").append(')')
        }
    }
}
