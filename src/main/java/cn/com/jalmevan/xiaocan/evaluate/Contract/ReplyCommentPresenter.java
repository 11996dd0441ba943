/*
 * Sends a reply to a comment through the shared network interface. When the request succeeds, it
 * hands the same id, list position and reply text back to the view. When it fails, it shows the
 * server message as a toast instead.
 */
package cn.com.jalmevan.xiaocan.evaluate.Contract;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;

/**
 * Des:  回复评论presenter
 */
public class ReplyCommentPresenter implements ReplyCommentContract.IPresenter{

    private ReplyCommentContract.IView iView;

    public ReplyCommentPresenter(ReplyCommentContract.IView iView){
        this.iView = iView;
    }

    @Override
    public void doReplyComment(final long id, final int position, final String replyComment) {
        // Only the id and reply text go into the request; position is kept in a final parameter so
        // the callback can return it to the view.
        RequestParem requestParem = RequestParemUtils.getDoReplyComment(id,replyComment);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>(String.class){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                // The view gets the values captured at call time, not anything parsed from data,
                // and is told before the base class handles the response.
                iView.showReplyResult(id,position,replyComment);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
