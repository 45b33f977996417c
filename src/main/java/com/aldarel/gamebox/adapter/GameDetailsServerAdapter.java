/*
 * Lists game servers, showing each one's opening time, a label built from the server id and name,
 * and a status button whose background depends on the status text. Clicks on the button, clicks on
 * the row and long presses all go to an optional listener, which must be set before rows are bound
 * for its handlers to be attached. The positions passed to the listener are read from the holder
 * when the click happens, not captured at bind time.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.NewServerResult;

import java.util.List;

public class GameDetailsServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read directly by every method; it must be non-null because getItemCount calls size on it.
     */
    List<NewServerResult.ServerBean> datas;
    private final Context context;
    /**
     * While this is null, onBindViewHolder attaches no click handlers.
     */
    private OnItemClickListener onItemClickListener;

    public GameDetailsServerAdapter(Context context, List<NewServerResult.ServerBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gamedetail_server, parent, false);
        // Explicit params make each row fill the list's width and wrap its content's height.
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // ItemViewHolder is the only holder type that onCreateViewHolder creates.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            itemViewHolder.tvTime.setText(datas.get(position).getStart_time());
            itemViewHolder.tvServerName.setText(datas.get(position).getSid() + "\u670d-" + datas.get(position).getServername());
            itemViewHolder.btn.setText(datas.get(position).getServestop());
            // The button text is set from the status first and then compared with a fixed literal
            // to choose between the two backgrounds.
            if (itemViewHolder.btn.getText().equals("\u5df2\u5f00\u670d")) {
                itemViewHolder.btn.setBackground(context.getResources().getDrawable(R.drawable.bc_normal));

            } else {
                itemViewHolder.btn.setBackground(context.getResources().getDrawable(R.drawable.switch_button_bg));
            }
            // The last row hides its view1; every other row leaves view1 as its layout or an
            // earlier bind set it.
            if (position == datas.size() - 1) {
                itemViewHolder.view1.setVisibility(View.GONE);
            }
            if (onItemClickListener != null) {
                itemViewHolder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the position reflects the
                        // row's current place even if items moved after binding.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onButtonItemClick(holder.itemView, pos, datas.get(pos));
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so other handling of
                        // the event can still run.
                        return false;
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static holder that looks up the divider, date, name and button views once per row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        View view1;
        TextView tvTime, tvServerName;
        Button btn;

        public ItemViewHolder(View view) {
            super(view);
            view1 = view.findViewById(R.id.view1);
            tvTime = (TextView) view.findViewById(R.id.kf_date);
            tvServerName = (TextView) view.findViewById(R.id.kf_name);
            btn = (Button) view.findViewById(R.id.kf_hint_btn);

        }
    }

    /**
     * Callbacks for row clicks, long presses and button clicks; only the button click also
     * receives the server entry at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onButtonItemClick(View view, int postion, NewServerResult.ServerBean bean);

        void onItemLongClick(View view, int postion);
    }
}
