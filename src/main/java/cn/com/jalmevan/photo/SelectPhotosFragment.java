/*
 * Shows a three-column grid of photos to pick from, starting with the newest images in the
 * device's MediaStore or, when a "key-title" folder path is supplied, the images in that folder.
 * The fragment arguments supply the current selection, the selection limit and an optional
 * activity to return to. The adapter is built in onCreate, and initView later reloads it from the
 * arguments and wires the selection listener. The toolbar's right button shows the live count;
 * pressing it sends the selection back. The left button opens the album catalogue and passes along
 * the selection and the first recent photo.
 */
package cn.com.jalmevan.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalsatra.R;

import java.io.File;
import java.util.ArrayList;

public class SelectPhotosFragment extends BaseFragment {

    /**
     * Cap on how many recent photos the MediaStore query returns.
     */
    private final int MAX_LASTEST_NUM = 60;

    private SelectPhotosAdapter adapter;
    private GridView gridView;
    /**
     * Defaults to 9 unless the "key-int" argument overrides it in onCreate.
     */
    private int maxSelect;
    /**
     * The same list is handed to the adapter, which records the user's picks in it; it is returned
     * in selectSuccess.
     */
    private ArrayList<String> selectList;
    /**
     * Recent-photo paths loaded in onCreate; it is not replaced when a folder is shown.
     */
    private ArrayList<String> list;
    private int dp2Px5;
    /**
     * Activity to start with the result; when absent, selectSuccess calls finishAll instead.
     */
    private Class<Activity> cls;

    public SelectPhotosFragment() {
        maxSelect = 9;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("key-other")) {
                cls = (Class<Activity>) getArguments().getSerializable("key-other");
            }
            if (getArguments().containsKey("key-int")) {
                maxSelect = getArguments().getInt("key-int");
            }
            selectList = getArguments().getStringArrayList("key-list");
        }
        // Loads before the adapter is built. The result is null when there is no ContentResolver.
        list = getLastestPhotos(MAX_LASTEST_NUM);
        adapter = new SelectPhotosAdapter(getActivity(), list, selectList, maxSelect);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "相册", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPhotosCatalogueActivity();
                }
            });
            setCentre();
            if (selectList != null) {
                setRightCount(selectList.size());
            } else {
                setRightCount(0);
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {


        // Runs after onCreate has created the adapter, so a "key-title" folder replaces the recent
        // list here, and selectList is guaranteed non-null from this point on.
        setNewBundle(getArguments());

        gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        dp2Px5 = DisplayUtils.dip2px(5);
        gridView.setHorizontalSpacing(dp2Px5);
        gridView.setVerticalSpacing(dp2Px5);
        adapter.setOnAlbumItemSelectListener(onAlbumItemSelectListener);
        gridView.setAdapter(adapter);
        return gridView;
    }

    public static String LAST_PHOTOS_TITLE = "最近照片";

    /**
     * Title comes from the last segment of the "key-title" path and falls back to
     * LAST_PHOTOS_TITLE when that is missing or empty.
     */
    public void setCentre() {
        if (topBanner != null) {
            String title = LAST_PHOTOS_TITLE;
            Bundle bundle = getArguments();
            if (bundle != null) {
                title = getPathName(bundle.getString("key-title", ""));
                if (TextUtils.isEmpty(title)) {
                    title = LAST_PHOTOS_TITLE;
                }

            }

            topBanner.setCentre((String) null, title, null);
        }
    }


    /**
     * Returns the text after the last separator, e.g. "/sdcard/DCIM/Camera" gives "Camera". With
     * no separator, lastIndexOf is -1, so the whole string is kept.
     */
    private String getPathName(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.substring(str.lastIndexOf(File.separator) + 1);
        } else {
            return "";
        }
    }

    private View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectSuccess();
        }
    };

    /**
     * onSelect keeps the toolbar count in step with the adapter. onSelectOne finishes immediately.
     */
    private SelectPhotosAdapter.OnAlbumItemSelectListener onAlbumItemSelectListener = new SelectPhotosAdapter.OnAlbumItemSelectListener() {
        @Override
        public void onSelect(int count) {
            setRightCount(count);
        }

        @Override
        public void onSelectOne() {
            selectSuccess();
        }
    };

    /**
     * A count of 3 shows "确定(3)" and zero shows "取消". Either label runs selectSuccess, so
     * cancelling returns the current, possibly empty, selection.
     */
    public void setRightCount(int count) {
        if (topBanner != null) {
            if (count > 0) {
                topBanner.setRight(null, "确定(" + count + ")", onRightClickListener);
            } else {
                topBanner.setRight(null, "取消", onRightClickListener);
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP lets an existing instance of the target activity receive the list
     * under "key-list" instead of a new copy being created.
     */
    public void selectSuccess() {
        if (cls != null) {
            Intent intent = new Intent(mActivity, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putStringArrayListExtra("key-list", getSelectList());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else {
            finishAll();
        }
    }

    /**
     * Both branches select only the DATA column, so index 0 is the file path. They filter to jpg,
     * jpeg and png MIME types and sort newest-modified first, capped at MAX_LASTEST_NUM.
     */
    private ArrayList<String> getLastestPhotos(int iNum) {
        ArrayList<String> list = null;
        Cursor mCursor = null;
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getActivity().getContentResolver();
        if (mContentResolver != null) {
            try {
                // API 29 and later take sort, limit and offset as query-argument bundle keys.
                // Older releases append "limit 0,60" to the sort order string.
                if(Build.VERSION.SDK_INT>=29){
                    Bundle params = new Bundle();
                    params.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.ImageColumns.MIME_TYPE
                            + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                            + MediaStore.Images.ImageColumns.MIME_TYPE + "=?");
                    params.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[] { "image/jpg", "image/jpeg", "image/png" });
                    params.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,new String[]{MediaStore.Images.ImageColumns.DATE_MODIFIED});
                    params.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                    params.putInt(ContentResolver.QUERY_ARG_LIMIT, MAX_LASTEST_NUM);
                    params.putInt(ContentResolver.QUERY_ARG_OFFSET,0);
                    mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA}, params, null);
                }else{
                    mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.ImageColumns.MIME_TYPE
                            + "=? or " + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                            + MediaStore.Images.ImageColumns.MIME_TYPE + "=?", new String[] { "image/jpg", "image/jpeg", "image/png" }, MediaStore.Images.ImageColumns.DATE_MODIFIED
                            + " DESC limit " + "0" + "," + MAX_LASTEST_NUM);
                }
                list = new ArrayList<>();
                while (mCursor.moveToNext()) {
                    list.add(mCursor.getString(0));
                }
                mCursor.close();
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }
        return list;
    }

    /**
     * REORDER_TO_FRONT brings an existing catalogue activity forward. Extras are sent only when
     * recent photos exist: the fragment's own arguments bundle, updated with the selection, the
     * newest path under "key-string" and the recent count under "key-int".
     */
    public void toPhotosCatalogueActivity() {
        Intent intent = new Intent(mActivity, PhotosCatalogueActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (list != null && !list.isEmpty()) {
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putStringArrayList("key-list", selectList);
            bundle.putString("key-string", list.get(0));
            intent.putExtras(bundle);
            intent.putExtra("key-int", list.size());
        }
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public ArrayList<String> getSelectList() {
        return selectList;
    }

    /**
     * Called from initView with the fragment arguments. A null bundle leaves everything unchanged.
     */
    public void setNewBundle(Bundle bundle) {
        if (null != bundle) {
            selectList = bundle.getStringArrayList("key-list");
            if (null == selectList) {
                selectList = new ArrayList<>();
            }

            if (adapter != null) {
                if(!TextUtils.isEmpty(bundle.getString("key-title"))){
                    adapter.setList(getAllImagePathsByFolder(bundle.getString("key-title")));
                    setCenter(bundle.getString("album_name"));
                }
                adapter.setSelectList(selectList);
            }
        }
    }

    /**
     * Returns the recent-photo list when the folder equals LAST_PHOTOS_TITLE. It returns null for
     * an empty path, an unlistable folder or a folder with no entries. It returns an empty list
     * when the folder has entries but none are images.
     */
    private ArrayList<String> getAllImagePathsByFolder(String folder) {
        if (!TextUtils.isEmpty(folder)) {
            if (LAST_PHOTOS_TITLE.equals(folder)) {
                return getLastestPhotos(MAX_LASTEST_NUM);
            }
            File imageFile = new File(folder);
            // 获取文件夹下所有文件名
            String[] allImagePaths = imageFile.list();
            if (allImagePaths != null) {
                int length = allImagePaths.length;
                if (length >= 1) {
                    ArrayList<String> list_file = new ArrayList<>();
                    String currentImagePath;

                    // 倒序遍历所有文件
                    for (int i = length - 1; i >= 0; i--) {
                        if (isImgByName(allImagePaths[i])) {
                            currentImagePath = folder + File.separator + allImagePaths[i];
                            // 将当前图片的路径存入到集合中
                            list_file.add(currentImagePath);
                        }
                    }
                    return list_file;
                }
            }
        }
        return null;
    }

    /**
     * Case-insensitive suffix test, so "IMG.JPEG" counts as an image.
     */
    private boolean isImgByName(String imgName) {
        if (!TextUtils.isEmpty(imgName)) {
            String name = imgName.toLowerCase();
            return name.endsWith("jpg") || name.endsWith("png") || name.endsWith("jpeg");
        } else {
            return false;
        }
    }


}
