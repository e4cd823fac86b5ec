package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

/**
 * 已激活金币
 */
public class ThenActivationGoldFragment extends Fragment {

}
