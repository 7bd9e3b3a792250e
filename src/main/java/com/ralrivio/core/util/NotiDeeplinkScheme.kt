/*
 * Holds notification deep-link schemes, each entry carrying its scheme string.
 */
package com.ralrivio.core.util

enum class NotiDeeplinkScheme(val scheme: String) {
    NgpMode("ngpmode:://notitype"),
}
