/*
 * Supplies share-target cells, each an icon and a label, to a grid. The cells come either from the
 * parallel mText/mImage arrays or from a caller-supplied list. Some constructors add a "新鲜事" cell,
 * placed first; getView inflates or reuses a cell view and fills it from the Item at that
 * position.
 */
package cn.com.jalmevan.plugin.push.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalsatra.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context  mContext;

    /**
     * Builds GRID_COUNT (8) items, but only the first six have array data. The last two keep image
     * 0 and null text. With isShareTalk set, the extra cell comes first, giving 9 items.
     */
    public GridAdapter(Context context, boolean isShareTalk) {
        mContext = context;
        mItems = new ArrayList<Item>();
        if(isShareTalk){
           Item item = new Item();
            item.text = "新鲜事";
            item.image = R.drawable.bbs_share_talk;
            mItems.add(item);
        }
        for (int i = 0; i < GRID_COUNT; i++) {
            Item item = new Item();
            if(i < mText.length){
                item.text = mText[i];
                item.image = mImage[i];
            }
            mItems.add(item);
        }
    }

    public GridAdapter(Context context) {
        this(context,false);
    }

    /**
     * A non-empty list is used as the backing list itself, not a copy. Otherwise six items are
     * built, GRID_COUNT minus 2, which matches the array length.
     */
    public GridAdapter(Context context, List<Item> list) {
        mContext = context;
        mItems = new ArrayList<Item>();
        if (list != null && !list.isEmpty()) {
            mItems = list;
        } else {
            for (int i = 0; i < GRID_COUNT - 2; i++) {
                Item item = new Item();
                item.image = mImage[i];
                item.text = mText[i];
                mItems.add(item);
            }
        }
    }


    public GridAdapter(Context context, List<Item> list, boolean isCommunity) {
        this(context,list);
        // Because mItems may be the caller's list, inserting at 0 also changes that list.
        if(isCommunity){
            Item item = new Item();
            item.text = "新鲜事";
            item.image = R.drawable.bbs_share_talk;
            mItems.add(0,item);
        }
    }


    private int GRID_COUNT = 8;
    private List<Item> mItems;

    @Override
    public int getCount() {

        return mItems.size() == 0 ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {

        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * mText and mImage are read by the same index, so they must keep equal length and order.
     */
    public String[] mText = {"分享给好友", "朋友圈", "微信好友", "QQ空间", "QQ好友", "微博"};

    public int[] mImage = {R.drawable.bbs_share_friend, R.drawable.bbs_share_wechat_friend,
            R.drawable.bbs_share_wechat, R.drawable.bbs_share_qzon, R.drawable.bbs_share_qq_friend,
            R.drawable.bbs_share_weibo};

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so layout params from the item root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bbs_item_share, null);
        }
        ImageView mImage  = (ImageView) convertView.findViewById(R.id.img_menu_icon);
        TextView mText = (TextView) convertView.findViewById(R.id.tv_menu_name);
        Item item = (Item) getItem(position);
        mImage.setImageResource(item.image);
        mText.setText(item.text);
        return convertView;
    }

    public class Item {
        public int image;
        public String text;
    }

}
