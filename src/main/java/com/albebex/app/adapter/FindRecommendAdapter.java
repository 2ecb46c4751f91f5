/*
 * Feeds a RecyclerView a mixed list of recommended posts, drawing each one as a moment,
 * information or activity row chosen from the item's type string. getItemViewType maps that string
 * to an Item_Type ordinal, onCreateViewHolder inflates the matching layout into ViewHolderA, B or
 * C, and onBindViewHolder fills it, sizing the picture block from the screen width. Follow, like
 * and comment taps lead to FollowUser, AddStar/AddStar2 and the floating editor, whose callbacks
 * call CommentFloor/CommentFloor2. Each of these needs a stored token, patches mDatas on result
 * code 0 and then notifies the adapter. A comment tap saves its row in selectPosition, because the
 * editor callback receives only the text.
 */
package com.albebex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albebex.app.R;
import com.albebex.app.activity.ExprienceActivityDetailActivity;
import com.albebex.app.activity.FriendDetailActivity;
import com.albebex.app.activity.InformationDetailActivity;
import com.albebex.app.activity.LoginActivity;
import com.albebex.app.activity.NowTimeDetailActivity;
import com.albebex.app.vo.AddStarVO;
import com.albebex.app.vo.FollowUserVO;
import com.albebex.app.vo.GetRecommendListVO;
import com.albebex.app.vo.GoHomeBean;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.request.PostRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.utils.CoolTimeUtil;
import com.dramero.lzccommon.view.floatingeditor.DefaultEditorHolder;
import com.dramero.lzccommon.view.floatingeditor.EditorCallback;
import com.dramero.lzccommon.view.floatingeditor.EditorHolder;
import com.dramero.lzccommon.view.floatingeditor.FloatEditorActivity;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, null until setmDatas is called. Every bind and every request callback indexes
     * it by adapter position, and getItemViewType reads the type string from it, so the list and
     * the positions the RecyclerView knows about have to stay in step.
     */
    private List<GetRecommendListVO.ListBean> mDatas;
    /**
     * Used to inflate rows, read the stored token and uid, measure the screen, load images and
     * start every detail and login screen this adapter opens.
     */
    private Context context;

    /**
     * Row whose comment button was tapped last. It is written just before the floating editor
     * opens and read by the editor callbacks on submit, since EditorCallback.onSubmit gets only
     * the comment text. It starts at 0, so a submit with no earlier tap targets the first row.
     */
    private int selectPosition = 0;

    public FindRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list when one is set, so callers can read or change rows in place. While
     * the list is unset, each call returns a new empty list that is not stored, so items added to
     * it never reach the adapter.
     */
    public List<GetRecommendListVO.ListBean> getmDatas() {
        if (mDatas == null) {
            return new ArrayList<>();
        }
        return mDatas;
    }

    /**
     * Only swaps the reference; nothing here calls a notify method, so the RecyclerView picks up
     * the new list at the next notify from outside. Passing null makes getItemCount report 0.
     */
    public void setmDatas(List<GetRecommendListVO.ListBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, so each branch pairs one layout with its
        // holder class. Layouts are inflated with a null root, so the row view starts without
        // layout params and the RecyclerView supplies default ones instead of the XML root's
        // layout_ attributes.
        if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()) {
            View mView = LayoutInflater.from(context).inflate(R.layout.item_find_now, null);
            ViewHolderA viewHolder = new ViewHolderA(mView);
            return viewHolder;
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()) {
            View mView = LayoutInflater.from(context).inflate(R.layout.item_find_information, null);
            ViewHolderB viewHolder = new ViewHolderB(mView);
            return viewHolder;
        } else if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()) {
            View mView = LayoutInflater.from(context).inflate(R.layout.item_find_activities, null);
            ViewHolderC viewHolder = new ViewHolderC(mView);
            return viewHolder;
        }
        // A type string the app does not know gets an empty row, which onBindViewHolder leaves
        // alone.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Moment rows: picture block, author header, follow button, summary text, optional
        // address, comment and like counters, time, and four tap targets.
        if (holder instanceof ViewHolderA) {
            // A null imgs string hides the picture block; otherwise the comma list is split and
            // its length picks one of four layouts. A non-null empty string still splits into one
            // empty element, so it takes the single-picture branch.
            if (mDatas.get(position).getImgs() != null) {
                String imgs[] = mDatas.get(position).getImgs().split(",");
                if (imgs == null || imgs.length <= 0) {
                    ((ViewHolderA) holder).linear_pics.setVisibility(View.GONE);
                } else {
                    ((ViewHolderA) holder).linear_pics.setVisibility(View.VISIBLE);
                    // The screen width in pixels drives every picture size below, and each branch
                    // subtracts 32dp from it for the block width.
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(outMetrics);
                    // The block's existing params object is edited in place by whichever branch
                    // runs, then applied once by setLayoutParams after the branches, which
                    // requests a new layout.
                    ViewGroup.LayoutParams layoutParams = ((ViewHolderA) holder).linear_pics.getLayoutParams();
                    // One picture: img_one gets weight 2 and the right column is hidden, so it
                    // fills the block. On a 1080px-wide screen at density 3 the width is 1080 − 96
                    // = 984 and the height is 984 × 2 / 3 = 656.
                    if (imgs.length == 1) {
                        ((ViewHolderA) holder).img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                        ((ViewHolderA) holder).img_one.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).linear_pic_right.setVisibility(View.GONE);

                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderA) holder).img_one);
                    } else if (imgs.length == 2) {
                        ((ViewHolderA) holder).img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                        ((ViewHolderA) holder).linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                        // Two pictures split 1:1 between img_one and the right column, with
                        // img_three and rel_four hidden. On the same screen the height is (1080 −
                        // 111) / 2 = 484 after integer division.
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(37)) / 2;
                        ((ViewHolderA) holder).img_one.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).img_two.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).linear_pic_right.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).img_three.setVisibility(View.GONE);
                        ((ViewHolderA) holder).rel_four.setVisibility(View.GONE);

                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderA) holder).img_one);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[1], ((ViewHolderA) holder).img_two);
                    } else if (imgs.length == 3) {
                        ((ViewHolderA) holder).img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
                        ((ViewHolderA) holder).linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                        // Three pictures use weights 2:1, so img_one takes two thirds of the
                        // width, with img_two and img_three also shown. The height is (1080 − 111)
                        // × 2 / 3 = 646 on the example screen.
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = (outMetrics.widthPixels - dp2px(37)) * 2 / 3;
                        ((ViewHolderA) holder).img_one.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).img_two.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).img_three.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).linear_pic_right.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).rel_four.setVisibility(View.GONE);

                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderA) holder).img_one);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[1], ((ViewHolderA) holder).img_two);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[2], ((ViewHolderA) holder).img_three);
                    } else {
                        ((ViewHolderA) holder).img_one.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
                        ((ViewHolderA) holder).linear_pic_right.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                        // Four or more pictures keep the 2:1 split and also show rel_four, with
                        // height 1080 − 111 = 969 on the example screen. Only the first four names
                        // are loaded, but tv_photo_nums shows the full count, so a seven-picture
                        // post displays 7.
                        layoutParams.width = outMetrics.widthPixels - dp2px(32);
                        layoutParams.height = outMetrics.widthPixels - dp2px(37);
                        ((ViewHolderA) holder).img_one.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).img_two.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).img_three.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).linear_pic_right.setVisibility(View.VISIBLE);
                        ((ViewHolderA) holder).rel_four.setVisibility(View.VISIBLE);

                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderA) holder).img_one);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[1], ((ViewHolderA) holder).img_two);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[2], ((ViewHolderA) holder).img_three);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[3], ((ViewHolderA) holder).img_four);
                        ((ViewHolderA) holder).tv_photo_nums.setText("" + imgs.length);
                    }
                    ((ViewHolderA) holder).linear_pics.setLayoutParams(layoutParams);
                }
            } else {
                ((ViewHolderA) holder).linear_pics.setVisibility(View.GONE);
            }

            // The avatar name gets the same host prefix as the pictures before it is handed to
            // CoolGlideUtil with the target view.
            CoolGlideUtil.urlInto(context, "http://imgs.example/" + mDatas.get(position).getCusHeadImg(), ((ViewHolderA) holder).img_head);
            ((ViewHolderA) holder).tv_name.setText(mDatas.get(position).getCusName());
            // getFollow picks the follow button image: 1 and 2 each have their own drawable, and
            // any other value, 0 included, falls through to btn_both_attention. FollowUser later
            // overwrites this field with the server's obj value.
            if (mDatas.get(position).getFollow() == 1) {
                ((ViewHolderA) holder).img_attention.setImageResource(R.drawable.btn_attention);
            } else if (mDatas.get(position).getFollow() == 2) {
                ((ViewHolderA) holder).img_attention.setImageResource(R.drawable.btn_unattention);
            } else {
                ((ViewHolderA) holder).img_attention.setImageResource(R.drawable.btn_both_attention);
            }
            // The author id is turned into a string and compared with the locally stored "uid". On
            // a match the button becomes INVISIBLE rather than GONE, so it keeps its space and the
            // header lays out the same for the user's own posts and for other posts.
            if (("" + mDatas.get(position).getCusId()).equals(CoolSPUtil.getDataFromLoacl(context, "uid"))) {
                ((ViewHolderA) holder).img_attention.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolderA) holder).img_attention.setVisibility(View.VISIBLE);
            }
            ((ViewHolderA) holder).img_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the position passed to this bind, and FollowUser looks
                    // the row up again in mDatas by that index.
                    FollowUser(position);
                }
            });
            ((ViewHolderA) holder).tv_summary.setText(mDatas.get(position).getContent());

            // isEmpty treats null and "" alike. The text is cleared as well as hidden, so a
            // recycled view keeps no address from the row it showed before.
            if (TextUtils.isEmpty(mDatas.get(position).getAddress())) {
                ((ViewHolderA) holder).tv_address.setText("");
                ((ViewHolderA) holder).tv_address.setVisibility(View.GONE);
            } else {
                ((ViewHolderA) holder).tv_address.setText(mDatas.get(position).getAddress());
                ((ViewHolderA) holder).tv_address.setVisibility(View.VISIBLE);
            }

            ((ViewHolderA) holder).tv_coments_num.setText("" + mDatas.get(position).getCommentNum());
            ((ViewHolderA) holder).tv_like_num.setText("" + mDatas.get(position).getStarNum());
            // The like icon follows isStar. setBounds is needed because setCompoundDrawables draws
            // each drawable at its current bounds; giving it its minimum width and height makes
            // the icon appear at its own size beside the count.
            if (mDatas.get(position).isStar()) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ViewHolderA) holder).tv_like_num.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ViewHolderA) holder).tv_like_num.setCompoundDrawables(drawable, null, null, null);
            }
            ((ViewHolderA) holder).tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));

            ((ViewHolderA) holder).linear_pics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picture block opens the moment detail screen, passing linkId as a string
                    // extra under "nid".
                    Intent intent = new Intent(context, NowTimeDetailActivity.class);
                    intent.putExtra("nid", mDatas.get(position).getLinkId() + "");
                    context.startActivity(intent);
                }
            });
            ((ViewHolderA) holder).img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the author's profile, with cusId as the "fid"
                    // string extra; all three row kinds bind this same handler.
                    Intent intent = new Intent(context, FriendDetailActivity.class);
                    intent.putExtra("fid", mDatas.get(position).getCusId() + "");
                    context.startActivity(intent);
                }
            });
            ((ViewHolderA) holder).tv_like_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moment likes go through AddStar, which posts type "moment"; information rows
                    // use AddStar2 instead.
                    AddStar(position);
                }
            });
            ((ViewHolderA) holder).tv_coments_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectPosition must be set before openEditor, because the editor reports
                    // back through the shared momentCommentEditorCallback field, and its onSubmit
                    // reads selectPosition to decide which row the comment belongs to.
                    selectPosition = position;
                    // EditorHolder names the floating layout and, inside it, the ids of the cancel
                    // button, the submit button and the input field.
                    FloatEditorActivity.openEditor(context,
                            momentCommentEditorCallback,
                            new EditorHolder(
                                    R.layout.fast_reply_floating_layout,
                                    R.id.tv_cancel,
                                    R.id.tv_submit,
                                    R.id.et_content
                            ));
                }
            });

        } else if (holder instanceof ViewHolderB) {

            // Screen metrics and the block's params are read for every information row, even one
            // without pictures, since setLayoutParams below runs in both cases.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            ViewGroup.LayoutParams layoutParams = ((ViewHolderB) holder).linear_pics.getLayoutParams();
            // A null or empty imgs string becomes an empty array here, because "".split(",")
            // returns one empty element rather than none. Trailing empty entries, as in "a,b,",
            // are dropped by split.
            String imgs[] = TextUtils.isEmpty(mDatas.get(position).getImgs()) ? new String[0] : mDatas.get(position).getImgs().split(",");

            if (imgs == null || imgs.length <= 0) {
                ((ViewHolderB) holder).linear_pics.setVisibility(View.GONE);
            } else {
                ((ViewHolderB) holder).linear_pics.setVisibility(View.VISIBLE);
                // Two or more pictures sit in one strip with height (width − 42dp) / 3, for
                // example (1080 − 126) / 3 = 318 at density 3. Pictures beyond the third are not
                // shown.
                if (imgs.length > 1) {
                    layoutParams.width = outMetrics.widthPixels - dp2px(32);
                    layoutParams.height = (outMetrics.widthPixels - dp2px(42)) / 3;
                    ((ViewHolderB) holder).img_one.setVisibility(View.VISIBLE);
                    ((ViewHolderB) holder).img_two.setVisibility(View.VISIBLE);
                    CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderB) holder).img_one);
                    CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[1], ((ViewHolderB) holder).img_two);
                    // With exactly two pictures, img_three is INVISIBLE rather than GONE, so it
                    // keeps its space in the strip.
                    if (imgs.length > 2) {
                        ((ViewHolderB) holder).img_three.setVisibility(View.VISIBLE);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[2], ((ViewHolderB) holder).img_three);
                    } else {
                        ((ViewHolderB) holder).img_three.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A single picture gets the full block width and a height of two thirds of
                    // that width, the same sizing as a one-picture moment: 984 × 656 on the
                    // example screen.
                    layoutParams.width = outMetrics.widthPixels - dp2px(32);
                    layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                    ((ViewHolderB) holder).img_one.setVisibility(View.VISIBLE);
                    ((ViewHolderB) holder).img_two.setVisibility(View.GONE);
                    ((ViewHolderB) holder).img_three.setVisibility(View.GONE);
                    CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderB) holder).img_one);
                }
            }
            ((ViewHolderB) holder).linear_pics.setLayoutParams(layoutParams);
            CoolGlideUtil.urlInto(context, "http://imgs.example/" + mDatas.get(position).getCusHeadImg(), ((ViewHolderB) holder).img_head);
            ((ViewHolderB) holder).tv_name.setText(mDatas.get(position).getCusName());
            if (mDatas.get(position).getFollow() == 1) {
                ((ViewHolderB) holder).img_attention.setImageResource(R.drawable.btn_attention);
            } else if (mDatas.get(position).getFollow() == 2) {
                ((ViewHolderB) holder).img_attention.setImageResource(R.drawable.btn_unattention);
            } else {
                ((ViewHolderB) holder).img_attention.setImageResource(R.drawable.btn_both_attention);
            }
            // Same own-post check as moment rows: the follow button stays in the layout but is
            // invisible.
            if (("" + mDatas.get(position).getCusId()).equals(CoolSPUtil.getDataFromLoacl(context, "uid"))) {
                ((ViewHolderB) holder).img_attention.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolderB) holder).img_attention.setVisibility(View.VISIBLE);
            }
            ((ViewHolderB) holder).img_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowUser(position);
                }
            });
            ((ViewHolderB) holder).tv_title.setText(mDatas.get(position).getTitle());
            ((ViewHolderB) holder).tv_coments_num.setText("" + mDatas.get(position).getCommentNum());
            ((ViewHolderB) holder).tv_like_num.setText("" + mDatas.get(position).getStarNum());
            ((ViewHolderB) holder).tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));
            if (mDatas.get(position).isStar()) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.com_list_ic_praise_sel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ViewHolderB) holder).tv_like_num.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.com_list_ic_praise_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ViewHolderB) holder).tv_like_num.setCompoundDrawables(drawable, null, null, null);
            }

            ((ViewHolderB) holder).linear_pics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Information detail receives linkId under "iId".
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    intent.putExtra("iId", mDatas.get(position).getLinkId() + "");
                    context.startActivity(intent);
                }
            });
            ((ViewHolderB) holder).img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FriendDetailActivity.class);
                    intent.putExtra("fid", mDatas.get(position).getCusId() + "");
                    context.startActivity(intent);
                }
            });
            ((ViewHolderB) holder).tv_like_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AddStar2 differs from AddStar only in posting type "information".
                    AddStar2(position);
                }
            });
            ((ViewHolderB) holder).tv_coments_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same hand-off as for moments, but through informationCommentEditorCallback,
                    // so the submitted comment is posted with type "information".
                    selectPosition = position;
                    FloatEditorActivity.openEditor(context,
                            informationCommentEditorCallback,
                            new EditorHolder(
                                    R.layout.fast_reply_floating_layout,
                                    R.id.tv_cancel,
                                    R.id.tv_submit,
                                    R.id.et_content
                            ));
                }
            });
        } else if (holder instanceof ViewHolderC) {
            // Activity rows use the same picture rules as information rows but have no like or
            // comment counters; they show a sign-up label instead.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            ViewGroup.LayoutParams layoutParams = ((ViewHolderC) holder).linear_pics.getLayoutParams();
            // Same empty-string guard as for information rows, so a missing imgs value hides the
            // block.
            String imgs[] = TextUtils.isEmpty(mDatas.get(position).getImgs()) ? new String[0] : mDatas.get(position).getImgs().split(",");
            if (imgs == null || imgs.length <= 0) {
                ((ViewHolderC) holder).linear_pics.setVisibility(View.GONE);
            } else {
                ((ViewHolderC) holder).linear_pics.setVisibility(View.VISIBLE);
                if (imgs.length > 1) {
                    layoutParams.width = outMetrics.widthPixels - dp2px(32);
                    layoutParams.height = (outMetrics.widthPixels - dp2px(42)) / 3;
                    ((ViewHolderC) holder).img_one.setVisibility(View.VISIBLE);
                    ((ViewHolderC) holder).img_two.setVisibility(View.VISIBLE);
                    CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderC) holder).img_one);
                    CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[1], ((ViewHolderC) holder).img_two);
                    if (imgs.length > 2) {
                        ((ViewHolderC) holder).img_three.setVisibility(View.VISIBLE);
                        CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[2], ((ViewHolderC) holder).img_three);
                    } else {
                        ((ViewHolderC) holder).img_three.setVisibility(View.INVISIBLE);
                    }
                } else {
                    layoutParams.width = outMetrics.widthPixels - dp2px(32);
                    layoutParams.height = (outMetrics.widthPixels - dp2px(32)) * 2 / 3;
                    ((ViewHolderC) holder).img_one.setVisibility(View.VISIBLE);
                    ((ViewHolderC) holder).img_two.setVisibility(View.GONE);
                    ((ViewHolderC) holder).img_three.setVisibility(View.GONE);
                    CoolGlideUtil.urlInto(context, "http://imgs.example/" + imgs[0], ((ViewHolderC) holder).img_one);
                }
            }
            ((ViewHolderC) holder).linear_pics.setLayoutParams(layoutParams);

            CoolGlideUtil.urlInto(context, "http://imgs.example/" + mDatas.get(position).getCusHeadImg(), ((ViewHolderC) holder).img_head);
            ((ViewHolderC) holder).tv_name.setText(mDatas.get(position).getCusName());
            if (mDatas.get(position).getFollow() == 1) {
                ((ViewHolderC) holder).img_attention.setImageResource(R.drawable.btn_attention);
            } else if (mDatas.get(position).getFollow() == 2) {
                ((ViewHolderC) holder).img_attention.setImageResource(R.drawable.btn_unattention);
            } else {
                ((ViewHolderC) holder).img_attention.setImageResource(R.drawable.btn_both_attention);
            }
            if (("" + mDatas.get(position).getCusId()).equals(CoolSPUtil.getDataFromLoacl(context, "uid"))) {
                ((ViewHolderC) holder).img_attention.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolderC) holder).img_attention.setVisibility(View.VISIBLE);
            }
            ((ViewHolderC) holder).img_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowUser(position);
                }
            });

            // tv_sign shows one of two fixed labels depending on isSignEnd; no listener is
            // attached to it here.
            if (mDatas.get(position).isSignEnd()) {
                ((ViewHolderC) holder).tv_sign.setText("已结束");
            } else {
                ((ViewHolderC) holder).tv_sign.setText("立即报名");
            }

            ((ViewHolderC) holder).tv_title.setText(mDatas.get(position).getTitle());
            ((ViewHolderC) holder).tv_time.setText(CoolTimeUtil.getTimeFormatText(mDatas.get(position).getCreateTime()));
            ((ViewHolderC) holder).linear_pics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity detail screen receives linkId under "eid".
                    Intent intent = new Intent(context, ExprienceActivityDetailActivity.class);
                    intent.putExtra("eid", mDatas.get(position).getLinkId() + "");
                    context.startActivity(intent);
                }
            });
            ((ViewHolderC) holder).img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FriendDetailActivity.class);
                    intent.putExtra("fid", mDatas.get(position).getCusId() + "");
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Matches the row's type string case-insensitively, so "Moment" and "MOMENT" also match.
        // Calling equalsIgnoreCase on the literal keeps a null type from throwing; a null type
        // simply matches nothing.
        if ("moment".equalsIgnoreCase(mDatas.get(position).getType())) {
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
        } else if ("information".equalsIgnoreCase(mDatas.get(position).getType())) {
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal();
        } else if ("activity".equalsIgnoreCase(mDatas.get(position).getType())) {
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal();
        }
        // -1 is not an Item_Type ordinal, so onCreateViewHolder returns its empty row and
        // onBindViewHolder matches none of its instanceof checks.
        return -1;
    }


    @Override
    public int getItemCount() {
        // Covers the time before setmDatas is called; an empty list also gives 0.
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    /**
     * Moment row views, looked up once per inflated layout and reused on every rebind, so bind
     * code never calls findViewById.
     */
    class ViewHolderA extends RecyclerView.ViewHolder {

        private CoolCircleImageView img_head;
        private TextView tv_name;
        private ImageView img_attention;
        private TextView tv_summary;
        private TextView tv_time;
        private TextView tv_coments_num;
        private TextView tv_like_num;
        private TextView tv_address;
        /**
         * img_one to img_four are the picture slots; onBindViewHolder fills as many as the picture
         * count allows, up to four.
         */
        private CoolCustomRoundAngleImageView img_one;
        private CoolCustomRoundAngleImageView img_two;
        private CoolCustomRoundAngleImageView img_three;
        private CoolCustomRoundAngleImageView img_four;
        /**
         * linear_pics is the block that is resized for each picture count and opens the detail
         * screen when tapped; linear_pic_right and rel_four are shown or hidden depending on that
         * count.
         */
        private LinearLayout linear_pics;
        private LinearLayout linear_pic_right;
        private RelativeLayout rel_four;
        /**
         * Shows the total picture count when a post has four or more.
         */
        private TextView tv_photo_nums;

        public ViewHolderA(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_attention = itemView.findViewById(R.id.img_attention);
            tv_summary = itemView.findViewById(R.id.tv_summary);
            tv_time = itemView.findViewById(R.id.tv_time);

            tv_coments_num = itemView.findViewById(R.id.tv_coments_num);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            tv_address = itemView.findViewById(R.id.tv_address);
            img_one = itemView.findViewById(R.id.img_one);
            img_two = itemView.findViewById(R.id.img_two);
            img_three = itemView.findViewById(R.id.img_three);
            img_four = itemView.findViewById(R.id.img_four);
            linear_pics = itemView.findViewById(R.id.linear_pics);
            linear_pic_right = itemView.findViewById(R.id.linear_pic_right);
            rel_four = itemView.findViewById(R.id.rel_four);
            tv_photo_nums = itemView.findViewById(R.id.tv_photo_nums);

        }
    }

    /**
     * Information row views: a title in place of the summary, no address, and at most three
     * picture slots.
     */
    class ViewHolderB extends RecyclerView.ViewHolder {

        private CoolCircleImageView img_head;
        private TextView tv_name;
        private ImageView img_attention;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_coments_num;
        private TextView tv_like_num;
        private CoolCustomRoundAngleImageView img_one;
        private CoolCustomRoundAngleImageView img_two;
        private CoolCustomRoundAngleImageView img_three;
        private LinearLayout linear_pics;

        public ViewHolderB(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_attention = itemView.findViewById(R.id.img_attention);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_coments_num = itemView.findViewById(R.id.tv_coments_num);
            tv_like_num = itemView.findViewById(R.id.tv_like_num);
            img_one = itemView.findViewById(R.id.img_one);
            img_two = itemView.findViewById(R.id.img_two);
            img_three = itemView.findViewById(R.id.img_three);
            linear_pics = itemView.findViewById(R.id.linear_pics);
        }
    }


    /**
     * Activity row views: tv_sign takes the place of the like and comment counters.
     */
    class ViewHolderC extends RecyclerView.ViewHolder {

        private CoolCircleImageView img_head;
        private TextView tv_name;
        private ImageView img_attention;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_sign;
        private CoolCustomRoundAngleImageView img_one;
        private CoolCustomRoundAngleImageView img_two;
        private CoolCustomRoundAngleImageView img_three;
        private LinearLayout linear_pics;

        public ViewHolderC(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_attention = itemView.findViewById(R.id.img_attention);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_sign = itemView.findViewById(R.id.tv_sign);
            img_one = itemView.findViewById(R.id.img_one);
            img_two = itemView.findViewById(R.id.img_two);
            img_three = itemView.findViewById(R.id.img_three);
            linear_pics = itemView.findViewById(R.id.linear_pics);
        }
    }

    /**
     * Ordinals 0, 1 and 2 serve as RecyclerView view type ids. getItemViewType and
     * onCreateViewHolder both compare by ordinal, so reordering the constants changes the ids but
     * keeps the two methods paired.
     */
    public enum Item_Type {
        RECYCLEVIEW_ITEM_TYPE_1,
        RECYCLEVIEW_ITEM_TYPE_2,
        RECYCLEVIEW_ITEM_TYPE_3
    }

    /**
     * Converts dp to pixels with the display density, rounding half up by adding 0.5 before
     * truncating. At density 2.75, 37dp gives 101.75 + 0.5 = 102.25, so the result is 102; at
     * density 3, 32dp gives 96.
     */
    public int dp2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void FollowUser(final int position) {

        // Without a stored token the user is sent to LoginActivity and no request is made.
        // AddStar, AddStar2, CommentFloor and CommentFloor2 open with the same guard.
        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(context, "token"))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // Following oneself is rejected locally with a toast; this matches the invisible follow
        // button on the user's own rows.
        if (("" + mDatas.get(position).getCusId()).equals(CoolSPUtil.getDataFromLoacl(context, "uid"))) {
            CoolPublicMethod.Toast(context, "不可以自己关注自己");
            return;
        }

        // The request carries the token and the author's cusId. The answer arrives in the
        // ACallback, where FollowUserVO supplies the result code, the message and the new follow
        // state in obj.
        CoolHttp.BASE(new PostRequest("api/faxian/follow?")
                .addParam("token", CoolSPUtil.getDataFromLoacl(context, "token"))
                .addParam("cusId", "" + mDatas.get(position).getCusId()))
                .request(new ACallback<FollowUserVO>() {
            @Override
            public void onSuccess(FollowUserVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // A null body ends the callback with no toast and no change to the rows.
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    // Every row by the same author gets the new follow value, since one author can
                    // appear several times in the feed. Because several rows may change, the whole
                    // list is redrawn with notifyDataSetChanged instead of a single item.
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(position).getCusId() == mDatas.get(i).getCusId()) {
                            mDatas.get(i).setFollow(data.getObj());
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    // Any nonzero code goes to resultCode, which also handles an expired login.
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed request logs its code and message and shows a fixed toast; mDatas is
                // left unchanged.
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                CoolPublicMethod.Toast(context, "接口未通");
            }
        });
    }

    public void AddStar(final int position) {

        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(context, "token"))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        CoolHttp.BASE(new PostRequest("api/faxian/star?")
                .addParam("id", "" + mDatas.get(position).getLinkId())
                .addParam("type", "moment"))
                .request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    // On success the star flag is flipped locally and the count follows it. A row
                    // at 5 likes that was not starred becomes starred with 6; unstarring at 6
                    // gives 5. Only that row is rebound, through notifyItemChanged.
                    mDatas.get(position).setStar(!mDatas.get(position).isStar());
                    if (mDatas.get(position).isStar()) {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() + 1);
                    } else {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() - 1);
                    }
                    notifyItemChanged(position);
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                CoolPublicMethod.Toast(context, "接口未通");
            }
        });
    }

    /**
     * Same flow as AddStar but posts type "information"; information rows call it from their like
     * counter.
     */
    public void AddStar2(final int position) {

        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(context, "token"))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        CoolHttp.BASE(new PostRequest("api/faxian/star?")
                .addParam("id", "" + mDatas.get(position).getLinkId())
                .addParam("type", "information"))
                .request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas.get(position).setStar(!mDatas.get(position).isStar());
                    if (mDatas.get(position).isStar()) {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() + 1);
                    } else {
                        mDatas.get(position).setStarNum(mDatas.get(position).getStarNum() - 1);
                    }
                    notifyItemChanged(position);
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                CoolPublicMethod.Toast(context, "接口未通");
            }
        });
    }


    /**
     * Posts the editor text as content for the moment at position. The response is read as
     * AddStarVO, and only its code and message are used.
     */
    public void CommentFloor(String comment, final int position) {

        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(context, "token"))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                .addParam("id", "" + mDatas.get(position).getLinkId())
                .addParam("content", comment)
                .addParam("type", "moment"))
                .request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    // On success only the displayed counter rises by one, for example from 12 to
                    // 13; the comment text is not added to the row.
                    mDatas.get(position).setCommentNum(mDatas.get(position).getCommentNum() + 1);
                    notifyItemChanged(position);
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                CoolPublicMethod.Toast(context, "接口未通");
            }
        });
    }

    /**
     * Information counterpart of CommentFloor: it posts type "information" and likewise raises the
     * row's comment counter on success.
     */
    public void CommentFloor2(String comment, final int position) {

        if (TextUtils.isEmpty(CoolSPUtil.getDataFromLoacl(context, "token"))) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        CoolHttp.BASE(new PostRequest("api/faxian/commentFloor?")
                .addParam("id", "" + mDatas.get(position).getLinkId())
                .addParam("content", comment)
                .addParam("type", "information"))
                .request(new ACallback<AddStarVO>() {
            @Override
            public void onSuccess(AddStarVO data) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (null == data) {
                    return;
                }
                if (data.getCode() == 0) {
                    mDatas.get(position).setCommentNum(mDatas.get(position).getCommentNum() + 1);
                    notifyItemChanged(position);
                } else {
                    resultCode(data.getCode(), data.getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                CoolPublicMethod.Toast(context, "接口未通");
            }
        });
    }

    /**
     * Turns a server result code into user feedback: 0 gets a fixed error toast, and any other
     * code ends with a toast of the server's message.
     */
    public void resultCode(int code, String result) {
        if (code == 0) {
            CoolPublicMethod.Toast(context, "返回数据有误");
        } else {
            // For 401, all locally stored data is cleared before "firstin" is written as "true",
            // since the clear would wipe that value if the order were reversed. It then opens
            // LoginActivity and posts GoHomeBean(true) on the default EventBus, and the message
            // toast below still follows.
            if (401 == code) {
                CoolPublicMethod.Toast(context, "token过期，请重新登录");
                CoolSPUtil.clearDataFromLoacl(context);
                CoolSPUtil.insertDataToLoacl(context, "firstin", "true");
                context.startActivity(new Intent(context, LoginActivity.class));
                EventBus.getDefault().post(new GoHomeBean(true));
            }
            CoolPublicMethod.Toast(context, result);
        }
    }

    /**
     * Comment editor callback for moment rows, passed to FloatEditorActivity.openEditor by the
     * moment comment counter.
     */
    EditorCallback momentCommentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            // Cancelling only shows a toast; selectPosition keeps its value until the next comment
            // tap.
            CoolPublicMethod.Toast(context, "取消");
        }

        @Override
        public void onSubmit(String comment) {
            // TextUtils.isEmpty rejects both null and "", so no request goes out without text;
            // whitespace-only text still passes.
            if (TextUtils.isEmpty(comment)) {
                CoolPublicMethod.Toast(context, "无内容");
                return;
            }
            // selectPosition holds the row whose comment tap opened this editor.
            CommentFloor(comment, selectPosition);
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            // The title view is looked up by DefaultEditorHolder.DEFAULT_TITLE inside the attached
            // root and given a fixed caption.
            TextView title = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            title.setText("评论");
        }
    };

    /**
     * Comment editor for information rows. It differs from momentCommentEditorCallback only in calling
     * CommentFloor2, which posts type "information".
     */
    EditorCallback informationCommentEditorCallback = new EditorCallback() {
        @Override
        public void onCancel() {
            CoolPublicMethod.Toast(context, "取消");
        }

        @Override
        public void onSubmit(String comment) {
            if (TextUtils.isEmpty(comment)) {
                CoolPublicMethod.Toast(context, "无内容");
                return;
            }
            // Uses the row that the information comment tap saved in selectPosition.
            CommentFloor2(comment, selectPosition);
        }

        @Override
        public void onAttached(ViewGroup rootView) {
            TextView title = rootView.findViewById(DefaultEditorHolder.DEFAULT_TITLE);
            title.setText("评论");
        }
    };
}
