package com.ralrivio.marketplace.ui.messages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds queued snackbar messages and exposes the one to show. The shown message stays in the queue
 * until removeMessageAndLoadNext drops it, so it counts toward MAX_ITEMS and the duplicate check.
 */
class SnackbarMessageManager(
    private val coroutineScope: CoroutineScope,
    private val snackbarActionDelegate: SnackbarActionDelegate
) {

    private val messages: MutableList<SnackbarMessage> = mutableListOf()
    private val _currentSnackbar: MutableStateFlow<SnackbarMessage?> = MutableStateFlow(null)

    val currentSnackbar: StateFlow<SnackbarMessage?>
        get() = _currentSnackbar

    fun addMessage(msg: SnackbarMessage) {
        coroutineScope.launch {
            if (shouldSnackbarBeIgnored()) {
                return@launch
            }

            // The size check runs before adding, so with MAX_ITEMS at 10 a queue of 10 still
            // accepts one more and reaches 11.
            if (messages.size > MAX_ITEMS) {
                Timber.d("Too many Snackbar messages. Message id: ${msg.messageId}")
                return@launch
            }

            // Only queue a message whose request change id is not queued yet
            messages.firstOrNull { it.requestChangeId == msg.requestChangeId } ?: run {
                messages.add(msg)
            }

            // Also runs for a dropped duplicate, so an empty slot is still filled.
            loadNext()
        }
    }

    fun processDismissedMessage(message: SnackbarMessage) {
        snackbarActionDelegate.processDismissedMessage(message)
    }

    fun removeMessageAndLoadNext(message: SnackbarMessage?) {
        messages.removeAll { it == message }
        if (_currentSnackbar.value == message) {
            _currentSnackbar.value = null
        }
        loadNext()
    }


    /**
     * A message already showing stays until it is cleared.
     */
    private fun loadNext() {
        if (_currentSnackbar.value == null) {
            _currentSnackbar.value = messages.firstOrNull()
        }
    }

    private fun shouldSnackbarBeIgnored(): Boolean {
        return false
    }

    companion object {
        const val MAX_ITEMS = 10
    }
}
