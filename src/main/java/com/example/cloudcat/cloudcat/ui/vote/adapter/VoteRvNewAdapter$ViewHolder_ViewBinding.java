/*
 * Looks up each row view of a VoteRvNewAdapter.ViewHolder by id, stores it in the matching holder
 * field, and later clears those fields. The constructor must run before unbind, and unbind works
 * only once per binding object.
 */
package com.example.cloudcat.cloudcat.ui.vote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoteRvNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteRvNewAdapter.ViewHolder target;

  /**
   * Each lookup throws when source has no view with that id or the view has another type. The
   * quoted field name goes into that exception message, so a broken layout fails at bind time
   * rather than at first use.
   */
  @UiThread
  public VoteRvNewAdapter$ViewHolder_ViewBinding(VoteRvNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgItemVotePic = Utils.findRequiredViewAsType(source, R.id.img_itemVotePic, "field 'mImgItemVotePic'", CircleImageView.class);
    target.mTvItemVoteName = Utils.findRequiredViewAsType(source, R.id.tv_itemVoteName, "field 'mTvItemVoteName'", TextView.class);
    target.mTvItemVotePhone = Utils.findRequiredViewAsType(source, R.id.tv_itemVotePhone, "field 'mTvItemVotePhone'", TextView.class);
    target.mTvItemVoteMdName = Utils.findRequiredViewAsType(source, R.id.tv_itemVoteMdName, "field 'mTvItemVoteMdName'", TextView.class);
    target.mTvItemVoteCount = Utils.findRequiredViewAsType(source, R.id.tv_itemVoteCount, "field 'mTvItemVoteCount'", TextView.class);
    target.mTvItemVoteRanking = Utils.findRequiredViewAsType(source, R.id.tv_itemVoteRanking, "field 'mTvItemVoteRanking'", TextView.class);
    target.mTvItemVote = Utils.findRequiredViewAsType(source, R.id.tv_itemVote, "field 'mTvItemVote'", TextView.class);
  }

  /**
   * Copying target to a local and nulling this.target first makes a second call throw instead of
   * clearing twice. Nulling each field drops the holder's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoteRvNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgItemVotePic = null;
    target.mTvItemVoteName = null;
    target.mTvItemVotePhone = null;
    target.mTvItemVoteMdName = null;
    target.mTvItemVoteCount = null;
    target.mTvItemVoteRanking = null;
    target.mTvItemVote = null;
  }
}
