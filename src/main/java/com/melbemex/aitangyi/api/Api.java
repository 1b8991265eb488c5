/*
 * Keeps network addresses and keys as string constants, each fixed when the class loads by joining
 * a base address to a path. Two bases are used: API_INTERNET for the pay, login, qa, laboratory,
 * calorie and blood paths, and INTERNET for the doctor/admin.php and wap.php routes. Several
 * constants end in an open query parameter or a slash, so they work as prefixes for a value to
 * follow. The nested class holds three key strings for a share title, message and thumbnail.
 */
package com.melbemex.aitangyi.api;

/**
 * Every member is a static final String or a nested holder of such strings, so nothing here needs
 * an instance. Constants ending in user_id=, id=, ? or /, such as WEI_MAO, KONWLEDGN_TEXT,
 * PLAN_URL and KONWLEDGN_DETAILS, are incomplete until a value is appended. BLOOD_UP_DATA and
 * BLOOD_GET_DATA hold the same address.
 */
public class Api {

    /**
     * Base for the app, oauth and wap paths below. It ends in a slash, so every suffix joined to
     * it starts without one.
     */
    public static final String API_INTERNET = "https://api.health-app.example/";
    /**
     * 微信登陆
     */
    public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    /**
     * Points at the WeChat OAuth access_token endpoint with the app id and secret built into the
     * string. The code parameter holds the literal text CODE, and grant_type is fixed to
     * authorization_code.
     */
    public static final String WEIXIN_LOGIN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WEIXIN_APP_ID + "&secret=" + "WEIXIN_APP_SECRET_PLACEHOLDER" + "&code=CODE&grant_type=authorization_code";
    /**
     * This is the login route on API_INTERNET, separate from the WeChat endpoint above, which is
     * on a WeChat host.
     */
    public static final String WEIXIN_LOGIN_INFO = API_INTERNET + "oauth/we-login";

    /**
     * 微信支付接口
     */
    public static final String WEIXIN_PAY_INDENT = API_INTERNET + "app/pay";

    /**
     * 阿里支付接口
     */
    public static final String ZHIFUBAO_PAY = API_INTERNET + "app/ali-pay";

    /**
     * 验证码接口
     */
    public static final String GET_CODE_URL = "https://www.health-app.example/doctor/admin.php/api/sendMsg";

    //基地址
    public static final String URL = "https://www.health-app.example/doctor/admin.php/api/";
    /**
     * Root for most of the addresses below. INTERNET followed by doctor/admin.php/api/ gives the
     * same text as URL, so LOGIN_URL equals URL followed by login. GET_CODE_URL and URL are
     * written out in full rather than built from this constant, so a change to this root does not
     * reach them.
     */
    public static final String INTERNET = "https://www.health-app.example/";
    //361平台
    public static final String WEI_MAO = INTERNET + "doctor/admin.php/api/sign?user_id=";

    //广告接口
    public static final String BANNER_URL = INTERNET + "doctor/admin.php/api/banner";
    //问答控制器
    public static final String DIALOG_URL = INTERNET + "doctor/admin.php/api/duihua";
    //登录接口
    public static final String LOGIN_URL = INTERNET + "doctor/admin.php/api/login";
    //加入圈子
    public static final String ADD_CIRCLE_URL = INTERNET + "doctor/admin.php/api/addQuan";
    //我的圈子
    public static final String GET_MY_CIRCLE_URL = INTERNET + "doctor/admin.php/api/getMyQuan";
    //圈子分类
    public static final String GET_CIRCLE_TYPE_URL = INTERNET + "doctor/admin.php/api/getTypes";
    //创建圈子
    public static final String CREATE_CIRCLE_URL = INTERNET + "doctor/admin.php/api/cjQuan";
    //获取社区我的圈子
    public static final String GET_COMMUNDITY_MY_CIRCLE_URL = INTERNET + "doctor/admin.php/api/getTjQuan";
    //退出圈子
    public static final String EXIT_CIRCLE_URL = INTERNET + "doctor/admin.php/api/delQuan";
    //发布动态
    public static final String RELEASE_DYNAMIC_URL = INTERNET + "doctor/admin.php/api/addInfo";
    //评论
    public static final String COMMENT_URL = INTERNET + "doctor/admin.php/api/addComments";
    //点赞
    public static final String LIKE_URL = INTERNET + "doctor/admin.php/api/dianZan";
    //收藏
    public static final String COLLECTION_URL = INTERNET + "doctor/admin.php/api/favorites";
    //我的新消息
    public static final String MY_NEWS_URL = INTERNET + "doctor/admin.php/api/myInfoToComments";
    //得到动态
    public static final String GET_COMMUNDITY_DYNAMIC_URL = INTERNET + "doctor/admin.php/api/getInfo";
    //动态详情
    public static final String GET_INFORMATION_DETAILS_URL = INTERNET + "doctor/admin.php/api/details";
    //删除动态
    public static final String DELETE_DYNAMIC_URL = INTERNET + "doctor/admin.php/api/delInfo";
    //关注
    public static final String IS_ATTENTION_URL = INTERNET + "doctor/admin.php/api/guanzhu";
    //粉丝接口
    public static final String MY_FANS_URL = INTERNET + "doctor/admin.php/api/getMyFun";
    //我的关注
    public static final String MY_FOCUS_URL = INTERNET + "doctor/admin.php/api/getMyFocus";
    //得到评论的内容
    public static final String GET_COMMENT_CONTENT_URL = INTERNET + "doctor/admin.php/api/getComments";
    //反馈接口
    public static final String FEED_BACK_URL = INTERNET + "doctor/admin.php/api/feedback";
    //修改个人资料
    public static final String ETID_INFORMATION_URL = INTERNET + "doctor/admin.php/api/editUser";
    //获取个人资料
    public static final String GET_IOFORMATION_URL = INTERNET + "doctor/admin.php/api/getUser";
    //搜索医生
    public static final String SEARCH_DOCTOR_URL = INTERNET + "doctor/admin.php/api/search";
    //搜索动态
    public static final String SEARCH_DYNAMIC_URL = INTERNET + "doctor/admin.php/api/searchInfo";
    //医生推荐
    public static final String DOCTOR_URL = INTERNET + "doctor/admin.php/api/doctors";
    //夺糖排名的富文本
    public static final String ABOUT_US_URL = INTERNET + "doctor/admin.php/api/about";
    //医生个人信息
    public static final String DOCTOR_DETAILS_URL = INTERNET + "doctor/admin.php/api/d_details";
    //健康方案的接口
    public static final String PLAN_URL = INTERNET + "doctor/wap.php/fangan?";

    /**
     * 人工智能接口
     */
    public static final String ROBOT_API = API_INTERNET + "app/1.1.1/qa";
    /**
     * 化验单详情接口
     */
    public static final String LABORATORY_JSON = API_INTERNET + "wap/labor-detail";
    /**
     * 智能推荐接口
     */
    public static final String LABORATORY_SHEET_YIYI = API_INTERNET + "wap/recommendation-one";
    /**
     * 食物卡路里接口
     */
    public static final String FOOD_KALULI = API_INTERNET + "wap/calorie";
    /**
     * 血糖上传
     */
    public static final String BLOOD_UP_DATA = API_INTERNET + "app/blood";
    /**
     * 血糖拉取
     */
    public static final String BLOOD_GET_DATA = API_INTERNET + "app/blood";
    /**
     * 知识库精品课接口
     */
    public static final String KONWLEDGN_DETAILS = INTERNET + "doctor/admin.php/v1/posts/list/";
    /**
     * 详情页面的详情
     */
    public static final String KONWLEDGN_TEXT = INTERNET + "doctor/admin.php/know/postinfo?id=";

    /**
     * 微信分享
     *
     * @see ShowMsgActivity#STitle
     * @see ShowMsgActivity#SMessage
     * @see ShowMsgActivity#BAThumbData
     */
    public static class ShowMsgActivity {
        /**
         * The three keys are distinct strings that all begin with showmsg_, so a title, message
         * and thumbnail stored side by side in one key-value container cannot overwrite each
         * other.
         */
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }
}
