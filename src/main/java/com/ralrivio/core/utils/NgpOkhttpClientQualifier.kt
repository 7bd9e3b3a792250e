/*
 * Two constants naming OkHttp client variants: UnAuthorized and NotAllowRedirect.
 */
package com.ralrivio.core.utils

enum class NgpOkhttpClientQualifier {
    UnAuthorized, NotAllowRedirect
}
