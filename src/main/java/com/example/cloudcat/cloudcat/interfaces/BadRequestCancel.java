/*
 * Callback that receives a message when a request is cancelled.
 */
package com.example.cloudcat.cloudcat.interfaces;

public interface BadRequestCancel {

    void cancelRequest(String msg);

}
