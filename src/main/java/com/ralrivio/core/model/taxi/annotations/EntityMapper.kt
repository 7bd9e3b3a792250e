package com.ralrivio.core.model.taxi.annotations

/**
 * Annotation to indicate the Entity mapper in Domain model
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class EntityMapper
