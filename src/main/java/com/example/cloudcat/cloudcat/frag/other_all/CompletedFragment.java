package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

/**
 * 已完成
 */
public class CompletedFragment extends Fragment {

}
