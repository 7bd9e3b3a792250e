/*
 * Unchecked exception type with no members of its own beyond RuntimeException.
 */
package com.github.javafaker.service;

public class LocaleDoesNotExistException extends RuntimeException {
}
