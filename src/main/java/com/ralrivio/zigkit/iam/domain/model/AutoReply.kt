/*
 * Wraps the text of one automatic reply message.
 */
package com.ralrivio.zigkit.iam.domain.model

data class AutoReply(val message: String)
