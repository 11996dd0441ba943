/*
 * Callback that receives the Rich built by asynchronous parsing in RichUtils.
 */
package cn.com.jalmevan.widget.richeditor.edit;

public interface RichParseListener {

    /**
     * 解析结束
     */
    void onParseSucess(Rich rich);
}
