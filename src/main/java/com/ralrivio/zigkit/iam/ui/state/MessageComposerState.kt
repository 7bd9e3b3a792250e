package com.ralrivio.zigkit.iam.ui.state

/**
 * @param inputValue Current message input text
 * @param isComposerOptionsVisible Whether to show composer options
 * @param enabledGalleryImageFeature Whether to show gallery image picker option
 * @param enabledCameraImageFeature Whether to show camera image picker option
 */
data class MessageComposerState(
    val inputValue: String = "",
    val isComposerOptionsVisible: Boolean = true,
    val enabledGalleryImageFeature: Boolean = false,
    val enabledCameraImageFeature: Boolean = false
)
