/*
 * Shows the welfare section of a game's details: an intro text, a rebate text with a button to
 * apply for rebates, a list of game activities, and gift packs split across four tabs that share
 * one RecyclerView. onCreate reads the game id and name from the arguments, and onCreateView
 * builds every list and listener in initView before calling getdata, whose response refills the
 * backing lists the adapters were built on. Claiming a gift goes from an adapter's child click,
 * through a claimed-status and login check, to XiaohaoDialog. The id of the entry chosen there
 * goes to getCode, which fetches the code on a background task and shows it in GiftDialog.
 */
package com.aldarel.gamebox.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DetailGiftAdapter;
import com.aldarel.gamebox.adapter.DetailsActivityAdapter;
import com.aldarel.gamebox.adapter.DetailsGiftGradeAdapter;
import com.aldarel.gamebox.adapter.DetailsGiftPayAdapter;
import com.aldarel.gamebox.dialog.GiftDialog;
import com.aldarel.gamebox.dialog.XiaohaoDialog;
import com.aldarel.gamebox.domain.GiftCode;
import com.aldarel.gamebox.domain.WelfareResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.ComplaintActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.MessageDetailsActivity;
import com.aldarel.gamebox.ui.RebateActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @插件名称：游戏详情－>福利
 */
public class WelfareFragment extends Fragment {

    /**
     * Root of the inflated layout; initView and its helpers look up every child through it, so it
     * must be set before initView runs.
     */
    private View view;

    /**
     * Backed by giftDatas and attached for tab 0; getdata refills that list in place rather than
     * building a new adapter.
     */
    private DetailGiftAdapter giftAdapter;

    private DetailsGiftPayAdapter giftPayAdapter;

    private DetailsGiftGradeAdapter giftGradeAdapter;

    /**
     * Unlike the other three gift adapters, this one owns its list, which getdata replaces with
     * setNewData; its handlers therefore read items through getItem.
     */
    private DetailGiftAdapter vipGiftAdapter;

    private DetailsActivityAdapter activityAdapter;

    /**
     * Always false; passed as the first argument of the welfare request.
     */
    private final boolean ish5 = false;

    private TextView jianjie_tv_fuli;

    private TextView fanli;

    private Button apply_fanli_btn;

    private LinearLayout linear_fanli;

    private TextView problem;

    /**
     * Stays null when the fragment has no arguments; used in the welfare request and handed to
     * XiaohaoDialog.
     */
    private String gid;

    private String gamename;

    /**
     * Shared by reference with giftAdapter, and the click handler indexes it by adapter position,
     * so it must be cleared and refilled in place, never reassigned.
     */
    private final List<WelfareResult.CBean.CardBean> giftDatas = new ArrayList<>();

    private final List<WelfareResult.CBean.CardpayBean> giftPayDatas = new ArrayList<>();

    private final List<WelfareResult.CBean.CardgradeBean> giftGradeDatas = new ArrayList<>();

    /**
     * One RecyclerView shared by the four gift adapters; the tab listener swaps which one is
     * attached.
     */
    private androidx.recyclerview.widget.RecyclerView listGift;

    private androidx.recyclerview.widget.RecyclerView listActivity;

    private com.google.android.material.tabs.TabLayout giftTab;

    /**
     * Backing list of activityAdapter; getdata refills it in place and the click handler reads the
     * open URL from it by position.
     */
    private final List<WelfareResult.CBean.ListsBean> dataActivity = new ArrayList<>();

    /**
     * Kept from onAttach and used to build XiaohaoDialog.
     */
    private FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    /**
     * Use this instead of the constructor. gid and gamename are stored in the arguments Bundle
     * and read back in onCreate, and getdata, the complaint screen and the sub-account dialog all
     * read them.
     */
    public static WelfareFragment newInstance(String gid, String gamename) {
        WelfareFragment welfareFragment = new WelfareFragment();
        Bundle args = new Bundle();
        args.putString("gid", gid);
        args.putString("gamename", gamename);
        welfareFragment.setArguments(args);
        return welfareFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments gid and gamename keep their null defaults.
        if (getArguments() != null) {
            gid = getArguments().getString("gid");
            gamename = getArguments().getString("gamename");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_welfare, container, false);
        // initView must run first: the response callback of getdata writes into adapters and text
        // views that only initView creates.
        initView();
        getdata();
        return view;
    }

    private void initView() {
        problem = view.findViewById(R.id.problem);
        problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logged-in users reach the complaint screen; others are sent to the login
                // screen.
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(getActivity(), ComplaintActivity.class);
                    intent.putExtra("gamename", gamename);
                    startActivity(intent);
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }
            }
        });
        apply_fanli_btn = view.findViewById(R.id.apply_fanli_btn);
        apply_fanli_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RebateActivity.startSelf(getActivity());
            }
        });
        //大体介绍部分
        jianjie_tv_fuli = (TextView) view.findViewById(R.id.jianjie_tv_fuli);
        fanli = view.findViewById(R.id.fanli);
        //礼包部分
        initGift();
        //游戏活动部分
        initActivity();
    }

    /*
     * 初始化游戏活动展示部分
     * */
    private void initActivity() {
        //活动
        listActivity = (RecyclerView) view.findViewById(R.id.jianjie_activity);
        // Built over dataActivity so that notifyDataSetChanged in getdata shows the refilled
        // contents.
        activityAdapter = new DetailsActivityAdapter(R.layout.item_game_activity, dataActivity);
        listActivity.setHasFixedSize(true);
        listActivity.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listActivity.setLayoutManager(layoutManager);
        listActivity.setAdapter(activityAdapter);
        // Leaves scrolling to the enclosing scroll container instead of this list.
        listActivity.setNestedScrollingEnabled(false);

        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                // The adapter was built on dataActivity, so the click position indexes the same
                // list.
                intent.putExtra("url", dataActivity.get(position).getOpenurl());
                startActivity(intent);
            }
        });
    }

    /*
     * 初始化礼包数据
     * */
    private void initGift() {
        //giftTab
        giftTab = (TabLayout) view.findViewById(R.id.gift_tab);
        // Tab positions 0 to 3 attach the regular, pay, grade and VIP adapters in that order; any
        // other position keeps the current adapter, and reselecting a tab does nothing.
        giftTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    listGift.setAdapter(giftAdapter);
                } else if (tab.getPosition() == 1) {
                    listGift.setAdapter(giftPayAdapter);
                } else if (tab.getPosition() == 2) {
                    listGift.setAdapter(giftGradeAdapter);
                } else if (tab.getPosition() == 3) {
                    listGift.setAdapter(vipGiftAdapter);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //礼包
        listGift = (RecyclerView) view.findViewById(R.id.jianjie_gift);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listGift.setLayoutManager(layoutManager);
        // 初始化各种适配器并绑定数据和view
        vipGiftAdapter = new DetailGiftAdapter(R.layout.item_detail_gift, new ArrayList<>());
        giftAdapter = new DetailGiftAdapter(R.layout.item_detail_gift, giftDatas);
        giftPayAdapter = new DetailsGiftPayAdapter(R.layout.item_detail_gift, giftPayDatas);
        giftGradeAdapter = new DetailsGiftGradeAdapter(R.layout.item_detail_gift, giftGradeDatas);
        // Gives listGift an adapter right away; each bindToRecyclerView call below re-attaches its
        // own adapter, so the list ends on the one bound last unless reset.
        listGift.setAdapter(giftAdapter);
        listGift.setNestedScrollingEnabled(false);
        // 设置item以及子控件的点击事件
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row opens a detail dialog; claiming is reached through the child
                // click listener instead.
                WelfareResult.CBean.CardBean bean = giftDatas.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gift_details, null);
                builder.setView(dialog_view);
                builder.setCancelable(true);
                builder.create();
                ImageView iv = dialog_view.findViewById(R.id.game_icon);
                // Any exception from starting the image load is caught and ignored, so the dialog
                // still opens, with an empty icon.
                try {
                    Glide.with(getActivity()).load(bean.getCard_image()).into(iv);
                } catch (Exception e) {

                }
                TextView name = dialog_view.findViewById(R.id.game_name);
                name.setText(bean.getName());
                TextView end_time = dialog_view.findViewById(R.id.gift_deadline);
                // Shows the end time after a fixed prefix, e.g. an end time of 2030-01-01 is shown
                // as that prefix followed by 2030-01-01.
                end_time.setText("有效期至:" + bean.getEnd_time());
                TextView excerpt = dialog_view.findViewById(R.id.gift_info);
                excerpt.setText(bean.getExcerpt());
                TextView draw_condition = dialog_view.findViewById(R.id.gift_draw_info);
                draw_condition.setText(bean.getDraw_condition());
                TextView card_content = dialog_view.findViewById(R.id.gift_use_info);
                card_content.setText(bean.getCard_context());
                Button receive_btn = dialog_view.findViewById(R.id.receive_btn);
                // show() returns the displayed dialog, which is kept so the button inside can
                // dismiss it; the button only closes the dialog and does not claim anything.
                AlertDialog customAlert = builder.show();
                receive_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlert.dismiss();
                    }
                });

            }
        });
        // A status of "1" means already claimed and only shows a toast; otherwise a logged-in user
        // goes on to pick an entry in XiaohaoDialog, and a logged-out user gets a toast.
        giftAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            WelfareResult.CBean.CardBean cardBean = giftAdapter.getItem(position);
            if (cardBean.getStatus().equals("1")) {
                Toast.makeText(MyApplication.getContext(), "您已领取该礼包", Toast.LENGTH_LONG).show();
            } else {
                //判断是否登录
                if (MyApplication.isLogined) {
                    // Passes the row position and this gift's id; the dialog's choice then drives
                    // getCode.
                    getXiaohaoList(position, cardBean.getId());
                } else {
                    Toast.makeText(getActivity(), "需要登陆后才能领取礼包哦", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Binding ties the adapter to listGift, which setEmptyView needs so it can inflate the
        // empty layout shown when the list has no items.
        giftAdapter.bindToRecyclerView(listGift);
        giftAdapter.setEmptyView(R.layout.view_empty);
        vipGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read through getItem because this adapter's data is not held in a field.
                WelfareResult.CBean.CardBean card = vipGiftAdapter.getItem(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gift_details, null);
                builder.setView(dialog_view);
                builder.setCancelable(true);
                builder.create();
                ImageView iv = dialog_view.findViewById(R.id.game_icon);
                try {
                    Glide.with(getActivity()).load(card.getCard_image()).into(iv);
                } catch (Exception e) {

                }
                TextView name = dialog_view.findViewById(R.id.game_name);
                name.setText(card.getName());
                TextView end_time = dialog_view.findViewById(R.id.gift_deadline);
                end_time.setText("有效期至:" + card.getEnd_time());
                TextView excerpt = dialog_view.findViewById(R.id.gift_info);
                excerpt.setText(card.getExcerpt());
                TextView draw_condition = dialog_view.findViewById(R.id.gift_draw_info);
                draw_condition.setText(card.getDraw_condition());
                TextView card_content = dialog_view.findViewById(R.id.gift_use_info);
                card_content.setText(card.getCard_context());
                Button receive_btn = dialog_view.findViewById(R.id.receive_btn);
                AlertDialog customAlert = builder.show();
                receive_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlert.dismiss();
                    }
                });
            }
        });
        vipGiftAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            WelfareResult.CBean.CardBean cardBean = vipGiftAdapter.getItem(position);
            if (cardBean.getStatus().equals("1")) {
                Toast.makeText(MyApplication.getContext(), "您已领取该礼包", Toast.LENGTH_LONG).show();
            } else {
                //判断是否登录
                if (MyApplication.isLogined) {
                    getXiaohaoList(position, cardBean.getId());
                } else {
                    Toast.makeText(getActivity(), "需要登陆后才能领取礼包哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
        vipGiftAdapter.bindToRecyclerView(listGift);
        vipGiftAdapter.setEmptyView(R.layout.view_empty);
        // Same detail dialog as the regular gifts, filled from giftPayDatas by position.
        giftPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WelfareResult.CBean.CardpayBean bean = giftPayDatas.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gift_details, null);
                builder.setView(dialog_view);
                builder.setCancelable(true);
                builder.create();
                ImageView iv = dialog_view.findViewById(R.id.game_icon);
                try {
                    Glide.with(getActivity()).load(bean.getCard_image()).into(iv);
                } catch (Exception e) {

                }
                TextView name = dialog_view.findViewById(R.id.game_name);
                name.setText(bean.getName());
                TextView end_time = dialog_view.findViewById(R.id.gift_deadline);
                end_time.setText("有效期至:" + bean.getEnd_time());
                TextView excerpt = dialog_view.findViewById(R.id.gift_info);
                excerpt.setText(bean.getExcerpt());
                TextView draw_condition = dialog_view.findViewById(R.id.gift_draw_info);
                draw_condition.setText(bean.getDraw_condition());
                TextView card_content = dialog_view.findViewById(R.id.gift_use_info);
                card_content.setText(bean.getCard_context());
                Button receive_btn = dialog_view.findViewById(R.id.receive_btn);
                AlertDialog customAlert = builder.show();
                receive_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlert.dismiss();
                    }
                });
            }
        });//pay
        // Same claim flow as the regular gifts, using the pay gift's status and id.
        giftPayAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            WelfareResult.CBean.CardpayBean cardBean = giftPayAdapter.getItem(position);
            if (cardBean.getStatus().equals("1")) {
                Toast.makeText(MyApplication.getContext(), "您已领取该礼包", Toast.LENGTH_LONG).show();
            } else {
                //判断是否登录
                if (MyApplication.isLogined) {
                    getXiaohaoList(position, cardBean.getId());
                } else {
                    Toast.makeText(getActivity(), "需要登陆后才能领取礼包哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
        giftPayAdapter.bindToRecyclerView(listGift);
        giftPayAdapter.setEmptyView(R.layout.view_empty);
        // Same detail dialog as the regular gifts, filled from giftGradeDatas by position.
        giftGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WelfareResult.CBean.CardgradeBean bean = giftGradeDatas.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gift_details, null);
                builder.setView(dialog_view);
                builder.setCancelable(true);
                builder.create();
                ImageView iv = dialog_view.findViewById(R.id.game_icon);
                try {
                    Glide.with(getActivity()).load(bean.getCard_image()).into(iv);
                } catch (Exception e) {

                }
                TextView name = dialog_view.findViewById(R.id.game_name);
                name.setText(bean.getName());
                TextView end_time = dialog_view.findViewById(R.id.gift_deadline);
                end_time.setText("有效期至:" + bean.getEnd_time());
                TextView excerpt = dialog_view.findViewById(R.id.gift_info);
                excerpt.setText(bean.getExcerpt());
                TextView draw_condition = dialog_view.findViewById(R.id.gift_draw_info);
                draw_condition.setText(bean.getDraw_condition());
                TextView card_content = dialog_view.findViewById(R.id.gift_use_info);
                card_content.setText(bean.getCard_context());
                Button receive_btn = dialog_view.findViewById(R.id.receive_btn);
                AlertDialog customAlert = builder.show();
                receive_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlert.dismiss();
                    }
                });
            }
        });//grade
        // Same claim flow as the regular gifts, using the grade gift's status and id.
        giftGradeAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            WelfareResult.CBean.CardgradeBean cardBean = giftGradeAdapter.getItem(position);
            if (cardBean.getStatus().equals("1")) {
                Toast.makeText(MyApplication.getContext(), "您已领取该礼包", Toast.LENGTH_LONG).show();
            } else {
                //判断是否登录
                if (MyApplication.isLogined) {
                    getXiaohaoList(position, cardBean.getId());
                } else {
                    Toast.makeText(getActivity(), "需要登陆后才能领取礼包哦", Toast.LENGTH_SHORT).show();
                }

            }

        });
        giftGradeAdapter.bindToRecyclerView(listGift);
        giftGradeAdapter.setEmptyView(R.layout.view_empty);
        // Re-attaches giftAdapter after the last bind left giftGradeAdapter on the list, so the
        // shown list matches tab 0.
        listGift.setAdapter(giftAdapter);
    }

    /*
     * 获取数据
     * */
    public void getdata() {
        // Requests the welfare data for gid, also sending ish5 and the device imei and phone type
        // from MyApplication.
        NetWork.getInstance().getGameDateilsFuli(ish5, gid, MyApplication.imei, MyApplication.phoneType, new OkHttpClientManager.ResultCallback<WelfareResult>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(WelfareResult response) {
                if (response != null) {
                    // Only an "a" value of "1" is handled; any other value leaves the screen
                    // unchanged.
                    if (response.getA().equals("1")) {
                        if (response.getC() != null) {//添加活动
                            // Each list is replaced by the response's items, so calling getdata
                            // again does not add another copy. Null or empty lists in the
                            // response are skipped, leaving that section as it was.
                            if (response.getC().getLists() != null && response.getC().getLists().size() > 0) {
                                dataActivity.clear();
                                dataActivity.addAll(response.getC().getLists());
                                activityAdapter.notifyDataSetChanged();
                            }//添加普通礼包
                            if (response.getC().getCard() != null && response.getC().getCard().size() > 0) {
                                giftDatas.clear();
                                giftDatas.addAll(response.getC().getCard());
                                // Re-attaching giftAdapter makes listGift rebind from the refilled
                                // giftDatas.
                                listGift.setAdapter(giftAdapter);
                            }//添加vip礼包
                            if (response.getC().getCardvip() != null && response.getC().getCardvip().size() > 0) {
                                // setNewData swaps in the response list as the VIP adapter's data.
                                vipGiftAdapter.setNewData(response.getC().getCardvip());
                            }//添加充值礼包
                            if (response.getC().getCardpay() != null && response.getC().getCardpay().size() > 0) {
                                // No notify call follows; the pay and grade items show once the
                                // tab listener attaches their adapter, because attaching makes
                                // listGift rebind from the list.
                                giftPayDatas.clear();
                                giftPayDatas.addAll(response.getC().getCardpay());
                            }//添加等级礼
                            if (response.getC().getCardgrade() != null && response.getC().getCardgrade().size() > 0) {
                                giftGradeDatas.clear();
                                giftGradeDatas.addAll(response.getC().getCardgrade());
                            }

                            // Both texts are set whenever c is present, even when every list in it
                            // was empty.
                            fanli.setText(response.getC().getFanli());
                            jianjie_tv_fuli.setText(response.getC().getBox_content());
                        }


                    }
                }
            }
        });
    }

    /**
     * 获取可领取礼包的小号
     *
     * @param position
     * @param id
     */
    private void getXiaohaoList(int position, int id) {
        // XiaohaoDialog gets the cached activity, gid, the gift id as a string and 0; its callback
        // passes the chosen entry's id to getCode together with the gift id.
        new XiaohaoDialog(activity, (xiaohaoResult) -> {
            getCode(position, id, xiaohaoResult.getId());
        }, gid, id + "", 0).setTitle("选择领取礼包的小号").show();
    }

    /**
     * 根据礼包id和小号id领取礼包兑换码
     *
     * @param position
     * @param id
     * @param xid
     */
    private void getCode(int position, int id, int xid) {
        // The request runs in doInBackground off the main thread, and the result is handled in
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, GiftCode>() {
            @Override
            protected GiftCode doInBackground(Void... voids) {
                // Sends the gift id as a string, the logged-in user id from MyApplication, and the
                // id chosen in XiaohaoDialog.
                return GetDataImpl.getInstance(MyApplication.getContext())
                        .getCodeUrl(id + "", MyApplication.id, xid);
            }

            @Override
            protected void onPostExecute(final GiftCode giftresult) {
                super.onPostExecute(giftresult);
                // The fragment may have been detached while the request ran; without a host
                // activity no dialog or toast can be shown.
                if (getActivity() == null) {
                    return;
                }
                // A null result shows nothing at all.
                if (giftresult != null) {
                    // An "a" value of 1 means success, and the code from c is shown in GiftDialog.
                    if (giftresult.getA() == 1) {
                        new GiftDialog(getActivity(), giftresult.getC().getCode()).show();
                    } else {
                        // Falls back to a fixed failure message when "b" is null or empty;
                        // otherwise "b" is shown as the toast text.
                        String msg = "领取失败";
                        if (giftresult.getB() != null && !giftresult.getB().equals("")) {
                            msg = giftresult.getB();
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }
}
