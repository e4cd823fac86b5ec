package com.example.cloudcat.cloudcat.adapter.other_all;

/**
 * Adapter for the card items of a pushed cash bill; TuiSongCashPopupWindowActivity only declares it and
 * never creates one.
 */
public class TuiSongCashTwoAdapter {

}
