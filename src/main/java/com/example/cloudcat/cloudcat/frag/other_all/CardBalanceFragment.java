package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

/**
 * 卡余额
 */
public class CardBalanceFragment extends Fragment {

}
