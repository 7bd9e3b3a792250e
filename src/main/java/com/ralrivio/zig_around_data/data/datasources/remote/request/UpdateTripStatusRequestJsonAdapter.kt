/*
 * Reads and writes UpdateTripStatusRequest as a JSON object with "Meta" and "Data" members,
 * handing each member to its own nested adapter. "Data" is required, while "Meta" may be left out
 * so the class default applies. fromJson records in a bit mask whether "Meta" was seen. It then
 * calls either the ordinary constructor or, when a default is needed, a reflective constructor
 * that takes the mask.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class UpdateTripStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTripStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Data")

  private val metaRequestAdapter: JsonAdapter<MetaRequest> =
      moshi.adapter(MetaRequest::class.java, emptySet(), "metaRequest")

  private val updateTripStatusDataRequestAdapter:
      JsonAdapter<UpdateTripStatusDataRequest> =
      moshi.adapter(UpdateTripStatusDataRequest::class.java, emptySet(), "dataRequest")

  @Volatile
  private var constructorRef: Constructor<UpdateTripStatusRequest>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UpdateTripStatusRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): UpdateTripStatusRequest {
    var metaRequest: MetaRequest? = null
    var dataRequest: UpdateTripStatusDataRequest? = null
    // Bit 0 stays set while "Meta" is absent, so the constructor default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metaRequest = metaRequestAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("metaRequest", "Meta", reader)
          // Clearing bit 0 turns -1 into -2. A repeated "Meta" clears it again and changes
          // nothing.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          dataRequest = updateTripStatusDataRequestAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("dataRequest", "Data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the one defaultable parameter was supplied, so the ordinary constructor runs. The
    // cast holds because bit 0 is cleared only after metaRequest gets a non-null value.
    if (mask0 == -2) {
      return UpdateTripStatusRequest(
          metaRequest = metaRequest as MetaRequest,
          dataRequest = dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader)
      )
    }
    val localConstructor: Constructor<UpdateTripStatusRequest> = this.constructorRef
        ?: UpdateTripStatusRequest::class.java.getDeclaredConstructor(
            MetaRequest::class.java,
            UpdateTripStatusDataRequest::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // For example, {"Data":{...}} leaves mask0 at -1, so the constructor sees bit 0 set and builds
    // MetaRequest() itself. The trailing null fills the default-constructor marker parameter. A
    // missing "Data" still throws before the constructor is called.
    return localConstructor.newInstance(
        metaRequest,
        dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateTripStatusRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaRequestAdapter.toJson(writer, value_.metaRequest)
    writer.name("Data")
    updateTripStatusDataRequestAdapter.toJson(writer, value_.dataRequest)
    writer.endObject()
  }
}
