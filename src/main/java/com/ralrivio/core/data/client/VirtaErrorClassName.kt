/*
 * Error class names; only NotAuthenticated carries an alternate string form.
 */
package com.ralrivio.core.data.client

enum class VirtaErrorClassName(val alternateName: String? = null) {
    HttpError,
    NotAuthenticated("not-authenticated"),
    WebserviceVirtaNotRegistered,
    WebserviceVirtaThrows,
}
