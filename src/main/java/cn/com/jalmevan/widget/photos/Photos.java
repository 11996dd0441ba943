/*
 * A Parcelable image item with id, name, URL and description strings, used by PhotosAdapter.
 */
package cn.com.jalmevan.widget.photos;

import android.os.Parcelable;

public interface Photos extends Parcelable {
    public String getImgId();

    public String getImgName();

    public String getImgUrl();

    public String getImgDesp();

}
