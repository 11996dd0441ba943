/*
 * Browses a list of URL strings. Page changes update only the "n/size" title on a
 * SimplePhotosActivity host, and a single tap goes to the host's toggle, which there moves only
 * the top banner.
 */
package cn.com.jalmevan.widget.photos;

import android.os.Bundle;

public class SimplePhotosFragment extends PhotosBaseFragment<String> {
    @Override
    protected void onPageSelected(int position) {
        // Position 2 of 7 items shows "3/7".
        if (getActivity() != null && getActivity() instanceof SimplePhotosActivity) {
            ((SimplePhotosActivity) getActivity()).setCenterTitle((position + 1) + "/" + size);
        }
    }

    @Override
    protected PhotosBasePagerAdapter getAdapter() {
        return new SimplePhotosAdapter(getActivity(), list);
    }

    @Override
    protected String getCurrentImgUrl(int doubleTapPosition) {
        // The item itself is the URL. An out-of-range position gives null, and onSaveImg then
        // names the file by the current time.
        return doubleTapPosition > -1 && list != null && list.size() > doubleTapPosition ? list.get(doubleTapPosition) : null;
    }

    @Override
    public void onSingleTap() {
        onAminBottom2Top();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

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
        return false;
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
