/*
 * Base response whose payload is a list of CommonData items supplied by subclasses.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.ralrivio.on_demand_data.model.CommonData

abstract class BaseResponseAsList<T : CommonData>(
    meta: MetaResponse
) : BaseResponse(meta) {
    abstract val response: List<T>
}
