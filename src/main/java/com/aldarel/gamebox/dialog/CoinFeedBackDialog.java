/*
 * Shows a caller-supplied list of prize entries as a three-column grid of titles and pictures,
 * closed with a single confirm button. The entries are copied into the dialog's own list at
 * construction, and the adapter binds that list once onCreate builds the views.
 */
package com.aldarel.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CoinLuck10Result;

import java.util.ArrayList;
import java.util.List;

public class CoinFeedBackDialog extends AlertDialog {
    private RecyclerView list;
    private TextView sure, next;
    private TextView textView;


    private boolean isten = false;
    private ListAdapter adapter;
    private final List<CoinLuck10Result.CBean> datas = new ArrayList<>();
    private final int now = 0;


    public CoinFeedBackDialog(Context context ,List<CoinLuck10Result.CBean> prizeName,boolean isten) {
        super(context, R.style.dialogCoin);
        // Copies the caller's entries, so later changes to that list do not reach the grid. A null
        // list would throw here.
        datas.addAll(prizeName);
        this.isten = isten;

    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstance);
        setContentView(R.layout.coin_feed_back_dialog);
        textView = (TextView) findViewById(R.id.text);
        list = findViewById(R.id.list);
        // With three columns, ten entries fill three full rows plus one cell in a fourth.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    class ListAdapter extends BaseQuickAdapter<CoinLuck10Result.CBean, BaseViewHolder> {


        public ListAdapter(List<CoinLuck10Result.CBean> data) {
            super(R.layout.coin_ten_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoinLuck10Result.CBean item) {
            // Each cell shows the entry's title and loads its pic1 image with Glide.
            helper.setText(R.id.text, item.getTitle());
            ImageView image = helper.getView(R.id.image);
            Glide.with(CoinFeedBackDialog.this.getContext()).load(item.getPic1()).into(image);
        }
    }

}
