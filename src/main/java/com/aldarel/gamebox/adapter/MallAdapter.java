/*
 * Backs a grid of mall goods, where each cell shows a picture loaded with Glide, the name, the
 * price in gold coins and the remaining quantity. A tap on a cell goes to the listener set through
 * setOnItemClickListener, with the cell view and its index. That listener has to be set before
 * cells can be tapped, because it is called without a null check.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MallResult;

import java.util.List;

//商城
public class MallAdapter extends BaseAdapter {

    /**
     * Only the caller's list reference is kept, and getCount reads its size on each call.
     */
    private final List<MallResult.CBean> datas;
    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater mInflater = null;

    public MallAdapter(Context context, List<MallResult.CBean> datas) {
        mInflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        //每次都重新加载条目布局
        convertView = mInflater.inflate(R.layout.activity_mall_gv_item, null);
        final View itemView = convertView;
        // The listener gets the cell view and the index i captured for this cell.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(itemView, i);
            }
        });

        //给条目布局里的图片和文字赋值
        ImageView img = (ImageView) itemView.findViewById(R.id.mall_item_sdv);

        // Glide loads the image URL into this cell's ImageView and ties the request to that view.
        Glide.with(img).load(datas.get(i).getImage()).into(img);
        TextView tv1 = (TextView) itemView.findViewById(R.id.mall_item_tv_name);
        tv1.setText(datas.get(i).getName());
        TextView tv2 = (TextView) itemView.findViewById(R.id.mall_item_tv_score);
        // A price of 50 is shown as "50金币".
        tv2.setText(datas.get(i).getPrice()+"金币");
        //剩余件数
        TextView tv_shengyu = (TextView) itemView.findViewById(R.id.mall_item_tv_surplus);

        // Prefixing "" turns the quantity into text before the unit is appended, so a quantity of
        // 3 shows "3件".
        tv_shengyu.setText(""+datas.get(i).getQuantity()+"件");



        return convertView;
    }


    public interface OnItemClickListener {

        /**
         * @param view     点击的 Item
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);
    }


}
