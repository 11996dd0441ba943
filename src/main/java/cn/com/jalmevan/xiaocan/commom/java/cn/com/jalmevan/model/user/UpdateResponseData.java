/*
 * Wraps one UpdateResponse in a field named android; unlike UpdateResponse, this class is not
 * Parcelable.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

public class  UpdateResponseData {

   private  UpdateResponse android;
    public UpdateResponse getAndroid() {
        return android;
    }
    public void setAndroid(UpdateResponse android) {
        this.android = android;
    }
}
