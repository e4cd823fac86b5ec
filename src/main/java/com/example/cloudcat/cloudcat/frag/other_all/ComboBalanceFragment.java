package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

/**
 * 套餐余额
 */
public class ComboBalanceFragment extends Fragment {

}
