/*
 * Shows the member center: the user's avatar, name, membership status, bonus coin value,
 * experience and levels, a list of membership tasks and a fixed grid of eight privilege icons.
 * onCreate finds the views and wires their clicks through initImage, initview, initVip and
 * initTask, and only then calls getdata. The getdata callback writes into those views and into the
 * shared TaskDatas list behind the task adapter. The isVip, isCoupon and endtime fields are filled
 * from the server answer and read later by the buy button when it opens the purchase screen.
 * getdata runs again in onRestart, so the page reloads when the user comes back to it.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.VipPowerDialog;
import com.aldarel.gamebox.domain.VipCencerResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class VipCencerActivity extends AppCompatActivity {
    private ImageView back;


    private ImageView vip_level_image, vip_level_image2;
    private TextView buy_record, agreement_jump, lever_jump;

    //vip任务
    private TextView buy_jump, task_jump;
    private RecyclerView task_list;

    //vip特权
    private RecyclerView vip_privilege_list;
    private VipAdapter vipAdapter;
    /**
     * Privilege cells for the grid, built once in initVip; the index of each entry is the position
     * handed to VipPowerDialog when that cell is clicked.
     */
    private final List<VipPrivilege> datas = new ArrayList<>();
    private TaskAdapter taskAdapter;
    /**
     * Task rows shown by taskAdapter; the adapter holds this same list, so getdata refills it in
     * place and notifies instead of creating a new adapter.
     */
    private final List<VipCencerResult.CBean.TaskBean> TaskDatas = new ArrayList<>();


    //进度上面的 控件
    private RelativeLayout re1, re2;
    private ImageView progress;
    /**
     * Pixel widths of re1, re2 and the progress image, read by posted runnables in initImage once
     * layout has had time to run; they stay 0 until then.
     */
    private int width1, width2, width3;
    private TextView vip_next, vip_last, vip_next_experience, vip_last_experience, text_now_experience, today_experience;

    /**
     * Defaults passed by the buy button until a successful response changes them: not a member, no
     * coupon flag and an empty end time.
     */
    private boolean isVip = false;
    private boolean isCoupon = false;
    private String endtime = "";


    private TextView text_time, vip_jf_value;
    private ImageView user_icon;
    private TextView user_name;
    private RelativeLayout jump_vip_cdk;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_cencer);

        ImmersionBar.with(this)
                .statusBarColor(R.color.button_white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0f) //状态栏字体是深色，不写默认为亮色
                .init();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //进度条相关
        initImage();
        initview();

        //初始化会员特权
        initVip();

        //初始化task
        initTask();

        // initview and initTask must have run before this, because the response callback writes
        // straight into the views and the adapter they assign.
        getdata();

    }

    /**
     * Loads the member center data and fills the screen; it is called from onCreate and again from
     * onRestart. Errors are only logged, so whatever was shown before stays on screen.
     */
    public void getdata() {
        NetWork.getInstance().getVipCencerData(new OkHttpClientManager.ResultCallback<VipCencerResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("vc" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(VipCencerResult response) {
                // An answer that comes after the screen is gone is dropped: Glide refuses to load
                // for a destroyed activity.
                if (isDestroyed()) return;
                if (response != null) {
                    // Only a result code of "1" updates anything; any other code leaves every view
                    // as it was.
                    if (response.getA().equals("1")){
                        if(response.getC().getIsvip().equals("1")){
                            isVip = true;
                        }

                        // A vipgetcoupon value of 0 sets isCoupon, which is later passed on to
                        // PayVipActivity; any other value leaves the flag unchanged.
                        if (response.getC().getVipgetcoupon()==0){
                            isCoupon = true;
                        }

                        // The avatar is drawn with rounded corners and falls back to the default
                        // user logo if the image cannot be loaded.
                        RequestOptions options = new RequestOptions();
                        options.transform(new RoundedCorners(100));
                        options.error(R.mipmap.user_logo);

                        Glide.with(VipCencerActivity.this).load(response.getC().getAvatar()).apply(options).into(user_icon);

                        user_name.setText(response.getC().getUser_nicename());

                        // Members get the end date line, a colored name, both level badges and a
                        // different buy button label. Others get a white name and hidden badges,
                        // while text_time and buy_jump keep the text they already had.
                        if (isVip) {
                            text_time.setText("会员有效期至:" + response.getC().getEndtime());
                            endtime = response.getC().getEndtime();
                            user_name.setTextColor(Color.parseColor("#F7D087"));
                            Glide.with(VipCencerActivity.this).load(response.getC().getVippic()).into(vip_level_image);
                            Glide.with(VipCencerActivity.this).load(response.getC().getHuiyuanpic()).into(vip_level_image2);

                            vip_level_image.setVisibility(View.VISIBLE);
                            vip_level_image2.setVisibility(View.VISIBLE);
                            buy_jump.setText("进入领平台币");
                        } else {
                            user_name.setTextColor(Color.parseColor("#ffffff"));
                            vip_level_image.setVisibility(View.GONE);
                            vip_level_image2.setVisibility(View.GONE);
                        }

                        // Span offsets follow the fixed text around the two numbers. The prefix is
                        // six characters, so the gold number starts at index 6, and the five
                        // characters between gold and value put the value at gold length plus 11.
                        // With gold 120 and value "12", the first span covers 6 to 9 and the
                        // second 14 to 16, both colored white.
                        SpannableStringBuilder ssb = new SpannableStringBuilder("您已额外获得" + response.getC().getAdditionalgold() +"金币,价值" + response.getC().getJiazhi()+ "元");
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 6, (response.getC().getAdditionalgold()+"").length()+6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),  (response.getC().getAdditionalgold()+"").length() + 11, (response.getC().getAdditionalgold()+"").length() + 11 + response.getC().getJiazhi().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        Log.i("aaa",response.getC().getAdditionalgold()+0+"");
                        Log.i("aaa",response.getC().getJiazhi().length()+"");
                        vip_jf_value.setText(ssb);
                        //-------------------------------------------------------------------------------------------------------------------------------------

                        today_experience.setText(response.getC().getTodayexp() + "");
                        // The values go out as plain text: vip_next_experience gets getNowexp and
                        // vip_last_experience gets getNextexp, while vip_next shows the current
                        // level and vip_last the next level.
                        text_now_experience.setText(response.getC().getUserexp() + "");
                        vip_last_experience.setText(response.getC().getNextexp() + "");
                        vip_next_experience.setText(response.getC().getNowexp() + "");
                        vip_next.setText("VIP" + response.getC().getNowlevel());
                        vip_last.setText("VIP" + response.getC().getNextlevel());

                        // The task list is replaced only when the response carries at least one
                        // task; a null or empty list keeps the rows already shown.
                        if (response.getC().getTask() != null) {
                            if (response.getC().getTask().size() > 0) {
                                TaskDatas.clear();
                                TaskDatas.addAll(response.getC().getTask());
                                taskAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化任务列表
     */
    private void initTask() {
        //购买会员

        buy_jump = (TextView) findViewById(R.id.buy_jump);
        // Opens PayVipActivity with the membership flags and end date from the latest response;
        // before any response has arrived it receives false, false and an empty string.
        buy_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipCencerActivity.this, PayVipActivity.class);
                intent.putExtra("isVip", isVip);
                intent.putExtra("isCoupon", isCoupon);
                intent.putExtra("endtime",endtime);
                startActivity(intent);
            }
        });
        task_jump = (TextView) findViewById(R.id.task_jump);
        task_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skip(VipCencerActivity.this, TaskActivity.class);
            }
        });

        task_list = (RecyclerView) findViewById(R.id.task_list);
        task_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        taskAdapter = new TaskAdapter(TaskDatas);
        task_list.setAdapter(taskAdapter);
    }

    /**
     * Binds each task row with its icon, its title, the base coins and the bonus coins, and a
     * status text.
     */
    class TaskAdapter extends BaseQuickAdapter<VipCencerResult.CBean.TaskBean, BaseViewHolder> {

        public TaskAdapter(List<VipCencerResult.CBean.TaskBean> data) {
            super(R.layout.vip_task_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipCencerResult.CBean.TaskBean item) {
            ImageView task_icon = helper.getView(R.id.task_icon);
            Glide.with(VipCencerActivity.this).load(item.getImage_box()).into(task_icon);

            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.jf_number1, item.getIntegral() + "金币");
            helper.setText(R.id.jf_number2, "+" + item.getAdditional() + "金币");

            // A finished value of "-1" shows the task as not done. Any other value shows it as
            // done, with the text in opaque red (0xffff0000 is ARGB with full alpha).
            if (item.getFinished().equals("-1")) {
                helper.setText(R.id.task_status, "未完成");
            } else {
                helper.setText(R.id.task_status, "已完成");
                helper.setTextColor(R.id.task_status, 0xffff0000);
            }


        }
    }

    /**
     * 初始化vip功能界面
     */
    private void initVip() {
        //会员权益

        vip_privilege_list = (RecyclerView) findViewById(R.id.vip_privilege_list);
        // Four columns, so the eight privilege entries fill two rows.
        vip_privilege_list.setLayoutManager(new GridLayoutManager(this, 4));
        // The order of these calls sets each entry's index, and that index is what the click
        // handler passes to VipPowerDialog, so reordering entries changes the position a given
        // icon sends.
        datas.add(initVipData("会员标识", R.mipmap.vip_image_1));
        datas.add(initVipData("靓丽称号", R.mipmap.vip_image_2));
        datas.add(initVipData("每日领币", R.mipmap.vip_image_3));
        datas.add(initVipData("离线成长", R.mipmap.vip_image_4));
        datas.add(initVipData("任务加成", R.mipmap.vip_image_5));
        datas.add(initVipData("补签特权", R.mipmap.vip_image_6));
        datas.add(initVipData("交易福利", R.mipmap.vip_image_8));
        datas.add(initVipData("签到加成", R.mipmap.vip_image_9));

        vipAdapter = new VipAdapter(datas);
        vip_privilege_list.setAdapter(vipAdapter);


        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog gets only the clicked grid position, not the VipPrivilege object
                // itself.
                VipPowerDialog vipPowerDialog = new VipPowerDialog(VipCencerActivity.this,position);
                vipPowerDialog.show();
            }
        });
    }

    /**
     * 创建一条vip特权数据
     */
    private VipPrivilege initVipData(String name, int image) {
        VipPrivilege vp = new VipPrivilege();
        vp.image = image;
        vp.name = name;
        return vp;
    }

    /**
     * Holder for one grid cell: a label and a drawable resource id.
     */
    class VipPrivilege {
        public String name;
        public int image;
    }

    class VipAdapter extends BaseQuickAdapter<VipPrivilege, BaseViewHolder> {

        public VipAdapter(List<VipPrivilege> data) {
            super(R.layout.vip_image_text_item, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, VipPrivilege item) {

            helper.setText(R.id.name, item.name);
            helper.setImageResource(R.id.image, item.image);
        }
    }


    /**
     * 获取进度条上面的各部分长度
     */
    private void initImage() {

        //延时读取宽度，再把进度条上方的两个控件按进度条宽度的比例定位
        re1 = (RelativeLayout) findViewById(R.id.re1);
        re2 = (RelativeLayout) findViewById(R.id.re2);
        progress = (ImageView) findViewById(R.id.progress);

        // width3 is read at 1000 ms so that it is set before the two 1500 ms runnables use it;
        // both delays rely on layout having finished by then.
        progress.postDelayed(() -> width3 = progress.getWidth(),1000);
        re1.postDelayed(() -> {
            width1 = re1.getWidth();
            // Copies the current params so the width and height are kept, then adds rules to sit
            // above the progress image, aligned to its left edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(re1.getLayoutParams());
            layoutParams.addRule(RelativeLayout.ABOVE, progress.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, progress.getId());

            // Centers re1 over a point 0.171 of the progress width in from its left edge. With
            // width3 1000 and width1 200, the margin is 171 minus 100, so 71; width1 / 2 is
            // integer division.
            layoutParams.leftMargin = (int) (width3 * 0.171 - width1 / 2);

            re1.setLayoutParams(layoutParams);
            // re1 is made visible only after it has been placed, so it never shows at its layout
            // position first.
            re1.setVisibility(View.VISIBLE);
        },1500);

        re2.postDelayed(new Runnable() {
            @Override
            public void run() {
                width2 = re2.getWidth();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(re2.getLayoutParams());
                layoutParams.addRule(RelativeLayout.ABOVE, progress.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, progress.getId());

                // Mirrors re1 from the right edge. With width3 1000 and width2 160, the right
                // margin is 171 minus 80, so 91.
                layoutParams.rightMargin = (int) (width3 * 0.171 - width2 / 2);

                re2.setLayoutParams(layoutParams);
                re2.setVisibility(View.VISIBLE);
            }
        },1500);
    }

    //中间的控件
    private void initview() {
        // Finds the header, level and experience views and wires their click targets; the fields
        // assigned here are the ones the getdata callback writes to.
        vip_level_image = (ImageView) findViewById(R.id.vip_level_image);
        vip_level_image2 = (ImageView) findViewById(R.id.vip_level_image2);

        buy_record = (TextView) findViewById(R.id.buy_record);
        buy_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skipWithLogin(VipCencerActivity.this, PayVipRecordActivity.class);
            }
        });

        agreement_jump = (TextView) findViewById(R.id.agreement_jump);
        agreement_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWeb(VipCencerActivity.this, "会员协议", "http://box.gamebox.example/cdcloud2/vip/rule");
            }
        });
        lever_jump = (TextView) findViewById(R.id.lever_jump);
        lever_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets the level page with their username and agent id in the
                // query; anyone else is sent to LoginActivity instead.
                if (MyApplication.isLogined) {
                    Util.openWeb(VipCencerActivity.this, "会员等级", "http://box.gamebox.example/cdcloud2/vip/info?username=" + MyApplication.username + "&cpsId=" + APPUtil.getAgentId(VipCencerActivity.this));
                } else {
                    Util.skip(VipCencerActivity.this, LoginActivity.class);
                }
            }
        });

        //-------------------------------------------------------------------------------------------------------------------------------------
        vip_next = (TextView) findViewById(R.id.vip_next);
        vip_last = (TextView) findViewById(R.id.vip_last);
        vip_next_experience = (TextView) findViewById(R.id.vip_next_experience);
        vip_last_experience = (TextView) findViewById(R.id.vip_last_experience);
        text_now_experience = (TextView) findViewById(R.id.text_now_experience);
        today_experience = (TextView) findViewById(R.id.today_experience);
        vip_jf_value = (TextView) findViewById(R.id.vip_jf_value);
        text_time = (TextView) findViewById(R.id.text_time);
        user_icon = (ImageView) findViewById(R.id.user_icon);
        user_name = (TextView) findViewById(R.id.user_name);
        jump_vip_cdk = (RelativeLayout) findViewById(R.id.jump_vip_cdk);
        jump_vip_cdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skipWithLogin(VipCencerActivity.this, VipCDKActivity.class);
            }
        });

    }

    /**
     * Runs each time the activity returns from being stopped, for example after PayVipActivity
     * closes, so the member data is fetched again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        getdata();
    }
}
