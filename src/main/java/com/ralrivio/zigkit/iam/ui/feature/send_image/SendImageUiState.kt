package com.ralrivio.zigkit.iam.ui.feature.send_image

/** The images about to be sent, as URI strings. */
data class SendImageUiState(val uris: List<String>)
