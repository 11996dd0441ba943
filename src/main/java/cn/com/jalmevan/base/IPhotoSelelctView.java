package cn.com.jalmevan.base;

import java.util.List;

/**
 * Callbacks for a photo picking screen: picked paths, uploaded paths and its temporary list.
 */
public interface IPhotoSelelctView {
    void onResultPhoto(List<String> list);
    void onUploadComplete(List<String> list);
    List<String> getTempList();
}
