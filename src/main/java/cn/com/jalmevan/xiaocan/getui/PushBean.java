/*
 * Holds a push message's type and data as read by Gson. When the class loads, it gathers the value
 * of every public field of IServerJumpCode into a set, and getType maps any type outside that set
 * to -1.
 */
package cn.com.jalmevan.xiaocan.getui;

import android.text.TextUtils;

import cn.com.jalmevan.utils.IServerJumpCode;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class PushBean implements IServerJumpCode
{
    public static String CODE_UNKONE = "-1";
    //指令参数
    @SerializedName("type")
    String type;
    @SerializedName("data")
    String data;


    public PushBean(){

    }


    public static Set<String> typeSet = new HashSet<>();
    static{
      init();
    }


    // 收集IServerJumpCode中声明的所有跳转码
    private static void init() {
        try{
            for(Field field : IServerJumpCode.class
                    .getFields()){
                // field.get(null) works because interface fields are static, and each value is
                // stored in its string form.
                typeSet.add(String.valueOf(field.get(null)));
            }
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }


    }

    public String getType() {

        // Null, empty and unknown types all collapse to CODE_UNKONE, so callers only ever see a
        // known code or -1.
        if(TextUtils.isEmpty(type)||!typeSet.contains(type)){
            return CODE_UNKONE;
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


}
