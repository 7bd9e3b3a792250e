/*
 * Base for response types, holding the response metadata that subclasses override.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

open class BaseResponse(
    open val meta: MetaResponse
)
