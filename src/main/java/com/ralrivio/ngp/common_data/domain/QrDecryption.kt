/*
 * Holds one decrypted content string as a value object.
 */
package com.ralrivio.ngp.common_data.domain

data class QrDecryption(
    val decryptedContent: String
)
