/*
 * Butter Knife-style binder for VoteActivity. It finds the five required views in the source tree
 * and assigns them to the activity's fields. The search button gets a debounced click listener
 * that calls the no-argument onViewClicked. unbind clears the fields and that listener, and throws
 * if it is called twice.
 */
package com.example.cloudcat.cloudcat.ui.vote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  /**
   * Kept so unbind can detach the button's listener after the field is nulled.
   */
  private View searchView;

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    target.mImgVoteTopPic = Utils.findRequiredViewAsType(source, R.id.img_voteTopPic, "field 'mImgVoteTopPic'", ImageView.class);
    target.mEtVoteInput = Utils.findRequiredViewAsType(source, R.id.et_voteInput, "field 'mEtVoteInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_voteSearch, "field 'mBtnVoteSearch' and method 'onViewClicked'");
    target.mBtnVoteSearch = Utils.castView(view, R.id.btn_voteSearch, "field 'mBtnVoteSearch'", Button.class);
    searchView = view;
    // Rapid repeated taps are debounced, so one tap starts one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvVoteMlsShow = Utils.findRequiredViewAsType(source, R.id.rv_voteMlsShow, "field 'mRvVoteMlsShow'", XRecyclerView.class);
    target.mSrlVote = Utils.findRequiredViewAsType(source, R.id.srl_vote, "field 'mSrlVote'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVoteTopPic = null;
    target.mEtVoteInput = null;
    target.mBtnVoteSearch = null;
    target.mRvVoteMlsShow = null;
    target.mSrlVote = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
