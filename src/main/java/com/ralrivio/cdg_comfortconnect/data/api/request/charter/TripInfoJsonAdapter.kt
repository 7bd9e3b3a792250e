/*
 * Converts TripInfo to and from a JSON object with the keys TripType, ReturnDateTime and
 * DisposalServiceHours. fromJson reads the keys in any order and requires a non-null TripType. It
 * also keeps a bit mask of which optional keys it saw. When both appear it calls the normal
 * constructor; otherwise it looks up Kotlin's synthetic defaults constructor once and passes the
 * mask, so absent properties take TripInfo's declared defaults. toJson always writes all three
 * keys in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripInfo>() {
    /**
     * selectName returns the index of a matching key here (0 TripType, 1 ReturnDateTime, 2
     * DisposalServiceHours), or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "TripType", "ReturnDateTime", "DisposalServiceHours"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tripType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "returnDateTime")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "noOfHour")

    /**
     * Caches the reflected defaults constructor; volatile makes a stored reference visible to
     * other threads, and concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TripInfo>? = null

    /**
     * Capacity 30 is the exact length of "GeneratedJsonAdapter(TripInfo)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TripInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): TripInfo {
        var tripType: String? = null
        var returnDateTime: String? = null
        var noOfHour: Int? = null
        // All bits start set, and a set bit tells the synthetic constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tripType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripType", "TripType", reader)

                1 -> {
                    returnDateTime = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (value 2): -1 and -3 gives -3; an explicit JSON null still
                    // clears it, so null overrides the default.
                    mask0 = mask0 and (-3)
                }

                2 -> {
                    noOfHour = nullableIntAdapter.fromJson(reader)
                    // Clears bit 2 (value 4); after both keys the mask is -1 and -3 and -5, which
                    // is -7.
                    mask0 = mask0 and (-5)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only TripType and ReturnDateTime gives -3, not -7, so the reflective path runs and
        // noOfHour takes its default.
        if (mask0 == -7) {
            return TripInfo(
                tripType = tripType ?: throw Util.missingProperty("tripType", "TripType", reader),
                returnDateTime = returnDateTime,
                noOfHour = noOfHour
            )
        } else {
            // Optional properties were absent: use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<TripInfo> = this.constructorRef ?: TripInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                tripType ?: throw Util.missingProperty("tripType", "TripType", reader),
                returnDateTime,
                noOfHour,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TripInfo?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TripType")
        stringAdapter.toJson(writer, value_.tripType)
        writer.name("ReturnDateTime")
        // Whether a null is actually emitted depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.returnDateTime)
        writer.name("DisposalServiceHours")
        nullableIntAdapter.toJson(writer, value_.noOfHour)
        writer.endObject()
    }
}
