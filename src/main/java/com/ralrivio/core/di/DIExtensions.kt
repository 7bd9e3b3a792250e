/*
 * Creates a Retrofit implementation of interface T; the reified type supplies its class.
 */
package com.ralrivio.core.di

import retrofit2.Retrofit

inline fun <reified T> Retrofit.provideWebService():T {
	return create(T::class.java)
}
