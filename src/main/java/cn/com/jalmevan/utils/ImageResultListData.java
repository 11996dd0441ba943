package cn.com.jalmevan.utils;

import cn.com.jalmevan.model.BaseData;

import java.util.List;

/**
 * The upload address's answer: the uploaded pictures in data.
 */
public class ImageResultListData extends BaseData<List<ImageResult>> {
}
