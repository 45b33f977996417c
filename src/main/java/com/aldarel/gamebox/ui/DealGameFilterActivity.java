/*
 * Lets the user search trade listings by game name and shows the matches in a list. Tapping the
 * search text hides the keyboard and checks that the field is not empty, then asks the server for
 * deals. The callback merges only page-one results into data, the same list the adapter was built
 * on. Tapping a row opens that deal's detail screen.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealAdapter;
import com.aldarel.gamebox.domain.DealBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealGameFilterActivity extends BaseActivity implements View.OnClickListener{

    private TextView searchView;
    private ImageView imageLeft;
    private RecyclerView recyclerView;
    private EditText editSearch;
    private DealAdapter adapter;
    private List<DealBean.CBean.ListsBean> data;
    public static final int  REQUEST_CODE = 1;
    public static final int RESULT_CODE =2;
    /**
     * Only responses whose now_page equals this value are merged; since it is fixed at 1, results
     * for any other page are dropped.
     */
    private final int pagecode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_game_filter);
        APPUtil.settoolbar(getWindow(),this);

        // initObject must run first, because initViews hands the adapter to the RecyclerView and
        // the adapter would still be null otherwise.
        initObject();
        initViews();
    }

    private void initObject() {
        data = new ArrayList<>();
        adapter = new DealAdapter(R.layout.item_deal,data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes data directly, the list the adapter was built on, and the
                // tapped row's id opens the detail screen in DD_ALL_SELLING mode.
                DealDetailActivity.startSelf(context,data.get(position).getId(),DealDetailActivity.DD_ALL_SELLING);
            }
        });
    }

    private void initViews() {
        imageLeft = (ImageView) findViewById(R.id.image_quit);
        imageLeft.setOnClickListener(this);

        editSearch = (EditText) findViewById(R.id.edit_search_game_name);

        searchView = (TextView) findViewById(R.id.search_text);
        searchView.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
// 关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every click, the back button included, before the view id is
        // dispatched; getSystemService may return null, hence the check.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        switch (v.getId()){
            case R.id.image_quit:
                finish();
                break;
            case R.id.search_text:
                searchViewOnClickImpl();
                break;
        }
    }

    private void searchViewOnClickImpl() {
        String str = editSearch.getText().toString();
        // An empty field only shows a toast and sends no request.
        if (!TextUtils.isEmpty(str)){
//            进行搜索
        searchGame(str);
        }else {
            Toast.makeText(this,"请输入游戏名",Toast.LENGTH_SHORT).show();
        }
    }

    private void searchGame(String str) {
        // Errors are only logged, so the list keeps whatever it already showed.
        NetWork.getInstance().requestDealList(str, MyApplication.id, "0", "0", "1", new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealBean response) {
                // A positive A code counts as success; anything else is logged and leaves the list
                // unchanged.
                if (Integer.parseInt(response.getA()) > 0 ) {
                    int reqPage = response.getC().getNow_page();

                    if (pagecode == reqPage){
                        // Each incoming item is added only if no existing row has an equal id.
                        // Example: rows with ids 5 and 7 plus a response of 7 and 9 gives 5, 7, 9.
                        // data is never cleared here, so rows from an earlier search stay and a
                        // new search only appends ids not yet shown.
                        for (int i = 0; i < response.getC().getLists().size(); i++) {
                            boolean flag = false;
                            for (int j = 0; j < data.size(); j++) {
                                if (response.getC().getLists().get(i).getId().equals(data.get(j).getId())) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                data.add(response.getC().getLists().get(i));
                            }
                        }
                        // A single full refresh follows the merge, even when nothing new was
                        // added.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }
        });
    }
}
