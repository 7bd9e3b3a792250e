package com.ralrivio.taxi_data.local.entities

data class NotificationEntity(
    val id: String,
    val title: String,
    val subtitle: String,
    val date: String,
    val read: Boolean,
    val imageUrl: String?,
    val url: String?
) {
    // An id containing "|" separates the CleverTap message id from the rest
    private fun isCleverTapNotification() = id.split("|").size > 1

    /**
     * "abc|xyz" gives "abc"; an id without "|" gives an empty string.
     */
    fun getCleverTapMessageId() = if (isCleverTapNotification()) id.split("|")[0] else ""

    /**
     * An id without "|" is returned whole.
     */
    fun getMessageId() = if (!isCleverTapNotification()) id else getCleverTapMessageId()
}
