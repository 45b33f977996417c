/*
 * Shows a game's server-opening schedule and lets the user toggle a calendar reminder for each
 * server. onCreate reads gid from the arguments, and onCreateView builds the list and fetches the
 * schedule into mNewServerDatas, the list the adapter wraps. The reminder button adds or deletes a
 * calendar event keyed by the server name, and each row's label comes from looking up that event.
 * Calendar permission is checked before any toggle. If it is missing, a request is started and the
 * tap is dropped, and a later grant redraws the rows.
 */
package com.aldarel.gamebox.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.NewServerResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.CalendarReminderUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 游戏详情页开服信息
 */
public class GameDetailsNewServerFragment extends BaseFragment {

    private ListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Game id of this instance, read in onCreate.
     */
    private String gid = "";

    private TextView text;

    /**
     * Both permissions are checked together. READ covers the lookups in convert and in the toggle,
     * and WRITE covers adding and deleting events.
     */
    String[] permission = new String[]{
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR};

    public GameDetailsNewServerFragment() {
    }

    /**
     * onCreate reads gid from these arguments. Without them gid stays empty, and getData sends no
     * request.
     */
    public static Fragment getInstance(String gid_data) {
        GameDetailsNewServerFragment fg = new GameDetailsNewServerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid_data);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_gamedetail_newserver, container, false);
        initView();

        // Looked up after initView has started getData. The reply arrives later and writes here
        // only when kaifu is 2.
        text = fragment_view.findViewById(R.id.text);
        return fragment_view;
    }


    private void initView() {
        recyclerView = fragment_view.findViewById(R.id.rv_newserver);
        // 设置item大小固定，减轻RecyclerView的压力
        recyclerView.setHasFixedSize(true);
        //不主动获取焦点
        recyclerView.setFocusable(false);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new ListAdapter(mNewServerDatas);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TextView btn = (TextView) view;
                // Without permission, Cheackpermission starts a request and returns false, so this
                // tap does nothing and the user must tap again after granting.
                if (Cheackpermission()) {
                    // The server name is the key for finding, deleting and adding the event. A new
                    // event uses the server's getMillisecond time, and the button text is changed
                    // directly instead of redrawing the row.
                    if (CalendarReminderUtils.lookup(getActivity(),"" + GameDetailsNewServerFragment.this.adapter.getData().get(position).getServername())) {
                        CalendarReminderUtils.deleteCalendarEvent(getActivity(), "" + GameDetailsNewServerFragment.this.adapter.getData().get(position).getServername());
                        btn.setText("预约");
                    } else {
                        CalendarReminderUtils.addCalendarEvent(getActivity(), "" + GameDetailsNewServerFragment.this.adapter.getData().get(position).getServername(), "开服提醒", GameDetailsNewServerFragment.this.adapter.getData().get(position).getMillisecond());
                        btn.setText("已预约");
                    }

                }
            }
        });
        recyclerView.setAdapter(adapter);

        getData();
    }

    /**
     * This same list instance is the adapter's data; getData clears and refills it in place.
     */
    private final List<NewServerResult.ServerBean> mNewServerDatas = new ArrayList<>();

    //获取开服列表信息
    
    private void getData() {
        // If gid is empty, no request is made and the list stays empty. Otherwise rows reappear
        // only when a non-null reply calls notifyDataSetChanged.
        mNewServerDatas.clear();
        if (!gid.equals(""))
            NetWork.getInstance().requestGameDetailServerUrl(gid, new OkHttpClientManager.ResultCallback<NewServerResult>() {
                @Override
                public void onResponse(NewServerResult newServerResult) {
                    if (newServerResult == null) {
                        return;
                    }
                    // A kaifu of 2 only sets the notice text; the server list is still copied into
                    // the adapter's data.
                    if (newServerResult.getKaifu() == 2) {
                        text.setText("此游戏为动态开服");
                    }
                    for (int i = 0; i < newServerResult.getServer().size(); i++)
                        mNewServerDatas.add(newServerResult.getServer().get(i));

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Request request, Exception e) {

                }
            });

    }


    class ListAdapter extends BaseQuickAdapter<NewServerResult.ServerBean, BaseViewHolder> {
        public ListAdapter(List<NewServerResult.ServerBean> data) {
            super(R.layout.item_gamedetail_server, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewServerResult.ServerBean item) {
            helper.setText(R.id.kf_name, item.getServername());

            helper.setText(R.id.kf_date, item.getStart_time());

            // Without permission the calendar cannot be read, so the label defaults to 预约. With
            // permission, an existing event under this server name shows 已预约.
            if (XXPermissions.isHasPermission(mContext, permission)) {
                if (CalendarReminderUtils.lookup(getActivity(),item.getServername())) {
                    helper.setText(R.id.kf_hint_btn, "已预约");
                } else {
                    helper.setText(R.id.kf_hint_btn, "预约");
                }
            } else {
                helper.setText(R.id.kf_hint_btn, "预约");
            }

            // Registers the button for the fragment's item-child listener, which performs the
            // toggle.
            helper.addOnClickListener(R.id.kf_hint_btn);
        }
    }


    /**
     * Returns true only when both permissions are already held. Otherwise it starts a request and
     * returns false at once, before the user answers.
     */
    private boolean Cheackpermission() {
        if (!XXPermissions.isHasPermission(getActivity(), permission)) {
            XXPermissions.with(getActivity())
                    .permission(permission)
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // Redraws the rows after a grant, so convert can read the calendar and
                            // show existing reminders.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            Toast.makeText(getActivity(), "请开启日历权限让助手更好运行", Toast.LENGTH_SHORT).show();
                        }
                    });
            return false;
        } else {
            return true;
        }
    }
}
