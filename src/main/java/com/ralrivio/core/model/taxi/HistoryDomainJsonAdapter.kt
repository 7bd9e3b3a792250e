/*
 * Converts HistoryDomain to and from a JSON object with twenty-five named keys, passing each value
 * to a Moshi adapter that the constructor obtains once from the supplied Moshi instance. fromJson
 * collects values into local variables while scanning keys in any order. After the object closes,
 * it checks the required properties and builds the result in one of two ways: through the ordinary
 * constructor, or, when the date key was absent, through a reflectively found constructor that
 * takes a bit mask. That constructor is cached in constructorRef, the only state shared between
 * calls. toJson writes every property under the same names, in the same order as options.
 */
package com.ralrivio.core.model.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.OffsetDateTime

class HistoryDomainJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryDomain>() {
    /**
     * Key names in index order; selectName returns the position of a matched key, so the numeric
     * branches in fromJson depend on this order and must be updated with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("referenceId", "status", "date",
      "driverName", "driverMobile", "vehicleCompany", "vehicleNumber", "vehicleModel",
      "vehicleModelDescription", "pickupAddrRef", "pickupLat", "pickupLong", "pickupAddress",
      "pickupPoint", "destinationReferenceId", "destinationLat", "destinationLong",
      "destinationAddress", "intermediateReferenceId", "intermediateLat", "intermediateLong",
      "intermediateAddress", "hasRated", "fare", "historyType")

    /**
     * Used for every non-null string property (referenceId, driverName, driverMobile,
     * vehicleCompany, vehicleNumber, vehicleModel), although only referenceId is named here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referenceId")

    /**
     * Primitive int adapter shared by status and historyType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

    /**
     * Date adapter whose null result is accepted; reading this key is also what clears date's bit
     * in mask0.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

    /**
     * Shared by the fifteen optional string properties, from vehicleModelDescription to
     * intermediateAddress plus fare; they accept a JSON null as well as a string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vehicleModelDescription")

    /**
     * Uses the boxed Boolean type so that hasRated can carry null when the key is absent or
     * explicitly null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasRated")

    @Volatile
    private var constructorRef: Constructor<HistoryDomain>? = null

    /**
     * Reads one JSON object and throws if a required property is missing or explicitly null.
     * Unknown keys are ignored, and a repeated key overwrites the earlier value because each
     * branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): HistoryDomain {
        var referenceId: String? = null
        var status: Int? = null
        var date: OffsetDateTime? = null
        var driverName: String? = null
        var driverMobile: String? = null
        var vehicleCompany: String? = null
        var vehicleNumber: String? = null
        var vehicleModel: String? = null
        var vehicleModelDescription: String? = null
        var pickupAddrRef: String? = null
        var pickupLat: String? = null
        var pickupLong: String? = null
        var pickupAddress: String? = null
        var pickupPoint: String? = null
        var destinationReferenceId: String? = null
        var destinationLat: String? = null
        var destinationLong: String? = null
        var destinationAddress: String? = null
        var intermediateReferenceId: String? = null
        var intermediateLat: String? = null
        var intermediateLong: String? = null
        var intermediateAddress: String? = null
        var hasRated: Boolean? = null
        var fare: String? = null
        var historyType: Int? = null
        // One bit per constructor parameter, all set at first (-1 is 0xffffffff). A set bit tells
        // the mask-taking constructor to use that parameter's default. Only date's bit, bit 2,
        // matching its third position in the parameter list, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for a key not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, both name and value, so extra keys in the input do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    referenceId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails at once, naming the
                    // property, rather than waiting for the missing-property check after the
                    // object ends.
                    if (referenceId == null) {
                        throw Util.unexpectedNull("referenceId", "referenceId", reader)
                    }

                }
                1 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                2 -> {
                    date = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // Marks date as supplied even when its value is JSON null: 0xffffffff and
                    // 0xfffffffb leaves 0xfffffffb. As a result, an explicit null reaches the
                    // plain constructor as null instead of being replaced by the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    driverName = stringAdapter.fromJson(reader)
                    if (driverName == null) {
                        throw Util.unexpectedNull("driverName", "driverName", reader)
                    }
                }
                4 -> {
                    driverMobile = stringAdapter.fromJson(reader)
                    if (driverMobile == null) {
                        throw Util.unexpectedNull("driverMobile", "driverMobile", reader)
                    }
                }
                5 -> {
                    vehicleCompany = stringAdapter.fromJson(reader)
                    if (vehicleCompany == null) {
                        throw Util.unexpectedNull("vehicleCompany", "vehicleCompany", reader)
                    }
                }
                6 -> {
                    vehicleNumber = stringAdapter.fromJson(reader)
                    if (vehicleNumber == null) {
                        throw Util.unexpectedNull("vehicleNumber", "vehicleNumber", reader)
                    }
                }
                7 -> {
                    vehicleModel = stringAdapter.fromJson(reader)
                    if (vehicleModel == null) {
                        throw Util.unexpectedNull("vehicleModel", "vehicleModel", reader)
                    }
                }
                // Optional strings accept null and clear no mask bit.
                8 -> vehicleModelDescription = nullableStringAdapter.fromJson(reader)
                9 -> pickupAddrRef = nullableStringAdapter.fromJson(reader)
                10 -> pickupLat = nullableStringAdapter.fromJson(reader)
                11 -> pickupLong = nullableStringAdapter.fromJson(reader)
                12 -> pickupAddress = nullableStringAdapter.fromJson(reader)
                13 -> pickupPoint = nullableStringAdapter.fromJson(reader)
                14 -> destinationReferenceId = nullableStringAdapter.fromJson(reader)
                15 -> destinationLat = nullableStringAdapter.fromJson(reader)
                16 -> destinationLong = nullableStringAdapter.fromJson(reader)
                17 -> destinationAddress = nullableStringAdapter.fromJson(reader)
                18 -> intermediateReferenceId = nullableStringAdapter.fromJson(reader)
                19 -> intermediateLat = nullableStringAdapter.fromJson(reader)
                20 -> intermediateLong = nullableStringAdapter.fromJson(reader)
                21 -> intermediateAddress = nullableStringAdapter.fromJson(reader)
                // hasRated accepts null like the optional strings and likewise clears no mask bit.
                22 -> hasRated = nullableBooleanAdapter.fromJson(reader)
                23 -> fare = nullableStringAdapter.fromJson(reader)
                24 -> {
                    // historyType is required, with the same null handling as status.
                    historyType = intAdapter.fromJson(reader)
                    if (historyType == null) {
                        throw Util.unexpectedNull("historyType", "historyType", reader)
                    }
                }
            }
        }
        // Consumes the closing brace; the required-property checks run only after this point, so
        // keys may appear in any order.
        reader.endObject()
        // mask0 equals 0xfffffffb exactly when the date key appeared, because no other branch
        // changes it. In that case every argument is known and the plain constructor is called
        // without reflection.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (referenceId == null) {
                // A required key that never appeared leaves its local null, and missingProperty
                // reports it by name. The same checks are repeated in the other branch because
                // each constructor call needs non-null values.
                throw Util.missingProperty("referenceId", "referenceId", reader)
            }
            if (status == null) {
                throw Util.missingProperty("status", "status", reader)
            }
            if (driverName == null) {
                throw Util.missingProperty("driverName", "driverName", reader)
            }
            if (driverMobile == null) {
                throw Util.missingProperty("driverMobile", "driverMobile", reader)
            }
            if (vehicleCompany == null) {
                throw Util.missingProperty("vehicleCompany", "vehicleCompany", reader)
            }
            if (vehicleNumber == null) {
                throw Util.missingProperty("vehicleNumber", "vehicleNumber", reader)
            }
            if (vehicleModel == null) {
                throw Util.missingProperty("vehicleModel", "vehicleModel", reader)
            }
            if (historyType == null) {
                throw Util.missingProperty("historyType", "historyType", reader)
            }
            // The null checks above let the compiler smart-cast the nullable locals, so they pass
            // as non-null arguments.
            return HistoryDomain(referenceId, status, date, driverName, driverMobile,
              vehicleCompany, vehicleNumber, vehicleModel, vehicleModelDescription, pickupAddrRef,
              pickupLat, pickupLong, pickupAddress, pickupPoint, destinationReferenceId,
              destinationLat, destinationLong, destinationAddress, intermediateReferenceId,
              intermediateLat, intermediateLong, intermediateAddress, hasRated, fare, historyType)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<HistoryDomain>? = this.constructorRef
            if (localConstructor == null) {
                // Looks up the constructor that takes the 25 property types followed by an int
                // mask and Moshi's DEFAULT_CONSTRUCTOR_MARKER. The types must match
                // HistoryDomain's primary constructor exactly, with boxed Boolean and primitive
                // int as in the adapters above, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = HistoryDomain::class.java.getDeclaredConstructor(String::class.java,
                  Int::class.javaPrimitiveType, OffsetDateTime::class.java,
                  String::class.java, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java,
                  String::class.java, Boolean::class.javaObjectType,
                  String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Stored so that later parses without a date key skip the reflective lookup.
                this.constructorRef = localConstructor
            }
            if (referenceId == null) {
                throw Util.missingProperty("referenceId", "referenceId", reader)
            }
            if (status == null) {
                throw Util.missingProperty("status", "status", reader)
            }
            if (driverName == null) {
                throw Util.missingProperty("driverName", "driverName", reader)
            }
            if (driverMobile == null) {
                throw Util.missingProperty("driverMobile", "driverMobile", reader)
            }
            if (vehicleCompany == null) {
                throw Util.missingProperty("vehicleCompany", "vehicleCompany", reader)
            }
            if (vehicleNumber == null) {
                throw Util.missingProperty("vehicleNumber", "vehicleNumber", reader)
            }
            if (vehicleModel == null) {
                throw Util.missingProperty("vehicleModel", "vehicleModel", reader)
            }
            if (historyType == null) {
                throw Util.missingProperty("historyType", "historyType", reader)
            }
            // mask0 still has bit 2 set here, so the constructor substitutes date's default value,
            // and the trailing null fills the marker parameter. Failures inside the constructor
            // surface as the reflection exceptions thrown by newInstance.
            return localConstructor.newInstance(referenceId, status, date, driverName, driverMobile,
              vehicleCompany, vehicleNumber, vehicleModel, vehicleModelDescription, pickupAddrRef,
              pickupLat, pickupLong, pickupAddress, pickupPoint, destinationReferenceId,
              destinationLat, destinationLong, destinationAddress, intermediateReferenceId,
              intermediateLat, intermediateLong, intermediateAddress, hasRated, fare, historyType,
              mask0, null)
        }
    }

    /**
     * Writes all 25 keys in options order and rejects a null HistoryDomain; callers with nullable
     * values must wrap the adapter with nullSafe(). Whether null-valued properties appear as JSON
     * null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: HistoryDomain?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceId")
        // Required properties go through the non-null adapters; the nullable properties below use
        // the nullable adapters so that a null value is written as null.
        stringAdapter.toJson(writer, value_.referenceId)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("date")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.date)
        writer.name("driverName")
        stringAdapter.toJson(writer, value_.driverName)
        writer.name("driverMobile")
        stringAdapter.toJson(writer, value_.driverMobile)
        writer.name("vehicleCompany")
        stringAdapter.toJson(writer, value_.vehicleCompany)
        writer.name("vehicleNumber")
        stringAdapter.toJson(writer, value_.vehicleNumber)
        writer.name("vehicleModel")
        stringAdapter.toJson(writer, value_.vehicleModel)
        writer.name("vehicleModelDescription")
        nullableStringAdapter.toJson(writer, value_.vehicleModelDescription)
        writer.name("pickupAddrRef")
        nullableStringAdapter.toJson(writer, value_.pickupAddrRef)
        writer.name("pickupLat")
        nullableStringAdapter.toJson(writer, value_.pickupLat)
        writer.name("pickupLong")
        nullableStringAdapter.toJson(writer, value_.pickupLong)
        writer.name("pickupAddress")
        nullableStringAdapter.toJson(writer, value_.pickupAddress)
        writer.name("pickupPoint")
        nullableStringAdapter.toJson(writer, value_.pickupPoint)
        writer.name("destinationReferenceId")
        nullableStringAdapter.toJson(writer, value_.destinationReferenceId)
        writer.name("destinationLat")
        nullableStringAdapter.toJson(writer, value_.destinationLat)
        writer.name("destinationLong")
        nullableStringAdapter.toJson(writer, value_.destinationLong)
        writer.name("destinationAddress")
        nullableStringAdapter.toJson(writer, value_.destinationAddress)
        writer.name("intermediateReferenceId")
        nullableStringAdapter.toJson(writer, value_.intermediateReferenceId)
        writer.name("intermediateLat")
        nullableStringAdapter.toJson(writer, value_.intermediateLat)
        writer.name("intermediateLong")
        nullableStringAdapter.toJson(writer, value_.intermediateLong)
        writer.name("intermediateAddress")
        nullableStringAdapter.toJson(writer, value_.intermediateAddress)
        writer.name("hasRated")
        nullableBooleanAdapter.toJson(writer, value_.hasRated)
        writer.name("fare")
        nullableStringAdapter.toJson(writer, value_.fare)
        writer.name("historyType")
        intAdapter.toJson(writer, value_.historyType)
        writer.endObject()
    }

    /**
     * Identifies this adapter and its target type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(HistoryDomain)"
    }
}
