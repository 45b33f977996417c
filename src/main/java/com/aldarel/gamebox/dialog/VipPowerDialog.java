/*
 * Shows a horizontal carousel of eight fixed images above a row of eight dot indicators, opening
 * at the page given by select. list1 holds the images and snaps one page at a time. list2 holds
 * the dots, and their IndicatorBean select flags are the state the two lists share. After a 500 ms
 * delay, a RecycViewFixedPoint is attached to list1 and its jump callback moves the highlight to
 * the reported position. list1 is then scrolled to the start page and made visible.
 */
package com.aldarel.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.IndicatorBean;
import com.aldarel.gamebox.util.RecycViewFixedPoint;

import java.util.ArrayList;
import java.util.List;

public class VipPowerDialog extends AlertDialog {

    private RecyclerView list1;
    private RecyclerView list2;
    private final List<IndicatorBean> cbindicatorData = new ArrayList<>();
    private IndicatorAdapter indicatorAdapter;
    private ImageAdapter adapter;
    /**
     * Index of the starting page, used for both lists. It must be 0 to 7, or
     * cbindicatorData.get(Select) throws.
     */
    private int Select = 0;
    private final List<Integer> datas = new ArrayList<>();

    public VipPowerDialog(@NonNull Context context, int select) {
        super(context, R.style.dialogCoin);
        Select = select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_power_dialog);
        list1 = (RecyclerView) findViewById(R.id.list1);
        list2 = (RecyclerView) findViewById(R.id.list2);

        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Only the image list snaps, so a fling settles on one whole image while the dots just
        // redraw.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(list1);
        // Eight beans match the eight images below, so one position indexes both lists. Adding an
        // image needs another bean here.
        cbindicatorData.add(new IndicatorBean());
        cbindicatorData.add(new IndicatorBean());
        cbindicatorData.add(new IndicatorBean());
        cbindicatorData.add(new IndicatorBean());
        cbindicatorData.add(new IndicatorBean());
        cbindicatorData.add(new IndicatorBean());
        cbindicatorData.add(new IndicatorBean());
        cbindicatorData.add(new IndicatorBean());
        // Highlights the start dot before any scrolling. For example, select 3 lights the fourth
        // dot.
        cbindicatorData.get(Select).setSelect(true);
        indicatorAdapter = new IndicatorAdapter(cbindicatorData);
        list2.setAdapter(indicatorAdapter);


        // The position in this list, not the digit in each resource name, is what select and the
        // jump callback refer to.
        datas.add(R.mipmap.vip_dialog_iamge_1);
        datas.add(R.mipmap.vip_dialog_iamge_2);
        datas.add(R.mipmap.vip_dialog_iamge_3);
        datas.add(R.mipmap.vip_dialog_iamge_0);
        datas.add(R.mipmap.vip_dialog_iamge_5);
        datas.add(R.mipmap.vip_dialog_iamge_6);
        datas.add(R.mipmap.vip_dialog_iamge_8);
        datas.add(R.mipmap.vip_dialog_iamge_9);

        adapter = new ImageAdapter(datas);
        list1.setAdapter(adapter);

        // The position listener and the first scroll wait 500 ms. Until then, swiping list1 does
        // not move the highlight.
        list1.postDelayed(new Runnable() {
            @Override
            public void run() {
                new RecycViewFixedPoint(list1, RecycViewFixedPoint.HORIZONTAL, new RecycViewFixedPoint.Listener() {
                    @Override
                    public void jump(int position) {
                        // Clearing every flag before setting one keeps exactly one dot lit. A
                        // position outside 0 to 7 would throw here.
                        for (int i = 0; i < cbindicatorData.size(); i++) {
                            cbindicatorData.get(i).setSelect(false);
                        }
                        cbindicatorData.get(position).setSelect(true);
                        // Redraws the whole dot row, because both the old and the new dot changed.
                        indicatorAdapter.notifyDataSetChanged();
                    }
                });
                // Runs after the listener is attached and before the list is shown, so it opens on
                // the chosen page.
                list1.scrollToPosition(Select);
                list1.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    class ImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public ImageAdapter(List<Integer> datas) {
            super(R.layout.vip_iamge_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setImageResource(R.id.image, item);
        }
    }

    class IndicatorAdapter extends BaseQuickAdapter<IndicatorBean, BaseViewHolder> {

        public IndicatorAdapter(List<IndicatorBean> datas) {
            super(R.layout.item_indicator, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndicatorBean item) {
            // Both branches use the same drawable and differ only by tint: white marks the current
            // page, grey the rest.
            ImageView iv_indicator = helper.getView(R.id.iv_indicator);
            if (item.isSelect()) {
                iv_indicator.setImageResource(R.mipmap.wancms_point_black);
                iv_indicator.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            } else {
                helper.setImageResource(R.id.iv_indicator, R.mipmap.wancms_point_black);
                iv_indicator.setImageTintList(ColorStateList.valueOf(Color.parseColor("#94989a")));
            }
        }
    }
}
