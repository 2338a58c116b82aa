package com.visualing.kinsun.core;

/**
 * A share dialog that can offer share platforms. The framework only passes it on.
 */
public interface VisualingCoreShareService {
}
