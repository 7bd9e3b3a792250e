/*
 * Reads and writes FasterMatchingConfig as a JSON object with the keys execution_logic, ui_content
 * and fallback_dispatch_params, passing each value to an adapter for its own type taken from the
 * Moshi instance at construction. While reading, a bit mask records which keys arrived. When all
 * three are present the public constructor is called; otherwise the mask goes to the Kotlin
 * defaults constructor, which is found by reflection and cached. Writing emits all three keys in
 * the same fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FasterMatchingConfigJsonAdapter(moshi: Moshi) : JsonAdapter<FasterMatchingConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("execution_logic", "ui_content",
      "fallback_dispatch_params")

  private val executionLogicAdapter: JsonAdapter<ExecutionLogic> =
      moshi.adapter(ExecutionLogic::class.java, emptySet(), "executionLogic")

  private val uiContentAdapter: JsonAdapter<UiContent> = moshi.adapter(UiContent::class.java,
      emptySet(), "uiContent")

  private val dispatchParamsAdapter: JsonAdapter<DispatchParams> =
      moshi.adapter(DispatchParams::class.java, emptySet(), "fallbackDispatchParams")

  /**
   * Holds the defaults constructor after its first lookup. It is volatile so a reference stored by
   * one thread is seen by others, and a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FasterMatchingConfig>? = null

  override fun fromJson(reader: JsonReader): FasterMatchingConfig {
    var executionLogic: ExecutionLogic? = null
    var uiContent: UiContent? = null
    var fallbackDispatchParams: DispatchParams? = null
    // Starts with every bit set, and each key read clears its own bit: bit 0 for execution_logic,
    // bit 1 for ui_content, bit 2 for fallback_dispatch_params. A repeated key overwrites the
    // earlier value and leaves the mask unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of being treated as an absent key.
          executionLogic = executionLogicAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("executionLogic", "execution_logic", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          uiContent = uiContentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("uiContent", "ui_content", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fallbackDispatchParams = dispatchParamsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fallbackDispatchParams", "fallback_dispatch_params",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing all three bits leaves 0xfffffff8. With only ui_content present the mask is
    // 0xfffffffd, so bits 0 and 2 tell the defaults constructor to use the declared defaults for
    // those two parameters and ignore the nulls passed for them.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters present - invoke the constructor directly.
      return FasterMatchingConfig(
          executionLogic = executionLogic!!,
          uiContent = uiContent!!,
          fallbackDispatchParams = fallbackDispatchParams!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          FasterMatchingConfig::class.java.getDeclaredConstructor(ExecutionLogic::class.java,
          UiContent::class.java, DispatchParams::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          executionLogic,
          uiContent,
          fallbackDispatchParams,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FasterMatchingConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("execution_logic")
    executionLogicAdapter.toJson(writer, value_.executionLogic)
    writer.name("ui_content")
    uiContentAdapter.toJson(writer, value_.uiContent)
    writer.name("fallback_dispatch_params")
    dispatchParamsAdapter.toJson(writer, value_.fallbackDispatchParams)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length of the text built: 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FasterMatchingConfig").append(')') }
}
