/*
 * Converts ManualCompleteOrderResponse to and from JSON with Moshi, sending each known key to its
 * own field adapter. fromJson clears one bit of a mask for each key it reads. When all four keys
 * were read, it calls the primary constructor. Otherwise it uses the reflective defaults
 * constructor, which is cached in constructorRef, and passes the mask so absent fields get their
 * declared defaults. toJson writes the four keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManualCompleteOrderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ManualCompleteOrderResponse>() {
  /**
   * The index of each name in this list is the value selectName returns, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "data", "success", "order")

  private val statusAdapter: JsonAdapter<ManualCompleteOrderFailedStatus?> =
      moshi.adapter(ManualCompleteOrderFailedStatus::class.java, emptySet(), "status")

  private val dataAdapter: JsonAdapter<ManualCompleteOrderFailedData?> =
      moshi.adapter(ManualCompleteOrderFailedData::class.java, emptySet(), "data")

  private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "success")

  private val orderAdapter: JsonAdapter<OrderDetails?> = moshi.adapter(OrderDetails::class.java,
      emptySet(), "order")

  @Volatile
  private var constructorRef: Constructor<ManualCompleteOrderResponse>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ManualCompleteOrderResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ManualCompleteOrderResponse {
    var status: ManualCompleteOrderFailedStatus? = null
    var data: ManualCompleteOrderFailedData? = null
    var success: Boolean? = null
    var order: OrderDetails? = null
    // Each cleared bit marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each known key clears only its own bit; a repeated key overwrites the earlier value
          // and clears the same bit again.
          status = statusAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          success = successAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          order = orderAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is the mask with bits 0 to 3 all cleared, so every key appeared. For example, if only
    // status and order were read, mask0 is -1 and ~1 and ~8 = -10, so the defaults path runs
    // instead.
    if (mask0 == -16) {
      return ManualCompleteOrderResponse(
          status = status,
          data = data,
          success = success,
          order = order
      )
    }
    // Missing fields are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<ManualCompleteOrderResponse> = this.constructorRef
        ?: ManualCompleteOrderResponse::class.java.getDeclaredConstructor(
            ManualCompleteOrderFailedStatus::class.java, ManualCompleteOrderFailedData::class.java,
            Boolean::class.javaObjectType, OrderDetails::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bits still set in mask0 tell the synthetic constructor which parameters to replace with
    // their defaults, which are null here. The final null fills the marker parameter.
    return localConstructor.newInstance(
        status,
        data,
        success,
        order,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null response is rejected, so callers writing nullable values must wrap the adapter with
   * nullSafe(). Keys are written in the same order as the options list.
   */
  public override fun toJson(writer: JsonWriter, response: ManualCompleteOrderResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, response.status)
    writer.name("data")
    dataAdapter.toJson(writer, response.data)
    writer.name("success")
    successAdapter.toJson(writer, response.success)
    writer.name("order")
    orderAdapter.toJson(writer, response.order)
    writer.endObject()
  }
}
