/*
 * Result carrying optional data; the empty companion is what createSuccess extends.
 */
package com.obsatix.comfort.editprofile

data class Success<T>(val data: T? = null) : Result() {
    companion object
}
