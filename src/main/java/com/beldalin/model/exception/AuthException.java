package com.beldalin.model.exception;

/**
 * Unchecked, so callers are not forced to catch it.
 */
public class AuthException extends IllegalStateException {

    /**
     * Constructs an AuthException with the specified detail message.
     *
     * @param s the detail message.
     */
    public AuthException(String s) {
        super(s);
    }
}
