/*
 * Looks up ReplyListActivity's header views and list, and connects the comment and like-count
 * views to the same onViewClicked(View). Because both clicks land in one method, the clicked view
 * is passed through so the activity can branch on its id. Each clickable view is also held here.
 * unbind nulls the seven fields, then detaches both listeners.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * Binds ReplyListActivity's comment header and reply list, and sends clicks on the reply
 * and like views to onViewClicked.
 */
public class ReplyListActivity_ViewBinding implements Unbinder {
  private ReplyListActivity target;

  private View viewTvComment;
  private View viewTvLikeNum;

  public ReplyListActivity_ViewBinding(ReplyListActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyListActivity_ViewBinding(final ReplyListActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    // The debouncing listener ignores further clicks until a re-enable task it posts to the view
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
    target.tvLikeNum = Utils.castView(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    viewTvLikeNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvSummary = null;
    target.tvTime = null;
    target.tvComment = null;
    target.rcv = null;
    target.tvLikeNum = null;

    // Listeners are removed after the fields are cleared. They capture target, so leaving them in
    // place would keep the activity reachable from the views.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;

    viewTvLikeNum.setOnClickListener(null);
    viewTvLikeNum = null;
  }
}
