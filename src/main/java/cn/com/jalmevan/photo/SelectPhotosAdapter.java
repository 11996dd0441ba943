/*
 * Shows image paths as fixed-size thumbnails and records the user's picks in a selection list that
 * it holds by reference, so the supplier of the list sees every change. With a limit of one,
 * tapping a thumbnail appends its path and reports onSelectOne. With a higher limit, each item's
 * checkbox adds or removes its path and reports the new count through onSelect, and new picks are
 * refused once the limit is reached. setSelectList swaps in another list and redraws.
 */
package cn.com.jalmevan.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotosAdapter extends BaseListAdapter<String> {

    private List<String> selectList;
    /**
     * The maximum number of picks; the constructor replaces the default 9 with maxImgNum, and a
     * value of 1 switches to single-tap mode.
     */
    private int SELECT_IMG_NUM = 9;
    private int width ;
    private int height;
    private SelectPhotosAdapter.OnAlbumItemSelectListener onAlbumItemSelectListener;

    public SelectPhotosAdapter(Context context, List<String> list, List<String> selectList,int maxImgNum) {
        super(context, list);
        this.selectList = selectList;
        int padding = DisplayUtils.dip2px(10);
        // Sized for three columns with four 10dp gaps. For example, if dip2px(10) gives 30 on a
        // 1080px screen, width is (1080 - 120) / 3 = 320 and height is 320 * 3 / 4 = 240.
        width = (Constant.SCREEN_WIDTH - padding * 4) / 3;
        height = width * 3/4;
        SELECT_IMG_NUM = maxImgNum;
    }

    public void setOnAlbumItemSelectListener(SelectPhotosAdapter.OnAlbumItemSelectListener onAlbumItemSelectListener) {
        this.onAlbumItemSelectListener = onAlbumItemSelectListener;
    }

    public void setSelectList(ArrayList<String> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        final String item = getItem(position);
        if(holder != null && holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            final CheckBox checkBox = viewHolder.getCheckBox();
            // The checkbox is shown only when more than one pick is allowed.
            setVisible(checkBox,SELECT_IMG_NUM > 1);
            if(SELECT_IMG_NUM == 1){
                LoadImgUtils.loadImage(viewHolder.getImg(),item);
                // Each tap in single mode appends the path, with no duplicate check.
                viewHolder.getImg().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(selectList != null){
                            selectList.add(item);
                            if(onAlbumItemSelectListener != null){
                                onAlbumItemSelectListener.onSelectOne();
                            }
                        }
                    }
                });
                // Returning here skips the resized load at the end, so only loadImage runs for
                // this row.
                return;
            }else{
                // In multi mode a tap on the image does nothing; picking goes through the checkbox
                // and the rlSelected area.
                viewHolder.getImg().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                if(checkBox != null){
                    // This listener is attached before the setChecked calls below, so syncing the
                    // box to the selection also fires it. A tick adds nothing because contains
                    // guards the add, and an untick removes nothing for an absent path but still
                    // reports onSelect.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if(b){
                                // At the limit a new path is refused and the box is unticked
                                // again; that untick re-enters this listener, and removeItem finds
                                // nothing to drop. For example, with a limit of 9 and 9 already
                                // picked, ticking a tenth only shows the warning.
                                if(SELECT_IMG_NUM == getSelectSize() && !contains(item)) {
                                    AlyToast.showWarningToast("已选中" + SELECT_IMG_NUM + "张");
                                    checkBox.setChecked(false);
                                }else if(!contains(item)){
                                    addItem(item);
                                }
                            }else{
                                removeItem(item);
                            }
                        }
                    });

                    if(contains(item)){
                        checkBox.setChecked(true);
                    }else{
                        checkBox.setChecked(false);
                    }

                    // Tapping the row area toggles the box; at the limit it only warns, and since
                    // the box is already unticked, no change event fires.
                    setOnClickListener(viewHolder.getRlSelected(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(checkBox.isChecked()){
                                checkBox.setChecked(false);
                            }else{
                                if(SELECT_IMG_NUM == getSelectSize()) {
                                    AlyToast.showWarningToast("已选中" + SELECT_IMG_NUM + "张");
                                    checkBox.setChecked(false);
                                }else{
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    });
                }
            }
            // Reached only in multi mode; the image loads at the computed cell size, with height
            // passed before width.
            LoadImgUtils.loadImageWithResize(viewHolder.getImg(),item,height,width);
        }
    }

    private class ViewHolder extends BaseViewHolder {

        private ImageView img;
        private CheckBox checkBox;
        private RelativeLayout rlSelected;

        @Override
        public View getView() {
            if(view == null && context != null){
                view = LayoutInflater.from(context).inflate(R.layout.album_list_item, null);
            }
            return view;
        }

        public RelativeLayout getRlSelected() {
            if(isNeedNew(rlSelected)){
                rlSelected = (RelativeLayout) findViewById(R.id.rl_album_item_select);
            }
            return rlSelected;
        }

        public ImageView getImg() {
            if(img == null && view != null){
                img = (ImageView) view.findViewById(R.id.album_list_item_img);
                // Layout params are set only on first lookup, so every thumbnail uses the width
                // and height computed in the constructor.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
                img.setLayoutParams(params);
            }
            return img;
        }

        public CheckBox getCheckBox() {
            if(checkBox == null && view != null){
                checkBox = (CheckBox) view.findViewById(R.id.album_list_item_checkBox);
            }
            return checkBox;
        }
    }

    private int getSelectSize() {
        return selectList != null ? selectList.size() : 0;
    }

    private boolean contains(String item) {
        return item != null && selectList != null && selectList.contains(item);
    }

    private void addItem(String item) {
        if(selectList != null){
            selectList.add(item);
            if(onAlbumItemSelectListener != null){
                onAlbumItemSelectListener.onSelect(selectList.size());
            }
        }
    }

    /**
     * remove(Object) drops only the first equal entry, and onSelect reports the size even when
     * nothing was removed.
     */
    private void removeItem(String item) {
        if(selectList != null && item != null){
            selectList.remove(item);
            if(onAlbumItemSelectListener != null){
                onAlbumItemSelectListener.onSelect(selectList.size());
            }
        }
    }

    /**
     * onSelectOne fires after a single-mode pick; onSelect carries the selection size after each
     * multi-mode add or remove.
     */
    public interface OnAlbumItemSelectListener {
        void onSelectOne();
        void onSelect(int selectSize);
    }
}
