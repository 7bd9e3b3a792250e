/*
 * Converts ExecutionLogic to and from a JSON object with the keys timer_delay_sec,
 * trigger_criteria and is_enabled, handing each value to a Moshi adapter obtained once at
 * construction. fromJson reads keys in any order, skips unknown ones, rejects explicit nulls and
 * records in a bitmask which keys appeared. If all three appeared it calls the plain constructor;
 * otherwise the reflective defaults constructor lets missing properties take ExecutionLogic's own
 * defaults. toJson writes all three keys for any non-null value.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExecutionLogicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExecutionLogic>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ExecutionLogic").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("timer_delay_sec",
      "trigger_criteria", "is_enabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timerDelaySec")

  private val triggerCriteriaAdapter: JsonAdapter<TriggerCriteria> =
      moshi.adapter(TriggerCriteria::class.java, emptySet(), "triggerCriteria")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  /**
   * Looked up on the first read that lacks a key, then reused. Volatile so other threads see the
   * stored reference; concurrent first reads may each look it up, and the last store is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ExecutionLogic>? = null

  override fun fromJson(reader: JsonReader): ExecutionLogic {
    var result: ExecutionLogic? = null
    // Each bit starts set and is cleared when its key is read: bit 0 is timer_delay_sec, bit 1 is
    // trigger_criteria, bit 2 is is_enabled. A repeated key just overwrites the earlier value.
    var mask = -1
    var timerDelaySec: Int? = 0
    var triggerCriteria: TriggerCriteria? = null
    var isEnabled: Boolean? = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val v = intAdapter.fromJson(reader)
          if (v == null) {
              throw Util.unexpectedNull("timerDelaySec", "timer_delay_sec", reader)
          } else {
            timerDelaySec = v
            mask = mask and (0xfffffffe.toInt())
          }
        }
        1 -> {
          val v = triggerCriteriaAdapter.fromJson(reader)
          if (v == null) {
              throw Util.unexpectedNull("triggerCriteria", "trigger_criteria", reader)
          } else {
            triggerCriteria = v
            mask = mask and (0xfffffffd.toInt())
          }
        }
        2 -> {
          val v = booleanAdapter.fromJson(reader)
          if (v == null) {
              throw Util.unexpectedNull("isEnabled", "is_enabled", reader)
          } else {
            isEnabled = v
            mask = mask and (0xfffffffb.toInt())
          }
        }
      }
    }
    reader.endObject()
    // Only the three low bits cleared means every key was present. For example, JSON holding only
    // is_enabled leaves mask 0xfffffffb, so bits 0 and 1 make the defaults constructor ignore the
    // passed timerDelaySec and the still-null triggerCriteria and use their defaults.
    if (mask == (0xfffffff8.toInt())) {
      result = ExecutionLogic(
          timerDelaySec = timerDelaySec!!,
          triggerCriteria = triggerCriteria!!,
          isEnabled = isEnabled!!
      )
    } else {
      // These parameter types match the constructor Kotlin provides for default arguments: the
      // three properties, then the Int mask, then the marker, which is passed as null below.
      val constructor = constructorRef
          ?: ExecutionLogic::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType,
              TriggerCriteria::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it}
      result = constructor.newInstance(
          timerDelaySec, triggerCriteria, isEnabled, mask, null)
    }
    return result!!
  }

  override fun toJson(writer: JsonWriter, value_: ExecutionLogic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timer_delay_sec")
    intAdapter.toJson(writer, value_.timerDelaySec)
    writer.name("trigger_criteria")
    triggerCriteriaAdapter.toJson(writer, value_.triggerCriteria)
    writer.name("is_enabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.endObject()
  }
}
