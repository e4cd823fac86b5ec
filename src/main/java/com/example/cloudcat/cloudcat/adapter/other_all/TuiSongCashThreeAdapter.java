package com.example.cloudcat.cloudcat.adapter.other_all;

/**
 * Adapter for the products of a pushed cash bill; TuiSongCashPopupWindowActivity only declares it and
 * never creates one.
 */
public class TuiSongCashThreeAdapter {

}
