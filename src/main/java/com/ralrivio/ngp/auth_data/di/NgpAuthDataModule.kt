/*
 * Joins the three modules into one list for loading together.
 */
package com.ralrivio.ngp.auth_data.di

val ngpAuthDataModule = repositoryModule + useCaseModule + dataSource
