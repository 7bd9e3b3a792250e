package com.ralrivio.airport_shuttle_data.api.response

/** A response in the Meta/Response envelope. */
abstract class BaseResponse<T>(open val meta: MetaResponse) {
    abstract val response: T?
}

/** A response in the Meta/Response envelope whose Response is a list. */
abstract class BaseListResponse<T>(open val meta: MetaResponse) {
    abstract val response: List<T>
}
