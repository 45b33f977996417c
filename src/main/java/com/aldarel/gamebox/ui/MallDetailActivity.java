package com.aldarel.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.MallDetialResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

/**
 * Shows one mall item, loaded by the "id" extra. The button exchanges it and, when the exchange
 * succeeds, reloads MyApplication.score.
 */
public class MallDetailActivity extends BaseActivity {

    private Button malldetail_btn_exchage;
    private ImageView malldetail_sdv;
    private TextView malldetail_tv_name,malldetail_tv_inventory,malldetail_tv_score,malldetail_tv_content;

    private String gid;//礼品ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_detail);
        // Assigned before initData, because its callback passes context to Glide.
        context = this;
        initView();
        initTitle(R.id.navigation_title, R.id.tv_back, getIntent().getStringExtra("name"));
        // The click handler reads gid only at click time, so setting it after initView still gives
        // the handler this value.
        gid = getIntent().getStringExtra("id");
        initData(gid);
        APPUtil.settoolbar(getWindow(),MallDetailActivity.this);
    }

    private void initView() {
        malldetail_sdv = findViewById(R.id.malldetail_sdv);
        malldetail_tv_name = findViewById(R.id.malldetail_tv_name);
        malldetail_tv_inventory = findViewById(R.id.malldetail_tv_inventory);
        malldetail_tv_score = findViewById(R.id.malldetail_tv_score);
        malldetail_tv_content = findViewById(R.id.malldetail_tv_content);
        malldetail_btn_exchage = findViewById(R.id.malldetail_btn_exchage);
        malldetail_btn_exchage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exchange call runs off the main thread; onPostExecute then runs on the main
                // thread, where the toast is safe.
                new AsyncTask<Void, Void, ABCResult>() {
                    @Override
                    protected ABCResult doInBackground(Void... voids) {
                        return GetDataImpl.getInstance(context).getExchageGiftUrl(gid,MyApplication.id);
                    }

                    @Override
                    protected void onPostExecute(ABCResult s) {
                        super.onPostExecute(s);
                        if (s.getA().equals("1")) {   //兑换成功刷新积分
                            getMallScore();
                        }
                        // The toast shows getB() whether or not the exchange succeeded.
                        Util.toast(context, s.getB());
                    }
                }.execute();
            }
        });
    }

    /**
     * Stores getC() in MyApplication.score only when getA() equals "1"; otherwise the stored score
     * is left as it was.
     */
    private void getMallScore() {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(MallDetailActivity.this).getScoreUrl(MyApplication.id);
            }

            @Override
            protected void onPostExecute(ABCResult s) {
                super.onPostExecute(s);
                if (s.getA().equals("1")) {
                    MyApplication.score = s.getC();
                }
            }
        }.execute();
    }

    /**
     * Only the first element of getC() is shown. A null response, a getA() other than "1" or an
     * error leaves the views unchanged.
     */
    private void initData(String id) {
        NetWork.getInstance().getMallDetailUrl(id, new OkHttpClientManager.ResultCallback<MallDetialResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MallDetialResult response) {
                if (response == null) {
                    return;
                }
                if (response.getA().equals("1")) {
                    Glide.with(context).load(response.getC().get(0).getImage()).into(malldetail_sdv);
                    malldetail_tv_name.setText(response.getC().get(0).getName());
                    // For example, quantity 12 reads "库存12" and price 300 reads "300金币".
                    malldetail_tv_inventory.setText("库存" + response.getC().get(0).getQuantity());
                    malldetail_tv_score.setText(response.getC().get(0).getPrice() + "金币");
                    malldetail_tv_content.setText(response.getC().get(0).getDetails());
                }
            }
        });
    }
}
