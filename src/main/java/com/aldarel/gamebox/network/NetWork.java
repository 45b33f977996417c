/*
 * Builds the parameters for each server call the app makes and hands them, with the caller's typed
 * callback and an endpoint constant from HttpUrl, to OkHttpClientManager's asynchronous GET or
 * POST helpers. Callers reach it through a lazily created singleton. Every request method fires at
 * most one call, or none when a selector argument matches no branch. Most methods reuse one
 * instance-wide LinkedHashMap: they clear it, add keys through the chaining put helpers and pass
 * that same map object on, so its contents belong to whichever method filled it last. The rest
 * build a private local map and leave the shared one alone. User name, user id, app id, IMEI and
 * agent id are read from MyApplication statics and APPUtil when each method runs, not cached here.
 */
package com.aldarel.gamebox.network;

import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.AccountDetailResult;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.domain.BookGameListResult;
import com.aldarel.gamebox.domain.BuyVipRecordResult;
import com.aldarel.gamebox.domain.ChangeGameResult;
import com.aldarel.gamebox.domain.CoinBuyDialogResult;
import com.aldarel.gamebox.domain.CoinDetailsHistoryResult;
import com.aldarel.gamebox.domain.CoinDetailsNowResult;
import com.aldarel.gamebox.domain.CoinDetalisResult;
import com.aldarel.gamebox.domain.CoinDrawMyPrizeResult;
import com.aldarel.gamebox.domain.CoinDrawPrizeResult;
import com.aldarel.gamebox.domain.CoinDrawRecordResult;
import com.aldarel.gamebox.domain.CoinMainResult;
import com.aldarel.gamebox.domain.CoinMainSlideResult;
import com.aldarel.gamebox.domain.CoinMainTopResult;
import com.aldarel.gamebox.domain.CoinMyRecordResult;
import com.aldarel.gamebox.domain.CoinStartPrizeResult;
import com.aldarel.gamebox.domain.CollectionListResult;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.domain.CounponHallResult;
import com.aldarel.gamebox.domain.CouponMyRecordResult;
import com.aldarel.gamebox.domain.CustomerResult;
import com.aldarel.gamebox.domain.DealBean;
import com.aldarel.gamebox.domain.DealDetail;
import com.aldarel.gamebox.domain.DealsellGame;
import com.aldarel.gamebox.domain.DealsellXiaohao;
import com.aldarel.gamebox.domain.ExchageRecordResult;
import com.aldarel.gamebox.domain.ExchangeGameResult;
import com.aldarel.gamebox.domain.GameCouponResult;
import com.aldarel.gamebox.domain.GameDetail;
import com.aldarel.gamebox.domain.GameDetialGiftBag;
import com.aldarel.gamebox.domain.GameDtailsCommentResult;
import com.aldarel.gamebox.domain.GameTpeAllResult;
import com.aldarel.gamebox.domain.GameTypeResult;
import com.aldarel.gamebox.domain.HomePicWindowResult;
import com.aldarel.gamebox.domain.ImgResult;
import com.aldarel.gamebox.domain.InvateMessageResult;
import com.aldarel.gamebox.domain.InvateResult;
import com.aldarel.gamebox.domain.InviteIncomeResult;
import com.aldarel.gamebox.domain.InviteListResult;
import com.aldarel.gamebox.domain.LookUpCdkGameResult;
import com.aldarel.gamebox.domain.LookUpHotResult;
import com.aldarel.gamebox.domain.LookupGameResult;
import com.aldarel.gamebox.domain.MainCouponResult;
import com.aldarel.gamebox.domain.MainDataResult;
import com.aldarel.gamebox.domain.MallDetialResult;
import com.aldarel.gamebox.domain.MallExchangeResult;
import com.aldarel.gamebox.domain.MallResult;
import com.aldarel.gamebox.domain.MarqueeResult;
import com.aldarel.gamebox.domain.MessageNewsResult;
import com.aldarel.gamebox.domain.MessageResult;
import com.aldarel.gamebox.domain.MyAnswerResult;
import com.aldarel.gamebox.domain.MyBillResult;
import com.aldarel.gamebox.domain.MyComPlaintGameResult;
import com.aldarel.gamebox.domain.MyCommentResult;
import com.aldarel.gamebox.domain.MyComplaintPeopleResult;
import com.aldarel.gamebox.domain.MyCouponResult;
import com.aldarel.gamebox.domain.MyGift;
import com.aldarel.gamebox.domain.MyGiftResult;
import com.aldarel.gamebox.domain.NewDownloadBean;
import com.aldarel.gamebox.domain.NewServerResult;
import com.aldarel.gamebox.domain.OldServerResult;
import com.aldarel.gamebox.domain.PastTopicResult;
import com.aldarel.gamebox.domain.RandomUsername;
import com.aldarel.gamebox.domain.RebateBean;
import com.aldarel.gamebox.domain.RebateRecord;
import com.aldarel.gamebox.domain.RecommendResult;
import com.aldarel.gamebox.domain.RecycleCouponResult;
import com.aldarel.gamebox.domain.RecycleGameGiftResult;
import com.aldarel.gamebox.domain.RecycleGameResult;
import com.aldarel.gamebox.domain.RecycleIndexResult;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.domain.RecycleRecordResult;
import com.aldarel.gamebox.domain.Result;
import com.aldarel.gamebox.domain.ServerGameResult;
import com.aldarel.gamebox.domain.ServiceListResult;
import com.aldarel.gamebox.domain.SignTimeResult;
import com.aldarel.gamebox.domain.SlideResult;
import com.aldarel.gamebox.domain.SyGameResult;
import com.aldarel.gamebox.domain.TaskDetailResult;
import com.aldarel.gamebox.domain.TaskRecordResult;
import com.aldarel.gamebox.domain.TaskResult;
import com.aldarel.gamebox.domain.TaskTryResult;
import com.aldarel.gamebox.domain.TitleBean;
import com.aldarel.gamebox.domain.TopicCommentDetail;
import com.aldarel.gamebox.domain.TopicResult;
import com.aldarel.gamebox.domain.UpdateResult;
import com.aldarel.gamebox.domain.UserTitleCouponResult;
import com.aldarel.gamebox.domain.UserTitleGiftResult;
import com.aldarel.gamebox.domain.UserVisibleBean;
import com.aldarel.gamebox.domain.VipCencerResult;
import com.aldarel.gamebox.domain.VipExpResult;
import com.aldarel.gamebox.domain.VoucherBalanceResult;
import com.aldarel.gamebox.domain.VoucherResult;
import com.aldarel.gamebox.domain.WelfareResult;
import com.aldarel.gamebox.domain.XiaohaoListResult;
import com.aldarel.gamebox.domain.YzmResult;
import com.aldarel.gamebox.ui.post.FansResult;
import com.aldarel.gamebox.ui.post.MyResult;
import com.aldarel.gamebox.ui.post.PostDetailResult;
import com.aldarel.gamebox.ui.post.PostListResult;
import com.aldarel.gamebox.ui.post.ShareResult;
import com.aldarel.gamebox.ui.video.VideoResult;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance and one shared parameter map serve every method that goes through getParams();
 * methods that need their own map create a local LinkedHashMap instead, so they neither clear nor
 * read the shared one.
 */
public class NetWork {
	
	/**
	 * 请求参数
	 */
	private LinkedHashMap params;
	
	/**
	 * Singleton slot, empty until the first getInstance() call and then kept for the life of the
	 * class.
	 */
	private static NetWork netWork;
	/**
	 * Private so that the only instance is the one getInstance() creates.
	 */
	private NetWork(){};
	
	/**
	 * Lazily creates the instance with an unsynchronized null check and returns that same object
	 * on every later call.
	 */
	public static NetWork getInstance(){
		if (netWork == null)
			netWork = new NetWork();
		return netWork;
	}
	

	/**
	 * Creates the shared map on first use, so any method can call this without a setup step. Later
	 * calls return the same object, which is why request methods clear it before adding their own
	 * keys.
	 */
	private Map getParams(){
		if (params == null){
			params = new LinkedHashMap();
		}
		return params;
	}
	
	/**
	 * Adds or overwrites a key in the shared map and returns this. LinkedHashMap keeps insertion
	 * order, so overwriting an existing key changes its value but not its position; a null value
	 * is stored as given.
	 */
	private NetWork put(String key, String value){
		getParams().put(key, value);
		return this;
	}
	
	/**
	 * Int overload: stores the decimal text, e.g. put("pagecode", 3) stores "3", so both overloads
	 * leave only String (or null) values in the map.
	 */
	private NetWork put(String key, int value){
		getParams().put(key, String.valueOf(value));
		return this;
	}
	
	public void requestImg(String phoneType,
	                       OkHttpClientManager.ResultCallback<ImgResult> callback){
		// Clearing first drops whatever the previous request left in the shared map; only the
		// platform marker "type"="android" is posted to get_img.
		getParams().clear();
		put("type", "android");
		OkHttpClientManager.postAsyn(HttpUrl.get_img, callback, getParams());
	}
	
	/**
	 * 查询游戏（搜索页）
	 */
	public void requestSearchUrl1(String type, String gameName, OkHttpClientManager.ResultCallback<List<LookupGameResult>> callback) {
		// The search text goes under "val" and the caller's category under "typeword", while
		// "type" is fixed to the platform name. The agent id is looked up from the application
		// context each time, then everything is sent by GET to LookUp_Game_All.
		getParams().clear();
		put("val", gameName);
		put("type", "android");
		put("typeword", type);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.LookUp_Game_All, callback, getParams());
	}
	
	/**
	 * 游戏分类
	 *
	 * @param callback
	 */
	public void getGameTypeAll(OkHttpClientManager.ResultCallback<GameTpeAllResult> callback) {
		// Sends only the platform marker and the agent id; the category list comes back by GET
		// from Game_Type_All. getGameType below asks a different endpoint and takes the platform
		// from MyApplication.phoneType instead.
		getParams().clear();
		put("type", "android");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.Game_Type_All, callback, getParams());
	}
	
	/**
	 * 热搜词搜索
	 *
	 * @param callback
	 */
	public void lookupHotGmae(OkHttpClientManager.ResultCallback<List<LookUpHotResult>> callback) {
		// Reads the context from the static MyApplication.context field rather than getContext(),
		// as several other methods here do; both routes feed APPUtil.getAgentId.
		getParams().clear();
		put("type", "android");
		put("cpsId", APPUtil.getAgentId(MyApplication.context));
		OkHttpClientManager.getAsyn(HttpUrl.LookUP_Hot_Game, callback, getParams());
	}
	
	/**
	 * 全部游戏页面
	 */
	public void requestAllGameMessage(String edition,
	                                  int pagecode, String deviceId, String gameTypeId, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
		// pagecode arrives as an int and is converted before the String put, so page 2 is sent as
		// "2". The agent id key is spelled "cpsid" here, unlike the "cpsId" most other methods
		// use, and gametype carries the caller's category id.
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("imei", deviceId);
		put("type", "android");
		put("username", MyApplication.username);
		put("edition", edition);
		put("cpsid", APPUtil.getAgentId(MyApplication.context));
		put("gametype", gameTypeId);
		OkHttpClientManager.getAsyn(HttpUrl.get_type_game, callback, getParams());
	}
	
	/**
	 * 优惠券列表
	 *
	 * @param pagecode
	 * @param callback
	 */
	public void getCounponHallData(String pagecode, OkHttpClientManager.ResultCallback<CounponHallResult> callback) {
		// pagecode is forwarded as the caller's text without conversion, and this request carries
		// no platform marker, only agent id, user name and page.
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("username", MyApplication.username);
		put("pagecode", pagecode);
		OkHttpClientManager.getAsyn(HttpUrl.Counpon_Hall_Djq, callback, getParams());
	}
	
	/**
	 * 查询有代金券的游戏
	 *
	 * @param name
	 * @param callback
	 */
	public void getLookUpCouponGame(String name, OkHttpClientManager.ResultCallback<LookUpCdkGameResult> callback) {
		// The platform marker here is the short "an" rather than "android", app id comes from
		// MyApplication.appId, and the search text is sent under "gamename" instead of the "val"
		// the other search calls use.
		getParams().clear();
		put("username", MyApplication.username);
		put("gamename", name);
		put("type", "an");
		put("appid", MyApplication.appId);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.LookUp_Coupon_Game, callback, getParams());
	}
	
	/**
	 * 获取签到时间列表
	 *
	 * @param callback
	 */
	public void getSignTime(OkHttpClientManager.ResultCallback<SignTimeResult> callback) {
		// appid is the literal "2" here, not MyApplication.appId. SumbitSignIn below repeats these
		// same four keys and appends "time", so the two requests describe the user the same way.
		getParams().clear();
		put("username", MyApplication.username);
		put("type", "an");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("appid", "2");
		OkHttpClientManager.getAsyn(HttpUrl.Sign_time, callback, getParams());
	}
	
	/**
	 * 提交签到
	 *
	 * @param callback
	 */
	public void SumbitSignIn(String time, OkHttpClientManager.ResultCallback<ABCResult> callback) {
		// Same user, platform, agent and app keys as getSignTime, with the caller's time string
		// added last; the reply is parsed as ABCResult.
		getParams().clear();
		put("username", MyApplication.username);
		put("type", "an");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("appid", "2");
		put("time", time);
		OkHttpClientManager.getAsyn(HttpUrl.Sign_In, callback, getParams());
	}
	
	/**
	 * 获取VIP数据
	 *
	 * @param callback
	 */
	public void getVipCencerData(OkHttpClientManager.ResultCallback<VipCencerResult> callback) {
		// Keys mirror the other member-centre calls: current user name, app id, platform "an" and
		// agent id, sent by GET.
		getParams().clear();
		put("username", MyApplication.username);
		put("appid", MyApplication.appId);
		put("type", "an");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.Vip_Cencer_Data, callback, getParams());
	}
	
	public void getptVideo(OkHttpClientManager.ResultCallback<ABCResult> callback) {
		// "type" is the literal "0" here rather than a platform name; with the agent id it makes
		// up the whole request.
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "0");
		OkHttpClientManager.getAsyn(HttpUrl.pt_video, callback, getParams());
	}
	
	public void getCollection(String pagecode, String id, String edition, OkHttpClientManager.ResultCallback<CollectionListResult> callback) {
		// Posts page, collection id, platform and agent id to Collection_list. getHuoDong below
		// sends the identical key set to Huodong_list and parses into the same
		// CollectionListResult.
		getParams().clear();
		put("pagecode", pagecode);
		put("id", id);
		put("type", "android");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.postAsyn(HttpUrl.Collection_list, callback, getParams());
	}
	
	public void getHuoDong(String pagecode, String id, String edition, OkHttpClientManager.ResultCallback<CollectionListResult> callback) {
		// Only the endpoint differs from getCollection.
		getParams().clear();
		put("pagecode", pagecode);
		put("id", id);
		put("type", "android");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.postAsyn(HttpUrl.Huodong_list, callback, getParams());
	}
	
	public void requestRebateRecord(OkHttpClientManager.ResultCallback<RebateRecord> callback, String username) {
		// Builds a private map, so this request neither clears nor is affected by the shared
		// parameters. The user name comes from the argument, not from MyApplication, and the
		// callback is the first parameter here rather than the last.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("username", username);
		OkHttpClientManager.postAsyn(HttpUrl.getRebateRecord, callback, map);
	}
	
	public void getVouchersResult(String pagecode, OkHttpClientManager.ResultCallback<VoucherResult> callback) {
		// Posts only the caller's page text and the current user name.
		getParams().clear();
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		OkHttpClientManager.postAsyn(HttpUrl.get_vouchers_url, callback, getParams());
	}
	
	public void requestDownLoadUriNew(String gid, String agent, OkHttpClientManager.ResultCallback<NewDownloadBean> callback) {
		// The agent argument is sent under "cpsuser", not cpsId, next to the game id "gid".
		getParams().clear();
		put("gid", gid);
		put("cpsuser", agent);
		OkHttpClientManager.postAsyn(HttpUrl.get_download_url, callback, getParams());
	}

	public void requestSlideUrl(String edition, OkHttpClientManager.ResultCallback<List<SlideResult>> callback){
		// "type" carries MyApplication.phoneType here rather than a literal platform name.
		put("edition", edition);
		put("type", MyApplication.phoneType);
		OkHttpClientManager.getAsyn(HttpUrl.get_slide_url, callback, getParams());
	}
	
	/**
	 * 游戏详情福利
	 *
	 * @param title
	 * @param gid
	 * @param imei
	 * @param type
	 * @param callback
	 */
	public void getGameDateilsFuli(boolean title, String gid, String imei, String type, OkHttpClientManager.ResultCallback<WelfareResult> callback) {
		// The agent id is sent under the key "cps001"; gid and imei come from the arguments, while
		// platform and user name are filled in here.
		getParams().clear();
		put("gid", gid);
		put("imei", imei);
		put("cps001", APPUtil.getAgentId(MyApplication.context));
		put("type", "android");
		put("username", MyApplication.username);
		OkHttpClientManager.getAsyn(HttpUrl.Game_Details_Fuli, callback, getParams());
	}

	/**
	 * 获取推荐页面轮播数据
	 */
	public void requestRecommendUrl(String edition, String type, String cpsId, String imei, int pagecode, OkHttpClientManager.ResultCallback<List<RecommendResult>> callback){
		// All four values come from the caller rather than from MyApplication or APPUtil, so the
		// caller decides which device and agent the recommendations are for.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("edition", edition);
		OkHttpClientManager.getAsyn(HttpUrl.get_recommend_url, callback, getParams());
	}

	public void getMainData(String edition, OkHttpClientManager.ResultCallback<MainDataResult> callback){
		// imei is read through MyApplication.getImei() and "type" is the literal "0".
		put("edition", edition);
		put("type", "0");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("imei", MyApplication.getImei());
		OkHttpClientManager.getAsyn(HttpUrl.get_Main_Data, callback, getParams());
	}

	/**
	 * 获取本周新游
	 * @param edition 版本
	 * @param callback
	 */
	public void requestRecommendWeek(String edition, OkHttpClientManager.ResultCallback<List<RecommendResult>> callback){
		// Reads imei from the static field MyApplication.imei, while getMainData goes through
		// getImei(); edition is the caller's version string and type is MyApplication.phoneType.
		getParams().clear();
		put("edition", edition);
		put("type", MyApplication.phoneType);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("imei", MyApplication.imei);
		OkHttpClientManager.getAsyn(HttpUrl.get_game_week, callback, getParams());
	}

	public void requestDealList(String gameName, String uid, String order, String sell, String pagecode, OkHttpClientManager.ResultCallback<DealBean> callback){
		// Private map, so the shared parameters are untouched. The listing is filtered by game
		// name, uid, sort order and sell flag and fetched one page at a time from DEAL_LIST.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("type", "an");
		map.put("gamename", gameName);
		map.put("uid", uid);
		map.put("order", order);
		map.put("sell", sell);
		map.put("pagecode", pagecode);
		OkHttpClientManager.postAsyn(HttpUrl.DEAL_LIST, callback, map);
	}

	public void requestDealList1(String pricesmin, String pricesmax, String typeId, String gameName, String uid, String order, String sell, String pagecode, OkHttpClientManager.ResultCallback<DealBean> callback){
		// Extends requestDealList with a price range, a game-type id and the current user name,
		// posting to the same DEAL_LIST endpoint. The extra filter keys are put first, so they
		// lead the map's insertion order.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("gametype", typeId);
		map.put("pricesmin", pricesmin);
		map.put("pricesmax", pricesmax);
		map.put("type", "an");
		map.put("gamename", gameName);
		map.put("username", MyApplication.username);
		map.put("uid", uid);
		map.put("order", order);
		map.put("sell", sell);
		map.put("pagecode", pagecode);
		OkHttpClientManager.postAsyn(HttpUrl.DEAL_LIST, callback, map);
	}

	public void requestDealRecord(String uid, String model, String pagecode, OkHttpClientManager.ResultCallback callback){
		// The callback is a raw ResultCallback, so the compiler ties no result class to this
		// request; uid, model and pagecode are forwarded as given with platform "an".
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("type", "an");
		map.put("uid", uid);
		map.put("model", model);
		map.put("pagecode", pagecode);
		OkHttpClientManager.postAsyn(HttpUrl.DEAL_RECORD, callback, map);
	}

	public void requestDealDetail(String uid, String transaction_id, OkHttpClientManager.ResultCallback<DealDetail> callback){
		// Unlike its deal neighbours this one uses the shared map, so it clears it first; a
		// listing is addressed by the caller's uid plus transaction_id.
		getParams().clear();
		put("uid", uid);
		put("transaction_id",transaction_id);
		OkHttpClientManager.postAsyn(HttpUrl.DEAL_DETAIL, callback, getParams());
	}

	public void requestDealsellGame(String uid, OkHttpClientManager.ResultCallback<DealsellGame> callback){
		// Private map holding only the uid.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("uid", uid);
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_GAME, callback, map);
	}

	public void requestDealsellXiaohao(String uid, String gid, String username, OkHttpClientManager.ResultCallback<DealsellXiaohao> callback){
		// gid, uid and the chosen username are put in that order into a private map.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("gid", gid);
		map.put("uid", uid);
		map.put("username", username);
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_XIAOHAO, callback, map);
	}

	public void requestDealsellYZM(String uid, OkHttpClientManager.ResultCallback<ABCResult> callback){
		// The uid argument is sent under "val" with a fixed "type" of "6"; this val/type pair has
		// the same shape requestYzmUrl sends, but goes to DEALSELL_YZM.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("val", uid);
		map.put("type", "6");
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_YZM, callback, map);
	}

	public void requestDealsealOff(String transaction_id, String uid, OkHttpClientManager.ResultCallback<ABCResult> callback){
		// The listing is named by transaction_id and its owner by uid, in a private map.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("uid", uid);
		map.put("transaction_id", transaction_id);
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_OFF, callback, map);
	}


	public void requestOpenService(int page, String time, OkHttpClientManager.ResultCallback<OldServerResult> callback){
		// page is converted with String.valueOf before the String put, while time is passed
		// through as the caller gave it. getServiceList posts to the same get_server_url with
		// extra filters and an int time.
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", MyApplication.phoneType);
		put("imei", MyApplication.imei);
		put("page", String.valueOf(page));
		put("time", time);
		OkHttpClientManager.postAsyn(HttpUrl.get_server_url, callback, getParams());
	}

	/**
	 * 提交礼遇申请
	 * @param username
	 * @param gid
	 * @param time
	 * @param servername
	 * @param roleID
	 * @param roleName
	 * @param ext
	 * @param callback
	 */
	public void submitRebateInfo(String username, String gid, String time, String servername,
								 String roleID, String roleName, String ext, OkHttpClientManager.ResultCallback<ABCResult> callback){
		// Private map with seven keys in a fixed order; roleID and roleName are sent under the
		// lower-case keys "roleid" and "rolename", and ext is placed in the map unchanged.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("username", username);
		map.put("gid", gid);
		map.put("time", time);
		map.put("servername", servername);
		map.put("roleid", roleID);
		map.put("rolename", roleName);
		map.put("ext", ext);
		OkHttpClientManager.postAsyn(HttpUrl.submitRebateInfo, callback, map);
	}

	public void requestRankGameUrl(String edition, String pktype, String imei, int pagecode, OkHttpClientManager.ResultCallback<AllGameResult> callback){
		// pktype, edition and imei are forwarded as given, platform comes from
		// MyApplication.phoneType, and pagecode is converted, e.g. 1 becomes "1".
		getParams().clear();
		put("type", MyApplication.phoneType);
		put("edition", edition);
		put("cpsId", APPUtil.getAgentId(MyApplication.context));
		put("pktype", pktype);
		put("imei", imei);
		put("pagecode", String.valueOf(pagecode));
		OkHttpClientManager.postAsyn(HttpUrl.get_hotgame_url, callback, getParams());
	}

	public void getRebateData(OkHttpClientManager.ResultCallback<RebateBean> callback, String username) {
		// Same shape as requestRebateRecord: a private map with only the given username, posted to
		// getRebateMessage instead.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("username", username);
		OkHttpClientManager.postAsyn(HttpUrl.getRebateMessage, callback, map);
	}

	/**
	 * 获取游戏详情页服务器
	 * @param gid 游戏id
	 * @param callback
	 */
	public void requestGameDetailServerUrl(String gid, OkHttpClientManager.ResultCallback<NewServerResult> callback){
		getParams();
		put("gid", gid);
		put("cpsid", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", MyApplication.phoneType);
		put("imei", MyApplication.imei);
		OkHttpClientManager.getAsyn(HttpUrl.get_game_server_url, callback, getParams());
	}

	public void getH5CommentUrl(String gid, int pageCode, OkHttpClientManager.ResultCallback<GameDtailsCommentResult> callback){
		// Combines the current user id, app id and user name with the game id; pageCode goes
		// through the int put, so 1 is sent as "1". getCommentUrl sends the same first five keys,
		// without platform and agent, to a different endpoint.
		getParams().clear();
		put("gid", gid);
		put("uid", MyApplication.id);
		put("appid", MyApplication.appId);
		put("username", MyApplication.username);
		put("pagecode", pageCode);
		put("type", "android");
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.get_gamedetails_comment, callback, getParams());
	}

	public void Get_Comment_fraction(String gid,
			OkHttpClientManager.ResultCallback<ABCResult> callback) {
		// Posts only the game id and the current user id to judge_Comment_fraction.
		getParams().clear();
		put("gid", gid);
		put("uid", MyApplication.id);
		OkHttpClientManager.postAsyn(HttpUrl.judge_Comment_fraction, callback, getParams());
	}

	public void requestSearchUrl(String gameName, OkHttpClientManager.ResultCallback<List<AllGameResult.ListsBean>> callback){
		// The reply is parsed straight into a List of AllGameResult.ListsBean rather than a
		// wrapper object.
		getParams().clear();
		put("val", gameName);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.get_search_url, callback, getParams());
	}

	public void MyComplaint1(String pagecode,int type,OkHttpClientManager.ResultCallback<MyComPlaintGameResult> callback) {
		// type is turned into text by concatenation with an empty string, so 1 becomes "1".
		// MyComplaint2 posts the same keys to the same My_Complaint endpoint and differs only in
		// the result class it parses.
		getParams().clear();
		put("user", MyApplication.id);
		put("pagecode",pagecode);
		put("type",type+"");
		OkHttpClientManager.postAsyn(HttpUrl.My_Complaint, callback, getParams());
	}

	public void MyComplaint2(String pagecode,int type,OkHttpClientManager.ResultCallback<MyComplaintPeopleResult> callback) {
		// Same request as MyComplaint1, parsed as MyComplaintPeopleResult instead.
		getParams().clear();
		put("user", MyApplication.id);
		put("pagecode",pagecode);
		put("type",type+"");
		OkHttpClientManager.postAsyn(HttpUrl.My_Complaint, callback, getParams());
	}

	public void requestYzmUrl(String val, String type, OkHttpClientManager.ResultCallback<YzmResult> callback){
		// val and type both come from the caller. requestYzmbindUrl posts to the same yzm_url but
		// names the user by the current uid instead of an explicit val.
		getParams().clear();
		put("val", val);
		put("type", type);
		OkHttpClientManager.postAsyn(HttpUrl.yzm_url, callback, getParams());
	}

	public void requestYzmbindUrl(String type, OkHttpClientManager.ResultCallback<YzmResult> callback){
		// Uses MyApplication.id in place of the val that requestYzmUrl sends.
		getParams().clear();
		put("uid", MyApplication.id);
		put("type", type);
		OkHttpClientManager.postAsyn(HttpUrl.yzm_url, callback, getParams());
	}

	public void getMygiftUrl(int pagecode, OkHttpClientManager.ResultCallback<MyGift> callback){
		// The int page is converted with String.valueOf and posted to getMyverified, not to the
		// getMygift endpoint used by getMyGift.
		getParams().clear();
		put("uid", MyApplication.id);
		put("pagecode", String.valueOf(pagecode));
		OkHttpClientManager.postAsyn(HttpUrl.getMyverified, callback, getParams());
	}

	/**
	 * 获取我的礼包
	 * @param position 第一页传0，已领取则传2
	 * @param page
	 * @param callback
	 */
	public void getMyGift(int position, int page, OkHttpClientManager.ResultCallback<MyGiftResult> callback){
		// Only position 2 adds point_off; any other value sends uid and page alone. For example
		// getMyGift(2, 1, cb) posts uid, pagecode "1" and point_off "1", while getMyGift(0, 1, cb)
		// posts just uid and pagecode "1".
		getParams().clear();
		put("uid", MyApplication.id);
		put("pagecode", page);
		if (position == 2)
			put("point_off", 1);
		OkHttpClientManager.postAsyn(HttpUrl.getMygift, callback, getParams());
	}
	
	/**
	 * 获取游戏详情
	 * 
	 * @param gid
	 * @param imei
	 * @param type
	 */
	public void getGameDetailsUrl(String gid, String imei, String type, OkHttpClientManager.ResultCallback<GameDetail> callback) {
		// Posts gid, agent id, the literal platform "android" and the current user name to
		// get_gamedetail_url.
		getParams().clear();
		put("gid", gid);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "android");
		put("username", MyApplication.username);
		OkHttpClientManager.postAsyn(HttpUrl.get_gamedetail_url, callback, getParams());
	}
	
	/**
	 * 获取游戏的优惠券列表
	 * 
	 * @param gid
	 * @param page
	 */
	public void getGameCoupon(String gid, int page, OkHttpClientManager.ResultCallback<GameCouponResult> callback) {
		// This two-argument form always asks Get_Game_Coupon; the overload below takes a vip flag
		// and switches endpoint while sending the same four keys.
		getParams().clear();
		put("gid", gid);
		put("pagecode", page);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("username", MyApplication.username);
		OkHttpClientManager.getAsyn(HttpUrl.Get_Game_Coupon, callback, getParams());
	}


	public void getGameCoupon(String gid, int page, boolean vip, OkHttpClientManager.ResultCallback<GameCouponResult> callback) {
		getParams().clear();
		put("gid", gid);
		put("pagecode", page);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("username", MyApplication.username);
		// vip true sends the identical map to GET_VIP_COUPON_LIST, false to Get_Game_Coupon.
		OkHttpClientManager.getAsyn(vip? HttpUrl.GET_VIP_COUPON_LIST : HttpUrl.Get_Game_Coupon, callback, getParams());
	}
	
	/**
	 * 为你推荐
	 * 
	 * @param callback
	 */
	public void getMainCoupon(OkHttpClientManager.ResultCallback<MainCouponResult> callback) {
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		// username is only added while MyApplication.isLogined is true, so a guest request carries
		// just the agent id and the fixed first page "1".
		if (MyApplication.isLogined)
			put("username", MyApplication.username);
		put("pagecode", "1");
		OkHttpClientManager.getAsyn(HttpUrl.Main_Coupon, callback, getParams());
	}
	
	public void BuyVipRecord(int pagecode, OkHttpClientManager.ResultCallback<BuyVipRecordResult> callback) {
		// pagecode uses the int put; the platform marker is "an", next to user, app id and agent
		// id.
		getParams().clear();
		put("username", MyApplication.username);
		put("appid", MyApplication.appId);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "an");
		put("pagecode", pagecode);
		OkHttpClientManager.getAsyn(HttpUrl.Vip_Buy_Record, callback, getParams());
	}

	public void GetVipExp(int pagecode, OkHttpClientManager.ResultCallback<VipExpResult> callback) {
		// Only the user name and the page number are sent.
		getParams().clear();
		put("username", MyApplication.username);
		put("pagecode", pagecode);
		OkHttpClientManager.getAsyn(HttpUrl.Vip_Exp, callback, getParams());
	}

	public void getCoinList(String pagecode, String type, OkHttpClientManager.ResultCallback<CoinMainResult> callback) {
		getParams().clear();
		put("username", MyApplication.username);
		put("pagecode", pagecode);
		// Dispatch on the type text: "2" sends no type key to the speed list, "1" adds type "1"
		// for the recommend list, "3" adds type "2" and "0" adds nothing, both of these going to
		// the hot list. Any other string sends no request, and a null type throws
		// NullPointerException because a Java switch on a String dereferences it.
		switch (type){
			case "2":
				OkHttpClientManager.getAsyn(HttpUrl.get_coin_list_speed, callback, getParams());
				break;
			case "1":
				put("type", "1");
				OkHttpClientManager.getAsyn(HttpUrl.get_coin_list_recommend, callback, getParams());
				break;
			case "3":
				put("type", "2");
				OkHttpClientManager.getAsyn(HttpUrl.get_coin_list_hot, callback, getParams());
				break;
			case "0":
				OkHttpClientManager.getAsyn(HttpUrl.get_coin_list_hot, callback, getParams());
				break;
		}
	}

	public void getCoinMainImage(OkHttpClientManager.ResultCallback<CoinMainSlideResult> callback) {
		// Uses the getAsyn overload with no parameter map, so the shared map is neither read nor
		// cleared.
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_rotation_image, callback);
	}

	public void getCoinMainTop(OkHttpClientManager.ResultCallback<CoinMainTopResult> callback) {
		// Same parameter-free GET as getCoinMainImage, aimed at get_coin_top.
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_top, callback);
	}

	public void getCoinDetails(String id, OkHttpClientManager.ResultCallback<CoinDetalisResult> callback) {
		// Sends the item id with the current user name; getCoinDetailsNow below sends the id
		// alone.
		getParams().clear();
		put("id", id);
		put("username", MyApplication.username);
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_details, callback, getParams());
	}

	public void getCoinDetailsNow(String id, OkHttpClientManager.ResultCallback<CoinDetailsNowResult> callback) {
		// Only the item id is sent.
		getParams().clear();
		put("id", id);
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_details_now, callback, getParams());
	}

	public void getCoinDetailsHistory(String id, String pagecode, OkHttpClientManager.ResultCallback<CoinDetailsHistoryResult> callback) {
		// Page first, then id, in insertion order.
		getParams().clear();
		put("pagecode", pagecode);
		put("id", id);
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_details_history, callback, getParams());
	}

	public void getCoinMyRecord(String type, String pagecode, OkHttpClientManager.ResultCallback<CoinMyRecordResult> callback) {
		// The type argument is sent under the key "status", not "type".
		getParams().clear();
		put("username", MyApplication.username);
		put("status", type);
		put("pagecode", pagecode);
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_my_record, callback, getParams());
	}
	
	public void getStartPrize(String id, OkHttpClientManager.ResultCallback<CoinStartPrizeResult> callback) {
		// Only the item id is sent.
		getParams().clear();
		put("id", id);
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_start_prize, callback, getParams());
	}
	
	public void getCoinBuyData(String id, OkHttpClientManager.ResultCallback<CoinBuyDialogResult> callback) {
		// Item id plus the current user name.
		getParams().clear();
		put("id", id);
		put("username", MyApplication.username);
		OkHttpClientManager.getAsyn(HttpUrl.get_coin_buy_dialog, callback, getParams());
	}

	/**
	 * 游戏详情页领取礼包
	 */
	public void getGameDetailsGiftBagUrl(String uid, String gid, String cpsId, int charge, OkHttpClientManager.ResultCallback<GameDetialGiftBag> callback) {
		// uid, gid and cpsId come from the caller, the platform is read from
		// MyApplication.phoneType under the key "phoneType", and charge goes through the int put.
		getParams().clear();
		put("uid", uid);
		put("gid", gid);
		put("cpsId", cpsId);
		put("phoneType", MyApplication.phoneType);
		put("charge", charge);
		OkHttpClientManager.postAsyn(HttpUrl.getGameDetialGiftBag, callback, getParams());
	}
	
	/**
	 * 获取消息列表
	 * 
	 * @param type
	 * @param pagecode
	 * @param gameName
	 */
	public void getGameMessageUrl(int type, int pagecode, String gameName,
	                              OkHttpClientManager.ResultCallback<MessageNewsResult> callback) {
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("type", "android");
		put("val", gameName);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		// type picks the endpoint: 1, 3, 4 and 5 each map to their own getMessage URL, while 20
		// and 21 both use getMessage2 and add never_end. Any other type, 2 included, sends no
		// request, leaving the map filled but unused.
		if (type == 1) {
			OkHttpClientManager.getAsyn(HttpUrl.getMessage1, callback, getParams());
		} else if (type == 3) {
			OkHttpClientManager.getAsyn(HttpUrl.getMessage3, callback, getParams());
		} else if (type == 4) {
			OkHttpClientManager.getAsyn(HttpUrl.getMessage4, callback, getParams());
		} else if (type == 5) {
			OkHttpClientManager.getAsyn(HttpUrl.getMessage5, callback, getParams());
		} else if (type == 20 || type == 21){
			// The int put turns the ternary's result into text, e.g. type 21 sends never_end "1"
			// and type 20 sends "0"; this key exists only on that branch.
			put("never_end", type == 20? 0 : 1);
			OkHttpClientManager.getAsyn(HttpUrl.getMessage2, callback, getParams());
		}
	}
	
	/**
	 * 游戏详情-资讯
	 * 
	 * @param gid
	 * @param cpsId
	 * @param phoneType
	 */
	public void getGameDetailsMessageUrl(String gid, String cpsId, String phoneType, OkHttpClientManager.ResultCallback<MessageNewsResult> callback) {
		// All three values come from the caller; the platform goes under the key "phoneType".
		getParams().clear();
		put("gid", gid);
		put("cpsId", cpsId);
		put("phoneType", phoneType);
		OkHttpClientManager.postAsyn(HttpUrl.get_gameDetailsInfomation_url, callback, getParams());
	}
	
	public void getCustomerUrl(String cpsId, OkHttpClientManager.ResultCallback<CustomerResult> callback) {
		// Only the caller's agent id is posted.
		getParams().clear();
		put("cpsId", cpsId);
		OkHttpClientManager.postAsyn(HttpUrl.get_customer_url, callback, getParams());
	}

	/**
	 * 获取邀请链接
	 * @param uid
	 * @param callback
	 */
	public void getInvateUrl(String uid, OkHttpClientManager.ResultCallback<InvateResult> callback) {
		// uid comes from the caller, appid from MyApplication.
		getParams().clear();
		put("uid", uid);
		put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_invate_url, callback, getParams());
	}
	
	public void getUpdateUrl(String cpsId, String type, OkHttpClientManager.ResultCallback<UpdateResult> callback) {
		// Both type and cpsId come from the caller rather than from MyApplication or APPUtil.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		OkHttpClientManager.postAsyn(HttpUrl.get_update_url, callback, getParams());
	}
	
	/**
	 * 商品兑换-首页信息
	 */
	public void getMallUrl(OkHttpClientManager.ResultCallback<MallResult> callback) {
		// The mall index is keyed only by app id.
		getParams().clear();
		put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_mall_index_url, callback, getParams());
	}
	
	/**
	 * 商品兑换-商品详情
	 * 
	 * @param id
	 */
	public void getMallDetailUrl(String id, OkHttpClientManager.ResultCallback<MallDetialResult> callback) {
		// The item id parameter is sent under the key "gid".
		getParams().clear();
		put("gid", id);
		put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_mall_detail_url, callback, getParams());
	}
	
	/**
	 * 商品兑换--商品列表
	 * 
	 * @param type
	 * @param page
	 */
	public void getMallListUrl(String type, int page, OkHttpClientManager.ResultCallback<MallExchangeResult> callback) {
		// type is the caller's category string; page is converted with String.valueOf before the
		// app id is appended.
		getParams().clear();
		put("type", type);
		put("pagecode", String.valueOf(page));
		put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_mall_list_url, callback, getParams());
	}
	
	/**
	 * 优惠券-购券记录-券专区
	 * 
	 * @param pagecode
	 * @param status
	 */
	public void GetMyCouponRecord(int pagecode, int status, OkHttpClientManager.ResultCallback<CouponMyRecordResult> callback) {
		// status and pagecode use the int put, and the agent id goes under "agent" rather than
		// cpsId. getMyCoupon sends the same keys to Counpon_My_Record2.
		getParams().clear();
		put("status", status);
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		put("agent", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.Counpon_My_Record, callback, getParams());
	}
	
	/**
	 * 优惠券-我的优惠券列表
	 * 
	 * @param pagecode
	 * @param status
	 */
	public void getMyCoupon(int pagecode, int status, OkHttpClientManager.ResultCallback<MyCouponResult> callback) {
		// Identical keys to GetMyCouponRecord; only the endpoint differs.
		getParams().clear();
		put("status", status);
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		put("agent", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.Counpon_My_Record2, callback, getParams());
	}
	
	/**
	 * 商品兑换-兑换记录
	 * 
	 * @param uid
	 */
	public void getExchageRecordUrl(String uid, int page,
	                                OkHttpClientManager.ResultCallback<ExchageRecordResult> callback) {
		// uid comes from the caller, the page is converted to text and the app id is appended.
		getParams().clear();
		put("uid", uid);
		put("pagecode", String.valueOf(page));
		put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_exchage_record_url, callback, getParams());
	}
	
	/**
	 * 游戏兑换信息
	 */
	public void getexchangeGameUrl(OkHttpClientManager.ResultCallback<ExchangeGameResult> callback) {
		// Uses the logged-in user id from MyApplication rather than an argument.
		getParams().clear();
		put("appid", MyApplication.appId);
		put("uid", MyApplication.id);
		OkHttpClientManager.postAsyn(HttpUrl.exchange_game_url2, callback, getParams());
	}
	
	/**
	 * 获取游戏分类信息
	 */
	public void getGameType(OkHttpClientManager.ResultCallback<GameTypeResult> callback) {
		// The platform comes from MyApplication.phoneType and the request is a POST, whereas
		// getGameTypeAll sends the literal "android" by GET to another endpoint.
		getParams().clear();
		put("type", MyApplication.phoneType);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.postAsyn(HttpUrl.url_game_Type, callback, getParams());
	}
	
	/**
	 * 获取邀请信息
	 */
	public void getInvateMessage(OkHttpClientManager.ResultCallback<InvateMessageResult> callback) {
		// Only the app id is posted.
		getParams().clear();
		put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.getInvateMessage, callback, getParams());
	}
	
	/**
	 * 游戏详情-换游戏
	 * 
	 * @param gid
	 * @param type
	 * @param cpsId
	 */
	public void getGameDetailsChangeGame(String gid, String type, String cpsId, OkHttpClientManager.ResultCallback<List<ChangeGameResult>> callback) {
		// gid and cpsId come from the caller, "type" is the literal "android", and the reply is
		// parsed as a List of ChangeGameResult.
		getParams().clear();
		put("gid", gid);
		put("type", "android");
		put("cpsId", cpsId);
		OkHttpClientManager.postAsyn(HttpUrl.get_gamedetails_changegame, callback, getParams());
	}
	
	/**
	 * 查询新游(首页)
	 */
	public void requestSyNewGameUrl(String edition, String type, String cpsId, String imei, int pagecode,
	                                OkHttpClientManager.ResultCallback<AllGameResult> callback) {
		// Same five keys as requestSyHotGameUrl below; they differ only in endpoint and result
		// type.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(pagecode));
		put("edition", edition);
		OkHttpClientManager.postAsyn(HttpUrl.get_newgame_url, callback, getParams());
	}

	/**
	 * 获取首页热游
	 * @param edition
	 * @param pagecode
	 */
	public void requestSyHotGameUrl(String edition, String type, String cpsId, String imei, int pagecode, OkHttpClientManager.ResultCallback<SyGameResult> callback) {
		// The reply is parsed as SyGameResult rather than AllGameResult.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(pagecode));
		put("edition", edition);
		OkHttpClientManager.postAsyn(HttpUrl.get_synewgame_url, callback, getParams());
	}
	
	/**
	 * 获取短评
	 */
	public void requestAskList(String gid, int pagecode, OkHttpClientManager.ResultCallback<CommentsResult> callback) {
		// "type" is the literal "ios" and "type1" the literal "5"; getAnswerList also sends type1
		// as "5" but through the int put, and getCommentUrl reads the same URL by GET without
		// these two keys.
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("appid", MyApplication.appId);
		put("uid", MyApplication.id);
		put("username", MyApplication.username);
		put("gid", gid);
		put("type", "ios");
		put("type1", "5");
		OkHttpClientManager.postAsyn(HttpUrl.get_gamedetailcomments_url, callback, getParams());
	}
	
	/**
	 * 任务列表
	 */
	public void requestTaskList(int type, OkHttpClientManager.ResultCallback<TaskResult> callback) {
		getParams().clear();
		put("username", MyApplication.username);
		put("phoneType", MyApplication.phoneType);
		put("appid", MyApplication.appId);
		// 1, 2 and 3 choose GET_DAILY_TASK, GET_NOVICE_TASK and GET_MEDAL_TASK, each receiving the
		// same user name, platform and app id.
		if (type == 1) {
			OkHttpClientManager.postAsyn(HttpUrl.GET_DAILY_TASK, callback, getParams());
		} else if (type == 2) {
			OkHttpClientManager.postAsyn(HttpUrl.GET_NOVICE_TASK, callback, getParams());
		} else if (type == 3) {
			OkHttpClientManager.postAsyn(HttpUrl.GET_MEDAL_TASK, callback, getParams());
		} else {
			OkHttpClientManager.postAsyn(null, callback, getParams());
		}
	}
	
	/**
	 * 获取回收的游戏
	 *
	 * @param callback
	 */
	public void getRecycleGameList(OkHttpClientManager.ResultCallback<RecycleGameResult> callback) {
		// Only the logged-in user id is posted.
		getParams().clear();
		put("uid", MyApplication.id);
		OkHttpClientManager.postAsyn(HttpUrl.get_recycle_game, callback, getParams());
	}
	
	/**
	 * 获取账号详情
	 *
	 * @param gid
	 * @param username
	 * @param callback
	 */
	public void getAccountDetail(String gid, String username, OkHttpClientManager.ResultCallback<AccountDetailResult> callback) {
		// Both game id and user name come from the caller, not from MyApplication.
		getParams().clear();
		put("gid", gid);
		put("username", username);
		OkHttpClientManager.postAsyn(HttpUrl.get_detail_account, callback, getParams());
	}
	
	/**
	 * 获取回收记录
	 *
	 * @param model
	 * @param pagecode
	 * @param callback
	 */
	public void getRecycleRecord(String model, String pagecode, OkHttpClientManager.ResultCallback<RecycleRecordResult> callback) {
		// Private map with page as text. There is also an int-page overload further down that
		// posts to GET_RECYCLE_RECORD through the shared map, so the argument types decide which
		// endpoint is called.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("type", "an");
		map.put("uid", MyApplication.id);
		map.put("model", model);
		map.put("pagecode", pagecode);
		OkHttpClientManager.postAsyn(HttpUrl.get_recycle_record, callback, map);
	}
	
	/**
	 * 赎回账号
	 *
	 * @param id
	 * @param callback
	 */
	public void redeemAccount(String id, OkHttpClientManager.ResultCallback<ABCResult> callback) {
		// Private map with the current uid and the record id.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("uid", MyApplication.id);
		map.put("id", id);
		OkHttpClientManager.postAsyn(HttpUrl.redeem_accoutn, callback, map);
	}
	
	/**
	 * 获取试玩任务列表
	 *
	 * @param page
	 * @param callback
	 */
	public void getTryTasks(String page, OkHttpClientManager.ResultCallback<TaskTryResult> callback) {
		// The page goes under "page", not "pagecode", with platform "an".
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("appid", MyApplication.appId);
		map.put("username", MyApplication.username);
		map.put("page", page);
		map.put("type", "an");
		OkHttpClientManager.postAsyn(HttpUrl.get_try_task, callback, map);
	}
	
	/**
	 * 获取试玩任务详情
	 *
	 * @param tid
	 * @param callback
	 */
	public void getTryTaskDetail(String tid, OkHttpClientManager.ResultCallback<TaskDetailResult> callback) {
		// The task detail is keyed by tid together with the app id and the current user name.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("appid", MyApplication.appId);
		map.put("username", MyApplication.username);
		map.put("tid", tid);
		OkHttpClientManager.postAsyn(HttpUrl.get_try_task_detail, callback, map);
	}
	
	/**
	 * 获取试玩任务记录
	 *
	 * @param page
	 * @param callback
	 */
	public void getTryTaskRecord(String page, OkHttpClientManager.ResultCallback<TaskRecordResult> callback) {
		// Same keys as getTryTasks minus the platform marker.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("appid", MyApplication.appId);
		map.put("username", MyApplication.username);
		map.put("page", page);
		OkHttpClientManager.postAsyn(HttpUrl.get_try_task_record, callback, map);
	}

	/**
	 * 获取话题详情
	 * @param page
	 * @param id 话题id
	 * @param callback
	 */
	public void getTopicDetail(String page, String id, OkHttpClientManager.ResultCallback<TopicResult> callback){
		// The page argument is sent as "pagecode" and uid is the current user.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("pagecode", page);
		map.put("id", id);
		map.put("uid", MyApplication.id);
		OkHttpClientManager.postAsyn(HttpUrl.get_topic_detail, callback, map);
	}

	/**
	 * 发送话题评论
	 * @param post_id 所属id
	 * @param text 内容
	 * @param pid 0-发步到话题下，非0，则回复某人
	 * @param callback
	 */
	public void sendTopicComment(String post_id, String text, String pid, OkHttpClientManager.ResultCallback<ABCResult> callback){
		// The author is sent as "user_id" from MyApplication.id, after post_id, text, pid and
		// appid in that insertion order.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("post_id", post_id);
		map.put("text", text);
		map.put("pid", pid);
		map.put("appid", MyApplication.appId);
		map.put("user_id", MyApplication.id);
		OkHttpClientManager.postAsyn(HttpUrl.send_topic_comment, callback, map);
	}

	/**
	 * 话题评论详情
	 * @param post_id 所属话题id
	 * @param pid 评论id
	 * @param callback
	 */
	public void getTopicCommentDetail(int page, String post_id, String pid, OkHttpClientManager.ResultCallback<TopicCommentDetail> callback){
		// A raw LinkedHashMap is used; the int page becomes text by concatenation with an empty
		// string, and pid is sent under "comments_id".
		LinkedHashMap map = new LinkedHashMap();
		map.put("post_id", post_id);
		map.put("comments_id", pid);
		map.put("pagecode", "" + page);
		map.put("appid", MyApplication.appId);
		map.put("uid", MyApplication.id);
		OkHttpClientManager.postAsyn(HttpUrl.get_topic_comment_detail, callback, map);
	}

	/**
	 * 点赞评论
	 * @param pid
	 * @param callback
	 */
	public void setTopicCommentGood(String pid, OkHttpClientManager.ResultCallback<ABResult> callback){
		// pid is sent as "comments_id" alongside the current user and app ids.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("uid", MyApplication.id);
		map.put("comments_id", pid);
		map.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.set_topic_comment_good, callback, map);
	}

	/**
	 * 获取过期话题
	 * @param callback
	 */
	public void getPastTopic(OkHttpClientManager.ResultCallback<PastTopicResult> callback){
		// Posts an empty private map, so the request carries no parameters at all.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		OkHttpClientManager.postAsyn(HttpUrl.get_past_topic, callback, map);
	}

	/**
	 * 获取视频
	 * @param page
	 * @param callback
	 */
	public void getVideoList(int page, OkHttpClientManager.ResultCallback<VideoResult> callback){
		// The agent id goes under the short key "ag"; getVideoLikeList sends the same three keys
		// to get_video_like_list.
		getParams().clear();
		put("uid", MyApplication.id);
		put("page", page);
		put("ag", APPUtil.getAgentId(MyApplication.context));
		OkHttpClientManager.postAsyn(HttpUrl.get_video_list, callback, getParams());
	}

	/**
	 * 获取赞赏过的视频
	 * @param page
	 * @param callback
	 */
	public void getVideoLikeList(int page, OkHttpClientManager.ResultCallback<VideoResult> callback){
		// Same three keys as getVideoList.
		getParams().clear();
		put("uid", MyApplication.id);
		put("page", page);
		put("ag", APPUtil.getAgentId(MyApplication.context));
		OkHttpClientManager.postAsyn(HttpUrl.get_video_like_list, callback, getParams());
	}

	public void CoinDrawPrize(OkHttpClientManager.ResultCallback<CoinDrawPrizeResult> callback) {
		// The shared map is emptied here, but the request uses the getAsyn overload without
		// parameters, so none of it is sent.
		getParams().clear();
		OkHttpClientManager.getAsyn(HttpUrl.Coin_Draw_prize, callback);
	}

	public void CoinDrawRecord(OkHttpClientManager.ResultCallback<CoinDrawRecordResult> callback) {
		// Same pattern as CoinDrawPrize: map cleared, parameter-free GET.
		getParams().clear();
		OkHttpClientManager.getAsyn(HttpUrl.Coin_Draw_Record, callback);
	}

	public void CoinDrawMyPrize(String pagecode, OkHttpClientManager.ResultCallback<CoinDrawMyPrizeResult> callback) {
		// Page and current user name only.
		getParams().clear();
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		OkHttpClientManager.getAsyn(HttpUrl.coin_draw_my_prize, callback, getParams());
	}

	public void commitPost(String content, String pid, String urls, String topicid, OkHttpClientManager.ResultCallback<ABResult> callback){
		getParams().clear();
		// The post content is written to the log through LogUtils.e before the request is built;
		// the author then goes under "uname", and pid, urls and topicid are forwarded as given.
		LogUtils.e("content:" + content);
		put("uname", MyApplication.username);
		put("content", content);
		put("pid", pid);
		put("urls", urls);
		put("topicid", topicid);
		OkHttpClientManager.postAsyn(HttpUrl.comment_commit, callback, getParams());
	}

	public void getPostList(int page, String topicid, int type, OkHttpClientManager.ResultCallback<PostListResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("p", String.valueOf(page));
		put("topicid", topicid) ;
		// type 1 reads get_post_list and any other value get_care_post_list; both receive the same
		// user, page under "p" and topic id.
		if (type == 1)
			OkHttpClientManager.postAsyn(HttpUrl.get_post_list, callback, getParams());
		else
			OkHttpClientManager.postAsyn(HttpUrl.get_care_post_list, callback, getParams());
	}

	/**
	 * action is converted with String.valueOf, and the post id goes under "comment_id" (singular),
	 * unlike the "comments_id" used by the detail and comment calls.
	 */
	public void collectPost(int action, String id, OkHttpClientManager.ResultCallback<ABResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("action",  String.valueOf(action));
		put("comment_id", id);
		OkHttpClientManager.postAsyn(HttpUrl.collect_post, callback, getParams());
	}

	/**
	 * Current user plus the post id under "comments_id".
	 */
	public void getPostDetail(String id, OkHttpClientManager.ResultCallback<PostDetailResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("comments_id", id);
		OkHttpClientManager.postAsyn(HttpUrl.get_post_detail, callback, getParams());
	}

	/**
	 * Same keys as getPostDetail, posted to delete_post; the reply is still parsed as
	 * PostDetailResult.
	 */
	public void deletePostDetail(String id, OkHttpClientManager.ResultCallback<PostDetailResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("comments_id", id);
		OkHttpClientManager.postAsyn(HttpUrl.delete_post, callback, getParams());
	}

	/**
	 * Post id under "comments_id" plus page "p" from String.valueOf.
	 */
	public void getPostComments(int page, String id, OkHttpClientManager.ResultCallback<PostListResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("comments_id", id);
		put("p", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_post_comments, callback, getParams());
	}

	/**
	 * Only the current user and the page under "p".
	 */
	public void getCollectPost(int page, OkHttpClientManager.ResultCallback<PostListResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("p", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_collect_post, callback, getParams());
	}

	/**
	 * Lists the posts of the given user name; the overload below does the same for
	 * MyApplication.username.
	 */
	public void getMyPost(String username, int page, OkHttpClientManager.ResultCallback<PostListResult> callback){
		getParams().clear();
		put("uname", username);
		put("p", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_my_post, callback, getParams());
	}

	/**
	 * Current-user variant of getMyPost, same endpoint and keys.
	 */
	public void getMyPost(int page, OkHttpClientManager.ResultCallback<PostListResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("p", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_my_post, callback, getParams());
	}

	/**
	 * uname is the viewing user and tagusername the profile requested; the one-argument overload
	 * below sends only tagusername, set to the current user.
	 */
	public void getMyInfo(String username, OkHttpClientManager.ResultCallback<MyResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("tagusername", username);
		OkHttpClientManager.postAsyn(HttpUrl.get_information_my, callback, getParams());
	}

	/**
	 * No uname key here; the current user is sent only as the profile target.
	 */
	public void getMyInfo(OkHttpClientManager.ResultCallback<MyResult> callback){
		getParams().clear();
		put("tagusername", MyApplication.username);
		OkHttpClientManager.postAsyn(HttpUrl.get_information_my, callback, getParams());
	}

	/**
	 * action is converted to text and the target user goes under "user_id".
	 */
	public void setCare(int action, String userId, OkHttpClientManager.ResultCallback<ABResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("action", String.valueOf(action));
		put("user_id", userId);
		OkHttpClientManager.postAsyn(HttpUrl.set_care, callback, getParams());
	}

	/**
	 * "" + pagecode leaves a String unchanged except that a null becomes "null". getMyProblem and
	 * getMyAnswer send the same five keys to their own endpoints.
	 */
	public void getMyComments(String pagecode, OkHttpClientManager.ResultCallback<MyCommentResult> callback){
		getParams().clear();
		put("username", MyApplication.username);
		put("pagecode", "" + pagecode);
		put("appid", MyApplication.appId);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "an");
		OkHttpClientManager.postAsyn(HttpUrl.get_my_comment, callback, getParams());
	}

	/**
	 * Same keys as getMyComments, posted to get_my_promble.
	 */
	public void getMyProblem(String pagecode, OkHttpClientManager.ResultCallback<MyAnswerResult> callback){
		getParams().clear();
		put("username", MyApplication.username);
		put("pagecode", "" + pagecode);
		put("appid", MyApplication.appId);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "an");
		OkHttpClientManager.postAsyn(HttpUrl.get_my_promble, callback, getParams());
	}

	/**
	 * Same keys again; only the endpoint get_my_can_answer differs.
	 */
	public void getMyAnswer(String pagecode, OkHttpClientManager.ResultCallback<MyAnswerResult> callback){
		getParams().clear();
		put("username", MyApplication.username);
		put("pagecode", "" + pagecode);
		put("appid", MyApplication.appId);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "an");
		OkHttpClientManager.postAsyn(HttpUrl.get_my_can_answer, callback, getParams());
	}

	/**
	 * Clears the shared map and posts it empty.
	 */
	public void getPostTopicList(OkHttpClientManager.ResultCallback<com.aldarel.gamebox.ui.post.TopicResult> callback){
		getParams().clear();
		OkHttpClientManager.postAsyn(HttpUrl.get_topic_list, callback, getParams());
	}

	/**
	 * Post id and the reporting user name.
	 */
	public void report(String id, OkHttpClientManager.ResultCallback<ABResult> callback){
		getParams().clear();
		put("id", id);
		put("uname", MyApplication.username);
		OkHttpClientManager.postAsyn(HttpUrl.report_post, callback, getParams());
	}

	/**
	 * Same keys as report; the reply is parsed as ShareResult.
	 */
	public void share(String id, OkHttpClientManager.ResultCallback<ShareResult> callback){
		getParams().clear();
		put("id", id);
		put("uname", MyApplication.username);
		OkHttpClientManager.postAsyn(HttpUrl.share_post, callback, getParams());
	}

	public void getFansList(int type, int page, OkHttpClientManager.ResultCallback<FansResult> callback){
		getParams().clear();
		put("uname", MyApplication.username);
		put("p", String.valueOf(page));
		// Only 777 and 666 lead to a request, to get_fans_list and get_care_list respectively; any
		// other type returns without a call.
		if (type == 777)
			OkHttpClientManager.postAsyn(HttpUrl.get_fans_list, callback, getParams());
		else if (type == 666)
			OkHttpClientManager.postAsyn(HttpUrl.get_care_list, callback, getParams());
	}

	/**
	 * GET with gid, user id, app id, user name and page, the same set getH5CommentUrl sends before
	 * its platform and agent keys; requestAskList posts to this URL with type and type1 added.
	 */
	public void getCommentUrl(String gid, int pageCode, OkHttpClientManager.ResultCallback<CommentsResult> callback){
		getParams().clear();
		put("gid", gid);
		put("uid", MyApplication.id);
		put("appid", MyApplication.appId);
		put("username", MyApplication.username);
		put("pagecode", pageCode);
		OkHttpClientManager.getAsyn(HttpUrl.get_gamedetailcomments_url, callback, getParams());
	}
	
	/**
	 * 获取该评论的二层评论
	 */
	public void getSecondCommentUrl(int pagecode, String gid,
	                                String id, OkHttpClientManager.ResultCallback<CommentsResult> callback) {
		// The parent comment id goes under "comments_id"; getAnswerList reuses this endpoint and
		// adds type1.
		getParams().clear();
		put("gid", gid);
		put("pagecode", pagecode);
		put("comments_id", id);
		put("uid", MyApplication.id);
		put("appid", MyApplication.appId);
		put("username", MyApplication.username);
		OkHttpClientManager.getAsyn(HttpUrl.get_Segamedetailcomments_url, callback, getParams());
	}
	
	/**
	 * 获取游戏的问答
	 * 
	 * @param pagecode
	 * @param gid
	 * @param uid
	 */
	public void getAnswerList(int pagecode, String gid,
	                          String uid, OkHttpClientManager.ResultCallback<CommentsResult> callback) {
		// The uid argument is sent as "comments_id", while the "uid" key itself comes from
		// MyApplication.id; type1 uses the int put, so it is sent as "5".
		getParams().clear();
		put("gid", gid);
		put("pagecode", pagecode);
		put("comments_id", uid);
		put("uid", MyApplication.id);
		put("appid", MyApplication.appId);
		put("username", MyApplication.username);
		put("type1", 5);
		OkHttpClientManager.getAsyn(HttpUrl.get_Segamedetailcomments_url, callback, getParams());
	}
	
	public void getServiceList(String gameName, String gametype, int page, int time, OkHttpClientManager.ResultCallback<ServiceListResult> callback){
		// page and time both use the int put, and game type plus search text narrow the list.
		// requestOpenService posts to the same get_server_url with time as a String and no
		// filters.
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", MyApplication.phoneType);
		put("imei", MyApplication.imei);
		put("page", page);
		put("time", time);
		put("gametype", gametype);
		put("val", gameName);
		OkHttpClientManager.postAsyn(HttpUrl.get_server_url, callback, getParams());
	}
	
	
	public void getServiceListTwo(String gameName, String gametype, String pagecode, OkHttpClientManager.ResultCallback<ServerGameResult>callback) {
		// GET to get_Server_list with page forwarded as text and the literal platform "android".
		getParams().clear();
		put("gametype", gametype);
		put("val", gameName);
		put("pagecode", pagecode);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "android");
		OkHttpClientManager.getAsyn(HttpUrl.get_Server_list, callback, getParams());
	}
	
	public void getBookGameList(int page, OkHttpClientManager.ResultCallback<BookGameListResult> callback) {
		// Page uses the int put; platform comes from MyApplication.phoneType.
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", MyApplication.phoneType);
		put("username", MyApplication.username);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.get_book_game_list, callback, getParams());
	}
	
	/**
	 * 预约游戏
	 */
	public void bookingGame(String gid,
	                        OkHttpClientManager.ResultCallback<ABResult> callback) {
		// Current user name and the game id.
		getParams().clear();
		put("username", MyApplication.username);
		put("gid", gid);
		OkHttpClientManager.postAsyn(HttpUrl.booking_game, callback, getParams());
	}
	
	/**
	 * 消息中心-消息列表
	 */
	public void getNewsList(int pagecode, OkHttpClientManager.ResultCallback<MessageResult> callback) {
		// The agent id goes under "channel" here.
		getParams().clear();
		put("username", MyApplication.username);
		put("channel", APPUtil.getAgentId(MyApplication.context));
		put("pagecode", pagecode);
		OkHttpClientManager.postAsyn(HttpUrl.get_list_news, callback, getParams());
	}
	
	/**
	 * 消息中心-用户读取消息
	 */
	public void setNewsRead(String id, OkHttpClientManager.ResultCallback<ABResult> callback) {
		// Names one message by id for the current user.
		getParams().clear();
		put("username", MyApplication.username);
		put("id", id);
		OkHttpClientManager.postAsyn(HttpUrl.set_news_read, callback, getParams());
	}
	
	public void getUnreadMessage(OkHttpClientManager.ResultCallback<ABCResult> callback) {
		// Adds a token from Util.getToken on top of user name and channel.
		getParams().clear();
		put("username", MyApplication.username);
		put("channel", APPUtil.getAgentId(MyApplication.context));
		put("token", Util.getToken(MyApplication.context));
		OkHttpClientManager.postAsyn(HttpUrl.get_news_unread, callback, getParams());
	}
	
	/**
	 * 返利查询
	 */
	public void requestFanli(OkHttpClientManager.ResultCallback<MarqueeResult> callback) {
		// Uses the postAsyn overload without a map; the clear only empties the shared map.
		getParams().clear();
		OkHttpClientManager.postAsyn(HttpUrl.get_fanli_url, callback);
	}
	
	/**
	 * 查询玩过的游戏
	 */
	public void getPlayedGame(int pagecode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
		getParams().clear();
		put("type", MyApplication.phoneType);
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		// The field params is passed directly; it is non-null because getParams() above created it
		// when needed.
		OkHttpClientManager.postAsyn(HttpUrl.get_game_played, callback, params);
	}
	
	/**
	 * 我的账单-PTB
	 * 
	 * @param ptb
	 * @param add
	 * @param screen
	 * @param pagecode
	 */
	public void getGoldPtbRecord(int ptb, int add, int screen,
	                             String pagecode, OkHttpClientManager.ResultCallback<MyBillResult> callback) {
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "an");
		put("appid", MyApplication.appId);
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		// ptb picks the ledger and add the direction: for 0 (PTB), 1 (gold) and 3 (vouchers) add 0
		// selects the add endpoint and any other value the jian one, and ptb 4 chooses between the
		// 星币收入 and 星币支出 constants the same way. ptb 2 has a single RMB endpoint, 5 forwards add
		// itself, and any other ptb sends nothing.
		switch (ptb) {
			case 0:
				if (add == 0) {
					OkHttpClientManager.postAsyn(HttpUrl.get_my_bill_add_ptb, callback, getParams());
				} else {
					OkHttpClientManager.postAsyn(HttpUrl.get_my_bill_jian_ptb, callback, getParams());
				}
				break;
			case 1:
				if (add == 0) {
					OkHttpClientManager.postAsyn(HttpUrl.get_gold_add_record, callback, getParams());
				} else {
					OkHttpClientManager.postAsyn(HttpUrl.get_gold_jian_record, callback, getParams());
				}
				break;
			case 3:
				// screen is added only for ptb 2, 3 and 4, converted by concatenation, e.g. 1
				// becomes "1".
				put("screen", "" + screen);
				if (add == 0) {
					OkHttpClientManager.postAsyn(HttpUrl.get_voucher_add_record, callback, getParams());
				} else {
					OkHttpClientManager.postAsyn(HttpUrl.get_voucher_jian_record, callback, getParams());
				}
				break;
			case 2:
				put("screen", "" + screen);
				OkHttpClientManager.postAsyn(HttpUrl.get_rmb_record, callback, getParams());
				break;
			case 4:
				put("screen", "" + screen);
				if (add == 0) {
					OkHttpClientManager.postAsyn(HttpUrl.星币收入, callback, getParams());
				} else {
					OkHttpClientManager.postAsyn(HttpUrl.星币支出, callback, getParams());
				}
				break;
			case 5:
				// Here add is no branch selector but is forwarded as "type2" through the int put.
				put("type2", add);
				OkHttpClientManager.postAsyn(HttpUrl.URL_WALLET_LOG, callback, getParams());
				break;
		}
	}
	
	/**
	 * 我的资产
	 * 
	 * @param pagecode
	 * @param type
	 * @param callback
	 */
	public void getvoucherbalance(String pagecode, int type,
	                              OkHttpClientManager.ResultCallback<VoucherBalanceResult> callback) {
		getParams().clear();
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		// type 0 reads get_voucherbalance; every other value, negative ones included, reads
		// get_starbalance.
		if (type == 0) {
			OkHttpClientManager.postAsyn(HttpUrl.get_voucherbalance, callback, getParams());
		} else {
			OkHttpClientManager.postAsyn(HttpUrl.get_starbalance, callback, getParams());
		}
	}
	
	/**
	 * 获取首页弹窗
	 */
	public void getHomePicWindow(OkHttpClientManager.ResultCallback<HomePicWindowResult> callback) {
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "android");
		put("appid", MyApplication.appId);
		// params is passed directly and is non-null after the getParams() call above.
		OkHttpClientManager.postAsyn(HttpUrl.URL_HOME_WINDOW, callback, params);
	}
	
	/**
	 * 随机获取用户名
	 */
	public void getRandomUsername(OkHttpClientManager.ResultCallback<RandomUsername> callback) {
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", "android");
		put("appid", MyApplication.appId);
		// Same keys and the same direct use of params as getHomePicWindow, posted to
		// URL_RANDOM_USERNAME.
		OkHttpClientManager.postAsyn(HttpUrl.URL_RANDOM_USERNAME, callback, params);
	}
	
	/**
	 * 获取我预约的游戏
	 *
	 * @param pagecode
	 * @param callback
	 */
	public void getMyBookGame(int pagecode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
		// Same keys as requestAllGameMessage minus edition and gametype, again with the lower-case
		// "cpsid" key.
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("imei", MyApplication.imei);
		put("type", "android");
		put("username", MyApplication.username);
		put("cpsid", APPUtil.getAgentId(MyApplication.context));
		OkHttpClientManager.getAsyn(HttpUrl.URL_MY_BOOK, callback, getParams());
	}


	/**
	 * 检测用户渠道
	 *
	 * @param signed
	 * @param callback
	 */
	public void checkUserChannel(String signed, OkHttpClientManager.ResultCallback<ABResult> callback) {
		// signed comes from the caller and is posted with the current user name.
		getParams().clear();
		put("username", MyApplication.username);
		put("signed", signed);
		OkHttpClientManager.postAsyn(HttpUrl.URL_CHECK_CHANNEL, callback, getParams());
	}


	public void getXiaohaoList(int gift, String cid, String gid,
	                           OkHttpClientManager.ResultCallback<XiaohaoListResult> callback) {
		getParams().clear();
		put("username", MyApplication.username);
		put("gid", gid);
		put("cid", cid);
		// gift 0 uses GET_XIAOHAO_LIST_GIFT, 1 uses GET_XIAOHAO_LIST_COUPON, and any other value,
		// e.g. 2 or -1, uses GET_XIAOHAO_LIST_COUPON_ALL; the map is the same in all three cases.
		OkHttpClientManager.postAsyn(gift == 0 ? HttpUrl.GET_XIAOHAO_LIST_GIFT : gift == 1 ? HttpUrl.GET_XIAOHAO_LIST_COUPON : HttpUrl.GET_XIAOHAO_LIST_COUPON_ALL, callback, getParams());
	}


	/**
	 * 获取游戏回收
	 */
	public void getRecycleList(int page,
	                           OkHttpClientManager.ResultCallback<RecycleListResult> callback) {
		// GET with page through the int put and the current uid.
		getParams().clear();
		put("pagecode", page);
		put("uid", MyApplication.id);
		OkHttpClientManager.getAsyn(HttpUrl.GET_RECYCLE_GAME_LIST, callback, getParams());
	}


	/**
	 * 我的财富-资产-优惠券
	 *
	 * @param pagecode
	 * @param callback
	 */
	public void getUserTitleCoupon(int pagecode, OkHttpClientManager.ResultCallback<UserTitleCouponResult> callback) {
		// status is fixed at 0 here, whereas getMyCoupon and GetMyCouponRecord take it from the
		// caller.
		getParams().clear();
		put("status", 0);
		put("pagecode", pagecode);
		put("username", MyApplication.username);
		put("agent", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.GET_TITLE_COUPON_LIST, callback, getParams());
	}

	/**
	 * 我的财富-资产-礼包
	 *
	 * @param page
	 * @param callback
	 */
	public void getUserTitleGift(int page, OkHttpClientManager.ResultCallback<UserTitleGiftResult> callback) {
		// Current uid and the page through the int put.
		getParams().clear();
		put("uid", MyApplication.id);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.GET_TITLE_GIFT_LIST, callback, getParams());
	}


	/**
	 * 兑换接口
	 *
	 * @param id
	 * @param yzm
	 * @param callback
	 */
	public void redemption(Object id, String yzm, OkHttpClientManager.ResultCallback<Result> callback) {
		getParams().clear();
		put("uid", MyApplication.id);
		// String.valueOf on an Object turns a null into the text "null" and otherwise uses its
		// toString(), so an Integer 12 is sent as "12".
		put("id", String.valueOf(id));
		put("yzm", yzm);
		OkHttpClientManager.postAsyn(HttpUrl.GET_RECYCLE_REDEMPTION, callback, getParams());
	}


	/**
	 * 获取游戏回收记录
	 */
	public void getRecycleRecord(int page,
	                             OkHttpClientManager.ResultCallback<RecycleListResult> callback) {
		// Int-page overload using the shared map; the String overload above uses a private map and
		// posts to get_recycle_record.
		getParams().clear();
		put("uid", MyApplication.id);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.GET_RECYCLE_RECORD, callback, getParams());
	}


	/**
	 * 获取小号搬砖
	 */
	public void getFleaMarketList(int page, String gid, int sortCode, String gamename, int mode,
	                              OkHttpClientManager.ResultCallback<RecycleListResult> callback) {
		getParams().clear();
		put("type", "an");
		put("gid", gid);
		put("uid", MyApplication.id);
		// sortCode goes through the int put, so order 2 is sent as "2".
		put("order", sortCode);

//		order=2  排序根据价格高-->低
//		order=3	 排序根据价格低-->高
//		order=1  排序根据等级高-->低
//		order=0  时间最近排序

		put("gamename", gamename);
		// mode is forwarded through the int put.
		put("mode", mode);
		put("sell", 0);
//		sell=0 在售  sell=1 全部
		put("pagecode", page);
		// The agent id is the last key added, after page.
		put("cpsId", APPUtil.getAgentId(MyApplication.context));
		OkHttpClientManager.postAsyn(HttpUrl.GET_FLEA_MARKET_LIST, callback, getParams());
	}

	/**
	 * 提交小号回收
	 *
	 * @param id       小号id
	 * @param yzm      接收到的验证码
	 * @param callback
	 */
	public void submitRecycle(int id, String yzm, OkHttpClientManager.ResultCallback<Result> callback) {
		// The account id goes under "xiaohao_id" via the int put, together with the caller's
		// verification code yzm.
		getParams().clear();
		put("uid", MyApplication.id);
		put("xiaohao_id", id);
		put("yzm", yzm);
		OkHttpClientManager.postAsyn(HttpUrl.GET_RECYCLE_SUBMIT, callback, getParams());
	}

	/**
	 * 小号买卖记录
	 *
	 * @param page
	 * @param callback
	 */
	public void getFleaMarketRecord(int page, OkHttpClientManager.ResultCallback<RecycleListResult> callback) {
		// Platform "an", current uid and page.
		getParams().clear();
		put("type", "an");
		put("uid", MyApplication.id);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.PAY_FLEA_MARKET_RECORD, callback, getParams());
	}
	
	/**
	 * 回收首页数据
	 *
	 * @param page
	 * @param callback
	 */
	public void getRecycleIndex(int page, OkHttpClientManager.ResultCallback<RecycleIndexResult> callback) {
		// Same three keys as getFleaMarketRecord, posted to GET_RECYCLE_INDEX.
		getParams().clear();
		put("type", "an");
		put("uid", MyApplication.id);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.GET_RECYCLE_INDEX, callback, getParams());
	}
	
	/**
	 * 获取搜索游戏回收的礼包列表
	 *
	 * @param page
	 * @param gid
	 * @param callback
	 */
	public void getRecycleGameGift(int page, int gid, OkHttpClientManager.ResultCallback<RecycleGameGiftResult> callback) {
		// gid is an int here, unlike most methods that take it as a String; both ints pass through
		// the int put.
		getParams().clear();
		put("type", "an");
		put("gid", gid);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.GET_RECYCLE_GAME_GIFT_LIST, callback, getParams());
	}

	/**
	 * 获取代金券回收列表
	 *
	 * @param page
	 * @param callback
	 */
	public void getRecycleCoupons(int page, OkHttpClientManager.ResultCallback<RecycleCouponResult> callback) {
		// Only the platform marker and the page.
		getParams().clear();
		put("type", "an");
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.GET_RECYCLE_COUPON_LIST, callback, getParams());
	}

	/**
	 * 获取用户折扣权
	 *
	 * @param callback
	 */
	public void getUserTitle(OkHttpClientManager.ResultCallback<TitleBean> callback) {
		// Only the current user name.
		getParams().clear();
		put("username", MyApplication.username);
		OkHttpClientManager.postAsyn(HttpUrl.GET_USER_TITLE, callback, getParams());
	}

	/**
	 * 获取首页功能的隐藏状态
	 *
	 * @param callback
	 */
	public void getUserFunVisible(OkHttpClientManager.ResultCallback<UserVisibleBean> callback) {
		// The platform is sent under "device" rather than "type".
		getParams().clear();
		put("username", MyApplication.username);
		put("device", "an");
		OkHttpClientManager.postAsyn(HttpUrl.GET_USER_FUNCTION_VISIBLE, callback, getParams());
	}


	public void getInviteList(int page, OkHttpClientManager.ResultCallback<InviteListResult> callback){
		// getInviteIncome below sends the same uid and page to URL_INVITE_INCOME.
		getParams().clear();
		put("uid", MyApplication.id);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.URL_INVITE_LIST, callback, getParams());
	}

	public void getInviteIncome(int page, OkHttpClientManager.ResultCallback<InviteIncomeResult> callback){
		// Same keys as getInviteList; only the endpoint and result type differ.
		getParams().clear();
		put("uid", MyApplication.id);
		put("pagecode", page);
		OkHttpClientManager.postAsyn(HttpUrl.URL_INVITE_INCOME, callback, getParams());
	}
}
