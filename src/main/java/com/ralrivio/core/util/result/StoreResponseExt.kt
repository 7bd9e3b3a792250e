package com.ralrivio.core.util.result

import com.dropbox.android.external.store4.StoreResponse

/**
 * Maps a Store response to the app's [Result]: data to Success, an error (exception or message)
 * to Error, and the loading / no-new-data states to their Result counterparts.
 */
fun <T> StoreResponse<T>.toResult(): Result<T> = when (this) {
    is StoreResponse.Loading -> Result.Loading
    is StoreResponse.Data -> Result.Success(value)
    is StoreResponse.NoNewData -> Result.NoNewData
    is StoreResponse.Error.Exception -> Result.Error(error)
    is StoreResponse.Error.Message -> Result.Error(message)
}
