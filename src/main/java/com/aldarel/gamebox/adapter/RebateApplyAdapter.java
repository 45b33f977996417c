/*
 * Shows a list of rebate entries, one row per CBean, with the game name, user amount, date and a
 * Glide-loaded icon. Each row's apply button reports the row's adapter position to the
 * OnItemClickListenerImp given through setClickListener. The caller owns the list, and the adapter
 * reads it in place.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RebateBean;
import com.aldarel.gamebox.myinterface.OnItemClickListenerImp;

import java.util.List;

public class RebateApplyAdapter extends RecyclerView.Adapter<RebateApplyAdapter.RebateViewHolder> {

    private final Context mContext;
    private final List<RebateBean.CBean> mBeans;
    private OnItemClickListenerImp clickListenerImp;

    public RebateApplyAdapter(Context mContext, List<RebateBean.CBean> mBeans) {
        this.mContext = mContext;
        this.mBeans = mBeans;
    }

    public void setClickListener(OnItemClickListenerImp clickListenerImp) {
        this.clickListenerImp = clickListenerImp;
    }

    @NonNull
    @Override
    public RebateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params but leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rebate_apply, parent, false);
        return new RebateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RebateViewHolder holder, int position) {
        // Binding returns early for an empty list here, and for a null entry below, so such rows
        // get no text, no image and no click handler.
        if (mBeans == null || mBeans.isEmpty()) return;
        RebateBean.CBean cBean = mBeans.get(position);
        if(cBean == null) return;
        holder.gameName.setText(cBean.getGamename());
        holder.money.setText(cBean.getUser_amount());
        holder.time.setText(cBean.getDate());
        // Any exception thrown while starting the Glide load is dropped, so a failed icon request
        // never stops the rest of the row from binding.
        try {
            Glide.with(mContext).load(cBean.getImage()).into(holder.gameIcon);
        }catch (Exception ignore){

        }
        // The handler is attached only if a listener was set before this bind.
        // getAdapterPosition() is read at tap time, so it follows moves since binding, and it is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        if(clickListenerImp != null){
            holder.btnRebate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListenerImp.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    /**
     * Looks up the five row views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    class RebateViewHolder extends RecyclerView.ViewHolder {

        private final TextView gameName;
        private final TextView money;
        private final TextView time;
        private final Button btnRebate;
        private final ImageView gameIcon;

        public RebateViewHolder(View itemView) {
            super(itemView);
            gameName = itemView.findViewById(R.id.text_rebate_game_name);
            money = itemView.findViewById(R.id.text_rebate_money);
            time = itemView.findViewById(R.id.text_rebate_time);
            btnRebate = itemView.findViewById(R.id.button_rebate_apply);
            gameIcon = itemView.findViewById(R.id.game_icon);

        }
    }
}
