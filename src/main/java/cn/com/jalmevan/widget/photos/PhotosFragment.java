/*
 * Browses Photos items with a caption. Each page selection updates the "n/size" title on a
 * PhotosActivity host and shows the item's description, and a single tap toggles the top banner
 * and caption panel.
 */
package cn.com.jalmevan.widget.photos;

import android.os.Bundle;

/**
 * 多图浏览
 */

public class PhotosFragment extends PhotosBaseFragment<Photos> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the caption for the starting page given by the "key-int" argument.
        setIntroContent(defaultPosition);
    }

    @Override
    protected void onPageSelected(int position) {
        // Positions are zero-based, so position 0 of 4 items shows "1/4".
        if (getActivity() != null && getActivity() instanceof PhotosActivity) {
            ((PhotosActivity) getActivity()).setCenterTitle((position + 1) + "/" + size);
        }
        setIntroContent(position);
    }

    private void setIntroContent(int position) {
        // Out-of-range positions and null items leave the caption as it is.
        if (list != null && list.size() > position && position > -1) {
            Photos photos = list.get(position);
            if (photos != null) {
                setIntro(photos.getImgDesp());
            }
        }
    }

    @Override
    protected String getCurrentImgUrl(int doubleTapPosition) {
        if (doubleTapPosition > -1 && list != null && list.size() > doubleTapPosition) {
            Photos photos = list.get(doubleTapPosition);
            if (photos != null) {
                return photos.getImgUrl();
            }
        }
        return null;
    }

    @Override
    protected PhotosBasePagerAdapter getAdapter() {
        // Built on the shared list, which onCreate fills after this returns.
        return new PhotosAdapter(getActivity(), list);
    }

    @Override
    public void onSingleTap() {
        onAminBottom2Top();
    }

    @Override
    public boolean isDoubleZoom() {
        return true;
    }

    @Override
    public boolean isGuest() {
        return true;
    }

    @Override
    protected boolean isIntro() {
        return true;
    }

    @Override
    public boolean isScale() {
        return true;
    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onUp() {

    }


}
