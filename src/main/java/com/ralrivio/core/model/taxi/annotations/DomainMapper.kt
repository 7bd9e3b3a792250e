package com.ralrivio.core.model.taxi.annotations

/**
 * Annotation to indicate the Domain mapper in Data model
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DomainMapper()
