/*
 * Holds the app's server endpoint addresses as static strings, each built once while the class is
 * initialized. Most endpoints are getMode() plus a relative path, and getMode() picks URL_DEBUG or
 * URL_RELEASE by isDebug. A few use URL_WWW or URL_Pay directly, and the three OAuth templates
 * near the end are fixed absolute strings. The base comes from the box.server system property, so
 * that property must be set before the class is first touched. Field order matters because the
 * initializers run top to bottom and read the fields above them.
 */
package com.aldarel.gamebox.network;

public class HttpUrl {

    /**
     * Reads isDebug at call time, so it reflects any later write to the flag, whereas the URL
     * fields below captured the flag's value once during class initialization.
     */
    public static boolean getLog() {
        return isDebug;
    }

    //是否debug模式
    public static boolean isDebug = false;

    /**
     * Folder segment placed between the server base and every getMode() path; its trailing slash
     * is what separates it from paths like "transaction/trades", which carry no leading slash of
     * their own.
     */
    public static String URL_FOLDER = "cdcloud2/";

    /**
     * System.getProperty returns the default when box.server is unset; the lookup runs once, when
     * the class initializes, so setting the property afterwards changes nothing here. Parts are
     * joined by plain concatenation, so the value needs its own trailing slash: a base without one
     * would run straight into "cdcloud2/".
     */
    public static String URL_WWW = System.getProperty("box.server", "https://api.boxserver.example/");

    /**
     * Initializers run in textual order, so URL_WWW and URL_FOLDER are already set here. Likewise
     * every getMode() field further down depends on URL_DEBUG and URL_RELEASE being declared above
     * it: one moved above this line would read null and its value would begin with the text
     * "null".
     */
    public static String URL_DEBUG = URL_WWW + URL_FOLDER;

    /**
     * Built from exactly the same two parts as URL_DEBUG, so both modes currently resolve to the
     * same string.
     */
    public static String URL_RELEASE = URL_WWW + URL_FOLDER;

    /**
     * A third base equal to URL_WWW + URL_FOLDER; the payment fields built on it skip getMode()
     * and so never depend on isDebug.
     */
    public static String URL_Pay = URL_WWW + URL_FOLDER;

    /**
     * 返回线上或线下地址
     */
    public static String getMode(){

        // Any outside write to isDebug first triggers class initialization, which assigns false
        // before the URL fields are built, so every initializer call here takes the release
        // branch. Setting the flag later affects only fresh calls to getMode(), not the stored
        // fields, and for now both branches return the same text.
        if (isDebug){
            return URL_DEBUG;
        }else {
            return URL_RELEASE;
        }
    }

    /**
     ****************************************************************************
     * 游戏交易
     * *************************************************************************
     */
    public static final String DEAL_LIST = getMode() + "transaction/transactionlists";
    /**
     * Although final, these are not compile-time constants because their initializers call
     * getMode(). They are computed once at class initialization and read from this class at run
     * time instead of being copied into callers. For example, this one becomes URL_WWW +
     * "cdcloud2/" + "transaction/trades".
     */
    public static final String DEAL_RECORD = getMode() + "transaction/trades";
    public static final String DEAL_DETAIL = getMode() + "transaction/details";
    public static final String DEALSELL_GAME = getMode() + "transaction/gamelists";
    public static final String DEALSELL_XIAOHAO = getMode() + "transaction/xiaohaolists";
    public static final String DEALSELL_OFF = getMode() + "transaction/off";
    /**
     * Paths are appended verbatim, mixed case included, so "CouponXiaohao/lists" and the
     * lower-case segments elsewhere reach the server exactly as written.
     */
    public static final String Get_Game_Coupon = getMode() + "CouponXiaohao/lists";
    /**
     * Unlike its neighbours this field is not final, so any code can reassign it at run time and
     * every later reader sees the new value; the same holds for each non-final field in the class.
     */
    public static String  Counpon_My_Record = getMode() + "CouponXiaohao/mycoupons";
    public static String  Counpon_My_Record2 = getMode() + "CouponXiaohao/mycouponsV2";
    public static final String Game_Type_All = getMode() + "game/gamestypesall";
    public static final String LookUp_Game_All = getMode() + "game/toSearchall";
    public static final String LookUP_Hot_Game = getMode() + "game/searchall";
    public static final String DEALSELL_YZM = getMode() + "user/yzm3";//手机验证码
    public static final String DEAL_JZPAY = getMode() + "pigpay/buy";//极致支付
    public static final String get_img = getMode() + "user/getloading";
    /**
     * Uses the "CouponXiaohaov2" segment while the nearby coupon fields use "CouponXiaohao"; the
     * two prefixes form distinct paths.
     */
    public static String  Receive_Coupon = getMode() + "CouponXiaohaov2/getcoupon";
    public static String GET_ALL_COUPON = getMode() + "CouponXiaohao/getallgetcoupon";
    public static String Receive_Main_Coupon=getMode()+"coupon/getcouponindex";
    /**
     ****************************************************************************
     *
     * 换绑定
     *
     ****************************************************************************
     */
    public static final String getcheckBinding = getMode() + "user/phoneBangState";

    public static final String getchangeBinding = getMode() + "user/jieBinding";

    /**
     ****************************************************************************
     * 币抽抽
     * *************************************************************************
     */
    public static final String get_coin_list_recommend = getMode() + "Treasure/index";

    /**
     * The Treasure fields differ only in the segment after "Treasure/"; this one becomes URL_WWW +
     * "cdcloud2/Treasure/hotindex".
     */
    public static final String get_coin_list_hot = getMode() + "Treasure/hotindex";

    public static final String get_coin_list_speed = getMode() + "Treasure/completeindex";

    public static final String get_coin_rotation_image = getMode() + "Treasure/carousel";

    public static final String get_coin_top = getMode() + "Treasure/getlog";

    public static final String get_coin_details = getMode() + "Treasure/qinfo";

    public static final String get_coin_details_now = getMode() + "Treasure/logs";

    public static final String get_coin_details_history = getMode() + "Treasure/history";

    public static final String get_coin_my_record = getMode() + "Treasure/user_logs";

    public static final String get_coin_start_prize = getMode() + "Treasure/treasure_info";

    public static final String get_coin_add_prize = getMode() + "Treasure/get_treasure";

    public static final String get_coin_buy_dialog = getMode() + "Treasure/qgetinfo";

    public static final String Collection_list = getMode() + "newindex/hejiloists";

    public static final String Huodong_list = getMode() + "newindex/huodong";

    public static final String getRebateMessage = getMode() + "gm/checkFanli";

    public static final String submitRebateInfo = getMode() + "gm/applyFanli";

    public static final String getRebateRecord = getMode() + "gm/listFanli";

    /**
     * DEAL_Alipay and DEAL_WXPAY go through getMode(), unlike alipay_url and wxpay_url further
     * down, which are built from URL_Pay.
     */
    public static final String DEAL_Alipay = getMode() + "xxpay/alipay";

    public static final String DEAL_WXPAY = getMode() + "xxpay/wxpay";

    public static final String vip_intro = getMode() + "welcome/vip";
    public static final String url_game_Type = getMode() + "game/gamestypes";
    public static final String getInvateMessage = getMode() + "welcome/about";
    public static final String get_gamedetails_changegame = getMode()+"newindex/gamechange";//换游戏
    public static final String get_synewgame_url=getMode()+"game/homegamelists";//新游戏上架

    public static String Counpon_Hall_Djq = getMode() + "CouponXiaohao/center";

    /**
     * Resolves to the release base followed by "Task/Junior"; the medal, daily and achieve fields
     * below are built the same way with their own final segment.
     */
    public static final String GET_NOVICE_TASK = getMode() + "Task/Junior";

    public static final String GET_MEDAL_TASK = getMode() + "Task/medal";

    public static final String GET_DAILY_TASK = getMode() + "Task/daily";

    public static final String ACHIEVE_TASK = getMode() + "Task/achieve";

    /**
     * Built from URL_WWW alone, without URL_FOLDER or getMode(), so it addresses the server root:
     * the base followed directly by "Sdkapi/visitors/visitors". isDebug has no effect on it.
     */
    public static final String URL_USER_TOURIST = URL_WWW + "Sdkapi/visitors/visitors";

    /**
     * Same root-level form as URL_USER_TOURIST, under "Sdkapi/Login/", so it also omits
     * "cdcloud2/".
     */
    public static final String URL_WEICHAT_LOGIN = URL_WWW+"Sdkapi/Login/bang_handle";

    /**
     ****************************************************************************
     *
     * 启动页
     * *************************************************************************
     */
    public static String get_type_game = getMode() + "game/allTypeGameAndBook";

    public static String pt_video = getMode() + "newindex/video";
    /**
     ****************************************************************************
     *
     * VIP会员
     * *************************************************************************
     */
    public static String Vip_Cencer_Data = getMode() + "vip/index";

    public static String Vip_CDK_Record = getMode() + "vip/useCdk";

    /**
     * Vip_CDK_Record and this field point at different paths, "vip/useCdk" and "vip/useCdk2";
     * nothing in this class chooses between them.
     */
    public static String Vip_CDK_Record_new = getMode() + "vip/useCdk2";

    public static String Vip_Coupon_Record = getMode() + "Monthcard/getptb";

    /**
     * Vip_buy and Vip_Buy_WX share the "Monthcard2/" prefix, while Vip_Coupon_Record and
     * LookUp_Coupon_Game use "Monthcard/"; the two prefixes form separate paths.
     */
    public static String Vip_buy = getMode() + "Monthcard2/alipay";

    public static String Vip_Buy_WX =  getMode() + "Monthcard2/weixin";

    public static String Vip_Exp = getMode() + "vip/explists";

    public static String Vip_Buy_Record = getMode() + "vip/buylog";

    public static String LookUp_Coupon_Game = getMode() + "Monthcard/dkgamelists";

    public static String Coin_Draw_Number = getMode() + "Lottery/goldChance";

    public static String Coin_Draw = getMode() + "/Lottery/doLottery";

    public static String coin_luck_draw10 = getMode() + "Lottery/doLottery10";

    public static String coin_draw_my_prize = getMode() + "Lottery/logs";

    public static String Coin_Draw_prize = getMode() + "Lottery/lottery";

    public static String Coin_Draw_Record = getMode() + "Lottery/luckyLogs";
    /**
     ****************************************************************************
     *
     * VIP签到
     * *************************************************************************
     */

    public static String Sign_time = getMode() + "Vipqiandao/getday";

    /**
     * Sign_time and Sign_In share the "Vipqiandao/" prefix and differ only in the last segment.
     */
    public static String Sign_In = getMode() + "Vipqiandao/qiandao";
    /*设置qq
    * */
    public static String Seting_QQ = getMode() + "Userexpand/setqq";

    /**
     ****************************************************************************
     *
     * 游戏列表
     * *************************************************************************
     */
    public static String get_download_url = getMode() + "one/game";

    public static String get_slide_url = getMode() + "game/gameSlide2";

    public static String get_newgame_url = getMode() + "game/newgame";

    /**
     * get_vouchers_url and search_ptb_url both sit under "Pay/"; a change to URL_FOLDER moves them
     * along with every other getMode() field.
     */
    public static String get_vouchers_url = getMode() + "Pay/djq_remain";

    public static String Game_Details_Fuli = getMode() + "newindex/gamedetailsfulinew";

    public static String get_hotgame_url = getMode() + "game/gamepk";

    public static String get_recommend_url = getMode() + "game/index";

    public static String get_server_url = getMode() + "game/getserver";

    /**
     * get_search_url and LookUp_Game_All are separate paths, "game/toSearch" and
     * "game/toSearchall".
     */
    public static String get_search_url = getMode() + "game/toSearch";

    /**
     ****************************************************************************
     *
     * 游戏详情
     * *************************************************************************
     */

    public static String get_gamedetail_url = getMode() + "NewindexXiaohao/gamedetails_alldata";

    public static String get_gamedetailcomments_url = getMode() + "Comments/get";

    public static String get_Segamedetailcomments_url = getMode() + "Comments/listscomments";

    public static String get_likegamedetailcomments_url = getMode() + "Comments/good";

    public static String send_gamedetailcomments_url = getMode() + "Comments/commit";

    public static String My_Complaint = getMode() + "Userexpand/myquestion";

    public static String normal_register_url = getMode() + "user/GeneralReg";

    public static String yzm_url = getMode() + "user/yzm";

    public static String judge_Comment_fraction = getMode() + "newindex/checkgamescore";

    public static String Main_Coupon = getMode() + "coupon/index";
    /**
     ****************************************************************************
     *
     * 用户登录注册
     * *************************************************************************
     */

    public static String forgetpwd_url = getMode() + "user/forgetPassword";

    public static String phone_register_url = getMode() + "user/register";

    public static String login_url = getMode() + "user/login";

    public static String getAuthentication = getMode() + "user/is_check";//实名绑定

    public static String setAuthentication = getMode() + "user/idcheck";

    public static String getCode = getMode() + "gift1/getCode";

    public static String getMygift = getMode() + "userXiaohao/mygift";

    public static String getMyverified = getMode() + "user/myverified";

    public static String getBinding = getMode() + "user/phoneBinding";

    public static String getGameDetialGiftBag = getMode() + "game/gameGift";

    public static String getMessage1 = getMode() + "Information/box";

    public static String getMessage2 = getMode() + "Information/activitysnew";

    public static String getMessage3 = getMode() + "Information/allnews";

    public static String getMessage4 = getMode() + "Information/news";

    public static String getMessage5 = getMode() + "Information/newgame";

    public static String get_game_server_url = getMode() + "newindex/detailserver2";

    /**
     ****************************************************************************
     *
     * 我的
     * *************************************************************************
     */
    public static String get_gameDetailsInfomation_url = getMode() + "game/getInfomation";

    public static String get_changename_url = getMode() + "user/setName";

    public static String get_checkIsVip_url = getMode() + "Supermember/getSupermember";

    public static String check_gameuser_url = getMode() + "Supermember/check_game_user";

    /**
     * get_getptb_url and get_ptb_djq_gold resolve to separate paths, "user/get_money" and
     * "user/get_ptb_djq_gold".
     */
    public static String get_getptb_url = getMode() + "user/get_money";

    public static String get_ptb_djq_gold = getMode() + "user/get_ptb_djq_gold";

    public static String set_pass_url = getMode() + "user/setPass";

    public static String get_gamedetails_comment = getMode() + "newindex/gameshequ";

    public static String get_customer_url = getMode() + "user/about";

    public static String agreement_url = getMode() + "user/information";

    public static String mianzeshengming = getMode() + "user/mianze";

    public static String privacy_url = getMode() + "user/yinsi";

    /**
     * Built from URL_Pay instead of getMode(), so it stays on URL_Pay whatever isDebug holds;
     * wxvippay_url just below is the getMode() form. Both currently share the same base.
     */
    public static String wxpay_url = URL_Pay + "Wxpay/wxpay";

    public static String wxvippay_url = getMode() + "Vippay/wxpay";

    public static String alipay_url = URL_Pay + "Alipay/alipay";

    /**
     * Also rooted at URL_Pay, so the full value is URL_WWW + "cdcloud2/" + "Wallet/pay".
     */
    public static String URL_WALLET_PAY = URL_Pay + "Wallet/pay";


    public static String aliViPpay_url = getMode() + "Vippay/alipay";

    public static String JZpay_url = getMode() + "jzpay/pay";

    public static String search_ptb_url = getMode() + "Pay/index";

    public static String ptb_record_url = getMode() + "Pay/ptbRecord";

    public static String ptb_gameRecord_url = getMode() + "Pay/gameRecord";

    public static String get_invate_url = getMode() + "Invited/getlist";

    public static String get_gold_add_record = getMode() + "Userexpand/getgoldlog";

    public static String get_gold_jian_record = getMode() + "Userexpand/paygoldlog";

    /**
     * Java accepts this non-ASCII identifier, so callers must use exactly this spelling; the value
     * is an ordinary getMode() path like its neighbours.
     */
    public static String 星币收入 = getMode() + "Userexpand/getstarcoinlog";

    public static String 星币支出 = getMode() + "Userexpand/paystarcoinlog";

    public static String get_voucher_add_record = getMode() + "Userexpand/getdjqlog";

    public static String get_voucher_jian_record = getMode() + "Userexpand/paydjqlog";

    public static String get_rmb_record = getMode() + "Userexpand/getxianjin";

    public static String get_voucherbalance = getMode() + "Userexpand/getvoucherbalance";

    public static String get_starbalance = getMode() + "Userexpand/getstarcoin";

    /**
     * Resolved once like the rest: changing box.server after the class has loaded reaches neither
     * this field nor any other.
     */
    public static String get_update_url = getMode() + "Update/versionCode";

    /**
     ****************************************************************************
     *
     * 积分商城
     * *************************************************************************
     */
    public static String get_mall_index_url = getMode() + "Shop/index";

    public static String get_mall_detail_url = getMode() + "Shop/gift";

    public static String get_mall_list_url = getMode() + "Shop/listgift";

    public static String get_exchage_record_url = getMode() + "Shop/score";

    public static String get_mall_dogift_url = getMode() + "Shop/dogift";

    public static String get_mall_score_url = getMode() + "Shop/checkjf";

    public static String get_mall_coin_url = getMode() + "GoldCoin/getcoin";

    /**
     * The three exchange fields differ only in their last segment: "exchangedjq", "exchangeptb4"
     * and "exchangestarcoin" under "GoldCoin/".
     */
    public static String get_exchange_coin_url = getMode() + "GoldCoin/exchangedjq";

    public static String get_exchange_coin_url2 = getMode() + "GoldCoin/exchangeptb4";

    public static String get_exchange_coin_url3 = getMode() + "GoldCoin/exchangestarcoin";


    public static String put_address__url = getMode() + "Shop/addaddress";

    public static String get_make_score__url = getMode() + "Shop/task";

    public static String get_mall_sign__url = getMode() + "Shop/signin";

    public static String mall_gettask_url = getMode() + "Shop/gettask";

    public static String exchange_game_url = getMode() + "GoldCoin/gamelist";

    public static String exchange_game_url2 = getMode() + "GoldCoin/gamelist2";

    /**
     * A fixed absolute address, not built from any base field, so neither box.server nor isDebug
     * affects it. ACCESSTOKEN is literal text inside the string, and nothing in this class
     * replaces it.
     */
    public static String GET_QQ_UNIONID = "https://graph.qq.com/oauth2.0/me?access_token=ACCESSTOKEN&unionid=1";
    /**
     * Same kind of fixed template for the WeChat OAuth code exchange; APPID, SECRET and CODE
     * appear as literal placeholder text, and no code here fills them in.
     */
    public static String GET_CODE_REQUEST = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    /**
     * Uses ACCESS_TOKEN with an underscore, unlike ACCESSTOKEN in GET_QQ_UNIONID, so a text
     * replacement written for one template will not match the other.
     */
    public static String GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

      /**
       *********************************************************************
       *
       * 小号回收
       *
       *********************************************************************
       */
    public static final String get_recycle_game = getMode() + "OfficialTrans/gamelists";
    /**
     * The OfficialTrans fields here and the OfficialTransv2 fields near the end of the class are
     * separate path families. For example, get_recycle_record ends in "OfficialTrans/trades" and
     * GET_RECYCLE_RECORD ends in "OfficialTransv2/trades".
     */
    public static final String get_detail_account = getMode() + "OfficialTrans/xiaohaoInfo";
    public static final String get_recycle_record = getMode() + "OfficialTrans/trades";
    public static final String redeem_accoutn = getMode() + "OfficialTrans/redemption";


    /*****************************************************************
     *
     * 用户中心
     *
     ****************************************************************/

    public static final String get_my_promble = getMode() + "Userexpand/gamemyquestion";
    public static final String get_my_can_answer = getMode() + "Userexpand/gamemyanswer";
    /**
     * get_Server_list ("game/getserverauto") and get_server_url ("game/getserver") are distinct
     * paths.
     */
    public static final String get_Server_list = getMode() + "game/getserverauto";


      /******************************************************************************************
       *
       * 体验服任务
       *
       *****************************************************************************************/

    public static final String get_try_task = getMode() + "Task/Trial";
    /**
     * Shares the "Task/" prefix with GET_NOVICE_TASK and the other task fields above; each field
     * differs only in its final segment, such as "trialInfo" here.
     */
    public static final String get_try_task_detail = getMode() + "Task/trialInfo";
    public static final String get_try_task_record = getMode() + "Task/logInfo";

    public static final String accept_try_task = getMode() + "Task/getTrial";

    public static final String get_task_reward = getMode() + "Task/achieveTrial";

    /**
     * 行业资讯
     *
     */
    public static final String get_topic_detail = getMode() + "Topic/indexInfo";

    /**
     * This group mixes "Topic/" and "topic/"; the strings are not normalised, so each path is sent
     * with the case written here.
     */
    public static final String send_topic_comment = getMode() + "Topic/addcooonets";

    public static final String get_topic_comment_detail = getMode() + "topic/listscomments";

    public static final String set_topic_comment_good = getMode() + "topic/good";

    public static final String get_past_topic = getMode() + "topic/indexList";

    /*****************************************************************************************
     *
     * 视频
     *
     ****************************************************************************************/

    public static final String get_video_list = getMode() + "video/index";

    public static final String get_video_like_list = getMode() + "video/my_foot";

    public static final String set_video_good = getMode() + "video/good";


    /*****************************************************************************************
     *
     *
     * 社区模块url
     *
     *
     ****************************************************************************************/


    public static final String get_Main_Data = getMode() + "newindex/index2";

    /**
     * Posts under "shequ/", while send_gamedetailcomments_url uses "Comments/commit"; the two are
     * separate endpoints.
     */
    public static String comment_commit = getMode() + "shequ/commit";

    public static String get_post_list = getMode() + "shequ/lists";

    public static String get_care_post_list = getMode() + "shequ/mylists";

    public static String collect_post = getMode() + "shequ/collect";

    public static String get_post_detail = getMode() + "shequ/commentsinfo";

    public static String delete_post = getMode() + "shequ/del";

    public static String get_post_comments = getMode() + "shequ/listscomments";

    public static String get_topic_list = getMode() + "shequ/topiclists";

    public static String get_collect_post = getMode() + "Userexpand/collectioncomments";

    public static String get_my_post = getMode() + "Userexpand/mycomments";

    public static String get_information_my = getMode() + "Userexpand/my";

    public static String set_care = getMode() + "Userexpand/attention";

    public static String report_post = getMode() + "Userexpand/report";

    public static String share_post = getMode() + "Userexpand/makeshareurlcomments";

    public static String get_fans_list = getMode() + "Userexpand/fans";

    public static String get_care_list = getMode() + "Userexpand/collect";

    public static String get_my_comment = getMode() + "Userexpand/reviews";


    /**
     * 预约游戏
     *
     */

    public static String get_book_game_list = getMode() + "booking/yuyuelist";

    public static String booking_game = getMode() + "booking/booking";

    public static String get_list_news = getMode() + "update/listnews";

    public static String set_news_read = getMode() + "update/news";

    public static String get_news_unread = getMode() + "update/weidu";

    /*获取游戏动态*/

    public static String get_game_week = getMode() + "game/week";

    /**
     *获取游戏时长
     * */
    public static String get_game_played = getMode() + "game/mygame";

    /**
     * Begins with "Update/" in upper case, while get_list_news and its neighbours use "update/";
     * the text goes out exactly as written.
     */
    public static String get_fanli_url = getMode() +"Update/fanliCollection";

    //我的元宝收支明细
    public static String get_my_bill_add_ptb = getMode() +"Userexpand/getptblog";
    /**
     * Differs from get_my_bill_add_ptb only in "payptblog" versus "getptblog", matching the
     * get/pay pairs used above for gold, voucher and the 星币收入 / 星币支出 logs.
     */
    public static String get_my_bill_jian_ptb = getMode() +"Userexpand/payptblog";

    //获取弹窗
    public static String URL_HOME_WINDOW = getMode() + "newindex/app_ad";
    // /user/random 获取随机用户名
    public static String URL_RANDOM_USERNAME = getMode() + "user/random";
    // 我约游戏
    public static String URL_MY_BOOK = getMode() + "game/mybookgame";
    // 检测渠道 /transaction/checkuserchannel
    public static final String URL_CHECK_CHANNEL = getMode()+"transaction/checkuserchannel";

    // /user/checkuser   验证用户登录

    public static final String URL_CHECK_USER = getMode() + "user/checkuser";

    /**
     * 小号管理
     */
    //小号礼包
    public static final String GET_XIAOHAO_LIST_GIFT = getMode() +"gift1/getXiaohao";
    //小号代金券
    public static final String GET_XIAOHAO_LIST_COUPON = getMode() +"CouponXiaohaov2/record";
    //所有代金券
    public static final String GET_XIAOHAO_LIST_COUPON_ALL = getMode()+"CouponXiaohao/allRecord";

    /***
     * 小号回收
     */

    //游戏列表
    public static final String GET_RECYCLE_GAME_LIST = getMode() + "OfficialTransv2/gamelists";

    //提交回收
    public static final String GET_RECYCLE_SUBMIT = getMode() + "OfficialTransv2/submit";

    //兑换点卡和代金券
    public static final String GET_RECYCLE_REDEMPTION = getMode() + "OfficialTransv2/redemption";

    //我的回收记录
    public static final String GET_RECYCLE_RECORD = getMode() + "OfficialTransv2/trades";

    /**
     * 跳蚤市场
     * */

    //跳蚤市场列表
    public static final String GET_FLEA_MARKET_LIST = getMode() + "OfficialTransv2/transactionlists";

    //支付
    public static final String PAY_FLEA_MARKET = getMode() + "OfficialTransv2/buy";

    //购买记录
    public static final String PAY_FLEA_MARKET_RECORD = getMode() + "OfficialTransv2/trades_buy";

    /***
     * 积分回收
     */
    //积分回收首页
    public static final String GET_RECYCLE_INDEX = getMode() + "pointOff/index";

    //积分换实体卡
    public static final String GET_RECYCLE_GAME_GIFT_LIST = getMode() + "pointOff/card";

    //积分换代金券
    public static final String GET_RECYCLE_COUPON_LIST = getMode() + "pointOff/coupon";

    //兑换代金券
    public static final String GET_RECYCLE_COUPON = getMode() + "pointOff/getCoupon";

    //兑换实体卡
    public static final String GET_RECYCLE_GIFT = getMode() + "pointOff/getCard";

    /***
     * 头衔 和 会员礼包
     */
    //头衔 礼包 列表
    public static final String GET_TITLE_GIFT_LIST = getMode() + "gift/header_card";

    //头衔 代金券 列表
    public static final String GET_TITLE_COUPON_LIST = getMode() + "couponV2/header_coupon";

    //vip 代金券 列表
    public static final String GET_VIP_COUPON_LIST = getMode() + "couponV2/vip_coupon";

    /***
     * 积分回收
     * */
    //积分明细
    public static final String GET_RECYCLE_POINT_RECORD = getMode() + "PointOff/logs";

    //获取用户等级
    public static final String GET_USER_TITLE = getMode() + "pointOff/payLevel";

    //主页根据渠道显示功能
    public static final String GET_USER_FUNCTION_VISIBLE = getMode() + "index/boxset";


    // invited/invitedrecord  获取邀请记录
    public static final String URL_INVITE_LIST = getMode() + "invited/invitedrecord";

    // invited/invited_gold 获取收益明细
    public static final String URL_INVITE_INCOME = getMode() + "invited/invited_gold";

    // wallet/getlog 钱包收益
    public static final String URL_WALLET_LOG = getMode() + "Wallet/getlog";
}
