/*
 * Declares a single validate method that returns a ValidationResult.
 */
package com.cyrirex.ssky;

/**
 * 验证
 */
public interface Validation {
    
    public ValidationResult validate();
}
