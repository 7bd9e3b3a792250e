/*
 * An attachment is either a local file URI or an uploaded file with URL, id, name and size.
 */
package com.ralrivio.zigkit.iam.domain.model

data class Attachment(
    val fileUri: String?,
    val fileName: String?,
    val fileSize: Long?,

    val url: String?,
    val fileId: String?,
) {
    constructor(fileUri: String?) : this(fileUri, null, null, null, null)
    constructor(url: String?, fileId: String?, fileName: String?, fileSize: Long?) : this(null, fileName, fileSize, url, fileId)

    /**
     * A blank URL counts as missing.
     */
    fun isEmpty() = fileUri == null && (url == null || url.isBlank())
}
