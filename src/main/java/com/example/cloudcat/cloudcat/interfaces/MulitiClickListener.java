/*
 * Callback for a click, given a picture type and a position.
 */
package com.example.cloudcat.cloudcat.interfaces;

public interface MulitiClickListener {

    void MulitiClick(int pictureType,
                     int position);

}
