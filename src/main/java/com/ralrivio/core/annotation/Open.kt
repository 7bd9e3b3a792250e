package com.ralrivio.core.annotation

/**
 * Marks a class that tests may subclass or mock (for an all-open compiler plugin); it has no effect
 * at run time.
 */
@Target(AnnotationTarget.CLASS)
annotation class Open
