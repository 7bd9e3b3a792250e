/*
 * Asks the caller to reload an image whose load failed with an HTTP 504 response.
 */
package com.ralrivio.zigkit.iam.ui.util

import coil.compose.AsyncImagePainter
import coil.network.HttpException

fun reloadOnGatewayTimeout(data: Any?, asyncImagePainterState: AsyncImagePainter.State, onReload: () -> Unit) {
    // With null data no reload is requested, even when the state is an error.
    if (data != null && asyncImagePainterState is AsyncImagePainter.State.Error) {
        val throwable = asyncImagePainterState.result.throwable
        if(throwable is HttpException && throwable.response.code == 504) {
            onReload()
        }
    }
}
