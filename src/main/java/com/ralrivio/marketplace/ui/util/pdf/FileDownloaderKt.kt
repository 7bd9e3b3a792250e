/*
 * Read buffer size for FileDownloader, 1,048,576 bytes.
 */
@file:JvmName("FileDownloaderKt")

package com.ralrivio.marketplace.ui.util.pdf

internal const val BUFFER_SIZE = 1024 * 1024 // 1MB
