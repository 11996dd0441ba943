/*
 * A pager adapter over Photos items whose only override maps a page index to that item's image
 * URL.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;

import java.util.List;

public class PhotosAdapter extends PhotosBasePagerAdapter<Photos>{


    public PhotosAdapter(Context context, List<Photos> list) {
        super(context, list);
    }



    @Override
    protected String getCurrentImgUrl(int currentIndex) {
        // Example: with 3 items, indexes 0 to 2 return URLs, while 3 or -1 return null, as does a
        // null list or a null item.
        if (list == null || list.size() <= currentIndex || currentIndex <= -1)
            return null;
        Photos photos = list.get(currentIndex);
        if (photos == null)
            return null;
        return photos.getImgUrl();
    }
}
