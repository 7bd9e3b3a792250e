/*
 * Converts ChargingPointUIData to and from JSON with Moshi. fromJson tracks which defaulted
 * properties appeared in a bit mask. When all of them appear it calls the primary constructor
 * directly. Otherwise it calls the Kotlin synthetic defaults constructor through reflection,
 * caching that constructor. toJson always writes all seven properties.
 */
package com.ralrivio.evcharging_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargingPointUIDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChargingPointUIData>() {
  /**
   * Index order matches constructor parameter order (id 0 through connectorUIModels 6), which is
   * also the bit position each property clears in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "isAvailable",
      "reservable", "reserved", "price", "connectorUIModels")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAvailable")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  private val listOfConnectorUIModelAdapter: JsonAdapter<List<ConnectorUIModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConnectorUIModel::class.java),
      emptySet(), "connectorUIModels")

  /**
   * Cached reflective constructor; concurrent first calls may each look it up and store it, and
   * later calls reuse whatever was stored.
   */
  @Volatile
  private var constructorRef: Constructor<ChargingPointUIData>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChargingPointUIData").append(')') }

  override fun fromJson(reader: JsonReader): ChargingPointUIData {
    var id: Int? = null
    var status: String? = null
    // These placeholders only satisfy the fast path's non-null asserts; on the reflective path any
    // property whose mask bit is still set gets the class default instead.
    var isAvailable: Boolean? = false
    var reservable: Boolean? = false
    var reserved: Boolean? = false
    var price: Double? = 0.0
    var connectorUIModels: List<ConnectorUIModel>? = null
    // All bits start set, meaning use the default; reading a defaulted property clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        2 -> {
          isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
              "isAvailable", reader)
          // Clears bit 2, the isAvailable parameter.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          reservable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservable",
              "reservable", reader)
          // Clears bit 3, the reservable parameter.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          reserved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reserved",
              "reserved", reader)
          // Clears bit 4, the reserved parameter.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          // Clears bit 5, the price parameter.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          connectorUIModels = listOfConnectorUIModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("connectorUIModels", "connectorUIModels", reader)
          // Clears bit 6, the connectorUIModels parameter.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 is -1 with bits 2 to 6 cleared, so this holds only when all five defaulted
    // properties were read. For example, JSON without price leaves bit 5 set, mask0 is 0xffffffa3,
    // and the else branch runs. Bits 0 and 1 stay set because id and status have no default and
    // must appear on either path.
    if (mask0 == 0xffffff83.toInt()) {
      // All parameters with defaults are present.
      return ChargingPointUIData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          isAvailable = isAvailable!!,
          reservable = reservable!!,
          reserved = reserved!!,
          price = price!!,
          connectorUIModels = connectorUIModels as List<ConnectorUIModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChargingPointUIData> = this.constructorRef ?:
          ChargingPointUIData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // An absent connectorUIModels is passed as null here, and the constructor replaces it with
      // an empty list because bit 6 is set; the final null fills the marker argument.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          isAvailable,
          reservable,
          reserved,
          price,
          connectorUIModels,
          mask0,
          null
      )
    }
  }

  /**
   * Default values are written too, so every key appears and reading this output back takes the
   * direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: ChargingPointUIData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("isAvailable")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("reservable")
    booleanAdapter.toJson(writer, value_.reservable)
    writer.name("reserved")
    booleanAdapter.toJson(writer, value_.reserved)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("connectorUIModels")
    listOfConnectorUIModelAdapter.toJson(writer, value_.connectorUIModels)
    writer.endObject()
  }
}
