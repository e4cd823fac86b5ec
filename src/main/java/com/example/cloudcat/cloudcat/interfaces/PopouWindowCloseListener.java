/*
 * Callback that asks its listener to close a popup window.
 */
package com.example.cloudcat.cloudcat.interfaces;

public interface PopouWindowCloseListener {
    void closeIt();
}
