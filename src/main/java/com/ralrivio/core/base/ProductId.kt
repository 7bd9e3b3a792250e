/*
 * Member-less annotation kept only in source and absent from compiled classes.
 */
package com.ralrivio.core.base

@Retention(AnnotationRetention.SOURCE)
annotation class ProductId
