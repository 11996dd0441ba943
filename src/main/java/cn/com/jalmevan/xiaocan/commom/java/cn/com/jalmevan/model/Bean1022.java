/*
 * Holds an H5 page's address, title, login flag and alyHidden value, and can build the address
 * with the login token appended.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;

public class Bean1022 {

    public String url;
    public String title;
    //H5页面是否需要登录
    public boolean isNeedLogin;

    public int alyHidden=0;

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Adds the token as a query parameter, using '&' when url already has a '?' and '?' otherwise;
     * for example "a?b=1" gives "a?b=1&token=T". When NoNullUtils reports url empty, no token is
     * added.
     */
    public String getUrlAddToken(){
        StringBuilder builder = new StringBuilder();

        builder.append(url);

        if(!NoNullUtils.isEmpty(url))
        {
            if(url.contains("?"))
            {
                builder.append("&token=");
            }else{
                builder.append("?token=");
            }

            builder.append(Constant.getLoginToken());
        }

        return builder.toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAlyHidden() {
        return alyHidden;
    }
}
