package com.quamera.nofsdk.core;

/**
 * Blank task
 */
public interface Task2 {
    void execute();
}
