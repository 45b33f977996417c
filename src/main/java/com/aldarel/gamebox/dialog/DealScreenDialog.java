/*
 * Lets the user pick one game type from a grid and enter min and max values, then reports the
 * choice through ScreenLiener. The constructor keeps the starting type id and values, and onCreate
 * fills the fields and wires reset and confirm. initList then creates the grid and loads the types
 * from the network, marking the one that matches the starting id. Item clicks keep exactly one
 * type selected and update typeId, and reset clears everything back to the first type. Confirm
 * passes typeId together with the two fields' current text, then closes the dialog.
 */
package com.aldarel.gamebox.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.GameTypeResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealScreenDialog extends AlertDialog {
    private RecyclerView list;
    private EditText min_vlaue, max_vlaue;
    private TextView reset, sure;
    private ListAdapter adapter;
    private final List<GameTypeResult.CBean> GameTypedatas = new ArrayList<>();
    private String typeId;
    /**
     * These hold only the initial values. After onCreate the edit fields hold the current values,
     * and confirm reads them directly.
     */
    private String min = "", max = "";

    private final ScreenLiener screenLiener;


    /**
     * Note the order: max comes before min in the parameters.
     */
    public DealScreenDialog(Context context , String typeId,String max ,String min,ScreenLiener screenLiener) {
        super(context, R.style.dialogCoin);
        this.typeId = typeId;
        this.min = min;
        this.max = max;
        this.screenLiener = screenLiener;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstance);
        setContentView(R.layout.deal_screen_dialog);
        min_vlaue = (EditText) findViewById(R.id.min_vlaue);
        min_vlaue.setText(min);
        max_vlaue = (EditText) findViewById(R.id.max_vlaue);
        max_vlaue.setText(max);
        reset = findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < GameTypedatas.size(); i++) {
                    GameTypedatas.get(i).setSelect(false);
                }
                // the type list may still be empty if it failed to load
                if (!GameTypedatas.isEmpty()) {
                    GameTypedatas.get(0).setSelect(true);
                }
                adapter.notifyDataSetChanged();
                min_vlaue.setText("");
                max_vlaue.setText("");
                // typeId is set to "0" directly rather than read from the first entry, so reset
                // reports "0" whatever that entry's id is.
                typeId = "0";
            }
        });
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are passed as raw text, possibly empty, with no check that min is
                // below max.
                screenLiener.sure(typeId,min_vlaue.getText().toString(),max_vlaue.getText().toString());
                dismiss();
            }
        });
        initList();

    }

    private void initList() {
        list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new ListAdapter(GameTypedatas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing all items and then selecting the clicked one keeps at most one item
                // selected.
                for (int i = 0; i < GameTypedatas.size(); i++) {
                    GameTypedatas.get(i).setSelect(false);
                }
                GameTypedatas.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                // typeId follows the clicked item; clicking an item with id "3" makes confirm
                // report "3".
                typeId = GameTypedatas.get(position).getId();
            }
        });
        list.setAdapter(adapter);
        getGametype();
    }


    private void getGametype() {
        NetWork.getInstance().getGameType(new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onResponse(GameTypeResult GameTypeResult) {
                // Only a status of 1 with a non-empty list is used. Otherwise, as on error, the
                // grid stays empty.
                if (GameTypeResult != null && GameTypeResult.getA() == 1 && GameTypeResult.getC().size() > 0) {
                    // Appends to the list the adapter already holds, so notifyDataSetChanged below
                    // is enough to show the items.
                    GameTypedatas.addAll(GameTypeResult.getC());
                    for (int i = 0; i < GameTypedatas.size(); i++) {
                        if (GameTypedatas.get(i).getId().equals(typeId)){
                            GameTypedatas.get(i).setSelect(true);
                            // Stops at the first matching id; if no entry matches typeId, no item
                            // starts selected.
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    class ListAdapter extends BaseQuickAdapter<GameTypeResult.CBean, BaseViewHolder> {


        public ListAdapter(List<GameTypeResult.CBean> data) {
            super(R.layout.deal_gametype_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameTypeResult.CBean item) {
            helper.setText(R.id.typename, item.getName());
            TextView typename = helper.getView(R.id.typename);
            // Both states use the same background drawable and differ only in tint and text color.
            // Views are recycled, so each branch sets all three properties again.
            if (item.isSelect()) {
                typename.setBackgroundResource(R.drawable.round_comolaint_problem_bg);
                typename.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#555FB4")));
                typename.setTextColor(Color.parseColor("#ffffff"));
            } else {
                typename.setBackgroundResource(R.drawable.round_comolaint_problem_bg);
                typename.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F3F7FD")));
                typename.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    public interface ScreenLiener{
        void sure(String typeId,String min,String max);
    }
}
