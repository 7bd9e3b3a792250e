/*
 * Reads and writes ProfileCancellationQuotaResponse as a JSON object with Moshi. fromJson picks
 * each field by its index in the options table and skips unknown keys. It hands the boolean to a
 * nullable boolean adapter and the nested quota object to an adapter Moshi supplies for
 * CancellationQuotaResponse. toJson always writes both keys.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileCancellationQuotaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileCancellationQuotaResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cancellationQuotaEnabled",
            "cancellationQuota"
        )

    /**
     * javaObjectType requests the boxed java.lang.Boolean type, so the adapter can carry null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancellationQuotaEnabled")

    private val nullableCancellationQuotaResponseAdapter: JsonAdapter<CancellationQuotaResponse?> =
        moshi.adapter(CancellationQuotaResponse::class.java, emptySet(), "cancellationQuota")

    override fun fromJson(reader: JsonReader): ProfileCancellationQuotaResponse {
        // An absent key stays null, and a key that appears twice keeps its last value because each
        // read overwrites the local.
        var cancellationQuotaEnabled: Boolean? = null
        var cancellationQuota: CancellationQuotaResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cancellationQuotaEnabled = nullableBooleanAdapter.fromJson(reader)
                1 -> cancellationQuota = nullableCancellationQuotaResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must follow the constructor: the enabled
        // flag first, then the quota.
        return ProfileCancellationQuotaResponse(
            cancellationQuotaEnabled,
            cancellationQuota
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileCancellationQuotaResponse?) {
        // A null value is refused rather than written as JSON null, so a caller writing an
        // optional instance needs the null-safe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancellationQuotaEnabled")
        nullableBooleanAdapter.toJson(writer, value.cancellationQuotaEnabled)
        writer.name("cancellationQuota")
        nullableCancellationQuotaResponseAdapter.toJson(writer, value.cancellationQuota)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ProfileCancellationQuotaResponse").append(')')
    }
}
