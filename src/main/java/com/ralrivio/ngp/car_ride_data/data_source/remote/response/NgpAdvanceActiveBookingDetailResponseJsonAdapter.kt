/*
 * Converts NgpAdvanceActiveBookingDetailResponse to and from JSON with Moshi. fromJson reads the
 * object key by key into nullable locals and keeps a bit mask of which defaulted properties were
 * present. It then builds the result either through the plain constructor or through a defaults
 * constructor found by reflection and cached. toJson writes every property in a fixed order
 * through the same per-type adapters. Both directions share those adapters, which are looked up
 * once per adapter instance.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpAdvanceActiveBookingDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpAdvanceActiveBookingDetailResponse>() {
    /**
     * Key order is the contract with fromJson. selectName returns the index in this list, and each
     * when branch below is numbered to match. Inserting or reordering a key without renumbering
     * the branches sends values to the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "refID",
            "status",
            "jobType",
            "pickupAddrRef",
            "pickupAddrLat",
            "pickupAddrLng",
            "pickupAddrStr",
            "pickupPt",
            "destAddrRef",
            "destAddrLat",
            "destAddrLng",
            "destAddrStr",
            "date",
        )
    /**
     * One adapter per value type is shared by every property of that type, so stringAdapter also
     * serves jobType, pickupAddrRef, pickupAddrStr and destAddrStr.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "refID")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "status")
    /**
     * Double::class.java is the primitive double here, unlike the object type used for the
     * nullable destination coordinates below.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.java, emptySet(), "pickupAddrLat")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "pickupPt")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "destAddrLat")

    /**
     * The defaults constructor is looked up by reflection on first need and kept here. Volatile
     * makes a value stored by one thread visible to others. Two threads racing the first lookup
     * may both search, but both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NgpAdvanceActiveBookingDetailResponse>? = null

    override fun `fromJson`(reader: JsonReader): NgpAdvanceActiveBookingDetailResponse {
        var refID: String? = null
        var status: Int? = null
        var jobType: String? = null
        var pickupAddrRef: String? = null
        var pickupAddrLat: Double? = null
        var pickupAddrLng: Double? = null
        var pickupAddrStr: String? = null
        var pickupPt: String? = null
        var destAddrRef: String? = null
        var destAddrLat: Double? = null
        var destAddrLng: Double? = null
        var destAddrStr: String? = null
        var date: String? = null
        // The mask starts with all bits set. A bit is cleared when the matching defaulted property
        // (positions 7, 8, 9, 10 and 12) appears in the input, and a bit still set later tells the
        // defaults constructor to use the declared default.
        var `_mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null property fails here at once, while an
                // absent key only fails after the whole object is read. A repeated key simply
                // overwrites the earlier value.
                0 -> {
                    refID =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "refID",
                                "refID",
                                reader,
                            )
                }

                1 -> {
                    status =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "status",
                                "status",
                                reader,
                            )
                }

                2 -> {
                    jobType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "jobType",
                                "jobType",
                                reader,
                            )
                }

                3 -> {
                    pickupAddrRef =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pickupAddrRef",
                                "pickupAddrRef",
                                reader,
                            )
                }

                4 -> {
                    pickupAddrLat =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pickupAddrLat",
                                "pickupAddrLat",
                                reader,
                            )
                }

                5 -> {
                    pickupAddrLng =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pickupAddrLng",
                                "pickupAddrLng",
                                reader,
                            )
                }

                6 -> {
                    pickupAddrStr =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "pickupAddrStr",
                                "pickupAddrStr",
                                reader,
                            )
                }

                7 -> {
                    pickupPt = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because an explicit
                    // null still counts as a supplied argument.
                    `_mask0` = `_mask0` and 0x80.inv()
                }

                8 -> {
                    destAddrRef = nullableStringAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x100.inv()
                }

                9 -> {
                    destAddrLat = nullableDoubleAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x200.inv()
                }

                10 -> {
                    destAddrLng = nullableDoubleAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x400.inv()
                }

                11 -> {
                    destAddrStr =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "destAddrStr",
                                "destAddrStr",
                                reader,
                            )
                }

                12 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    `_mask0` = `_mask0` and 0x1000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value leaves the reader on the next name, so unknown keys never
                    // abort the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe87f is -1 with bits 0x80, 0x100, 0x200, 0x400 and 0x1000 cleared, meaning all
        // five defaulted keys were seen. If the JSON omits only date, the mask is 0xfffff87f, the
        // test fails, and the reflective path supplies the default null.
        if (`_mask0` == 0xffffe87f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NgpAdvanceActiveBookingDetailResponse(
                refID = refID ?: throw Util.missingProperty("refID", "refID", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
                pickupAddrRef =
                    pickupAddrRef
                        ?: throw Util.missingProperty(
                            "pickupAddrRef",
                            "pickupAddrRef",
                            reader,
                        ),
                pickupAddrLat =
                    pickupAddrLat
                        ?: throw Util.missingProperty(
                            "pickupAddrLat",
                            "pickupAddrLat",
                            reader,
                        ),
                pickupAddrLng =
                    pickupAddrLng
                        ?: throw Util.missingProperty(
                            "pickupAddrLng",
                            "pickupAddrLng",
                            reader,
                        ),
                pickupAddrStr =
                    pickupAddrStr
                        ?: throw Util.missingProperty(
                            "pickupAddrStr",
                            "pickupAddrStr",
                            reader,
                        ),
                pickupPt = pickupPt,
                destAddrRef = destAddrRef,
                destAddrLat = destAddrLat,
                destAddrLng = destAddrLng,
                destAddrStr =
                    destAddrStr
                        ?: throw Util.missingProperty(
                            "destAddrStr",
                            "destAddrStr",
                            reader,
                        ),
                date = date,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            // The parameter list must match the Kotlin defaults constructor. It takes the thirteen
            // properties, using primitive types for the non-null Int and Double ones, then the Int
            // mask and the marker type. A mismatch throws NoSuchMethodException the first time an
            // object lacks a defaulted key.
            if (localConstructor == null) {
                localConstructor =
                    NgpAdvanceActiveBookingDetailResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            }
            // Required properties are still checked here, so a missing refID fails the same way on
            // both paths. The mask is passed unchanged, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                refID ?: throw Util.missingProperty("refID", "refID", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
                pickupAddrRef
                    ?: throw Util.missingProperty(
                        "pickupAddrRef",
                        "pickupAddrRef",
                        reader,
                    ),
                pickupAddrLat
                    ?: throw Util.missingProperty(
                        "pickupAddrLat",
                        "pickupAddrLat",
                        reader,
                    ),
                pickupAddrLng
                    ?: throw Util.missingProperty(
                        "pickupAddrLng",
                        "pickupAddrLng",
                        reader,
                    ),
                pickupAddrStr
                    ?: throw Util.missingProperty(
                        "pickupAddrStr",
                        "pickupAddrStr",
                        reader,
                    ),
                pickupPt,
                destAddrRef,
                destAddrLat,
                destAddrLng,
                destAddrStr
                    ?: throw Util.missingProperty(
                        "destAddrStr",
                        "destAddrStr",
                        reader,
                    ),
                date,
                `_mask0`,
                null,
            )
        }
    }

    override fun `toJson`(
        writer: JsonWriter,
        value_: NgpAdvanceActiveBookingDetailResponse?,
    ) {
        // This adapter does not accept a null object. Callers that may hold null need the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null optionals, in the same order as the options
        // list. How a null value comes out is left to the nullable adapters and the writer.
        writer.beginObject()
        writer.name("refID")
        stringAdapter.toJson(writer, value_.refID)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("jobType")
        stringAdapter.toJson(writer, value_.jobType)
        writer.name("pickupAddrRef")
        stringAdapter.toJson(writer, value_.pickupAddrRef)
        writer.name("pickupAddrLat")
        doubleAdapter.toJson(writer, value_.pickupAddrLat)
        writer.name("pickupAddrLng")
        doubleAdapter.toJson(writer, value_.pickupAddrLng)
        writer.name("pickupAddrStr")
        stringAdapter.toJson(writer, value_.pickupAddrStr)
        writer.name("pickupPt")
        nullableStringAdapter.toJson(writer, value_.pickupPt)
        writer.name("destAddrRef")
        nullableStringAdapter.toJson(writer, value_.destAddrRef)
        writer.name("destAddrLat")
        nullableDoubleAdapter.toJson(writer, value_.destAddrLat)
        writer.name("destAddrLng")
        nullableDoubleAdapter.toJson(writer, value_.destAddrLng)
        writer.name("destAddrStr")
        stringAdapter.toJson(writer, value_.destAddrStr)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    /**
     * Capacity 59 is the exact length of the text: 21 for the prefix with its opening parenthesis,
     * 37 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(59) {
            append("GeneratedJsonAdapter(").append("NgpAdvanceActiveBookingDetailResponse").append(')')
        }
}
