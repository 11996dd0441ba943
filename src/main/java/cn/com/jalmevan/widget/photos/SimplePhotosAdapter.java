/*
 * Pager adapter whose items are the image URLs themselves; an out-of-range position gives a null
 * URL.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;

import java.util.List;

public class SimplePhotosAdapter extends PhotosBasePagerAdapter<String> {


    public SimplePhotosAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String getCurrentImgUrl(int position) {
        return list != null && list.size() > position && position > -1 ? list.get(position) : null;
    }

}
