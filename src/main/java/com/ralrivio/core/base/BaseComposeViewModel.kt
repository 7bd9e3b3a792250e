/*
 * Open subclass of CoreViewModel that adds no members of its own.
 */
package com.ralrivio.core.base

open class BaseComposeViewModel : CoreViewModel()
