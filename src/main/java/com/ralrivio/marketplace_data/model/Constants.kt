/*
 * A single thumbnail size constant, declared at top level so any code can use it without an
 * instance.
 */
package com.ralrivio.marketplace_data.model

const val ImageThumbnailSize = 56
