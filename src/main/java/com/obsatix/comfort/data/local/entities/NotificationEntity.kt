/*
 * Holds a notification's display fields. When id holds a pipe, the first segment serves as the
 * message id.
 */
package com.obsatix.comfort.data.local.entities

data class NotificationEntity(
    val id: String,
    val title: String,
    val subtitle: String,
    val date: String,
    val read: Boolean,
    val imageUrl: String?,
    val url: String?
) {
    /**
     * For example, "a|b" splits into two parts and counts as compound, while "a" gives one part
     * and does not.
     */
    private fun isCleverTapNotification(): Boolean {
        val splitted = id.split("|")
        return (splitted.size > 1)
    }

    fun getCleverTapMessageId(): String {
        if(isCleverTapNotification()) {
            val splitted = id.split("|")
            return splitted[0]
        } else {
            return ""
        }
    }

    fun getMessageId(): String {
        return if(!isCleverTapNotification())
            id
        else {
            getCleverTapMessageId()
        }
    }
}
