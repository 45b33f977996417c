/*
 * Two-step picker launched for a result. The user first picks one of their games, then one account
 * (xiaohao) under that game, and the choice is returned to the caller. onCreate shows the game
 * panel and fetches the game list. Tapping a game stores its gid, name and picture, fetches that
 * game's accounts and switches to the account panel, where tapping an account toggles it as the
 * single selection. Confirm returns result code 612 with the game and account extras; the toolbar
 * back icon returns 611 with no data.
 */
package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealSellGameAdapter;
import com.aldarel.gamebox.adapter.DealsellXiaohaoAdapter;
import com.aldarel.gamebox.domain.DealsellGame;
import com.aldarel.gamebox.domain.DealsellXiaohao;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealSellSelectActivity extends BaseActivity
        implements View.OnClickListener{

    /**
     * Keys under which the result intent carries the chosen game and account for the caller to
     * read back.
     */
    public static final String GAME_ID = "gameid";
    public static final String GAME_NAME = "gamename";
    public static final String XIAOHAO_ID = "xiaohaoid";
    public static final String XIAOHAO_NAME = "xiaohaoname";

    /**
     * Panel selectors for showViews: TYPE_GAME shows the game list, and any other value shows the
     * account list.
     */
    private static final int TYPE_GAME = 1;
    private static final int TYPE_XIAO = 2;

    private String gameGid;
    /**
     * An empty string means no account is selected. The toggle and the button logic compare
     * against "", so this field must not become null.
     */
    private String xiaohaoId = "";
    private String gamePic;
    private String gameName;
    private String xiaohaoName = "";

    private TextView activityTitle;
    private ImageView imageLeft;
    private LinearLayout layoutGame;
    private RecyclerView recyclerViewGameSelect;
    private LinearLayout layoutXiaohao;
    private RecyclerView recyclerViewXiaohaoSelect;

    private List<DealsellGame.ListsBean> mDataGame;
    private List<DealsellXiaohao.ListsBean> mDataXiaohao;

    private DealSellGameAdapter adapterGame;
    private DealsellXiaohaoAdapter adapterXiaohao;

    private ImageView imageGame;
    private TextView textGame;
    private Button btnSure;

    /**
     * Launches through startActivityForResult so the caller receives the 611 or 612 result set in
     * onClick.
     */
    public static void startSelf(Activity activity, int request_code) {
        Intent intent = new Intent(activity.getApplicationContext(), DealSellSelectActivity.class);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_sell_select);
        APPUtil.settoolbar(getWindow(),this);

        mDataGame = new ArrayList<>();
        mDataXiaohao = new ArrayList<>();

        // initViews must run before showViews, which uses the title, layouts and button that
        // initViews looks up.
        initViews();

        showViews(TYPE_GAME);

        requestGame();
    }

    private void initViews() {
        activityTitle = findViewById(R.id.toolbar_title);
        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        layoutGame = findViewById(R.id.layout_game_select);
        adapterGame = new DealSellGameAdapter(R.layout.item_deal_sell_game,mDataGame);
        adapterGame.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The game's fields are stored before showViews(TYPE_XIAO) because that call reads
                // gamePic and gameName to fill the header.
                gameGid = mDataGame.get(position).getGid();
                gameName = mDataGame.get(position).getGamename();
                gamePic = mDataGame.get(position).getPic();
                // The request is asynchronous, so the account panel appears first and fills in
                // when the response arrives.
                requestXiaohao(gameGid);
                showViews(TYPE_XIAO);
            }
        });
        recyclerViewGameSelect = findViewById(R.id.recycler_game_select);
        recyclerViewGameSelect.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGameSelect.setAdapter(adapterGame);

        layoutXiaohao = findViewById(R.id.layout_xiaohao_select);
        adapterXiaohao = new DealsellXiaohaoAdapter(R.layout.item_deal_sell_xiaohao, mDataXiaohao);
        adapterXiaohao.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = mDataXiaohao.get(position).getXiaohao_id();
                // Tapping the already-selected account clears the selection and tapping another
                // replaces it, so at most one account is selected.
                if (xiaohaoId.equals(id)) {
                    //取消选中
                    xiaohaoId = "";
                    xiaohaoName = "";
                } else {
                    //选中
                    xiaohaoId = id;
                    xiaohaoName = mDataXiaohao.get(position).getNickname();
                }
                // The adapter is given the selected id and fully redrawn so the previous check
                // mark is removed.
                adapterXiaohao.setCheckXiaohao(xiaohaoId);
                adapterXiaohao.notifyDataSetChanged();
                // With no selection the button looks inactive and has its listener removed, so
                // taps do not reach onClick until an account is chosen.
                if (xiaohaoId.equals("")) {
                    btnSure.setOnClickListener(null);
                    btnSure.setBackgroundResource(R.drawable.bt_bc_inactive);
                } else {
                    btnSure.setOnClickListener(DealSellSelectActivity.this);
                    btnSure.setBackgroundResource(R.drawable.bt_bc_active);
                }
            }
        });
        recyclerViewXiaohaoSelect = findViewById(R.id.recycler_xiaohao_select);
        recyclerViewXiaohaoSelect.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewXiaohaoSelect.setAdapter(adapterXiaohao);

        imageGame = findViewById(R.id.image_game);
        textGame = findViewById(R.id.text_game);
        btnSure = findViewById(R.id.btn_sure);
    }

    private void showViews(int type){
        if (type ==TYPE_GAME) {
            activityTitle.setText("选择游戏");
            layoutGame.setVisibility(View.VISIBLE);
            layoutXiaohao.setVisibility(View.GONE);
        } else {
            activityTitle.setText("我要卖号");
            layoutGame.setVisibility(View.GONE);
            layoutXiaohao.setVisibility(View.VISIBLE);
            //图标
            Glide.with(this).load(gamePic).apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png)).into(imageGame);
            textGame.setText(gameName);
            // Entering the account panel resets the button to inactive with no listener; only
            // tapping an account re-enables it.
            btnSure.setBackgroundResource(R.drawable.bt_bc_inactive);
            btnSure.setOnClickListener(null);
        }
    }

    private void requestGame() {
        NetWork.getInstance().requestDealsellGame(MyApplication.id, new OkHttpClientManager.ResultCallback<DealsellGame>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealsellGame response) {
                // Games are appended to the list the game adapter already holds, then the adapter
                // is redrawn.
                mDataGame.addAll(response.getC());
                adapterGame.notifyDataSetChanged();
            }
        });
    }

    private void requestXiaohao(String gid) {
        NetWork.getInstance().requestDealsellXiaohao(MyApplication.id, gid,
                MyApplication.username, new OkHttpClientManager.ResultCallback<DealsellXiaohao>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(DealsellXiaohao response) {
                        // Accounts are appended to the list adapterXiaohao holds, then that
                        // adapter is redrawn.
                        mDataXiaohao.addAll(response.getC());
                        adapterXiaohao.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image_left:
                // 611 tells the caller the picker was closed without a choice; no data intent is
                // attached.
                setResult(611);
                finish();
                break;
            case R.id.btn_sure:
                //点击确定，提交选中的小号
                Intent intentResult = new Intent();
                intentResult.putExtra(GAME_ID,gameGid);
                intentResult.putExtra(GAME_NAME,gameName);
                intentResult.putExtra(XIAOHAO_ID,xiaohaoId);
                intentResult.putExtra(XIAOHAO_NAME,xiaohaoName);
                // 612 carries the four extras. xiaohaoId is non-empty here because the button only
                // has this listener while an account is selected.
                setResult(612, intentResult);
                finish();
                break;
            default:break;
        }
    }

}
