/*
 * Marks a function with a response class that can be read by reflection at runtime.
 */
package com.ralrivio.ngp.core_util.mock_interceptor

import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FakeCall(val responseType: KClass<*>)
