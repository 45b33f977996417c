/*
 * Searches games by the typed text and lists each one with its icon, formatted name, suffix and a
 * status label; tapping a row opens that game's detail screen. onCreate builds the list first,
 * then wires the back and search buttons. Each search clears and refills the shared datas list,
 * which the adapter holds directly, and then notifies the adapter. The isLoading flag ignores
 * search taps while a request is still running.
 */
package com.aldarel.gamebox.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.LookUpCdkGameResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LookUpCdkDialog extends AlertDialog {

    private ImageView back;
    private TextView sure;
    private EditText editText;

    private RecyclerView list;
    private ListAdapter adapter;
    /**
     * Created here and handed to the adapter, so changes show only after notifyDataSetChanged. The
     * row click handler indexes into this same list by position.
     */
    private final List<LookUpCdkGameResult.CBean> datas = new ArrayList<>();

    /**
     * Set before each request and cleared in both the error and response callbacks, so a failed
     * request doesn't block later searches.
     */
    private boolean isLoading = false;

    public LookUpCdkDialog(Context context) {
        super(context, R.style.dialogCoin);
    }

    @Override
    protected void onCreate(Bundle savedInstancedState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstancedState);
        setContentView(R.layout.lookup_cdk_dialog);
        initlist();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sure = findViewById(R.id.sure);
        editText = findViewById(R.id.edit);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoading) {
                    return;
                }
                getdata();
            }
        });
    }

    private void initlist() {
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with an empty string turns the numeric id into the String that
                // startSelf takes.
                GameDetailsLIActivity.startSelf(getContext(), datas.get(position).getId() + "");
            }
        });
    }

    private void getdata() {
        isLoading = true;
        // The search text is sent exactly as typed, with no trimming or empty check.
        NetWork.getInstance().getLookUpCouponGame(editText.getText().toString(), new OkHttpClientManager.ResultCallback<LookUpCdkGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                isLoading = false;
            }

            @Override
            public void onResponse(LookUpCdkGameResult response) {
                isLoading = false;
                // Old results are cleared before the response is checked. A search whose getA()
                // isn't "1", or whose list is empty, leaves an empty list and a short toast
                // instead of the previous rows.
                datas.clear();
                if (response.getA().equals("1") && response.getC().size() > 0) {
                    datas.addAll(response.getC());
                } else {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    class ListAdapter extends BaseQuickAdapter<LookUpCdkGameResult.CBean, BaseViewHolder> {
        public ListAdapter(@Nullable List<LookUpCdkGameResult.CBean> data) {
            super(R.layout.lookup_ckd_game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LookUpCdkGameResult.CBean item) {
            ImageView imageView = helper.getView(R.id.game_icon);
            Glide.with(LookUpCdkDialog.this.getContext()).load(item.getPic1()).error(R.mipmap.no_png).into(imageView);
            // Both the name and the suffix come from the same gamename through Util helpers. The
            // suffix view's visibility depends on whether that suffix text is empty.
            helper.setText(R.id.game_name, Util.formatGameName2(item.getGamename()));
            helper.setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()));
            helper.setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
            TextView status = helper.getView(R.id.status);
            // An isusedk of 0 gets one fixed text with a grey tint, and any other value gets the
            // other text with a red tint.
            if (item.getIsusedk() == 0) {
                status.setText("不支持");
                status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#bbbbbb")));
            } else {
                status.setText("支持");
                status.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF6D62")));
            }
        }
    }
}
