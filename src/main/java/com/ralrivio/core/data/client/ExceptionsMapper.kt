package com.ralrivio.core.data.client

import kotlin.reflect.KClass

/**
 * Runtime-retained function annotation that names an HttpExceptionMapper subclass, so it can be
 * read reflectively.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExceptionsMapper(val value: KClass<out HttpExceptionMapper>)
