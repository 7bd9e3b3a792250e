/*
 * Reads and writes OrderByOutletRequest as a JSON object with eight keys. fromJson reads the keys
 * once, in whatever order they arrive, into locals. For each key whose constructor parameter has a
 * default, it also clears a bit in mask0. After the object closes, the mask decides the path: if
 * every such key appeared, the plain constructor runs; otherwise a cached reflective call to the
 * defaults constructor fills in the absent ones. toJson hands all eight properties back to the
 * writer under the same names.
 */
package com.ralrivio.marketplace_data.api.request

import com.ralrivio.marketplace_data.model.order.OrderByOutletType
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OrderByOutletRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderByOutletRequest>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson; unlisted names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("draft", "test", "type",
      "fulfillmentTime", "orders", "headquarter", "promoCodes", "cartId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "draft")

  private val orderByOutletTypeAdapter: JsonAdapter<OrderByOutletType> =
      moshi.adapter(OrderByOutletType::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fulfillmentTime")

  private val nullableListOfOrderDetailsAdapter: JsonAdapter<List<OrderDetails>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderDetails::class.java),
      emptySet(), "orders")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headquarter")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "promoCodes")

  /**
   * Set on the first read that needs the reflective path and reused after that; two threads racing
   * on that first read just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrderByOutletRequest>? = null

  /**
   * A capacity of 42 is the exact text length: 21 for the prefix, 20 for the class name and 1 for
   * the bracket.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrderByOutletRequest").append(')') }

  override fun fromJson(reader: JsonReader): OrderByOutletRequest {
    // draft and test start as false, not null, so the reflective call always has a value for their
    // primitive boolean slots; while their mask bit is set, the defaults constructor discards it.
    var draft: Boolean? = false
    var test: Boolean? = false
    var type: OrderByOutletType? = null
    var fulfillmentTime: String? = null
    var orders: List<OrderDetails>? = null
    var headquarter: String? = null
    var promoCodes: List<String>? = null
    var cartId: String? = null
    // All 32 bits start set; bit n stands for the nth constructor parameter, and a set bit tells
    // the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          draft = booleanAdapter.fromJson(reader)
          if (draft == null) {
            throw Util.unexpectedNull("draft", "draft", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          test = booleanAdapter.fromJson(reader)
          if (test == null) {
            throw Util.unexpectedNull("test", "test", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        // type has no default, so it clears no bit; a JSON null throws here, and an absent key
        // throws missingProperty after the object ends.
        2 -> {
          type = orderByOutletTypeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        3 -> {
          // An explicit null still clears the bit, so the property becomes null rather than its
          // default.
          fulfillmentTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          orders = nullableListOfOrderDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        // Required like type: no mask bit, and a null is rejected at once.
        5 -> {
          headquarter = stringAdapter.fromJson(reader)
          if (headquarter == null) {
            throw Util.unexpectedNull("headquarter", "headquarter", reader)
          }
        }
        6 -> {
          promoCodes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          cartId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF24 is -1 with bits 0, 1, 3, 4, 6 and 7 cleared, leaving only bits 2 and 5 (type,
    // headquarter). If cartId were absent, bit 7 would stay set, mask0 would be 0xFFFFFFA4 and the
    // reflective branch would run; the !! calls cannot fail here.
    if (mask0 == 0xFFFFFF24.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OrderByOutletRequest(
        draft = draft!!,
        test = test!!,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        fulfillmentTime = fulfillmentTime,
        orders = orders,
        headquarter = headquarter ?: throw Util.missingProperty("headquarter", "headquarter",
            reader),
        promoCodes = promoCodes,
        cartId = cartId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OrderByOutletRequest> = this.constructorRef ?:
          OrderByOutletRequest::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, OrderByOutletType::class.java,
          String::class.java, List::class.java, String::class.java, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Arguments follow the getDeclaredConstructor list: eight properties, then mask0, then null
      // for the marker; missing required keys throw before the call.
      return localConstructor.newInstance(
          draft,
          test,
          type ?: throw Util.missingProperty("type", "type", reader),
          fulfillmentTime,
          orders,
          headquarter ?: throw Util.missingProperty("headquarter", "headquarter", reader),
          promoCodes,
          cartId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value_ throws; wrapping with nullSafe() handles nulls before this method runs.
   */
  override fun toJson(writer: JsonWriter, value_: OrderByOutletRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("draft")
    booleanAdapter.toJson(writer, value_.draft)
    writer.name("test")
    booleanAdapter.toJson(writer, value_.test)
    writer.name("type")
    orderByOutletTypeAdapter.toJson(writer, value_.type)
    writer.name("fulfillmentTime")
    nullableStringAdapter.toJson(writer, value_.fulfillmentTime)
    writer.name("orders")
    nullableListOfOrderDetailsAdapter.toJson(writer, value_.orders)
    writer.name("headquarter")
    stringAdapter.toJson(writer, value_.headquarter)
    writer.name("promoCodes")
    nullableListOfStringAdapter.toJson(writer, value_.promoCodes)
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value_.cartId)
    writer.endObject()
  }
}
