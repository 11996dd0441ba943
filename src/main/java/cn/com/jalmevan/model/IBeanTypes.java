/*
 * Collects the integer and string codes the app shares: roles, location options, language and job
 * levels, feed, action and audit types, organisation types and gift-check results. Interface
 * fields are implicitly public, static and final. Primitive and String constants are copied into
 * the code that uses them, so changing a value needs those users rebuilt. A value means something
 * only within its own group, because several groups reuse the same numbers.
 */
package cn.com.jalmevan.model;

public interface IBeanTypes {

    public int ROLE_NONE = 0;
    public int ROLE_ADMIN = 1;
    public int ROLE_PRESIDENT = 2;
    public int ROLE_MINISTER = 3;


    public String KEY_SELECT_CITY = "KEY_SELECT_CITY";
    public int OPTION_NO_LOCATION = 0;
    public int OPTION_CAN_LOCATION = 1;
    public int OPTION_SELECT_CITY = 2;

    /**
     * These three labels start at index 0, so a LANGUAGE_LEVEL_TYPE_* value lines up with index
     * value - 1; LANGUAGE_LEVEL_TYPE_FINE, which is 2, sits at index 1, "良好".
     */
    public String[] LANGUAGE_LEVEL_TEXT_SHOW = {"一般", "良好", "精通"};
    /**
     * The same labels shifted by one placeholder entry, so here the LANGUAGE_LEVEL_TYPE_* value
     * itself is the index: 2 gives "良好" again.
     */
    public String[] LANGUAGE_LEVEL_TEXT = {"", "一般", "良好", "精通"};
    public int LANGUAGE_LEVEL_TYPE_NORMAL = 1;
    public int LANGUAGE_LEVEL_TYPE_FINE = 2;
    public int LANGUAGE_LEVEL_TYPE_NICE = 3;

    /**
     * JOB_TYPE_QUANZHI to JOB_TYPE_ZHIYUANZHE (1 to 4) line up with indexes 1 to 4 of this array,
     * after the placeholder at index 0.
     */
    public String[] JOB_TYPE_TEXT = {"", "全职", "实习", "兼职", "志愿者", "寒暑假"};
    /**
     * Index 0 is a placeholder, so JOB_TYPE_5 to JOB_TYPE_50 (1 to 5) index this array directly;
     * JOB_TYPE_20, which is 3, gives "前20%".
     */
    public String[] JOB_TYPE_RANK = {"", "前5%", "前10%", "前20%", "前30%", "前50%"};
    public int JOB_TYPE_5 = 1;
    public int JOB_TYPE_10 = 2;
    public int JOB_TYPE_20 = 3;
    public int JOB_TYPE_30 = 4;
    public int JOB_TYPE_50 = 5;

    public int UA_TYPE_ADD = 0;
    public int UA_TYPE_EDIT = 1;

    public String KEY_AYC_ROLE_COMPANY = "KEY_AYC_ROLE_COMPANY";

    public int TYPE_SELF = 1;
    public int TYPE_OTHER = 2;


    public int AYC_TOPIC_STU = 1;
    public int AYC_TOPIC_COM = 2;


    public int JOB_TYPE_QUANZHI = 1;
    public int JOB_TYPE_SHIXI = 2;
    public int JOB_TYPE_JIANZHI = 3;
    public int JOB_TYPE_ZHIYUANZHE = 4;

    /**
     * 职位分类
     */
    public int AYC_CATEGORY_QUANZHI = 1;
    public int AYC_CATEGORY_SHIXI = 2;
    public int AYC_CATEGORY_JIANZHI = 3;


    public int TYPE_SEARCH_SCHOOL = 1;
    public int TYPE_SEARCH_COLLEGE = 2;

    /**
     * 求职动态类型
     */
    public int JOB_BLOG_TYPE_SELF = 0;
    public int JOB_BLOG_TYPE_FRIEND = 1;
    public int JOB_BLOG_TYPE_STRANGER = 2;


    /**
     * 求职动态入口
     */
    public int JOB_BLOG_MAIN_TYPE_PREVIEW = -100;
    /**
     * Entry codes are negative, so they never equal the JOB_BLOG_TYPE_* values 0 to 2.
     */
    public int JOB_BLOG_MAIN_TYPE_COMPANY = -101;

    public String UNKOWN_CATERGORY = "-100";


    public int FEED_TYPE_POST = 101;//普通帖子
    public int FEED_TYPE_DEBATE = 102;//辩论帖子
    public int FEED_TYPE_ACTIVITY = 103;//活动帖子


    /**
     * 认证相关
     */
    public int CERTIFY_NOT_STARTED = 0;
    /**
     * Certification numbers "accepted" as 2, while AUDIT_ACCEPTED below is 1, so the two sets of
     * states cannot stand in for each other.
     */
    public int CERTIFY_ONGOING = 1;
    public int CERTIFY_ACCEPTED = 2;
    public int CERTIFY_REJECTED = 3;


    /**
     * 好友相关
     */
    public int FRIEND_SEARCH_CATEGORY_FRIEND = 1;
    public int FRIEND_SEARCH_CATEGORY_SCHOOL = 2;
    public int FRIEND_SEARCH_CATEGORY_APP = 3;
    public int FRIEND_SEARCH_TYPE_CATEGORY = 1;
    public int FRIEND_SEARCH_TYPE_CONTENT = 2;
    public int FRIEND_SEARCH_TYPE_FOOTER = 3;

    public int FRIEND_SEND_TYPE = 0;
    public int FRIEND_SEND_TYPE_COMMENT_FIRST = 101;
    public int FRIEND_SEND_TYPE_COMMENT_NOT_FIRST = 102;
    public int FRIEND_SEND_TYPE_COMMENT_SUPPORT = 201;
    public int FRIEND_SEND_TYPE_COMMENT_SUPPORT_COMMENT = 202;


    public int FRIEND_ACTION_TYPE_COMMENT = 101;
    public int FRIEND_ACTION_TYPE_COMMENT_2 = 102;
    public int FRIEND_ACTION_TYPE_ZAN = 201;
    public int FRIEND_ACTION_TYPE_ZAN_2 = 202;
    public int FRIEND_ACTION_TYPE_COMMENT_VOTE = 301;
    public int FRIEND_ACTION_TYPE_COMMENT_ACTIVITY = 401;
    public int FRIEND_ACTION_TYPE_COMMENT_ACTIVITY_EXIT = 402;
    public int FRIEND_ACTION_TYPE_SHARE = 501;

    public int FRIEND_ACTION_TYPE_TOP = 10001;
    public int FRIEND_ACTION_TYPE_EXCELLENT = 10002;
    public int FRIEND_ACTION_TYPE_DELETE = 10003;


    /**
     * 101 is also FEED_TYPE_POST, FRIEND_SEND_TYPE_COMMENT_FIRST and FRIEND_ACTION_TYPE_COMMENT,
     * so a code can only be read once its group is known.
     */
    public int FRIEND_FEED_TYPE_POST = 101;
    public int FRIEND_FEED_TYPE_LOG = 102;
    public int FRIEND_FEED_TYPE_GALLERY = 103;
    public int FRIEND_FEED_TYPE_VOTE = 201;
    public int FRIEND_FEED_TYPE_ACTIVITY = 301;
    public int FRIEND_FEED_TYPE_SAY = 105;
    public int FRIEND_FEED_TYPE_LONGLOG = 106;


    /**
     * 审核相关
     */
    public int AUDIT_NOT_STARTED = 0;
    public int AUDIT_ACCEPTED = 1;
    public int AUDIT_REJECTED = 2;

    /**
     * AUDIT_SUCCESS and AUDIT_FAILED hold the same digits as AUDIT_ACCEPTED and AUDIT_REJECTED,
     * but as Strings, so they must be compared with equals.
     */
    public String AUDIT_SUCCESS = "1";
    public String AUDIT_FAILED = "2";
    public String AUDIT_TYPE_ALL = "";
    public String TYPE_AUDIT_USER_CERTIFY_ORG = "20";
    public String TYPE_AUDIT_USER_CREATE_ORG = "10";
    public String TYPE_AUDIT_USER_QUIT_ORG = "11";


    public int QRCODE_FRIEND = 1;
    public int QRCODE_CLUB = 2;


    public int ORG_NO_CREATE_CHAT = 0;
    public int ORG_AUTO_CREATE_CHAT = 1;

    public int ORG_REVIEW_TYPE_NORMAL = 1;
    public int ORG_REVIEW_TYPE_SELECT = 2;

    public int ORG_REVIEW_TYPE_HELP_AUTH = 3;
    public int ORG_REVIEW_TYPE_ADD_MEMBERS = 4;
    public int ORG_REVIEW_TYPE_ADD_SCHOOL = 5;


    /**
     * 社团管理
     */
    public int CLUB_ORG_TYPE_NORMAL = 0;
    public int CLUB_ORG_TYPE_EDIT = 1;
    public int CLUB_ORG_TYPE_SELECT = 2;

    public int ORG_ADD_SCHOOOL_TYPE_MAIN = 1;
    public int ORG_ADD_SCHOOOL_TYPE_GUIDE = 2;


    /**
     * 操作
     */
    public int OPERATION_ORGANIZATION_CREATE = 101;
    public int OPERATION_ORGANIZATION_QUIT = 112;
    public int OPERATION_ORGANIZATION_JOIN = 111;
    public int OPERATION_ORGANIZATION_QRCODE = 121;
    /**
     * Unlike its neighbours, this code and OPERATION_DIALOG_OPEN are Strings, so they never
     * compare equal to an int even when the digits match.
     */
    public String OPERATION_ORGANIZATION_SHARE = "122";
    public String OPERATION_DIALOG_OPEN = "301";


    public int OPERATION_ASSOCIATION_DEPARTMENT_CREATE = 201;
    public int OPERATION_ASSOCIATION_DEPARTMENT_QUIT = 202;
    public int OPERATION_ASSOCIATION_DEPARTMENT_MEMBER_ADDD = 211;


    public int OPERATION_ASSOCIATION_QUIT = 221;


    /**
     * Organisation types are Strings, so compare them with equals rather than ==; the match is
     * exact, character for character.
     */
    public String ORG_TYPE_SCHOOL = "1";

    public String ORG_TYPE_COLLEGE = "11";
    public String ORG_TYPE_MAJOR = "12";
    public String ORG_TYPE_CLASS = "13";
    public String ORG_TYPE_GRADE = "14";
    public String ORG_TYPE_ASSOCIATION_ROOT = "201";
    public String ORG_TYPE_ASSOCIATION_OF_STUDENT_UNION = "\t211";
    public String ORG_TYPE_ASSOCIATION_OF_SOCIETIES = "212";
    public String ORG_TYPE_ASSOCIATION_OF_INTEREST = "213";
    public String ORG_TYPE_ASSOCIATION_OF_TECHNOLOGY = "214\t";
    public String ORG_TYPE_ASSOCIATION_OF_COMMONWEAL = "215\t";
    public String ORG_TYPE_ASSOCIATION_OF_ART = "\t216";
    public String ORG_TYPE_ASSOCIATION_OF_RESEARCH = "217";
    public String ORG_TYPE_ASSOCIATION_OF_OTHERS = "299\t";
    public String ORG_TYPE_ASSOCIATION_DEPARTMENT = "202";


    /**
     * im 相关
     */

    public int IM_GIFT_CHECK_FLAG_TO_DETAIL = 2;
    public int IM_GIFT_CHECK_FlAG_NONE = 3;

    public int IM_GIFT_CHECK_FLAG_EXPIRE = 4;
    public int IM_GIFT_CHECK_FLAG_ERROR = -1;

    /**
     * Gift-check types run from -1001 to -1003, while the flags above are 2, 3, 4 or -1, so the
     * two sets never share a value.
     */
    public int IM_GIFT_CHECK_TYPE_EXPIRE = -1003;
    public int IM_GIFT_CHECK_TYPE_NONE = -1002;
    public int IM_GIFT_CHECK_TYPE_TO_DETAIL = -1001;








}
