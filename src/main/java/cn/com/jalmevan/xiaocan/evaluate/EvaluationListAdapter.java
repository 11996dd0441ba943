/*
 * Binds evaluations to list rows and lets the user reply to one from its row. Each row shows the
 * avatar, name and date, then five score icons. Below those come an optional comment, an optional
 * picture grid, and optional good and bad tags. Last comes either a reply button or the merchant's
 * reply. The reply button opens a dialog kept per holder. Submitting hands the evaluation id, the
 * row position and the typed text to the presenter's doReplyComment. The presenter is given to the
 * adapter at construction. The adapter itself does not change the row after a reply.
 */
package cn.com.jalmevan.xiaocan.evaluate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.evaluate.Contract.ReplyCommentContract;
import cn.com.jalmevan.xiaocan.main.model.EvaluationBean;

import java.util.List;

public class EvaluationListAdapter extends BaseRecyclerViewAdapter<EvaluationBean> {
    /**
     * Receives every reply submitted from any row; it is set only through the constructor.
     */
    private ReplyCommentContract.IPresenter iPresenter;

    public EvaluationListAdapter(Context context, List<EvaluationBean> list, ReplyCommentContract.IPresenter iPresenter) {
        super(context, list);
        this.iPresenter = iPresenter;
    }


    @Override
    protected BaseRecyclerViewHolder<EvaluationBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(context, parent);
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }


    class ViewHolder extends BaseRecyclerViewHolder<EvaluationBean> {
        /**
         * Created on the first reply tap and reused for later taps on the same holder.
         */
        ReplyCommentDialog replyCommentDialog;

        public ViewHolder(Context context, ViewGroup parent) {
            // Inflated against parent for layout params but not attached, so the list can add the
            // row itself.
            super(LayoutInflater.from(context).inflate(R.layout.item_evaluation_list, parent, false));
        }

        @Override
        protected void bindData(final int position, final EvaluationBean evaluationBean) {

            LoadImgUtils.loadImageWithThumb((CircleImageView)findViewById(R.id.userAvatarIV), evaluationBean.getUserPhotoUrl());
            ((TextView) findViewById(R.id.userNameTV)).setText(evaluationBean.getUserName());
            ((TextView) findViewById(R.id.timeTV)).setText(evaluationBean.getDate());
            LinearLayout scoreLL = (LinearLayout) findViewById(R.id.scoreLL);
            // Clearing first stops each rebind from appending five more icons to the ones already
            // there.
            scoreLL.removeAllViews();
            //评分
            for (int i = 0; i < 5; i++) {
                ImageView scoreIV = new ImageView(context);
                // Each icon is a square of the q27 dimension with a q11 right margin, both
                // converted to pixels from resources.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.q27), context.getResources().getDimensionPixelOffset(R.dimen.q27));
                params.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.q11);
                scoreIV.setLayoutParams(params);

                // Score 3 fills indices 0, 1 and 2 and leaves 3 and 4 empty. Score 0 leaves all
                // five empty, and any score of 5 or more fills all five.
                if (i <  evaluationBean.getQualityScore()) {
                    scoreIV.setImageResource(R.drawable.icon_score_get);
                } else {
                    scoreIV.setImageResource(R.drawable.icon_score_default);
                }
                scoreLL.addView(scoreIV);
            }
            //评论
            TextView commentTV = (TextView) findViewById(R.id.commentTV);
            // A null or empty comment hides the text view instead of showing blank space.
            if (NoNullUtils.isEmpty(evaluationBean.getComment())) {
                NoNullUtils.setVisible(commentTV, false);
            } else {
                NoNullUtils.setVisible(commentTV, true);
                commentTV.setText(evaluationBean.getComment());
            }
            //多张图片
            FrameLayout imageFL = (FrameLayout) findViewById(R.id.imageFL);
            // Pictures show only when the list is non-null and non-empty and isHavePic equals 1.
            // Any other flag value hides them even if the list has pictures.
            if (evaluationBean.getPicsList() == null || evaluationBean.getPicsList().isEmpty() || evaluationBean.getIsHavePic()!=1) {
                imageFL.setVisibility(View.GONE);
            } else {
                imageFL.setVisibility(View.VISIBLE);

                CstImgLayout postImageCIL=(CstImgLayout) findViewById(R.id.postImageCIL);
                postImageCIL.setImgs( evaluationBean.getPicsList());
                postImageCIL.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                    @Override
                    public void onClick(int position, List<String> imgs) {
                        // The holder's context is cast to Activity, so the adapter must be built
                        // with an Activity context or this tap throws ClassCastException.
                        JumpUtils.toSimplePhotosActivity((Activity) context, position, evaluationBean.getPicsList());
                    }
                });
            }
            //点赞
            ImageView goodIV = (ImageView) findViewById(R.id.goodIV);
            TextView goodTV = (TextView) findViewById(R.id.goodTV);
            // TextUtils.isEmpty treats both null and "" as empty, hiding the icon and the text
            // together.
            if (TextUtils.isEmpty(evaluationBean.getGoodGoods())) {
                goodIV.setVisibility(View.GONE);
                goodTV.setVisibility(View.GONE);
            } else {
                goodIV.setVisibility(View.VISIBLE);
                goodTV.setVisibility(View.VISIBLE);
                goodTV.setText(evaluationBean.getGoodGoods());
            }
            //差评
            ImageView badIV = (ImageView) findViewById(R.id.badIV);
            TextView badTV = (TextView) findViewById(R.id.badTV);
            if (TextUtils.isEmpty(evaluationBean.getBadGoods())) {
                badIV.setVisibility(View.GONE);
                badTV.setVisibility(View.GONE);
            } else {
                badIV.setVisibility(View.VISIBLE);
                badTV.setVisibility(View.VISIBLE);
                badTV.setText(evaluationBean.getBadGoods());
            }
            //是否回复逻辑:轻触回复按钮方式进入评论框，填写后，在回复的位置显示商家回复内容。
            TextView doReplyTV = (TextView) findViewById(R.id.doReplyTV);
            // The listener is attached on every bind, even for replied rows, where the button is
            // hidden below.
            doReplyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReplyDialog(evaluationBean.getId(),position);
                }
            });
            TextView replyTV = (TextView) findViewById(R.id.replyTV);
            // Only isReply equal to 0 shows the reply button. Any other value shows the reply
            // text, and a null reply prints as "null" after the label.
            if (evaluationBean.getIsReply() == 0) {
                doReplyTV.setVisibility(View.VISIBLE);
                replyTV.setVisibility(View.GONE);
            } else {
                doReplyTV.setVisibility(View.GONE);
                replyTV.setVisibility(View.VISIBLE);
                replyTV.setText("商家回复：" + evaluationBean.getReplyComment());
            }

        }

        /**
         * The callback is replaced on every call, so the reused dialog always submits the id and
         * position of the row last tapped. The position is the one captured when the row was
         * bound.
         */
        private void showReplyDialog(final long id, final int position) {
            if (replyCommentDialog == null) {
                replyCommentDialog = new ReplyCommentDialog(context);
            }
            replyCommentDialog.setDoReplyCommentCallBack(new ReplyCommentDialog.DoReplyCommentCallBack() {
                @Override
                public void doReply(String comment) {
                    iPresenter.doReplyComment(id, position, comment);
                    // The dialog closes right after handing the text to the presenter, whatever
                    // the outcome of the reply request.
                    replyCommentDialog.dismiss();
                }
            });
            replyCommentDialog.show();
        }

    }

}
