/*
 * Turns image URIs into attachments and hands them to the chat feature with optional text. This
 * runs on the view model's coroutine scope, so it is cancelled if the view model is cleared.
 */
package com.ralrivio.zigkit.iam.ui.feature.send_image

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.zigkit.iam.core_interface.ChatFeature
import com.ralrivio.zigkit.iam.domain.model.Attachment
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class SendImageViewModel(
    private val chatFeature: ChatFeature,
) : ViewModel() {

    fun sendImage(uris: List<String>, text: String = "") {
        viewModelScope.launch {
            val attachments: List<Attachment> = uris.map { Attachment(it) }
            chatFeature.sendMessageWithAttachments(text, attachments)
        }
    }
}
