/*
 * Carries the share content (image, link, title, subtitle, notice), a list of commission entries
 * and a list of recommended shops. No field has a @SerializedName annotation. A name-based JSON
 * mapper such as Gson, used elsewhere in this package, would therefore fill each field from the
 * key spelled exactly like it, which is why names such as vice_title keep their underscores.
 * Either list is null when its key is absent.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.util.List;

/**
 * 合作费用与推广：分享内容、费率和推荐的店铺
 */
public class CooperateFeeAndSpreadBean {
    private String img;//分享图
    private String url;
    private String title;
    /**
     * Renaming this field would stop it being filled, because the key is taken from the field name
     * itself.
     */
    private String vice_title;
    private String notice;
    /**
     * Each entry is a title and content pair of type list_commission, kept in the order received.
     */
    private List<list_commission> commission;
    /**
     * The JSON key for this list is "list", matching the field name.
     */
    private List<Content> list;//推荐的店铺

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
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

    public String getVice_title() {
        return vice_title;
    }

    public void setVice_title(String vice_title) {
        this.vice_title = vice_title;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<list_commission> getCommission() {
        return commission;
    }

    public void setCommission(List<list_commission> commission) {
        this.commission = commission;
    }

    public List<Content> getList() {
        return list;
    }

    public void setList(List<Content> list) {
        this.list = list;
    }

    /**
     * One recommended shop row: its name, its category name and its reduced commission.
     */
    public static class Content {
        private String shop_name;
        private String manage_category_name;
        /**
         * Kept as a String, so the value is shown as sent and is not used for arithmetic here.
         */
        private String reduced_commission;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getManage_category_name() {
            return manage_category_name;
        }

        public void setManage_category_name(String manage_category_name) {
            this.manage_category_name = manage_category_name;
        }

        public String getReduced_commission() {
            return reduced_commission;
        }

        public void setReduced_commission(String reduced_commission) {
            this.reduced_commission = reduced_commission;
        }
    }

    /**
     * A title and content pair for the commission list; the class name is used as it stands.
     */
    public static class list_commission {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
