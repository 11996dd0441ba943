/*
 * Holds one parsed piece of rich text as image source strings, link strings and plain text
 * content, and can be flattened into an Android Parcel and rebuilt from it. RichUtils.getRich
 * fills it, and getLength reports a text size from the content and the links together.
 */
package cn.com.jalmevan.widget.richeditor.edit;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 富文本数据
 */

public class Rich implements Parcelable {

    private int length;

    public Rich() {
    }

    public Rich(List<String> imgs, List<String> links, String content) {
        this.imgs = imgs;
        this.links = links;
        this.content = content;
    }

    /**
     * 获取图片缓存地址列表
     *
     * @return
     */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * 图片地址集合
     */
    private List<String> imgs;

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * 资源地址集合
     *
     * @return
     */
    public List<String> getLinks() {
        return links;
    }

    public void setLinks(List<String> links) {
        this.links = links;
    }

    /**
     * 资源地址集合
     */
    private List<String> links;


    /**
     * 获取文字内容
     *
     * @return
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 文字内容
     */
    private String content;


    /**
     * Counts the content plus all link strings joined end to end, through NoNullUtils.getLength.
     * Image entries add nothing, so content "ab" with links "x" and "yz" counts "ab" plus "xyz".
     * links must be set before this is called.
     */
    public int getLength() {
        Iterator<String> iterator = links.iterator();
        String s = "";
        while (iterator.hasNext()) {
            s += iterator.next();
        }
        return NoNullUtils.getLength(content) + NoNullUtils.getLength(s);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.imgs);
        dest.writeStringList(this.links);
        dest.writeString(this.content);
    }

    protected Rich(Parcel in) {
        this.imgs = in.createStringArrayList();
        this.links = in.createStringArrayList();
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rich> CREATOR = new Creator<Rich>() {
        @Override
        public Rich createFromParcel(Parcel source) {
            return new Rich(source);
        }

        @Override
        public Rich[] newArray(int size) {
            return new Rich[size];
        }
    };
}
