/*
 * Converts Connector to and from JSON with Moshi on seven keys, using the same bitmask scheme as
 * the ChargingDataPoint adapter. fromJson passes each value to a type-specific child adapter and
 * clears one bit of mask0 per key seen. When all seven keys arrived it calls the constructor
 * directly; otherwise it calls the default-argument constructor, found by reflection and cached,
 * so Connector's declared defaults cover the absent keys. toJson writes the seven keys in a fixed
 * order.
 */
package com.ralrivio.evcharging_data.model.stations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class ConnectorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Connector>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentType", "connectorID",
        "maxKwh", "type", "maxKw", "status", "icon")

    /**
     * Shared by currentType, status and icon.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currentType")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "connectorID")

    /**
     * Shared by maxKwh and maxKw.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "maxKwh")

    private val connectorTypeAdapter: JsonAdapter<ConnectorType?> =
        moshi.adapter(ConnectorType::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<Connector>? = null
    override fun fromJson(reader: JsonReader): Connector {
        var currentType: String? = null
        var connectorID: Int? = null
        var maxKwh: Double? = null
        // type starts null, not Mennekes; the Mennekes default is applied only by the reflective
        // constructor, when "type" is absent.
        var type: ConnectorType? = null
        var maxKw: Double? = null
        var status: String? = null
        var `icon`: String? = null
        // Example: a payload with every key except "type" leaves only bit 3 set among the low
        // seven. mask0 ends as 0xFFFFFF88, and the reflective path yields type = Mennekes.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // currentType
                    currentType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    // connectorID
                    connectorID = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // maxKwh
                    maxKwh = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // type
                    type = connectorTypeAdapter.fromJson(reader)
                    // An explicit "type": null still clears bit 3, so the connector gets type =
                    // null rather than Mennekes.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    // maxKw
                    maxKw = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    // status
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    // icon
                    `icon` = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their full values are skipped, so extra fields don't fail
                    // the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 means bits 0–6 are all clear: every key was present, so no default is needed.
        if (mask0 == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Connector(currentType = currentType, connectorID = connectorID, maxKwh =
                maxKwh, type = type, maxKw = maxKw, status = status, icon = `icon`)
        }
        // Some key is missing here. The constructor takes the seven values, mask0 and a null
        // marker; it is found once, stored in constructorRef and reused.
        return constructorRef
            ?.let {
                it.newInstance(currentType, connectorID, maxKwh, type, maxKw, status, `icon`, mask0,
                    null)
            }
            ?: Connector::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, Double::class.javaObjectType, ConnectorType::class.java,
                Double::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).apply {
                // The parameter types must match Connector's seven properties in order, followed
                // by the int mask and the marker.
                constructorRef = this
            }.newInstance(currentType, connectorID, maxKwh, type, maxKw, status, `icon`, mask0,
                null)
    }

    /**
     * Writes all seven keys, icon included, in options order. A null Connector throws as the
     * message states.
     */
    override fun toJson(writer: JsonWriter, value_: Connector?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("currentType")
        stringAdapter.toJson(writer, value_.currentType)
        writer.name("connectorID")
        intAdapter.toJson(writer, value_.connectorID)
        writer.name("maxKwh")
        doubleAdapter.toJson(writer, value_.maxKwh)
        writer.name("type")
        connectorTypeAdapter.toJson(writer, value_.type)
        writer.name("maxKw")
        doubleAdapter.toJson(writer, value_.maxKw)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.`icon`)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "Connector" and 1 for ')'.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Connector").append(')')
    }
}
