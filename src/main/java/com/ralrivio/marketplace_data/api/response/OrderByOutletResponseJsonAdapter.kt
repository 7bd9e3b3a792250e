/*
 * Converts OrderByOutletResponse to and from JSON, handing each field to a type-specific adapter
 * fetched once from the supplied Moshi instance. Reading treats success as required and the other
 * seven keys as optional, and it tracks in a bit mask which optional keys appeared. When all of
 * them appeared the plain constructor is used; otherwise the default-argument constructor is
 * looked up by reflection and cached. Writing emits all eight keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.marketplace_data.model.order.OrderErrorGeneral
import com.ralrivio.marketplace_data.model.order.OrderItem
import com.ralrivio.marketplace_data.model.order.OutletOrder
import com.ralrivio.marketplace_data.model.order.PromoError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class OrderByOutletResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderByOutletResponse>() {
  /**
   * The position of each name must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "order", "cartId",
      "message", "stores", "promoCodes", "vouchers", "items")

  /**
   * Uses the primitive boolean type because success has no default, so an absent or null value is
   * an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val nullableOutletOrderAdapter: JsonAdapter<OutletOrder?> =
      moshi.adapter(OutletOrder::class.java, emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cartId")

  /**
   * The type of message is not fixed, so the value read follows the JSON shape: a string, number,
   * boolean, list or map.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "message")

  /**
   * Also reused for vouchers, which has the same element type.
   */
  private val nullableListOfOrderErrorGeneralAdapter: JsonAdapter<List<OrderErrorGeneral>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderErrorGeneral::class.java),
      emptySet(), "stores")

  private val nullableListOfPromoErrorAdapter: JsonAdapter<List<PromoError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromoError::class.java),
      emptySet(), "promoCodes")

  private val nullableListOfOrderItemAdapter: JsonAdapter<List<OrderItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<OrderByOutletResponse>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OrderByOutletResponse").append(')') }

  public override fun fromJson(reader: JsonReader): OrderByOutletResponse {
    // Kept nullable so that a missing key can be detected after the loop.
    var success: Boolean? = null
    var order: OutletOrder? = null
    var cartId: String? = null
    var message: Any? = null
    var stores: List<OrderErrorGeneral>? = null
    var promoCodes: List<PromoError>? = null
    var vouchers: List<OrderErrorGeneral>? = null
    var items: List<OrderItem>? = null
    // Bits 1 (order) through 7 (items) are cleared as their keys are seen, and bit 0 for success
    // is never touched. Explicit nulls and repeated keys still count as seen, and the last value
    // wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for success throws at once instead of waiting for the missing-key check.
        0 -> success = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("success", "success", reader)
        1 -> {
          order = nullableOutletOrderAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cartId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          message = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          stores = nullableListOfOrderErrorGeneralAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          promoCodes = nullableListOfPromoErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          vouchers = nullableListOfOrderErrorGeneralAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          items = nullableListOfOrderItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff01 means bits 1–7 are clear and only the untouched bit 0 remains, so every optional
    // key was present.
    if (mask0 == 0xffffff01.toInt()) {
      // On both paths a missing success key throws here.
      return OrderByOutletResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        order = order,
        cartId = cartId,
        message = message,
        stores = stores,
        promoCodes = promoCodes,
        vouchers = vouchers,
        items = items
      )
    } else {
      // Parameters are the eight fields, an int mask, then the marker. Example: JSON with only
      // success and cartId leaves mask 0xfffffffb, so order, message, stores, promoCodes, vouchers
      // and items take their declared null defaults.
      val localConstructor = constructorRef ?: OrderByOutletResponse::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          OutletOrder::class.java,
          String::class.java,
          Any::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          success ?: throw Util.missingProperty("success", "success", reader),
          order,
          cartId,
          message,
          stores,
          promoCodes,
          vouchers,
          items,
          mask0,
          null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderByOutletResponse?) {
    // A null value is rejected rather than written; wrap the adapter with nullSafe() to write
    // nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("order")
    nullableOutletOrderAdapter.toJson(writer, value_.order)
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value_.cartId)
    writer.name("message")
    // The untyped adapter chooses how to write from the runtime class of the value.
    nullableAnyAdapter.toJson(writer, value_.message)
    writer.name("stores")
    nullableListOfOrderErrorGeneralAdapter.toJson(writer, value_.stores)
    writer.name("promoCodes")
    nullableListOfPromoErrorAdapter.toJson(writer, value_.promoCodes)
    writer.name("vouchers")
    nullableListOfOrderErrorGeneralAdapter.toJson(writer, value_.vouchers)
    writer.name("items")
    nullableListOfOrderItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
