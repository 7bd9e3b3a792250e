/*
 * Feature switches for the chat; every flag defaults to false, so each feature must be turned on.
 */
package com.ralrivio.zigkit.iam.domain.model

data class ChatConfig(
    val enabledQuickResponseFeature: Boolean = false,
    val enabledCallFeature: Boolean = false,
    val enabledGalleryImageFeature: Boolean = false,
    val enabledCameraImageFeature: Boolean = false,
    val isWhatsAppAvailable: Boolean = false
)
