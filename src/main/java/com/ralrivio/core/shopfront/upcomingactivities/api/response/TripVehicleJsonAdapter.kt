/*
 * Converts TripVehicle to and from a JSON object with Moshi. fromJson reads the four keys in any
 * order, rejects JSON null for each of them, and clears one mask bit per key it sees. It then
 * builds the object directly when all four were present. Otherwise it builds it through the
 * reflected, cached defaults constructor, which fills in "" or 0 for absent keys. toJson writes
 * all four keys in declaration order.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TripVehicleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripVehicle>() {
  /**
   * The indices returned by selectName follow this order, and the when branches rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleClass", "vehicleType",
      "passengerCapacity", "luggageCapacity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehicleClass")

  /**
   * One int adapter serves both capacity fields, just as stringAdapter serves both string fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "passengerCapacity")

  /**
   * Shared by all threads using this adapter and set once on the first partial decode; a race
   * between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TripVehicle>? = null

  override fun fromJson(reader: JsonReader): TripVehicle {
    var vehicleClass: String? = null
    var vehicleType: String? = null
    // Zero here is only a placeholder and never the reason a capacity ends up 0; the class default
    // supplies that.
    var passengerCapacity: Int? = 0
    var luggageCapacity: Int? = 0
    // Bit 0 is vehicleClass, 1 vehicleType, 2 passengerCapacity and 3 luggageCapacity. A cleared
    // bit means the JSON value is used.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vehicleClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleClass",
              "vehicleClass", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          vehicleType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleType",
              "vehicleType", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null or a non-integer value makes the read fail instead of falling back to 0.
          passengerCapacity = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("passengerCapacity", "passengerCapacity", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          luggageCapacity = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("luggageCapacity", "luggageCapacity", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"vehicleClass":"van"} leaves mask 0xfffffffe, so this test fails and the reflected
    // path yields vehicleType "" and both capacities 0.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TripVehicle(
          vehicleClass = vehicleClass!!,
          vehicleType = vehicleType!!,
          passengerCapacity = passengerCapacity!!,
          luggageCapacity = luggageCapacity!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<TripVehicle> = this.constructorRef ?:
        TripVehicle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        vehicleClass,
        vehicleType,
        passengerCapacity,
        luggageCapacity,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TripVehicle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicleClass")
    stringAdapter.toJson(writer, value_.vehicleClass)
    writer.name("vehicleType")
    stringAdapter.toJson(writer, value_.vehicleType)
    writer.name("passengerCapacity")
    intAdapter.toJson(writer, value_.passengerCapacity)
    writer.name("luggageCapacity")
    intAdapter.toJson(writer, value_.luggageCapacity)
    writer.endObject()
  }

  /**
   * 33 is the exact length of GeneratedJsonAdapter(TripVehicle): 21 + 11 + 1 characters.
   */
  public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("TripVehicle").append(')') }
}
