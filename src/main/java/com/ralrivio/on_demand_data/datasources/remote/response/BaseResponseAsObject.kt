/*
 * Base response whose payload is a single CommonData object that may be null.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.ralrivio.on_demand_data.model.CommonData

abstract class BaseResponseAsObject<T : CommonData?>(
    meta: MetaResponse
) : BaseResponse(meta) {
    abstract val response: T?
}
