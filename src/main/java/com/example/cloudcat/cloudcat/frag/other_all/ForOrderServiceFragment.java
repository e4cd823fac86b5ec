package com.example.cloudcat.cloudcat.frag.other_all;

import android.support.v4.app.Fragment;

/**
 * 待服务
 */

public class ForOrderServiceFragment extends Fragment {
    
}
