/*
 * Builds a list of image folders from the media store and opens the photo-selection screen for the
 * folder the user taps. On creation it queries the external image table for JPEG and PNG rows
 * sorted by modification date. It walks those rows from newest to oldest, recording each distinct
 * parent folder once with its image count and a cover image, then puts a recent-photos entry built
 * from the arguments in front. The arguments also carry the current selection, which is forwarded
 * on every tap and can be replaced through setSelectList, and an optional activity class that the
 * cancel button returns to.
 */
package cn.com.jalmevan.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalsatra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotosCatalogueFragment extends BaseFragment {

    private ListView listView;
    private PhotosCatalogueAdapter adapter;
    private List<AlbumItem> list;
    /**
     * Paths already picked; passed on to SelectPhotosActivity under "key-list" on each row tap.
     */
    private ArrayList<String> selectList;
    /**
     * Activity to return to on cancel, read from "key-other"; when it is absent, cancel calls
     * finishAll instead.
     */
    private Class<Activity> cls;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_listview;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder scan runs before the arguments are read, so the recent-photos entry added
        // below ends up at index 0, ahead of every folder.
        list = getAllImgByContentProvider();
        Bundle bundle = getArguments();
        if(bundle != null ){
            if(bundle.containsKey("key-other"))
                cls = (Class<Activity>) bundle.getSerializable("key-other");
            selectList = bundle.getStringArrayList("key-list");
            // The scan returns null when nothing matches, so an empty list is created before
            // inserting at index 0.
            if(list == null)
                list = new ArrayList<>();
            // The recent entry takes its count from "key-int" and its cover path from
            // "key-string", and it is added only when arguments exist.
            list.add(0,new AlbumItem("最近照片",bundle.getInt("key-int"),bundle.getString("key-string")));
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if(topBanner != null){
            topBanner.setCentre(null,"相册选择",null);
            topBanner.setRight(null, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(cls != null){
                        Intent intent = new Intent(mActivity,cls);
                        // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the
                        // target activity back, dropping the screens above it, instead of stacking
                        // a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    }else{
                        finishAll();
                    }
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.listview);
        adapter = new PhotosCatalogueAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click id is bounds-checked against list before any entry is used.
                int pos = (int) id;
                if(pos > -1 && list != null && list.size() > pos && list.get(pos) != null){
                    Intent intent = new Intent(getActivity(),SelectPhotosActivity.class);
                    // REORDER_TO_FRONT brings an existing SelectPhotosActivity forward, where
                    // these extras arrive through its onNewIntent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("key-list",selectList);
                    // The title is the folder's full path, or the recent-photos label for the
                    // first row; the receiving activity trims it to the last segment.
                    bundle.putString("key-title",list.get(position).getPathName());
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    /**
     * Returns folders in the order their newest image appears, or null when there is no resolver
     * or no row matches. DATE_MODIFIED sorts ascending, so starting at the last row and moving
     * backwards visits the newest images first. The set of folder paths keeps each folder to a
     * single entry.
     */
    private List<AlbumItem> getAllImgByContentProvider(){
        Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getActivity().getContentResolver();
        if(contentResolver != null ){
            Cursor cursor = contentResolver.query(imgUri, new String[] { MediaStore.Images.Media.DATA },
                    "mime_type=? or mime_type=? or mime_type=?",new String[] {"image/jpg", "image/jpeg", "image/png"},MediaStore.Images.Media.DATE_MODIFIED);
            if(cursor != null && cursor.moveToLast()){
                Set<String> folders = new HashSet<>();
                List<AlbumItem> items = new ArrayList<>();
                do {
                    String path = cursor.getString(0);
                    if(!TextUtils.isEmpty(path)){
                        File file = new File(path).getParentFile();
                        String dirPath = file.getAbsolutePath();
                        // Counting and cover lookup both list the folder on disk, so they run once
                        // per folder rather than once per image.
                        if(!folders.contains(dirPath)){
                            items.add(new AlbumItem(dirPath,getImgCount(file),getFirstImgPath(file)));
                            folders.add(dirPath);
                        }
                    }
                }while (cursor.moveToPrevious());
                cursor.close();
                return items;
            }
            if(cursor != null){
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Counts the folder's direct children whose lowercased name ends in .jpg, .jpeg or .png,
     * judging by file name rather than by the query's mime types. A null folder, or one that
     * cannot be listed, gives 0.
     */
    private int getImgCount(File folder) {
        if (folder == null)
            return 0;

        int cnt = 0;
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                if(f != null){
                    String name = f.getName();
                    if(name != null && !name.isEmpty()){
                        name = name.toLowerCase();
                        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                            cnt++;
                            continue;
                        }
                    }
                }

            }
        }
        return cnt;
    }

    /**
     * Walks the listing from its last entry backwards and returns the first name isImgByName
     * accepts, or null if there is none. listFiles guarantees no order, so the result is not
     * necessarily the newest file.
     */
    private String getFirstImgPath(File folder){
        if(folder != null){
            File[] files = folder.listFiles();
            if(files != null){
                int len = files.length;
                if(len > 0){
                    for(int i = len - 1;i > -1;i--){
                        File file= files[i];
                        if(isImgByName(file)){
                            return file.getAbsolutePath();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The suffix test has no leading dot, so any lowercased name ending in those letters matches,
     * for example "photojpg".
     */
    private boolean isImgByName(File file){
        if(file != null){
            String name = file.getName();
            if(!TextUtils.isEmpty(name)){
                name = name.toLowerCase();
                return name.endsWith("jpg") || name.endsWith("png") || name.endsWith("jpeg");
            }
        }
        return  false;
    }

    /**
     * Called from PhotosCatalogueActivity.onNewIntent; the list is read when a row is clicked, so
     * only later taps see the new value.
     */
    public void setSelectList(ArrayList<String> selectList) {
        this.selectList = selectList;
    }
}
