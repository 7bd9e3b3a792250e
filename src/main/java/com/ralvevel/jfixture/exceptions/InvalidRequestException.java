/*
 * Unchecked exception with no fields or constructors beyond the defaults from RuntimeException.
 */
package com.ralvevel.jfixture.exceptions;

public class InvalidRequestException extends RuntimeException { }
