/*
 * Holds the app-wide server addresses, endpoint paths, request codes, server result codes and a
 * few mutable global flags, all as static members of one class with two nested groups of string
 * keys. Full URLs are built by joining HOST when the class is first loaded, so reassigning HOST
 * afterwards leaves them unchanged. The relative paths carry no host, so the caller must join
 * them. The integer request codes let one response handler tell apart which call finished, and the
 * statics that are not final act as state shared across the app.
 */
package com.renvarix.edu.wwyx.constant;

import android.os.Environment;

public class Constant {
    /**
     * Read once, when Constant is initialised, from the JVM system property wwyx.host if it is
     * set, otherwise from the literal default.
     */
    public static String HOST = System.getProperty("wwyx.host", "http://api.edu-provider.example/edu-gateway");
    public static String IMG_HOST = "http://static.edu-provider.example/upload/img/";
    private static String HOST_TEST = "http://192.168.2.240:15080/edu-gateway";

    /**
     * Request codes 0 to 18 across this class are all distinct, so a handler keyed by code can
     * tell the calls apart; any new code must not reuse one of them.
     */
    public static final int ALL_PLANS_CODE = 3;
    public static final int MINE_PLANS_CODE = 4;
    public static final int CREATE_ORDER_CODE = 5;
    public static final int PLACE_ORDER_CODE = 6;

    /**
     * Held as a string, so compare it with equals rather than ==.
     */
    public static final String SUCCESS = "000";
    /**
     * These paths have no leading slash, unlike COURSELISTS and the other "/"-prefixed ones, and
     * the default HOST has no trailing slash, so code that joins them to HOST must add the
     * separator itself.
     */
    public static final String GET_MY_PLAN_COURSES = "plan/learning";

    public static final String GET_PAY_STATUS = "unionPay/unionPayQuery";
    public static final String PLACE_ORDER = "unionPay/saveUnionPayOrd";
    public static final String CANCELOREDES = "trade/cancelOrder";

    public static final String CREATE_ORDER = "plan/saveOrder";
    public static final String SUBMIT_SELECTED_COURSES = "plan/saveUserCourse";
    public static final String GET_SMS_CAPCHA = "user/security/bindMobile";
    public static final String VALIDATE_PHONE_SECUTIRY_CAPCHA = "user/security/validateMobileCode";
    public static final String GET_EMAIL_CAPCHA = "user/security/bindEmail";
    public static final String VALIDATE_EMAIL_SECUTIRY_CAPCHA = "user/security/validateEmailCode";
    public static final String MODIFY_LOGIN_PWD = "user/changePwd";
    public static final String GET_TITLES = "rest/single";
    // 获取所有的banner
    public static final String CHARACTERS = HOST + "/channel/getIndexBanner";
    // 首页公告/新闻
    public static final String INFORMATION = HOST + "/channel/getIndexNews";
    /**
     * Like every HOST-prefixed URL here, this value is fixed at class load from whatever HOST held
     * at that moment.
     */
    public static final String CONFIG = HOST + "/sys/config";
    /**
     * Mutable global flag that starts false; any code can change it, and every reader sees the
     * same value.
     */
    public static boolean isLogin = false;
    // 不带HOST
    public static String COURSELISTS = "/course/courseLists";
    // 请求课程类型
    public static String TYPE = "/course/coursetype";
    public static final String LOGINURL = HOST + "/rest/auth";
    //请求图形验证码路径 带HOST
    public static final String CAPTCHAURL = HOST + "/user/captcha";
    public static final String INFORMATION_LIST = HOST + "/channel/getNewsList";
    //介绍
    public static final String INFORMATION_DETAILS = HOST + "/channel/newsinfo";
    public static final String ADDSHOPPINGCAR = HOST + "/trade/addCourses";
    public static final String SHOPPINGCARLIST = HOST + "/trade/cartList";
    //删除购物车
    public static final String DELETESHOPPINGCAR = HOST + "/trade/deleteCartCourse";
    //提交订单
    public static final String SUBMITOREDER = HOST + "/trade/saveOrder";
    //我的课程
    public static final String MYCOURSE = HOST + "/course/getUserCourse";
    //我的考试
    public static final String MYEXAMINATION = HOST + "/course/usercourse";
    //我的学分
    public static final String COURSECREDIT = HOST + "/course/courseCredit";
    //提交学分
    public static final String SAVECOURSECREDIT = HOST + "/course/applyCredit";
    // 密码找书号的路径
    public static final String RESETPASSWORDS = "/user/resetPwd";
    /**
     * Resolved once at class load from the external storage root plus "/Edu".
     */
    public static final String SDCARD = Environment.getExternalStorageDirectory() + "/Edu";
    public static final String UPDATEAPP = HOST + "/rest/clientinfo";

    //档案数量
    public static final String ARCHIVERSNUM="user/index";
    public static final String ARCHIVES=HOST+"/user/studyArchives";
    //看过的课程大小
    public static int courseSize = 0;
    // 不带HOST
    public static final String SUBMINTVERIFICATION = "/user/findpwd/validateCode/email";

    //支付
    public static final String PAY = HOST + "/trade/toPay";

    //看是不是第一次安装app
    public static boolean ONEINSTALL = true;
    // 不带HOST
    public static final String PHONESUBMINTVERIFICATION = "/user/findpwd/validateCode/mobile";
    //不带HOST
    public static final String EMAILBACKPASSWORD = "/user/forgetpwd/email";
    //不带HOST
    public static final String PHONEBACKPASSWORD = "/user/forgetpwd/sms";
    public static final String OUTURL = HOST + "/user/logout";

    //   新的运行
    public static String SIZE = "size";
    //   男
    public static String MAM = "02";
    //    女
    public static String WOMAM = "01";
    // 开始播放课程
    public static final String COURSE_DETAIL = "course/coursedetail";

    public static final String STARTPLAYCOURSE = "/course/startPlayCourse";
    // 防止程序被挤掉  在视频页面用的到
    public static final String EXTRUSION = "100";
    /**
     * These status codes, like EXTRUSION, are strings, so match them with equals.
     */
    public static final String ONEHUNDREDANDONE = "101";
    public static final String ONEHUNDREDANDTWO = "102";
    public static final String ONEHUNDREDANDTHREE = "103";

    /**
     * Not final, so it can be replaced at run time for the whole app.
     */
    public static String SITEID = "89e117aecf394cbaa9acaa4d7b965354";
    //   获取最新在playcourse里面获取
    public static final String PLAYURL = "http://newmedia.media-provider.example/key_";


    // 获取考试应用的id
    public static final String RADIO = "4af04def240565d1012405e4ff4a0006";
    // 判断题
    public static final String JUDGMENTQUESTIONS = "4af04def240565d1012405e597830008";
    // 多项选择题
    public static final String MULTISELECT = "4af04def240565d1012405e560a40007";
    public static final String SINGLE = "rest/single";

    //    检查是否有紧急通知
    public static final String getEmergencyNotice = HOST + "/cms/getEmergencyNotice";

    /**
     * Mutable global flag, false until some code sets it.
     */
    public static boolean isMobile = false;

    public static final String APP_ID = "";
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";
    public static final String MCH_ID = "YOUR_MCH_ID";

    public static final String REFRESH_INCART="refresh_incart";
    /**
     * 进入app获取服务器的数据
     **/
    public static final int GET_PAY_STATUS_CODE = 7;
    public static final int GET_COURSE_DETAIL_CODE = 8;
    public static final int KEEP_CONNECTION_WITH_SERVER_CODE = 9;
    public static final int SUBMIT_VIDEO_PLAY_PROGRESS_CODE = 10;
    public static final int GET_COURSE_COMMENTS_CODE = 11;
    public static final int UPLOAD_CERTIFICATE_PHOTO_CODE = 12;
    public static final String UPLOAD_CERTIFICATE_PHOTO = "upload/photo";
    public static final String GET_CERTIFICATE_DETAIL = "certificate/detail";

    public static final String GET_MY_PLANS = "plan/myplanLists";
    public static final String GET_PLANS = "plan/planLists";
    public static final String PLAN_DETAIL = "plan/planDetail";

    public static final String COMMENT = "course/comment";
    public static final int GET_TITLES_CODE = 13;
    public static final int MODIFY_USER_INFO_CODE = 14;
    public static final String MODIFY_USER_INFO = "user/updateInfo";
    //获取题目
    public static final String GET_EXAM_TOPICS = "course/doexam";
    public static final int GET_EXAM_TOPICS_CODE = 15;
    //获取考试情况
    public static final String GET_EXAM_TOPICS_DONE = "exam/showanswer";
    //提交考试记录
    public static final String SUBMIT_EXAM_RECORDS = "exam/applyexam";
    public static final int SUBMIT_EXAM_RECORDS_CODE = 16;
    public static final int ORDER_DETAILS_CODE = 17;
    public static final String ORDER_DETAILS = "trade/getOrder";
    public static final int SEND_COURSE_COMMENT_CODE = 18;
    public static final String SEND_COURSE_COMMENT = "course/addComment";

    /**
     * Groups the two string keys used for broadcasts: one to filter on and one to name the extra.
     */
    public final static class BROADCAST_FILTER {
        public static final String FILTER_CODE = "broadcast_filter";
        public static final String EXTRA_CODE = "broadcast_intent";
    }

    public static final String GETORDERS = "trade/getOrderList";
    public static final String DELORDER = "trade/delOrder";
    /**
     * 订单取值标记参数
     **/
    public static int GET_ORDERS_CODE = 0;
    public static int CANCLE_ORDER_CODE = 1;
    public static int DELETE_ORDER_CODE = 2;
    /**
     * Account error codes compared as exact strings; their suffixes run 01, 02, 03, 07, 06, so do
     * not rely on numeric order.
     */
    public static final String ACCOUNT_NOT_EXIST = "UL1E01";
    public static final String ACCOUNT_DUPLICATE = "UL1E02";
    public static final String ACCOUNT_PASSWORD_ERROR = "UL1E03";
    public static final String ERROR_COUNT_MORE = "UL1E07";
    public static final String ACCOUNT_STOP_USE = "UL1E06";

    //文件发送修改
    public final static class Messageabel{
        public static final String FILENUMBER="filenumber";
        public static final String UPDATESHOPPING = "updateshopping";
        //加入购物车成功广播
        public static final String ADDSHOPPING = "addshopping";
        //更新余额广播
        public static final String UPDATEBALANCE = "updatebalance";
    }
}
