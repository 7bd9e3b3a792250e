/*
 * Unchecked exception type that adds nothing to RuntimeException, so it carries no message.
 */
package com.ralvevel.jfixture.exceptions;

public class ObjectCreationException extends RuntimeException { }
