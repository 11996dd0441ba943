/*
 * Callbacks for a widget that adds or deletes a counted value; COUNT_MAX or COUNT_MIN gives the
 * reason a change failed.
 */
package cn.com.jalmevan.utils.zxt.widget;

public interface IAddDelViewInterface {
    interface onAddDelListener {
        enum FailType {COUNT_MAX, COUNT_MIN}

        void onAddSuccess(int etNum);

        void onAddFailed(int curNum, FailType type);

        void onDelSuccess(int etNum);

        void onDelFaild(int curNum, FailType type);
    }
}
