/*
 * Converts LatestChargingResponse objects to and from JSON objects for Moshi. fromJson walks the
 * object's members in whatever order they arrive and matches each name against a fixed options
 * table. It stores each decoded value in a local and clears that name's bit in one of two 32-bit
 * masks; unknown names are skipped. Once the object ends, the masks choose the path. If every name
 * was seen, the primary constructor is called directly. Otherwise Kotlin's defaults constructor is
 * called by reflection and fills in the default for each name still flagged missing. toJson writes
 * all 34 properties back under the same names in the table's order.
 */
package com.ralrivio.evcharging_data.model.login

import com.ralrivio.evcharging_data.model.stations.ConnectorType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Child adapters are obtained from the given Moshi once, when this adapter is built, and are
 * reused for every value it reads or writes.
 */
class LatestChargingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LatestChargingResponse>() {
    @Volatile
    private var constructorRef: Constructor<LatestChargingResponse>? = null

    /**
     * A name's position in this table is the index selectName returns, and it is also the bit
     * number in the masks: indices 0 to 31 map to bits 0 to 31 of mask0, and indices 32 and 33 map
     * to bits 0 and 1 of mask1. Reordering, inserting or removing a name shifts every later index,
     * so the when branches, the fast-path mask test, the constructor parameter types and the
     * newInstance arguments must all change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notes",
            "inProgress",
            "durationSeconds",
            "city",
            "connectorId",
            "billingMinutes",
            "freeMinutes",
            "isV2GCharge",
            "v2gSetting",
            "signedMetervalueBegin",
            "wattHour",
            "virtaImpactEnabled",
            "balance",
            "provider",
            "pricingScheme",
            "station",
            "startTime",
            "stopTime",
            "stationName",
            "currency",
            "id",
            "stationId",
            "eichrechtLink",
            "signedMetervalueEnd",
            "evseId",
            "priceCentsVat",
            "cdrReceivedAt",
            "priceCents",
            "_id",
            "internalStationId",
            "priceCentsWithoutVat",
            "chargingConnectorIcon",
            "chargingWatt",
            "connectorType")

    /**
     * Reads notes as a list whose elements are decoded by whatever adapter Moshi supplies for
     * Notes.
     */
    private val listOfNotesAdapter: JsonAdapter<List<Notes>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Notes::class.java), emptySet(), "notes")

    /**
     * Shared by all three Boolean? properties; the name passed here does not tie it to inProgress.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inProgress")

    /**
     * Shared by every Int? property, from durationSeconds through priceCentsWithoutVat.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    /**
     * Shared by every String? property, including the value read from the "_id" member.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "city")

    private val nullableStationAdapter: JsonAdapter<Station?> =
            moshi.adapter(Station::class.java, emptySet(), "station")
    /**
     * ConnectorType's JSON form is whatever adapter the given Moshi resolves for that type.
     */
    private val nullableConnectorTypeAdapter: JsonAdapter<ConnectorType?> =
            moshi.adapter(ConnectorType::class.java, emptySet(), "connectorType")
    /**
     * Consumes exactly one JSON object from the reader. An absent name leaves its local null and
     * its bit set. A name that is present with a JSON null clears the bit and passes null, so an
     * explicit null overrides the property's default while an absent name does not. The one
     * exception is notes, which throws on null. If a name is repeated in the object, it is read
     * again and the last value wins.
     */
    override fun fromJson(reader: JsonReader): LatestChargingResponse {
        // Null alone cannot tell an absent name from an explicit null, which is why the masks
        // below track presence separately.
        var notes: List<Notes>? = null
        var inProgress: Boolean? = null
        var durationSeconds: Int? = null
        var city: String? = null
        var connectorId: Int? = null
        var billingMinutes: Int? = null
        var freeMinutes: Int? = null
        var isV2GCharge: Boolean? = null
        var v2gSetting: String? = null
        var signedMetervalueBegin: String? = null
        var wattHour: Int? = null
        var virtaImpactEnabled: Boolean? = null
        var balance: Int? = null
        var provider: String? = null
        var pricingScheme: String? = null
        var station: Station? = null
        var startTime: String? = null
        var stopTime: String? = null
        var stationName: String? = null
        var currency: String? = null
        var id: Int? = null
        var stationId: Int? = null
        var eichrechtLink: String? = null
        var signedMetervalueEnd: String? = null
        var evseId: Int? = null
        var priceCentsVat: Int? = null
        var cdrReceivedAt: String? = null
        var priceCents: Int? = null
        // Holds the "_id" member; it is passed to the constructor as mongoID and is read back from
        // mongoID in toJson.
        var mongoId: String? = null
        var internalStationId: String? = null
        var priceCentsWithoutVat: Int? = null
        var chargingConnectorIcon: String? = null
        var chargingWatt: String? = null
        var connectorType : ConnectorType? = null
        // All bits start set, meaning "not seen". Bit i of mask0 tracks options index i for 0 to
        // 31. mask1 tracks indices 32 and 33 in bits 0 and 1 and keeps its upper 30 bits set
        // throughout.
        var mask0 = -1
        var mask1 = -1
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        // The order of keys in the JSON does not matter, because each member is dispatched by its
        // name.
        while (reader.hasNext()) {
            // selectName returns the matching index for a known name, or -1 for any other name. In
            // the -1 case the name has not been consumed yet, which is why that branch calls
            // skipName.
            when (reader.selectName(options)) {
                0 ->  {
                    // notes is the only property here read as non-nullable: a JSON null throws via
                    // Util.unexpectedNull, naming the property and the JSON key. An absent notes
                    // member instead leaves bit 0 set, so the defaults constructor decides its
                    // value.
                    notes = listOfNotesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes",
                            reader)
                    // Clears bit 0, so -1 and 0xfffffffe gives 0xfffffffe and notes is marked as
                    // seen. Each later branch clears its own bit; for example, branch 3 (city)
                    // uses 0xfffffff7 to clear bit 3.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    inProgress = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->  {
                    durationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 ->  {
                    connectorId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    billingMinutes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    freeMinutes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 ->  {
                    isV2GCharge = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 ->  {
                    v2gSetting = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 ->  {
                    signedMetervalueBegin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    wattHour = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 ->  {
                    virtaImpactEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    balance = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    provider = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    pricingScheme = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    station = nullableStationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    stopTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    stationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    stationId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    eichrechtLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    signedMetervalueEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    evseId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    priceCentsVat = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    cdrReceivedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    priceCents = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    mongoId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    internalStationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    priceCentsWithoutVat = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    chargingConnectorIcon = nullableStringAdapter.fromJson(reader)
                    // 0x7fffffff already fits in an Int, so no toInt is needed. This clears bit
                    // 31, the sign bit, so once all 32 names are seen mask0 reaches exactly 0.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    chargingWatt = nullableStringAdapter.fromJson(reader)
                    // Index 32 no longer fits in mask0, so counting restarts at bit 0 of mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    connectorType = nullableConnectorTypeAdapter.fromJson(reader)
                    // Clears bit 1 of mask1; when both of the last two names were seen, mask1
                    // becomes 0xfffffffc (-4).
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unknown members of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Throws unless the loop consumed every member, leaving the reader just past the closing
        // brace.
        reader.endObject()
        // The fast path is taken only when all 34 names were present. For example, if only city is
        // missing, mask0 stays 0x00000008 and the reflective path runs instead. mask1 is compared
        // with 0xfffffffc rather than 0 because only its two lowest bits are ever cleared.
        if (mask0 == 0 && mask1 == 0xfffffffc.toInt()) {
            // The cast is unchecked, but notes is non-null here: bit 0 is clear only after notes
            // was read, and that read throws instead of storing null.
            @Suppress("UNCHECKED_CAST")
            return LatestChargingResponse(
                    notes = notes as List<Notes>,
                    inProgress = inProgress,
                    durationSeconds = durationSeconds,
                    city = city,
                    connectorId = connectorId,
                    billingMinutes = billingMinutes,
                    freeMinutes = freeMinutes,
                    isV2GCharge = isV2GCharge,
                    v2gSetting = v2gSetting,
                    signedMetervalueBegin = signedMetervalueBegin,
                    wattHour = wattHour,
                    virtaImpactEnabled = virtaImpactEnabled,
                    balance = balance,
                    provider = provider,
                    pricingScheme = pricingScheme,
                    station = station,
                    startTime = startTime,
                    stopTime = stopTime,
                    stationName = stationName,
                    currency = currency,
                    id = id,
                    stationId = stationId,
                    eichrechtLink = eichrechtLink,
                    signedMetervalueEnd = signedMetervalueEnd,
                    evseId = evseId,
                    priceCentsVat = priceCentsVat,
                    cdrReceivedAt = cdrReceivedAt,
                    priceCents = priceCents,
                    mongoID = mongoId,
                    internalStationID = internalStationId,
                    priceCentsWithoutVat = priceCentsWithoutVat,
                    chargingConnectorIcon = chargingConnectorIcon,
                    chargingWatt = chargingWatt,
            connectorType = connectorType
            )
        } else {
            // Reached whenever at least one name was absent from the object.
            var localConstructor: Constructor<LatestChargingResponse>? = this.constructorRef
            if(localConstructor == null) {
                // Looks up Kotlin's defaults constructor. Its parameters are the 34 property types
                // in declaration order, then one Int mask per 32 parameters (two here), then the
                // DefaultConstructorMarker. The types must match exactly or getDeclaredConstructor
                // throws NoSuchMethodException. Nullable Int and Boolean map to their boxed
                // classes, while the masks are primitive int.
                localConstructor = LatestChargingResponse::class.java.getDeclaredConstructor(List::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Station::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        ConnectorType::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                // The cache is set only after a successful lookup, so a lookup that throws leaves
                // it empty and the next call retries.
                this.constructorRef = localConstructor
            }
            // The masks are passed unchanged. The defaults constructor substitutes the declared
            // default for each parameter whose bit is still set and uses the passed value
            // otherwise, so for a missing city the null held in the local is ignored. The trailing
            // null fills the marker parameter.
            return localConstructor!!.newInstance(notes,
                    inProgress,
                    durationSeconds,
                    city,
                    connectorId,
                    billingMinutes,
                    freeMinutes,
                    isV2GCharge,
                    v2gSetting,
                    signedMetervalueBegin,
                    wattHour,
                    virtaImpactEnabled,
                    balance,
                    provider,
                    pricingScheme,
                    station,
                    startTime,
                    stopTime,
                    stationName,
                    currency,
                    id,
                    stationId,
                    eichrechtLink,
                    signedMetervalueEnd,
                    evseId,
                    priceCentsVat,
                    cdrReceivedAt,
                    priceCents,
                    mongoId,
                    internalStationId,
                    priceCentsWithoutVat,
                    chargingConnectorIcon,
                    chargingWatt,
            connectorType,
                    mask0,
                    mask1,
                    null)
        }
    }

    /**
     * Writes one JSON object containing every property under its table name, in table order.
     * Whether null-valued members appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LatestChargingResponse?) {
        // A null value is rejected rather than written as JSON null; an adapter wrapped with
        // nullSafe() handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notes")
        listOfNotesAdapter.toJson(writer, value_.notes)
        writer.name("inProgress")
        nullableBooleanAdapter.toJson(writer, value_.inProgress)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("connectorId")
        nullableIntAdapter.toJson(writer, value_.connectorId)
        writer.name("billingMinutes")
        nullableIntAdapter.toJson(writer, value_.billingMinutes)
        writer.name("freeMinutes")
        nullableIntAdapter.toJson(writer, value_.freeMinutes)
        writer.name("isV2GCharge")
        nullableBooleanAdapter.toJson(writer, value_.isV2GCharge)
        writer.name("v2gSetting")
        nullableStringAdapter.toJson(writer, value_.v2gSetting)
        writer.name("signedMetervalueBegin")
        nullableStringAdapter.toJson(writer, value_.signedMetervalueBegin)
        writer.name("wattHour")
        nullableIntAdapter.toJson(writer, value_.wattHour)
        writer.name("virtaImpactEnabled")
        nullableBooleanAdapter.toJson(writer, value_.virtaImpactEnabled)
        writer.name("balance")
        nullableIntAdapter.toJson(writer, value_.balance)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)
        writer.name("pricingScheme")
        nullableStringAdapter.toJson(writer, value_.pricingScheme)
        writer.name("station")
        nullableStationAdapter.toJson(writer, value_.station)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("stopTime")
        nullableStringAdapter.toJson(writer, value_.stopTime)
        writer.name("stationName")
        nullableStringAdapter.toJson(writer, value_.stationName)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("stationId")
        nullableIntAdapter.toJson(writer, value_.stationId)
        writer.name("eichrechtLink")
        nullableStringAdapter.toJson(writer, value_.eichrechtLink)
        writer.name("signedMetervalueEnd")
        nullableStringAdapter.toJson(writer, value_.signedMetervalueEnd)
        writer.name("evseId")
        nullableIntAdapter.toJson(writer, value_.evseId)
        writer.name("priceCentsVat")
        nullableIntAdapter.toJson(writer, value_.priceCentsVat)
        writer.name("cdrReceivedAt")
        nullableStringAdapter.toJson(writer, value_.cdrReceivedAt)
        writer.name("priceCents")
        nullableIntAdapter.toJson(writer, value_.priceCents)
        // mongoID goes out under "_id" and internalStationID under "internalStationId", mirroring
        // the read side so that a written object reads back into the same properties.
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.mongoID)
        writer.name("internalStationId")
        nullableStringAdapter.toJson(writer, value_.internalStationID)
        writer.name("priceCentsWithoutVat")
        nullableIntAdapter.toJson(writer, value_.priceCentsWithoutVat)
        writer.name("chargingConnectorIcon")
        nullableStringAdapter.toJson(writer, value_.chargingConnectorIcon)
        writer.name("chargingWatt")
        nullableStringAdapter.toJson(writer, value_.chargingWatt)
        writer.name("connectorType")
        nullableConnectorTypeAdapter.toJson(writer, value_.connectorType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 22 for the class name and 1 for the closing parenthesis.
        return StringBuilder(44)
                .append("GeneratedJsonAdapter(").append("LatestChargingResponse").append(')')
                .toString()
    }
}
