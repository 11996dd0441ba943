/*
 * Declares what a shareable item exposes, namely ids, type, title, content, URL, images and
 * counts, plus a jump method that takes an Activity; extending Parcelable lets any implementation
 * travel in a Bundle or Intent.
 */
package cn.com.jalmevan.model;

import android.app.Activity;
import android.os.Parcelable;

public interface IShare extends Parcelable {

    public String getShareOtherPlamId();

    public String getShareOtherPlamContent();

    public String getShareId();

    public String getShareType();

    public Parcelable getBeSharedUser();

    public String getShareTitle();

    public String getShareContent();

    public String getShareUrl();

    public String getShareImage(boolean isOrg);

    public String getShareImage();

    public String getShareNum();

    public String getShareEvent();

    public boolean isMine();

    public void jump(Activity activity, boolean isZan);


}
