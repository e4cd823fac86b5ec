package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

/**
 * 已服务
 */

public class HasOrderServiceFragment extends Fragment {

}
