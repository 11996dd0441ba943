/*
 * Holds one album row as three values set once in the constructor and only read afterwards through
 * the getters.
 */
package cn.com.jalmevan.photo;

/**
 * One row of the album list: the folder path (or the "最近照片" label), how many pictures it holds
 * and the picture shown as its cover.
 */
public class AlbumItem {

    private String pathName;
    private int fileCount;
    private String firstImagePath;

    /**
     * No checks are made: a null path or cover, or a negative count, is stored exactly as given.
     */
    public AlbumItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
