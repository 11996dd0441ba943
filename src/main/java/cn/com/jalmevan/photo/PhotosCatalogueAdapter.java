/*
 * Binds each AlbumItem to a row that shows its first image and a label made of the folder's last
 * path segment plus its file count in parentheses. Rows come from a private holder that inflates
 * the catalogue item layout once and then finds and caches its image and text views on first use.
 */
package cn.com.jalmevan.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalsatra.R;

import java.io.File;
import java.util.List;

public class PhotosCatalogueAdapter extends BaseListAdapter<AlbumItem> {

    public PhotosCatalogueAdapter(Context context, List<AlbumItem> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        // Zero is returned here because the row layout is inflated by ViewHolder.getView instead.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        AlbumItem item = getItem(position);
        if(item != null && holder != null && holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            LoadImgUtils.loadImgBig(viewHolder.getImg(),item.getFirstImagePath());
            // For example, an item with path "/sdcard/DCIM/Camera" and count 12 shows as
            // "Camera(12)".
            setTextView(viewHolder.getName(),getPathName(item.getPathName()) + "(" + item.getFileCount() + ")");
        }
    }

    /**
     * Returns the text after the last separator. A path with no separator comes back whole, and a
     * null or empty path gives an empty string.
     */
    private String getPathName(String path){
        if(!TextUtils.isEmpty(path)){
            return path.substring(path.lastIndexOf(File.separator) + 1);
        }
        return "";
    }

    private class ViewHolder extends BaseViewHolder {
        private ImageView img;
        private TextView name;
        @Override
        public View getView() {
            if(view == null){
                view = LayoutInflater.from(context).inflate(R.layout.photos_catalogue_item_layout, null);
            }
            return view;
        }

        public ImageView getImg() {
            // Looked up only once the view has been inflated by getView; before that this returns
            // null.
            if(img == null && view != null){
                img = (ImageView) view.findViewById(R.id.photos_catalogue_item_img);
            }
            return img;
        }

        public TextView getName(){
            if(name == null && view != null){
                name = (TextView) view.findViewById(R.id.photos_catalogue_item_name);
            }
            return name;
        }
    }
}
