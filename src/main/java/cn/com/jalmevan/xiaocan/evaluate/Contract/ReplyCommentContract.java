/*
 * Pairs a view that shows a finished comment reply with a presenter that sends it.
 */
package cn.com.jalmevan.xiaocan.evaluate.Contract;

/**
 * Des: 回复评论契约类
 */
public interface ReplyCommentContract {
    interface IView {
        void showReplyResult(long id,int position,String replyComment);
    }
    interface IPresenter{
        void doReplyComment(long id,int position,String replyComment);
    }
}
