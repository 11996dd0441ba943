/*
 * The callbacks passed to PhotoView.setPhotoViewAttacherTouchLListener: three boolean switches and
 * five event hooks.
 */
package cn.com.jalmevan.widget.photos;

public interface PhotoViewAttacherTouchListener {

    boolean isScale();

    boolean isGuest();

    boolean isDoubleZoom();

    void onUp();

    void onSingleTap();

    void onRight();

    void onLeft();

    void onDown();
}
