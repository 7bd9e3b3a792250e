package com.ralrivio.zig_around_data.data.datasources.remote.request

/** A request in the Meta/Data envelope. */
abstract class BaseRequest<T> {
    abstract val metaRequest: MetaRequest
    abstract val dataRequest: T
}
