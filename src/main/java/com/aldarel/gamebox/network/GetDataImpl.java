/*
 * Connects the app's screens to the game-box server for payments, coupons, comments, the mall,
 * login and account binding. Most blocking methods put request fields into a JSONObject and send
 * its text through doRequest, which runs Encrypt.encode, gzips the result and POSTs it with up to
 * two attempts. The reply is then read back by unzip (gunzip, then Encrypt.decode) or by dorequest
 * (plain read) and mapped onto a domain object with Gson or a parse method. Form-encoded calls use
 * doRequest2 and stream2jobject instead, while multipart uploads and several newer calls run
 * asynchronously through API.Retrofit() or OkHttpClientManager and report back through callback
 * interfaces. One shared instance keeps the last Context in a static field, and the agent-id and
 * stored-password lookups read it from there.
 */
package com.aldarel.gamebox.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.BindResult;
import com.aldarel.gamebox.domain.CancelBind;
import com.aldarel.gamebox.domain.CheckBindResult;
import com.aldarel.gamebox.domain.CheckPtbResult;
import com.aldarel.gamebox.domain.CheckResult;
import com.aldarel.gamebox.domain.CoinLuck10Result;
import com.aldarel.gamebox.domain.CoinLuckResult;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.domain.GiftCode;
import com.aldarel.gamebox.domain.GoldCoinResult;
import com.aldarel.gamebox.domain.MallExchangeResult;
import com.aldarel.gamebox.domain.MallTaskResult;
import com.aldarel.gamebox.domain.PayRecordsResult;
import com.aldarel.gamebox.domain.RealLoginResult;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.domain.RecyclePointRecordResult;
import com.aldarel.gamebox.domain.RegisterResult;
import com.aldarel.gamebox.domain.Result;
import com.aldarel.gamebox.domain.ResultCode;
import com.aldarel.gamebox.domain.VIPResult;
import com.aldarel.gamebox.domain.WXLoginResult;
import com.aldarel.gamebox.domain.WriteCommentResult;
import com.aldarel.gamebox.domain.YzmResult;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.Encrypt;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.NewHttpsClient;
import com.aldarel.gamebox.util.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 *	业务逻辑转化类
 */


public class GetDataImpl{
	/**
	 * Shared instance handed out by getInstance; it is only replaced when it is still null or when
	 * the static context has been cleared.
	 */
	private static GetDataImpl getdataImpl;
	/**
	 * Context kept statically for the whole class; buyWallet, getAllCoupon, MainReceiveDjq, BindQQ
	 * and checkUser read it for agent-id or password lookups. Every construction overwrites it.
	 */
	private static Context ctx;
	private static final String TAG = GetDataImpl.class.getSimpleName();


	/**
	 * Private so callers go through getInstance; storing into the static field means every
	 * instance shares this one context.
	 */
	private GetDataImpl(Context ctx) {
		GetDataImpl.ctx = ctx;
	}

	/**
	 * Returns the existing instance without looking at the new argument. Example: a first call
	 * with context A builds the instance and stores A; a later call with context B gets the same
	 * object back, and the stored context is still A.
	 */
	public static GetDataImpl getInstance(Context ctx) {
		// A fresh instance is built only when none exists yet or the stored context is null; in
		// both cases the new context replaces the static one.
		if (getdataImpl == null || GetDataImpl.ctx == null) {
			getdataImpl = new GetDataImpl(ctx);
		}
		return getdataImpl;
	}

	/**
	 * Gzips a whole byte array in memory by wrapping it in streams and delegating to the stream
	 * overload. doRequest uses it to build the request body. Any exception is logged and yields
	 * null instead of being thrown.
	 */
	public static byte[] compress(byte[] bytes) {
		byte[] b = null;
		try{
			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			compress(bais, baos);
			// The bytes are taken before flush and close; for ByteArrayOutputStream those two
			// calls have no effect, so this order loses nothing.
			b = baos.toByteArray();
			baos.flush();
			baos.close();
			bais.close();
		}catch (Exception e) {
			LogUtils.e("网络连接异常");
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Copies the input into a GZIP stream over the given output in 1024-byte chunks. Closing the
	 * GZIP stream also closes the caller's output stream, so the output cannot be written to
	 * afterwards.
	 */
	public static void compress(InputStream is, OutputStream os)throws Exception {
		GZIPOutputStream gos = new GZIPOutputStream(os);
		byte[] data = new byte[1024];
		int count;
		// read returns -1 at end of input, and the last chunk may be shorter than 1024 bytes, so
		// only count bytes are written each time.
		while ((count = is.read(data, 0, 1024)) != -1) {
			gos.write(data, 0, count);
		}
		// finish writes the gzip trailer; close then releases the deflater and the wrapped output
		// stream.
		gos.finish();
		gos.close();
	}


	/**请求http*/

	public InputStream doRequest2(String urlStr, List<NameValuePair> params){
		// Form-encoded POST: parameters go out as UTF-8 form fields with no encoding or gzip, and
		// the raw response stream is returned on HTTP 200. The caller owns that stream;
		// stream2jobject reads and closes it. Without a client the method returns null straight
		// away, and callers treat that like an empty reply.
		HttpClient httpClient = NewHttpsClient.getHttpClient();
		if(httpClient  == null){
			return null;
		}
		HttpPost httpPost = new HttpPost(urlStr);
		// Both request styles in this class send the same fixed content-type header.
		httpPost.setHeader("content-type", "text/html");
		LogUtils.e("request url:::"+urlStr);
		// params must not be null, because its toString runs here before any request and would
		// throw.
		LogUtils.e("request data:::"+params.toString());
		try {
			// If UTF-8 were unsupported, the request would still be sent, but with no entity.
			httpPost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Two attempts, each followed by a 3-second pause when it does not succeed. Trace: attempt
		// one throws IOException, sleep 3 s; attempt two gets status 500, sleep 3 s; the method
		// returns null about 6 seconds plus two request times later.
		for (int i = 0; i < 2; i++) {
			try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Only status 200 counts as success; any other status drops that response and
				// moves on to the pause and retry.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					// The content is returned unread, so the connection stays tied to it until the
					// caller finishes reading and closes it.
					InputStream instream = entity.getContent();
					return instream;
				}
			} catch (ClientProtocolException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			} catch (IOException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			}
			try {
				// sleep is static and pauses whichever thread called this method, so the blocking
				// request methods need to run off the UI thread.
				Thread.currentThread().sleep(3000);
			} catch (InterruptedException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			}
		}
		return null;
	}


	/**stream转json*/
	public static String stream2jobject(InputStream inputStream) {
		// Reads the whole stream into text and closes it. A body that starts with an array is
		// wrapped so callers can always parse a JSONObject: for example [1,2] becomes
		// {"jarray":[1,2]}. Returns the empty string, not null, when the stream is null or reading
		// fails.
		if (inputStream != null) {
			StringBuffer sb = new StringBuffer();
			byte[] buffer = new byte[4096];
			int i;
			try {
				while ((i = inputStream.read(buffer)) != -1) {
					// Each chunk of up to 4096 bytes is decoded on its own with the platform
					// default charset.
					sb.append(new String(buffer, 0, i));
				}
				inputStream.close();
				// Only a body whose very first character is '[' gets wrapped; anything else is
				// returned unchanged.
				if (sb.length() > 0 && sb.charAt(0) == '['){
					return "{\"jarray\":" + sb + "}";
				}
				return sb.toString();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**解压缩*/
	public static String unzip(InputStream inputStream) {
		// Counterpart to doRequest's request encoding: gunzips the whole response, turns it into
		// text and returns Encrypt.decode of that text. A null stream or any IOException yields
		// null, which every caller checks before parsing.
		String data = null;
		try {
			if (inputStream == null) {
				LogUtils.e("没有输入流========");
				return null;
			}
			//建立gzip解压工作流
			GZIPInputStream gis = new GZIPInputStream(new BufferedInputStream(inputStream));
			// This log line only means the header was accepted; decompression of the body happens
			// in the loop below.
			LogUtils.e("文件解压成功");
			//建立一个字节输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			//每次读取1024 byte
			byte[] buffer = new byte[1024];
			int offset = -1;
			// The loop stops at the first read that returns 0 or -1, and only the bytes actually
			// read are copied.
			while ((offset = gis.read(buffer)) > 0) {
				baos.write(buffer,0,offset);
			}
			// Closing the GZIP stream also closes the underlying network stream from doRequest.
			gis.close();
			baos.close();

			//返回字符串
			String str = baos.toString();

 			// Encrypt.decode runs twice on the same text, once for this log line and once for the
 			// return value.
 			LogUtils.e("service back data:" + Encrypt.decode(str));
			return Encrypt.decode(str);
		} catch (IOException e) {
			LogUtils.e("解压文件异常:"+e.getMessage());
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Same read loop as unzip but with no gunzip and no decode: it returns the response bytes as
	 * plain text. The comment-list calls use it for their replies. A null stream or an IOException
	 * yields null.
	 */
	public static String dorequest(InputStream inputStream) {
		String data = null;
		try {
			if (inputStream == null) {
				LogUtils.e("没有输入流========");
				return null;
			}
			BufferedInputStream is = new BufferedInputStream(inputStream);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int offset = -1;
			// As in unzip, reading continues only while read returns a positive count.
			while ((offset = is.read(buffer)) > 0) {
				baos.write(buffer,0,offset);
			}
			is.close();
			baos.close();
			String str = baos.toString();
			return str;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}

	// 检查网络是否开启
	public static boolean isNetWorkConneted(Context context) {
		// True only when there is an active network, it is connected or connecting, and it reports
		// itself available. A missing service, a null context or any other exception falls through
		// to false.
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo networkinfo = manager.getActiveNetworkInfo();
				if (networkinfo != null
						&& networkinfo.isConnectedOrConnecting()) {
					return networkinfo.isAvailable();
				}
			}
		} catch (Exception e) {

		}
		return false;
	}
	/**
	 * Main transport for the JSON calls. The text goes through Encrypt.encode, is gzipped and
	 * becomes the raw POST body. A null jsonStr sends a POST with no body. The retry and return
	 * rules are the same as in doRequest2, so the result is the unread content stream on HTTP 200,
	 * otherwise null after two attempts.
	 */
	public InputStream doRequest(String urlStr, String jsonStr) {
		HttpClient httpClient = NewHttpsClient.getHttpClient();
		if(httpClient  == null){
			return null;
		}
		HttpPost httpPost = new HttpPost(urlStr);
		httpPost.setHeader("content-type", "text/html");
		// With no JSON text, no entity is set and the POST carries an empty body.
		if (jsonStr != null) {
			String jstr = Encrypt.encode(jsonStr);
			// The encoded text becomes bytes in the platform default charset before gzip. If
			// compress fails and returns null, that null is what gets wrapped here.
			httpPost.setEntity(new ByteArrayEntity(compress(jstr.getBytes())));
		}
		// The same HttpPost object is executed again on retry; a ByteArrayEntity can be sent more
		// than once, so the second attempt carries the same body.
		for (int i = 0; i < 2; i++) {
			try {
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					InputStream instream = entity.getContent();
					return instream;
				}
			} catch (ClientProtocolException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			} catch (IOException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			}
			try {
				Thread.currentThread().sleep(3000);
			} catch (InterruptedException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * Result channel for the image uploads: success receives the server's "c" string, and failure
	 * receives either the server's "b" message or a fixed request-failed text.
	 */
	public interface headPortraitLoadCallback{
		public void success(String headPortraitUrl);

		public void failure(String message);
	}



	/**
	 * Uploads one JPEG as the multipart part "personal_image", together with the current user id,
	 * without blocking. The reply's "a" decides the outcome: "1" passes "c" to success, and
	 * anything else passes "b" to failure. A reply that fails to parse as JSON or lacks these keys
	 * is only printed, and neither callback method runs.
	 */
	public void uploadPortrait(File file, final headPortraitLoadCallback callback)
	{
		// The file is streamed when the request is sent, so it must still exist and be readable at
		// that point.
		RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("personal_image", file.getName(), requestBody);
		// The user id part is sent with no media type.
		RequestBody qeustBody2 = RequestBody.create(null,MyApplication.id);
		API.Retrofit().uploadImage3(qeustBody2,body).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// body() is null for a non-2xx response, which is reported as a failure.
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				LogUtils.e("头像"+str);
				try {
					JSONObject obj = new JSONObject(str);
					// getString also turns a numeric 1 into "1", so both the quoted and unquoted
					// forms count as success.
					boolean a = "1".equals(obj.getString("a"));
					if (a) {
						String result = obj.getString("c");
						callback.success(result);
					} else {
						String failure = obj.getString("b");
						callback.failure(failure);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// Transport-level failures such as no connection or a timeout all become the same
				// fixed message.
				callback.failure("请求失败");
			}
		});
	}




	/**
	 * Sends the caller's complete JSON text as is and returns the "data" field as a string.
	 * Example: {"data":12} gives "12", {"data":null} or a reply without "data" gives "0". No
	 * response or unparsable text gives null.
	 */
	public String getTTB(String jsonStr){
		InputStream is = doRequest(HttpUrl.search_ptb_url, jsonStr);
		String data = null;
		try {
			String dt = unzip(is);
			if(dt != null){
				JSONObject obj = new JSONObject(dt);
				// isNull is true both for a missing key and for an explicit JSON null, so both
				// cases produce "0".
				if (!obj.isNull("data")) {
					data = obj.getString("data");
				}else{
					data = "0";
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}


	/**
	 * Sends fields d, c and pagecode and fills a PayRecordsResult through its own parseJson. The
	 * result stays null when no response arrives or the text is not valid JSON, so callers must
	 * null-check.
	 */
	public PayRecordsResult searchPtbOrder(String imei, String userName, int pagecode){

		JSONObject jsonObject = null;
		PayRecordsResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("d",imei);
			jsonObject.put("c",userName);
			jsonObject.put("pagecode",pagecode);
			LogUtils.e("给我看看发送的参数"+jsonObject);
			InputStream inputStream = doRequest(HttpUrl.ptb_record_url, jsonObject.toString());
			String data = unzip(inputStream);

			// A result object is created only once there is decoded text; before that the method
			// has nothing to return but null.
			if(data != null){
				JSONObject jo = new JSONObject(data);
				result = new PayRecordsResult();
				result.parseJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike the pay-record calls, this starts from an empty ABCResult, so no response or bad JSON
	 * still returns a non-null, empty object.
	 */
	public ABCResult CoinDrawNumber() {

		JSONObject jsonObject = null;
		ABCResult result = new ABCResult();
		try {
			jsonObject = new JSONObject();
			jsonObject.put("username", MyApplication.username);
			InputStream inputStream = doRequest(
					HttpUrl.Coin_Draw_Number, jsonObject.toString());
			String data = unzip(inputStream);

			if (data != null) {
				JSONObject jo = new JSONObject(data);
				// Parsing into a JSONObject first makes invalid text fail with JSONException,
				// which the catch absorbs, before Gson maps the re-serialized text onto the result
				// class.
				result = new Gson().fromJson(jo.toString(),ABCResult.class);


			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 代金券抽奖信息
	 */
	public CoinLuckResult CoinDraw() {

		// Same shape as CoinDrawNumber but also sends the device IMEI and maps the reply to
		// CoinLuckResult; the empty default is returned when nothing usable comes back.
		JSONObject jsonObject = null;
		CoinLuckResult result = new CoinLuckResult();
		try {
			jsonObject = new JSONObject();
			jsonObject.put("username", MyApplication.username);
			jsonObject.put("imei", MyApplication.getImei());
			InputStream inputStream = doRequest(
					HttpUrl.Coin_Draw, jsonObject.toString());
			String data = unzip(inputStream);
			// String.valueOf makes a missing reply log as the text "null" instead of passing a
			// null message to Log.
			Log.i("aaa",String.valueOf(data));
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),CoinLuckResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns the decoded reply text unparsed. It is null when no response arrives, and it stays
	 * the initial empty string only if building the request throws.
	 */
	public String getCoinAddPrize(String id,String count){
		String data = "";
		try {
			JSONObject object = new JSONObject();
			object.put("id",id);
			object.put("username",MyApplication.username);
			object.put("count",count);
			InputStream is = doRequest(HttpUrl.get_coin_add_prize,object.toString());
			data = unzip(is);
		} catch (JSONException e) {

		}
		return data;
	}

	/**
	 * Same request fields and parsing as searchPtbOrder, sent to the game-record URL; it also
	 * returns null when nothing usable comes back.
	 */
	public PayRecordsResult getGamePayRecords(String imei,String userNmae,int pagecode){
		JSONObject jsonObject = null;
		PayRecordsResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("d",imei);
			jsonObject.put("c",userNmae);
			jsonObject.put("pagecode",pagecode);
			InputStream inputStream = doRequest(HttpUrl.ptb_gameRecord_url, jsonObject.toString());
			String data = unzip(inputStream);

			if(data != null){
				JSONObject jo = new JSONObject(data);
				result = new PayRecordsResult();
				result.parseJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 购买币
	 *
	 * @param b
	 *            商品的价格
	 */
	public ResultCode buyWallet(String pr, double b) {

		// Wallet purchase: b goes out as a JSON number, os is fixed to "an", and h, j and k come
		// from the IMEI, the app id and the agent id. parseAlipayJson fills the result, which
		// stays null without a usable reply.
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", MyApplication.username);
			jsonObject.put("os", "an");
			jsonObject.put("h", MyApplication.getImei());
			jsonObject.put("j", MyApplication.appId);
			// Reads the statically held Context, so getInstance must have been called with a
			// context before this runs.
			jsonObject.put("k", APPUtil.getAgentId(ctx));
			InputStream inputStream = doRequest(HttpUrl.URL_WALLET_PAY, jsonObject.toString());
			String data = unzip(inputStream);

			if(data != null){
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * Unlike buyWallet, the user, order id, h and k come from the caller; only j is taken from
	 * MyApplication.appId. A null return means no usable reply.
	 */
	public ResultCode alipayServer(String pr, double b, String username,String orderId,String h,String k){
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("x", orderId);
			jsonObject.put("j",MyApplication.appId);
			jsonObject.put("h", h);
			jsonObject.put("k", k);
			
			InputStream inputStream = doRequest(HttpUrl.alipay_url, jsonObject.toString());
			String data = unzip(inputStream);

			if(data != null){
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	

	
	/**
	 * The caller supplies j here, and the parameter pt is sent under key "pr" while the parameter
	 * pr goes under "z". Example: pr="alipay", pt="vip1" yields {"z":"alipay","pr":"vip1",...}. A
	 * null return means no usable reply.
	 */
	public ResultCode alipayVip(String pr, double b, String username,String k,String orderId,String j,String h,String pt){
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("os", "an");
			jsonObject.put("h", h);
			jsonObject.put("x", orderId);
			jsonObject.put("j", j);
			jsonObject.put("k", k);
			jsonObject.put("pr", pt);
			InputStream inputStream = doRequest(HttpUrl.aliViPpay_url, jsonObject.toString());
			String data = unzip(inputStream);

			if(data != null){
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}
	
	/**
	 * Fills twelve keys, all of them from the caller's arguments; the callback URL goes under
	 * "fcallbackurl". The reply is read with parseAlipayJson, and null means no usable reply.
	 */
	public ResultCode chargeJZ(String pr, double b, String username,String f,String orderId, String h, String j, String k,
	                           String l, String y, String fcallback,String n) {
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("f", f);
			jsonObject.put("x", orderId);
			jsonObject.put("y", y);
			jsonObject.put("h", h);
			jsonObject.put("j", j);
			jsonObject.put("k", k);
			jsonObject.put("l", l);
			jsonObject.put("n", n);
			jsonObject.put("fcallbackurl", fcallback);
			InputStream inputStream = doRequest(HttpUrl.JZpay_url, jsonObject.toString());
			String data = unzip(inputStream);

			if (data != null) {
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}


	/**
	 * Starts from null, and JSONException is swallowed with no log, so both a missing reply and
	 * bad text show up only as a null return.
	 */
	public ABCResult ReceiveDjq(String cid,int xiaohao_id){

		JSONObject jsonObject = null;
		ABCResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("cid",cid);
			jsonObject.put("xiaohao_id",xiaohao_id);
			// Appending "" keeps a null cid or username from reaching Log as a null message.
			Log.i("cid",cid+"");
			Log.i("username",MyApplication.username+"");
			InputStream is = doRequest(HttpUrl.Receive_Coupon,jsonObject.toString());
			String data = unzip(is);
			if(data != null){
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);


			}
		} catch (JSONException e) {

		}

		return  result;
	}
	/**
	 * The cpscid argument is sent under key "gid", while "cpsId" is filled from the agent id of
	 * the stored Context. Returns null when nothing usable comes back.
	 */
	public ABCResult getAllCoupon(String cpscid,int xiaohao_id){
		ABCResult result = null;
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("cpsId",APPUtil.getAgentId(ctx));
			jsonObject.put("gid",cpscid);
			jsonObject.put("xiaohao_id",xiaohao_id);
			InputStream is = doRequest(HttpUrl.GET_ALL_COUPON,jsonObject.toString());
			String data = unzip(is);
			if(data != null){
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);
			}
		}catch (JSONException e){

		}
		return result;
	}

	/**
	 * Sends only the username and agent id; like ReceiveDjq, it returns null silently when the
	 * reply is missing or invalid.
	 */
	public ABCResult MainReceiveDjq(){

		JSONObject jsonObject = null;
		ABCResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("cpsId", APPUtil.getAgentId(ctx));
			Log.i("username",MyApplication.username+"");
			InputStream is = doRequest(HttpUrl.Receive_Main_Coupon,jsonObject.toString());
			String data = unzip(is);
			if(data != null){
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);


			}
		} catch (JSONException e) {

		}

		return  result;
	}
	/**
	 * Key mapping differs from the Alipay calls: argument k goes to "e", appid to "k" and name to
	 * "l". The reply goes through parseWXJson, and this is the only method here that uses it.
	 */
	public ResultCode weChatServer(String pr, double b, String username,String k,String appid,String name){
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("e",k);
			jsonObject.put("j", MyApplication.appId);
			jsonObject.put("k", appid);
			jsonObject.put("l",name);
			InputStream inputStream = doRequest(HttpUrl.wxpay_url, jsonObject.toString());
			String data = unzip(inputStream);

			if (data != null) {
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseWXJson(jo);
			}
		} catch (JSONException e) {
			LogUtils.e("微信支付数据jiexi异常");
			e.printStackTrace();
		}
		return resultCode;
	}

	/**微信充值VIP*/
	public ResultCode wechatVip(String pr, double b, String username,String k,String orderId,String j,String h,String pt){
		// Same keys as alipayVip, with pt under "pr", but posted to the WeChat VIP URL. The reply
		// still goes through parseAlipayJson, and null means no usable reply.
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("os", "an");
			jsonObject.put("h", h);
			jsonObject.put("x", orderId);
			jsonObject.put("j", j);
			jsonObject.put("k", k);
			jsonObject.put("pr", pt);

			// Logs the request fields before sending; the raw JSON text itself is not logged.
			LogUtils.e("微信充值VIP请求参数h:"+ h + "-b:" +  b + "-c:" + username + "-j:"+ j +"-K:" + k + "username=" + username);
			InputStream inputStream = doRequest(HttpUrl.wxvippay_url, jsonObject.toString());
			String data = unzip(inputStream);

			if (data != null) {
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
			LogUtils.e("微信支付数据解析异常");
			e.printStackTrace();
		}

		return resultCode;
	}
	
	
	/**
	 * 请求商城地址
	 */
	public MallTaskResult getMallMakeScoreUrl(String uid){
		// Starts with an empty MallTaskResult, so callers always get an object, which is filled
		// from the reply when it parses.
		MallTaskResult result = new MallTaskResult();
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("uid", uid);
			jo.put("appid", MyApplication.appId);
			
			InputStream is = doRequest(HttpUrl.get_make_score__url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				result = new Gson().fromJson(job.toString(), MallTaskResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * The user id comes from MyApplication.id, not from an argument. A fresh ResultCode is filled
	 * by parseGetMallJson. No response leaves the initial empty object.
	 */
	public ResultCode mallgetTaskUrl(String tid){
		ResultCode result = new ResultCode();
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("uid", MyApplication.id);
			jo.put("tid", tid);
			jo.put("appid", MyApplication.appId);
			
			InputStream is = doRequest(HttpUrl.mall_gettask_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result =new ResultCode();
				result.parseGetMallJson(job);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Page number and type go with the app id; the reply is mapped whole onto MallExchangeResult,
	 * and the empty default is returned otherwise.
	 */
	public MallExchangeResult getMallListUrl(String type,int currentPage){
		MallExchangeResult result = new MallExchangeResult();
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("type", type);
			jo.put("pagecode", currentPage);
			
			InputStream is = doRequest(HttpUrl.get_mall_list_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), MallExchangeResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Exchanges gift gid for user uid; the empty ABCResult comes back when there is no usable
	 * reply.
	 */
	public ABCResult getExchageGiftUrl(String gid,String uid){
		ABCResult result = new ABCResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("gid", gid);
			jo.put("uid", uid);
			
			InputStream is = doRequest(HttpUrl.get_mall_dogift_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), ABCResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	
	
	/**
	 * The request is encoded and gzipped through doRequest, but the reply is read with dorequest
	 * as plain text, with no gunzip or decode. A failed request returns the empty CommentsResult.
	 */
	public CommentsResult getCommentUrl(String gid,int pageCode){
		CommentsResult result = new CommentsResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("gid", gid);
			jo.put("uid", MyApplication.id);
			jo.put("appid", MyApplication.appId);
			jo.put("username", MyApplication.username);
			jo.put("pagecode", pageCode);
			
			InputStream is = doRequest(HttpUrl.get_gamedetailcomments_url, jo.toString());
			// dorequest returns null for a missing stream, so the null check below really does
			// skip parsing in that case.
			String str = dorequest(is);
			
			if(str != null){
				JSONObject job = new JSONObject(str);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), CommentsResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same plain-read reply as getCommentUrl, with comments_id to ask for the replies under one
	 * comment.
	 */
	public CommentsResult getSecondCommentUrl(int pagecode,String gid ,String id){
		
		CommentsResult result = new CommentsResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("gid", gid);
			jo.put("pagecode", pagecode);
			jo.put("comments_id", id);
			jo.put("uid", MyApplication.id);
			jo.put("appid", MyApplication.appId);
			jo.put("username", MyApplication.username);
			
			InputStream is = doRequest(HttpUrl.get_Segamedetailcomments_url, jo.toString());
			String str = dorequest(is);
			
			if(str != null){
				JSONObject job = new JSONObject(str);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), CommentsResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	
	/**
	 * Unlike the comment lists, the like call's reply is gunzipped and decoded through unzip.
	 */
	public ABResult likeCommentUrl(String gid ,String id){
		
		ABResult result = new ABResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("gid", gid);
			jo.put("comments_id", id);
			jo.put("uid", MyApplication.id);
			jo.put("appid", MyApplication.appId);
			jo.put("username", MyApplication.username);
			
			InputStream is = doRequest(HttpUrl.get_likegamedetailcomments_url, jo.toString());
			String str = unzip(is);
			
			if(str != null){
				JSONObject job = new JSONObject(str);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), ABResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public WriteCommentResult sendCommentUrl(String gid, String pid, String content) {
		// Posts plain form fields through doRequest2, with no encode or gzip, and reads the reply
		// with stream2jobject, which also wraps a top-level array under "jarray".
		WriteCommentResult result =new WriteCommentResult();
		try {
			JSONObject jo = new JSONObject();
			List<NameValuePair> paramList =new ArrayList<NameValuePair>();
            paramList.add(new BasicNameValuePair("username", MyApplication.username));
			paramList.add(new BasicNameValuePair("gid", gid));
			paramList.add(new BasicNameValuePair("pid", pid));
			paramList.add(new BasicNameValuePair("content", content));
			
			paramList.add(new BasicNameValuePair("uid", MyApplication.id));
			paramList.add(new BasicNameValuePair("appid", MyApplication.appId));
			
			InputStream is = doRequest2(HttpUrl.send_gamedetailcomments_url, paramList);
			// stream2jobject returns "" rather than null when nothing comes back; new
			// JSONObject("") then throws JSONException, and the catch leaves the empty default
			// result.
			String datas = stream2jobject(is);
			
			if(datas != null){
				LogUtils.e(datas);
				JSONObject job = new JSONObject(datas);
                
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), WriteCommentResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	
	/**
	 * Returns the empty ABCResult when the reply is missing or invalid, otherwise the mapped
	 * reply.
	 */
	public ABCResult getScoreUrl(String uid){
		ABCResult result = new ABCResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("uid", uid);
			
			InputStream is = doRequest(HttpUrl.get_mall_score_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), ABCResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	/**
	 * Identity fields come entirely from MyApplication; the empty GoldCoinResult is returned when
	 * nothing usable arrives.
	 */
	public GoldCoinResult getCoinUrl(){
		GoldCoinResult result = new GoldCoinResult();
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("uid", MyApplication.id);
			jo.put("username", MyApplication.username);
			
			InputStream is = doRequest(HttpUrl.get_mall_coin_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), GoldCoinResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Uploads every file as a "personal_image[]" part along with the form fields and the current
	 * user id, without blocking. On any non-null body, "a", "b" and "c" are copied into an
	 * ABCResult and passed to success without checking "a", so callers decide success from its
	 * value.
	 */
	public void SumbitComplanit(String device,String description,String contact,String question,String gameName,File[] files,final dealSellCallback callback){

		// files must not be null; an empty array sends the request with no image parts.
		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}

		// Each part's position in the array follows the order of the files argument.
		API.Retrofit().SubitComPlaint(device,description,contact,question,gameName,MyApplication.id,parts).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					ABCResult pject = new ABCResult();
					// getString throws when a key is missing, so all three keys must be present or
					// the callback is never called.
					pject.setA(obj.getString("a"));
					pject.setB(obj.getString("b"));
					pject.setC(obj.getString("c"));
					callback.success(pject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LogUtils.d(t.toString());
				callback.failure("请求失败");
			}
		});
	}

	/**
	 * Same upload and reply handling as SumbitComplanit, for a complaint about another user; no
	 * user id is added here.
	 */
	public void SumbitPeopleComplanit(String user,String username,String contact,String object,String objectContact,String description,File[] files,final dealSellCallback callback){

		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}

		API.Retrofit().SubitPeopleComPlaint(user,username,contact,object,objectContact,description,parts).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					ABCResult pject = new ABCResult();
					pject.setA(obj.getString("a"));
					pject.setB(obj.getString("b"));
					pject.setC(obj.getString("c"));
					callback.success(pject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LogUtils.d(t.toString());
				callback.failure("请求失败");
			}
		});
	}

	/**
	 * Listing upload: the fixed "6" is passed to the Retrofit call between server and yzm, and the
	 * images go last. The reply handling is the same as in the other multipart calls.
	 */
	public void dealRecycle(String gid, String xiaohao_id, String uid, String deviceType, String prices, String gathering,
							String title, String describe,String secondary_code,String server, String yzm, File[] files, final dealSellCallback callback){

		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}

		API.Retrofit().dealRecycle(gid, xiaohao_id, uid, deviceType, prices, gathering, title, describe,secondary_code,server,"6", yzm,parts).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					ABCResult pject = new ABCResult();
					pject.setA(obj.getString("a"));
					pject.setB(obj.getString("b"));
					pject.setC(obj.getString("c"));
					callback.success(pject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LogUtils.d(t.toString());
				callback.failure("请求失败");
			}
		});
	}

	/**
	 * Same as dealRecycle plus the id of the listing being changed, passed just before the images.
	 */
	public void dealRecycleModify(String gid, String xiaohao_id, String uid, String deviceType, String prices, String gathering,
								  String title, String describe,String secondary_code,String server, String yzm,String id, File[] files, final dealSellCallback callback){

		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}

		API.Retrofit().dealRecycleModify(gid, xiaohao_id, uid, deviceType, prices, gathering, title, describe,secondary_code,server,"6", yzm,id,parts).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					ABCResult pject = new ABCResult();
					pject.setA(obj.getString("a"));
					pject.setB(obj.getString("b"));
					pject.setC(obj.getString("c"));
					callback.success(pject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LogUtils.d(t.toString());
				callback.failure("请求失败");
			}
		});
	}


	/**
	 * 买家点评
	 */
	public void SendComment(String gid, String comments, File[] files, String score, final dealSellCallback callback){

		// Buyer review upload: "0" is passed as the second Retrofit argument, and the user id, app
		// id and username are taken from MyApplication.
		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}

		API.Retrofit().SendComment(gid,"0",comments,MyApplication.id,MyApplication.appId,MyApplication.username,score,parts).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					ABCResult pject = new ABCResult();
					pject.setA(obj.getString("a"));
					pject.setB(obj.getString("b"));
					pject.setC(obj.getString("c"));
					callback.success(pject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LogUtils.d(t.toString());
				callback.failure("请求失败");
			}
		});
	}

	/**
	 * Same as dealRecycle but also sends buy_username, which goes to the Retrofit call after yzm
	 * and before the image parts.
	 */
	public void dealSell(String gid, String xiaohao_id, String uid, String deviceType, String prices, String gathering,
						 String title, String describe,String secondary_code,String server, String yzm, File[] files, final dealSellCallback callback, String buy_username){

		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}

		API.Retrofit().dealSell(gid, xiaohao_id, uid, deviceType, prices, gathering, title, describe,secondary_code,server,"6", yzm,buy_username,parts).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					ABCResult pject = new ABCResult();
					pject.setA(obj.getString("a"));
					pject.setB(obj.getString("b"));
					pject.setC(obj.getString("c"));
					callback.success(pject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LogUtils.d(t.toString());
				callback.failure("请求失败");
			}
		});
	}



	/**
	 * Calls dealSellModify_new, where the image parts come before buy_username in the argument
	 * order.
	 */
	public void dealSellModify(String gid, String xiaohao_id, String uid, String deviceType, String prices, String gathering,
							   String title, String describe,String secondary_code,String server, String yzm,String id, File[] files, final dealSellCallback callback,String buy_username){

		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: files) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}

		API.Retrofit().dealSellModify_new(gid, xiaohao_id, uid, deviceType, prices, gathering, title, describe,secondary_code,server,"6", yzm,id,parts,buy_username).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					ABCResult pject = new ABCResult();
					pject.setA(obj.getString("a"));
					pject.setB(obj.getString("b"));
					pject.setC(obj.getString("c"));
					callback.success(pject);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				LogUtils.d(t.toString());
				callback.failure("请求失败");
			}
		});
	}


	/**
	 * Result channel for the multipart calls: success gets an ABCResult holding the reply's "a",
	 * "b" and "c", and failure gets a fixed message.
	 */
	public interface dealSellCallback{

		public void success(ABCResult pject);

		public void failure(String message);
	}

	/**
	 * The djq argument is sent under key "ptb", and the IMEI is read from the MyApplication.imei
	 * field.
	 */
	public ABResult getexchangeCoinUrl(String number,String djq,String gid){
		ABResult abResult = new ABResult();
		try {
			JSONObject jo = new JSONObject();
			
			jo.put("appid", MyApplication.appId);
			jo.put("uid", MyApplication.id);
			jo.put("username", MyApplication.username);
			jo.put("number", number);
			jo.put("ptb",djq);
			jo.put("gid", gid);
			jo.put("os", "an");
			jo.put("imei", MyApplication.imei);
			
			InputStream is = doRequest(HttpUrl.get_exchange_coin_url2, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				abResult = gson.fromJson(job.toString(), ABResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return abResult;
	}


	
	
	/**
	 * Argument names differ from the keys sent: id goes as "lid", telephone as "tel" and location
	 * as "address".
	 */
	public ABCResult putAddressUrl(String uid,String id,String realname,String telephone,String location){
		ABCResult result = new ABCResult();
		
		try {
			JSONObject jo = new JSONObject();
			
			jo.put("appid", MyApplication.appId);
			jo.put("uid", uid);
			jo.put("lid", id);
			jo.put("realname", realname);
			jo.put("tel", telephone);
			jo.put("address", location);
			
			InputStream is = doRequest(HttpUrl.put_address__url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), ABCResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	
	
	
	
	/**
	 * Username and password travel inside the encoded, gzipped body. A missing or invalid reply
	 * returns the empty RealLoginResult rather than null.
	 */
	public RealLoginResult requestLoginUrl(String username,String password,String cpsId){
		RealLoginResult result = new RealLoginResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("username", username);
			jo.put("password", password);
			jo.put("cpsId", cpsId);
			jo.put("imei", MyApplication.imei);
			
			InputStream is = doRequest(HttpUrl.login_url, jo.toString());
			String datas = unzip(is);
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), RealLoginResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The username is sent under "user_login", unlike the login call, which uses "username".
	 */
	public RegisterResult requestNormalRegisterUrl(String username,String password,String cpsId){
		RegisterResult result = new RegisterResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("user_login", username);
			jo.put("password", password);
			jo.put("cpsId", cpsId);
			jo.put("imei", MyApplication.imei);
			InputStream is = doRequest(HttpUrl.normal_register_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), RegisterResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * The username argument is sent under key "phone", together with the verification code under
	 * "yzm".
	 */
	public YzmResult requestForgetPwdUrl(String username,String code,String password,String repassword,String cpsId){
		YzmResult result =new YzmResult();
		try {
			JSONObject jo =new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("phone", username);
			jo.put("password", password);
			jo.put("repassword", repassword);
			jo.put("yzm", code);
			jo.put("cpsId", cpsId);
			
			InputStream is =doRequest(HttpUrl.forgetpwd_url, jo.toString());
			String datas =unzip(is);
			if(datas != null){
				JSONObject job =new JSONObject(datas);
				Gson gson =new Gson();
				result =gson.fromJson(job.toString(), YzmResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	public YzmResult requestPhoneResgisterUrl(String username,String phone,String code,String password,String cpsId){
		
		YzmResult result =new YzmResult();
		try {
			JSONObject jo =new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("username", username);
			jo.put("phone", phone);
			jo.put("password", password);
			jo.put("yzm", code);
			jo.put("cpsId", cpsId);
			jo.put("imei", MyApplication.imei);
			// 日志中不输出密码
			JSONObject logJo = new JSONObject(jo.toString());
			logJo.remove("password");
			LogUtils.e("手机注册参数："+logJo);
			InputStream is =doRequest(HttpUrl.phone_register_url, jo.toString());
			String datas =unzip(is);
			if(datas !=null){
				JSONObject job =new JSONObject(datas);
				Gson gson =new Gson();
				result =gson.fromJson(job.toString(), YzmResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The gid argument is sent as "cid" along with the alt-account id under "xiaohao_id".
	 */
	public GiftCode getCodeUrl(String gid, String uid,int xiaohaoId){
		GiftCode code  =new GiftCode();
		try {
			JSONObject jo =new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("cid", gid);
			jo.put("uid", uid);
			jo.put("xiaohao_id", xiaohaoId);
			InputStream is =doRequest(HttpUrl.getCode, jo.toString());
			String datas =unzip(is);
			if(datas != null){
				JSONObject job =new JSONObject(datas);
				code =new Gson().fromJson(job.toString(), GiftCode.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return code;
	}
	
	
	/**
	 * Sends the phone and its verification code; the empty BindResult is returned when nothing
	 * usable comes back.
	 */
	public BindResult getBindingUrl(String uid,String phone,String yzm){
		
		BindResult result =new BindResult();
		try {
			JSONObject jo =new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("uid", uid);
			jo.put("phone", phone);
			jo.put("yzm", yzm);
			InputStream is =doRequest(HttpUrl.getBinding, jo.toString());
			String datas =unzip(is);
			if(datas !=null){
				JSONObject job =new JSONObject(datas);
				result =new Gson().fromJson(job.toString(), BindResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	/**
	 * Sends only the user id, with no app id; the empty CheckResult is returned on any failure.
	 */
	public CheckResult getAuthentication(String uid){
		
		CheckResult result =new CheckResult();
		try{
			JSONObject jo =new JSONObject();
			jo.put("uid", uid);
			InputStream is =doRequest(HttpUrl.getAuthentication, jo.toString());
			String datas =unzip(is);
			if(datas !=null){
				JSONObject job =new JSONObject(datas);
				result=new Gson().fromJson(job.toString(), CheckResult.class);
			}
			
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * Uses the short keys "i", "id" and "r" for user id, cid and name, and logs the decoded reply
	 * before mapping it.
	 */
	public CheckResult setAuthentication(String uid,String cid,String name){
		
		CheckResult result =new CheckResult();
		try {
			JSONObject jo =new JSONObject();
			jo.put("i", uid);
			jo.put("id", cid);
			jo.put("r", name);
			InputStream is =doRequest(HttpUrl.setAuthentication, jo.toString());
			String datas =unzip(is);
			if(datas !=null){
				LogUtils.e(datas);
				JSONObject job =new JSONObject(datas);
				result = new Gson().fromJson(job.toString(), CheckResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public YzmResult getChangeNameUrl(String uid,String name){
		// Returns null, not the empty object created above, when no reply arrives or it fails to
		// parse; only a parsed reply is returned.
		YzmResult result = new YzmResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("uid", uid);
			jo.put("name", name);
			
			InputStream is = doRequest(HttpUrl.get_changename_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), YzmResult.class);
				return result;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

	/**
	 * Starts from null, so a failed draw returns null. JSON errors are logged under the tag
	 * "duobao" instead of printed.
	 */
	public CoinLuck10Result getcoindraw10(){

		JSONObject jsonObject = null;
		CoinLuck10Result result =null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("imei",MyApplication.imei);
			InputStream is = doRequest(HttpUrl.coin_luck_draw10,jsonObject.toString());
			String data =unzip(is);
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),CoinLuck10Result.class);
			}
		}catch (JSONException e){
			Log.e("duobao",e.toString());
		}
		return result;
	}


	/**
	 * The cpsusername argument goes under "username"; the empty VIPResult is returned on failure.
	 */
	public VIPResult getCheckIsVip(String uid,String cpsusername){
		
		VIPResult result = new VIPResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", MyApplication.appId);
			jo.put("uid", uid);
			jo.put("username", cpsusername);
			
			InputStream is = doRequest(HttpUrl.get_checkIsVip_url, jo.toString());
			String datas = unzip(is);
			if(datas !=null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), VIPResult.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Returns the empty ABCResult when the reply is missing or invalid.
	 */
	public ABCResult Checkgameuser(String uid,String username,String gid){
		
		ABCResult result = new ABCResult();
		
		
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid",  MyApplication.appId);
			jo.put("uid", uid);
			jo.put("gid", gid);
			jo.put("username", username);
			InputStream is =doRequest(HttpUrl.check_gameuser_url, jo.toString());
			String data = unzip(is);
			
			if(data != null){
				JSONObject jobject = new JSONObject(data);
				result = new Gson().fromJson(jobject.toString(), ABCResult.class);
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
		
	}
	
	/**
	 * The platform is sent under "type" here rather than "os". JSONException is swallowed without
	 * a log, and the result stays null.
	 */
	public ABCResult BindQQ(String qq){

		JSONObject jsonObject = null;
		ABCResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("qq", qq);
			jsonObject.put("username", MyApplication.username);
			jsonObject.put("type", "an");
			jsonObject.put("cpsId", APPUtil.getAgentId(ctx));
			jsonObject.put("appid", MyApplication.appId);
			InputStream isa = doRequest(HttpUrl.Seting_QQ, jsonObject.toString());
			String ab = unzip(isa);

			if(ab != null){
				JSONObject job1 = new JSONObject(ab);
				result = new Gson().fromJson(job1.toString(), ABCResult.class);


			}
		} catch (JSONException e) {

		}

		return result;
	}

	
	/**
	 * Mapped onto CheckPtbResult; the empty object comes back when nothing usable arrives.
	 */
	public CheckPtbResult getptbGold(String username){
		
		CheckPtbResult result = new CheckPtbResult();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("username", username);
			InputStream is = doRequest(HttpUrl.get_getptb_url, jsonObject.toString());
			String data = unzip(is);
			if(data != null){
				JSONObject jobject = new JSONObject(data);
				result = new Gson().fromJson(jobject.toString(), CheckPtbResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same request and mapping as getptbGold but posted to the URL that getBalance also uses.
	 */
	public CheckPtbResult getptbdjqGold(String username){

		CheckPtbResult result = new CheckPtbResult();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("username", username);
			InputStream is = doRequest(HttpUrl.get_ptb_djq_gold, jsonObject.toString());
			String data = unzip(is);
			if(data != null){
				JSONObject jobject = new JSONObject(data);
				result = new Gson().fromJson(jobject.toString(), CheckPtbResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Asynchronous version of getptbdjqGold: the same username goes to the same URL through
	 * OkHttpClientManager.postEncrypt, and the mapped result arrives through the callback.
	 */
	public void getBalance(OkHttpClientManager.ResultCallback<CheckPtbResult> callback){
		Map<String,Object> params = new LinkedHashMap<>();
		params.put("username",MyApplication.username);
		OkHttpClientManager.postEncrypt(HttpUrl.get_ptb_djq_gold,params,callback);

	}



	/**
	 * Like getChangeNameUrl, returns null instead of the empty result when nothing usable comes
	 * back.
	 */
	public YzmResult setPassUrl(String oldpass,String newpass, String uid){
		YzmResult result = new YzmResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid" , MyApplication.appId);
			jo.put("uid", uid);
			jo.put("oldPass", oldpass);
			jo.put("newPass", newpass);
			
			InputStream is = doRequest(HttpUrl.set_pass_url, jo.toString());
			String datas = unzip(is);
			
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), YzmResult.class);
				return result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 游客登录
	 */
	public ResultCode visitorLogin(String jsonStr) {
		// The caller provides the complete JSON text; parseLoginJson fills a result that already
		// exists, so no reply returns an empty ResultCode.
		InputStream is = doRequest(HttpUrl.URL_USER_TOURIST, jsonStr);
		String data = null;
		ResultCode result = new ResultCode();
		try {
			data = unzip(is);
			if(data != null ){
				JSONObject jo = new JSONObject(data);
				result.parseLoginJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	//微信登录
	public WXLoginResult WeixinLogin(String jasonStr){

		// Also takes ready-made JSON text from the caller and maps the decoded reply onto
		// WXLoginResult.
		WXLoginResult result = new WXLoginResult();

		try {
			InputStream is = doRequest(HttpUrl.URL_WEICHAT_LOGIN,jasonStr);
			String data = unzip(is);
			if(data != null){
				JSONObject jsonObject = new JSONObject(data);
				result = new Gson().fromJson(jsonObject.toString(), WXLoginResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	public CheckBindResult getcheckBindingUrl(){

		// Returns null for no reply, bad JSON, a missing "a" key, or "a" equal to the string "-1";
		// otherwise the mapped result.
		CheckBindResult result = new CheckBindResult();
		try{
			JSONObject jo = new JSONObject();
			jo.put("uid",MyApplication.id);

			InputStream is = doRequest(HttpUrl.getcheckBinding,jo.toString());
			String datas = unzip(is);
			if( datas != null){
				JSONObject jobj = new JSONObject(datas);

				// get returns the parsed value as is, so only a quoted "-1" takes the null path; a
				// numeric -1 is a number and goes on to Gson.
				if(jobj.get("a").equals("-1")){
					return null;
				}else{
					result = new Gson().fromJson(jobj.toString(),CheckBindResult.class);
					return result;
				}
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return null;

	}


	public CancelBind getcancelBindingUrl(String yzm) {
		// Sends the verification code with the current user id; the empty CancelBind is returned
		// when nothing usable arrives.
		CancelBind result = new CancelBind();

		try {
			JSONObject jo = new JSONObject();
			jo.put("uid", MyApplication.id);
			jo.put("yzm",yzm);

			InputStream is = doRequest(HttpUrl.getchangeBinding,jo.toString());
			String json = unzip(is);

			if(json != null){
				JSONObject obj = new JSONObject(json);
				result = new Gson().fromJson(obj.toString(),CancelBind.class);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return result;
	}



	public ResultCode OfficialDeal(String pr, String b, String username,String orderId,
								   String k,String l,String y,String tt){
		// Here b is a String, so it goes out as a JSON string, not a number as in buyWallet. No
		// app id is added. A null return means no usable reply.
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("x", orderId);
			jsonObject.put("k", k);
			jsonObject.put("l",l);
			jsonObject.put("y",y);
			jsonObject.put("tt",tt);
			InputStream inputStream = doRequest(HttpUrl.DEAL_Alipay, jsonObject.toString());
			String data = unzip(inputStream);

			if(data != null){
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	public ResultCode OfficialWXDeal(String pr, String b, String username,String orderId,
								   String k,String l,String y,String tt){
		// Same keys as OfficialDeal plus "j" with the app id, posted to the WeChat deal URL and
		// parsed with parseAlipayJson.
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("j",MyApplication.appId);
			jsonObject.put("x", orderId);
			jsonObject.put("k", k);
			jsonObject.put("l",l);
			jsonObject.put("y",y);
			jsonObject.put("tt",tt);
			InputStream inputStream = doRequest(HttpUrl.DEAL_WXPAY, jsonObject.toString());
			String data = unzip(inputStream);

			if(data != null){
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}


	public ResultCode chargeJZDeal(String pr, String b, String username,String orderId,
								   String k,String l,String y,String tt) {
		// Same keys and parsing as OfficialDeal, posted to the third deal URL.
		JSONObject jsonObject = null;
		ResultCode resultCode = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z", pr);
			jsonObject.put("b", b);
			jsonObject.put("c", username);
			jsonObject.put("x", orderId);
			jsonObject.put("k", k);
			jsonObject.put("l",l);
			jsonObject.put("y",y);
			jsonObject.put("tt",tt);
			InputStream inputStream = doRequest(HttpUrl.DEAL_JZPAY, jsonObject.toString());
			String data = unzip(inputStream);

			if (data != null) {
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}


	public void payForFleaMarket(boolean isAlipayPay, RecycleListResult.CBean.ListsBean item, final OkHttpClientManager.ResultCallback<ResultCode> callback){
		// The flag picks "zfb" or "wx" for key z. The item's game name and nickname are joined
		// with no separator for "y": "Tank" and "Ace" give "TankAce". The request and reply go
		// through OkHttpClientManager.pay.
		Map<String,Object> params = new LinkedHashMap<>();
		params.put("z",isAlipayPay?"zfb":"wx");
		params.put("b",item.getPrice());
		params.put("tt",item.getId());
		params.put("l",item.getGamename());
		params.put("y",item.getGamename()+item.getNickname());
		OkHttpClientManager.pay(true,HttpUrl.PAY_FLEA_MARKET,params,callback);
	}

	/**
	 * LinkedHashMap keeps the parameters in insertion order for postEncrypt; the user is
	 * identified by username.
	 */
	public void getRecycleCoupon(int cid, int xiaohao_id, final OkHttpClientManager.ResultCallback<Result> callback){
		Map<String,Object> params = new LinkedHashMap<>();
		params.put("username",MyApplication.username);
		params.put("cid",cid);
		params.put("xiaohao_id",xiaohao_id);
		OkHttpClientManager.postEncrypt(HttpUrl.GET_RECYCLE_COUPON,params,callback);
	}

	/**
	 * Same shape as getRecycleCoupon but identifies the user by id under "uid".
	 */
	public void getRecycleGift(int cid, int xiaohao_id, final OkHttpClientManager.ResultCallback<Result> callback){
		Map<String,Object> params = new LinkedHashMap<>();
		params.put("uid",MyApplication.id);
		params.put("cid",cid);
		params.put("xiaohao_id",xiaohao_id);
		OkHttpClientManager.postEncrypt(HttpUrl.GET_RECYCLE_GIFT,params,callback);
	}


	/**
	 * Asks for one page of recycle point records; the result arrives mapped through the callback.
	 */
	public void getRecyclePointRecord(int pageCode,final OkHttpClientManager.ResultCallback<RecyclePointRecordResult> callback){
		Map<String,Object> params = new LinkedHashMap<>();
		params.put("username",MyApplication.username);
		params.put("pagecode",pageCode);
		OkHttpClientManager.postEncrypt(HttpUrl.GET_RECYCLE_POINT_RECORD,params,callback);
	}


	public WriteCommentResult sendQuestionUrl(String gid, String pid, String content) {
		// Same form-encoded endpoint and reply handling as sendCommentUrl, with the extra field
		// type1 set to "5".
		WriteCommentResult result = new WriteCommentResult();

		try{
			JSONObject jo = new JSONObject();
			List<NameValuePair> paramlist = new ArrayList<NameValuePair>();
			paramlist.add(new BasicNameValuePair("username",MyApplication.username));
			paramlist.add(new BasicNameValuePair("gid",gid));
			paramlist.add(new BasicNameValuePair("pid",pid));
			paramlist.add(new BasicNameValuePair("content",content));
			paramlist.add(new BasicNameValuePair("uid",MyApplication.id));
			paramlist.add(new BasicNameValuePair("appid",MyApplication.appId));
			paramlist.add(new BasicNameValuePair("type1","5"));
			InputStream is = doRequest2(HttpUrl.send_gamedetailcomments_url, paramlist);
			String datas = stream2jobject(is);
			if(datas != null){
				JSONObject job = new JSONObject(datas);
				Gson gson = new Gson();
				result = gson.fromJson(job.toString(), WriteCommentResult.class);

			}
		}catch (JSONException e){
            e.printStackTrace();
        }

       return result;
	}

	public CommentsResult getAnswerList(int pagecode,String gid ,String id){
		// Same endpoint and plain-text reply handling as getSecondCommentUrl, with type1 set to
		// "5".
		CommentsResult result = new CommentsResult();
		try{
			JSONObject jo = new JSONObject();
			jo.put("gid", gid);
			jo.put("pagecode", pagecode);
			jo.put("comments_id",id);
			jo.put("uid",MyApplication.id);
			jo.put("appid", MyApplication.appId);
			jo.put("username", MyApplication.username);
			jo.put("type1","5");
			InputStream is = doRequest(HttpUrl.get_Segamedetailcomments_url, jo.toString());
			String dt = dorequest(is);
			if(dt !=null){
				JSONObject obj = new JSONObject(dt);
				Gson gson = new Gson();
				result = gson.fromJson(obj.toString(),CommentsResult.class);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		return result;
	}


	public ABCResult AchieveTask(String tid,String id){

		// Starts from null, so a failed or unparsable reply returns null after the error is
		// logged.
		JSONObject jsonObject = null;
		ABCResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("tid",tid);
			jsonObject.put("id",id);
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("appid",MyApplication.appId);
			InputStream is = doRequest(HttpUrl.ACHIEVE_TASK,jsonObject.toString());
			String data =unzip(is);
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);
			}
		}catch (JSONException e){
			LogUtils.e("领取积分数据解析异常");
			e.printStackTrace();
		}
		return result;
	}

	public ABCResult VipCDKRecord(String code){
		// The device is fixed to "an"; JSONException is swallowed silently, and the result stays
		// null.
		JSONObject jsonObject = null;
		ABCResult result = null;

		try {
			jsonObject = new JSONObject();
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("code",code);
			jsonObject.put("device","an");
			InputStream is = doRequest(HttpUrl.Vip_CDK_Record_new,jsonObject.toString());
			String data = unzip(is);
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);
			}
		}catch (JSONException e){

		}

		return result;
	}

	public ABCResult VipCouponRecord(){
		// Sends only the username; like VipCDKRecord, it returns null without logging on failure.
		JSONObject jsonObject = null;
		ABCResult result = null;

		try {
			jsonObject = new JSONObject();
			jsonObject.put("username",MyApplication.username);
			InputStream is = doRequest(HttpUrl.Vip_Coupon_Record,jsonObject.toString());
			String data = unzip(is);
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);
			}
		}catch (JSONException e){

		}


		return result;
	}


	/**
	 *购买vip
	 * */
	public ResultCode BuyVip(String pr, String b,String c,String os,String x,String h,String j,String k,String pt){

		// Every key comes from the caller. The initial ResultCode is non-null, so no reply gives
		// an empty object instead of null, and JSON errors are swallowed silently.
		JSONObject jsonObject = null;
		ResultCode resultCode =new ResultCode();
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z",pr);
			jsonObject.put("b",b);
			jsonObject.put("c",c);
			jsonObject.put("os",os);
			jsonObject.put("x",x);
			jsonObject.put("h",h);
			jsonObject.put("j",j);
			jsonObject.put("k",k);
			jsonObject.put("pr",pt);
			InputStream inputStream = doRequest(HttpUrl.Vip_buy, jsonObject.toString());
			String data = unzip(inputStream);

			if(data != null){
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
		}

		return resultCode;
	}
	public ResultCode BuyVipWX(String pr, String b,String c,String os,String x,String h,String j,String k,String pt){
		JSONObject jsonObject = null;
		// Same request as BuyVip, posted to the WeChat URL; it logs both the request JSON and the
		// decoded reply.
		ResultCode resultCode =new ResultCode();
		try {
			jsonObject = new JSONObject();
			jsonObject.put("z",pr);
			jsonObject.put("b",b);
			jsonObject.put("c",c);
			jsonObject.put("os",os);
			jsonObject.put("x",x);
			jsonObject.put("h",h);
			jsonObject.put("j",j);
			jsonObject.put("k",k);
			jsonObject.put("pr",pt);
			InputStream inputStream = doRequest(HttpUrl.Vip_Buy_WX, jsonObject.toString());
			String data = unzip(inputStream);
			Log.i("WX",jsonObject.toString());
			Log.i("WX",String.valueOf(data));
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				resultCode = new ResultCode();
				resultCode.parseAlipayJson(jo);
			}
		} catch (JSONException e) {
		}

		return resultCode;
	}

	public ABCResult AcceptTask(String task_id)
	{
		// Accepts a task by id for the current user and returns null when the reply is missing or
		// invalid.
		JSONObject jsonObject = null;
		ABCResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("tid",task_id);
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("appid",MyApplication.appId);
			InputStream is = doRequest(HttpUrl.accept_try_task,jsonObject.toString());
			String data =unzip(is);
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);
			}
		} catch (JSONException e) {
			LogUtils.e("领取任务数据解析异常");
			e.printStackTrace();
		}
		return result;
	}

	public ABCResult getReward(String task_id)
	{
		// Same request body as AcceptTask, posted to the reward URL.
		JSONObject jsonObject = null;
		ABCResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("tid",task_id);
			jsonObject.put("username",MyApplication.username);
			jsonObject.put("appid",MyApplication.appId);
			InputStream is = doRequest(HttpUrl.get_task_reward,jsonObject.toString());
			String data =unzip(is);
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);
			}
		} catch (JSONException e) {
			LogUtils.e("领取任务奖励数据解析异常");
			e.printStackTrace();
		}
		return result;
	}

	public ABCResult setVideoGood(String resource_id)
	{
		// Sends the resource id with the user id and app id; a failed reply returns null.
		JSONObject jsonObject = null;
		ABCResult result = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("resource_id",resource_id);
			jsonObject.put("uid",MyApplication.id);
			jsonObject.put("appid",MyApplication.appId);
			InputStream is = doRequest(HttpUrl.set_video_good,jsonObject.toString());
			String data =unzip(is);
			if (data != null) {
				JSONObject jo = new JSONObject(data);
				result = new Gson().fromJson(jo.toString(),ABCResult.class);
			}
		} catch (JSONException e) {
			LogUtils.e("点赞数据解析异常");
			e.printStackTrace();
		}
		return result;
	}

	public void uploadPostPic(File[] FilePic,final headPortraitLoadCallback callback)
	{
		// Uploads each file as a "personal_image[]" part together with the user id. Success
		// receives "c" without checking "a", unlike uploadPortrait. Bad JSON is only printed, and
		// no callback runs.
		MultipartBody.Part[] parts = new MultipartBody.Part[FilePic.length];
		MultipartBody.Part body;
		int i = 0;
		for(File file: FilePic) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			body = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestBody);
			parts[i] = body;
			i++;
		}
		RequestBody qeustBody2 = RequestBody.create(null,MyApplication.id);
		API.Retrofit().uploadPostPic(qeustBody2,parts).enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String str = response.body();
				if (str == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					JSONObject obj = new JSONObject(str);
					String result = obj.getString("c");
					callback.success(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				callback.failure("请求失败");
			}
		});

	}

	public ABResult checkUser() {
		// Sends the username with the password read through Util.getPwd from the stored Context.
		// This is the only method here that also catches Gson's JsonSyntaxException, so a reply
		// whose shape does not fit ABResult returns null instead of throwing.
		JSONObject jsonObject = new JSONObject();
		ABResult abResult = null;
		try {
			jsonObject.put("username", MyApplication.username);
			jsonObject.put("password", Util.getPwd(ctx));
			jsonObject.put("cpsId", APPUtil.getAgentId(ctx));
			InputStream inputStream = doRequest(HttpUrl.URL_CHECK_USER, jsonObject.toString());
			String data = unzip(inputStream);

			if (data != null) {
				JSONObject jo = new JSONObject(data);
				abResult = new Gson().fromJson(jo.toString(), ABResult.class);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}catch (JsonSyntaxException e){
			e.printStackTrace();
		}
		return abResult;
	}

}
