package com.ralrivio.airport_shuttle_data.api.request

/** A request in the Meta/Data envelope. */
abstract class BaseRequest<T> {
    abstract val metaRequest: MetaRequest
    abstract val dataRequest: T
}
