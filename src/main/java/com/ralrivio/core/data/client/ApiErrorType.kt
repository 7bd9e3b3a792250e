/*
 * Categories of API failure carried by ApiErrorException.
 */
package com.ralrivio.core.data.client

public enum class ApiErrorType {
    Generic,
    Alert,
    UnAuthorized
}
