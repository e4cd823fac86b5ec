/*
 * Minimal screen with no initialisation whose only behaviour is a public View-taking back handler
 * that closes it.
 */
package com.example.cloudcat.cloudcat.act.chatting;

import android.view.View;

import com.example.cloudcat.cloudcat.base.BaseActivity;

public class ChattingActivity extends BaseActivity{
    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initData() {

    }
    //返回
    public void ChattingActivity_Bank(View view){
        finish();
    }



}
