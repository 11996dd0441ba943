/*
 * Builds a centered dialog with no title, a transparent background and a fade animation, holding a
 * reply text box with cancel and submit buttons. Cancel hides the keyboard and closes the dialog.
 * Submit hides the keyboard and passes the typed text to the registered callback, which leaves
 * closing the dialog to the caller.
 */
package cn.com.jalmevan.xiaocan.evaluate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;

/**
 * Des:  回复评论弹层
 */
public class ReplyCommentDialog extends Dialog {

    DoReplyCommentCallBack doReplyCommentCallBack;

    public ReplyCommentDialog(Context context) {
        super(context);
        init(context);
    }

    private void init (final Context context) {
        // With a null context nothing is set up, so the dialog has no content view.
        if (context == null) {
            return;
        }
        // Android requires requestFeature to be called before setContentView below, or it throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.FadeAnimation);
        View view = LayoutInflater.from(context).inflate(R.layout.view_reply_comment_dialog, null);
        if (view != null) {
            final EditText replyComment = view.findViewById(R.id.replyET);

            TextView cancelTV = view.findViewById(R.id.cancelTV);
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.closeSoftKeyboard(replyComment);
                    dismiss();
                }
            });

            TextView submitTV = view.findViewById(R.id.submitTV);
            submitTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.closeSoftKeyboard(replyComment);
                    // The text is sent as typed and may be empty, and the dialog stays open after
                    // submit.
                    doReplyCommentCallBack.doReply(replyComment.getText().toString());

                }
            });

            setContentView(view);
            setCanceledOnTouchOutside(true);
        }
    }

    /**
     * This must be set before the submit button is tapped.
     */
    public void setDoReplyCommentCallBack(DoReplyCommentCallBack doReplyCommentCallBack) {
        this.doReplyCommentCallBack = doReplyCommentCallBack;
    }

    public interface DoReplyCommentCallBack {
        void doReply(String replyContent);
    }

}
