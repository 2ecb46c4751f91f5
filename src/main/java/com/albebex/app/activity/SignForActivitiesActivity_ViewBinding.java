/*
 * Attaches the views of the sign-up screen's layout to the fields of SignForActivitiesActivity
 * with ButterKnife's Utils helpers, and routes clicks on four of them (reduce, add, rules, sign)
 * to the activity's onViewClicked. The constructor does all lookups at once. unbind is the only
 * way back: it nulls every field it set and detaches the four listeners, and can run just once per
 * binding.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.MyNestedScrollView;

public class SignForActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null until unbind, and a null value is how a second unbind
   * call is detected.
   */
  private SignForActivitiesActivity target;

  /**
   * Each of the four view fields keeps one click view, so unbind can still remove its listener
   * after it has nulled the activity's matching field.
   */
  private View viewImgReduce;

  private View viewImgAdd;

  private View viewTvRules;

  private View viewTvSign;

  public SignForActivitiesActivity_ViewBinding(SignForActivitiesActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SignForActivitiesActivity_ViewBinding(final SignForActivitiesActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the error ButterKnife raises when the id is absent
    // from the layout or the view has a different type.
    target.rcvDate = Utils.findRequiredViewAsType(source, R.id.rcv_date, "field 'rcvDate'", RecyclerView.class);
    target.rcvTime = Utils.findRequiredViewAsType(source, R.id.rcv_time, "field 'rcvTime'", RecyclerView.class);
    target.rcvPrice = Utils.findRequiredViewAsType(source, R.id.rcv_price, "field 'rcvPrice'", RecyclerView.class);
    // One lookup serves both the field and the click listener, and castView then checks the view's
    // type before it is assigned.
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    viewImgReduce = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled, so a quick double tap on add or reduce is counted once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click views share this one handler, and the activity tells them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    // The layout views must really be EditTexts, whatever their tv prefix suggests, or the typed
    // lookup fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", EditText.class);
    target.etBabyNums = Utils.findRequiredViewAsType(source, R.id.et_baby_nums, "field 'etBabyNums'", EditText.class);
    target.etScoles = Utils.findRequiredViewAsType(source, R.id.et_scoles, "field 'etScoles'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onViewClicked'");
    target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
    viewTvRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    target.tvScoles = Utils.findRequiredViewAsType(source, R.id.tv_scoles, "field 'tvScoles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScoleTips = Utils.findRequiredViewAsType(source, R.id.tv_scole_tips, "field 'tvScoleTips'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SignForActivitiesActivity target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so an unbind call that throws partway through still counts as
    // already cleared.
    this.target = null;

    target.rcvDate = null;
    target.rcvTime = null;
    target.rcvPrice = null;
    target.imgReduce = null;
    target.etNum = null;
    target.imgAdd = null;
    target.tvLimit = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvPersonNum = null;
    target.etBabyNums = null;
    target.etScoles = null;
    target.etRemark = null;
    target.tvRules = null;
    target.nsv = null;
    target.tvScoles = null;
    target.tvSign = null;
    target.tvScoleTips = null;
    target.cbAgree = null;

    // Removing the listeners stops these views from holding the anonymous listeners, and through
    // them the activity.
    viewImgReduce.setOnClickListener(null);
    viewImgReduce = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewTvRules.setOnClickListener(null);
    viewTvRules = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
  }
}
