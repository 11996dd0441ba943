package cn.com.jalmevan.env;

/**
 * None of these fields is initialised here, so each stays null until something assigns it; code
 * that reads them must handle null.
 */
public class ClickType {
    //post
    public static String Post_Like;//点赞
    public static String Post_Dislike;//取消点赞
    public static String Post_Collection;//收藏
    public static String Post_CancelCollection;//取消收藏

    //评论点赞
    public static String Comment_Like;//点赞
    public static String Comment_Dislike;//取消点赞
    public static String Comment_Delete;//删除评论

    //video
    public static String Video_Collection;//收藏
    public static String Video_CancelCollection;//取消收藏


    //share
    public static String Share_Click;//分享按钮点击
    public static String Share_Success;//分享成功

    //channel
    public static String Channel_Like;//订阅
    public static String Channel_Dislike;//取消订阅

    //接口 activity
    public static String Activity_Join;//我要参加按钮点击
    public static String Activity_Exit;//退出活动
    public static String Activity_Post;//发布活动
    public static String Activity_CancelPost;//取消发布或编辑


    //私信
    public static String Activity_Chat_Join;//发送私信并加入活动根据判断条件的文案进行添加(兴趣社群)
    public static String Activity_Chat_Exit;//退出私信（兴趣圈退出群）

    //setting
    public static String Setting_Private_ClickUpdate;//隐私设置页面修改成功按钮点击
    public static String Setting_Private_UpdateSuccess;//隐私设置更新成功接口请求成功
    public static String Setting_App_PictureSpecification;

    //new
    public static String New_PostSuccess;//发布时间顶文章成功（进入发布时间顶总结页面）
    /**
     * The numbers in brackets in these comments are flags passed with the event, not values held
     * by the fields.
     */
    public static String New_CancelPost;//退出 未保存草稿(0)
    public static String New_Delete;//删除页面删除((1))

    //log
    public static String Log_PostSuccess;//发布校园日志成功（进入发布时间顶总结页面）
    public static String Log_CancelPost;//退出 未保存草稿(0)
    public static String Log_Delete;//删除页面删除((1))

    //album
    public static String Album_CreateSuccess;//创建相册成功
    public static String Album_CancelCreate;//退出编辑
    public static String Album_Delete;//删除相册
    public static String Album_Post;//发布相册


}
