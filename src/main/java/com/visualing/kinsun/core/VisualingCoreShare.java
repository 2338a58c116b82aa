package com.visualing.kinsun.core;

/**
 * One share platform (WeChat, QQ, ...) offered by the share module. The framework only passes these on.
 */
public interface VisualingCoreShare {
}
