package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

/**
 * 未激活金币
 */
public class NotActivationGoldFragment extends Fragment {

}
