/*
 * Fills the customer-service tab: onCreateView binds three contact views, wires four rows to
 * onClick, shows the contacts cached in MyApplication's static fields and then asks the server for
 * fresh ones. A successful answer overwrites those shared static fields and redraws the views, so
 * any other reader of them sees the new values too. onClick opens the online service page, copies
 * the QQ number or group, or dials the phone, with contact turning unknown values into an empty
 * string first.
 */
package com.aldarel.gamebox.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CustomerResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

/**
 * Service-centre tab of the home screen: the online customer service page and the contacts the
 * server gives (customer service QQ, player group and phone).
 */
public class MyServicecCenterFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvQq;
    private TextView tvGroup;
    private TextView tvPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_service_center, container, false);
        tvQq = view.findViewById(R.id.tv_qq);
        tvGroup = view.findViewById(R.id.tv_group);
        tvPhone = view.findViewById(R.id.tv_phone);
        view.findViewById(R.id.ll_online).setOnClickListener(this);
        view.findViewById(R.id.ll_qq).setOnClickListener(this);
        view.findViewById(R.id.ll_group).setOnClickListener(this);
        view.findViewById(R.id.ll_phone).setOnClickListener(this);
        // Cached values go on screen first, so the tab is filled before the request returns.
        showContacts();
        getCustomer();
        return view;
    }

    /**
     * Shows the contacts kept by MyApplication ("暂无" until the server has answered).
     */
    private void showContacts() {
        // These are MyApplication statics shared across the app, not fields of this fragment.
        tvQq.setText(MyApplication.customer_server_qq);
        tvGroup.setText(MyApplication.player_group);
        tvPhone.setText(MyApplication.phoneNumber);
    }

    private void getCustomer() {
        NetWork.getInstance().getCustomerUrl(APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<CustomerResult>() {
            // A failed request is dropped silently and the cached contacts stay on screen.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CustomerResult response) {
                // Only a code "1" replaces the contacts, as in MyApplication.
                if (response != null && SUCCED.equals(response.getA())) {
                    MyApplication.phoneNumber = response.getTel();
                    MyApplication.customer_server_qq = response.getQq();
                    MyApplication.player_group = response.getQqqun();
                    // The group key is stored for other users of MyApplication but not shown here.
                    MyApplication.player_group_key = response.getQunkeyan();
                    if (tvQq != null) {
                        showContacts();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_online:
                // The page address carries the agent id and the username held in MyApplication.
                Util.openWeb(context, "我的客服", "http://xbox.gamesite.example/cdcloud2/Kefu/green_kefu_index?cpsId="
                        + APPUtil.getAgentId(context) + "&" + "username=" + MyApplication.username + "&type=an");
                break;
            case R.id.ll_qq:
                Util.copy(context, contact(MyApplication.customer_server_qq));
                break;
            case R.id.ll_group:
                Util.copy(context, contact(MyApplication.player_group));
                break;
            case R.id.ll_phone:
                String phone = contact(MyApplication.phoneNumber);
                // For example a cached "暂无" or null becomes "" in contact, so a toast is shown
                // instead of opening the dialer.
                if (phone.isEmpty()) {
                    Util.toast(context, "暂无客服电话");
                    break;
                }
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; if no app
                    // handles it, the number is copied instead.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                } catch (ActivityNotFoundException e) {
                    Util.copy(context, phone);
                }
                break;
        }
    }

    /**
     * The contact text, or "" while it is unknown ("暂无" or empty), so nothing is copied or dialled.
     */
    private String contact(String value) {
        // For example "  12345 " gives "12345", while "暂无" and null both give "".
        return value == null || "暂无".equals(value) ? "" : value.trim();
    }
}
