/*
 * Builds the signed-in user's account page: profile header, balances, VIP badges, an
 * unread-message badge and a grid of shortcuts to other screens. onCreateView binds the views,
 * makes this fragment the click listener for all of them, registers with EventBus for
 * unread-message events and prepares the avatar bottom sheet. onStart and onResume then redraw
 * from the static login fields in MyApplication and start the background queries getPtb and isVip,
 * whose results update both the views and some of those static fields. onClick routes each tap by
 * view id and sends logged-out users to LoginActivity instead. Changing the avatar runs from an
 * icon tap to the bottom sheet, then camera or gallery, onActivityResult, compression and upload,
 * and ends with a new headimgurl saved with the login data.
 */
package com.aldarel.gamebox.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.TaskCdkDialog;
import com.aldarel.gamebox.domain.CheckPtbResult;
import com.aldarel.gamebox.domain.MessageReadBean;
import com.aldarel.gamebox.domain.UserVisibleBean;
import com.aldarel.gamebox.domain.VIPResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.CoinExchangeActivity;
import com.aldarel.gamebox.ui.CoinTreasureHuntActivity;
import com.aldarel.gamebox.ui.ComplaintActivity;
import com.aldarel.gamebox.ui.EventActivity;
import com.aldarel.gamebox.ui.GameDownloadActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.MessageActivity;
import com.aldarel.gamebox.ui.MyAnswerActivity;
import com.aldarel.gamebox.ui.MyBillActivity;
import com.aldarel.gamebox.ui.MyBookActivity;
import com.aldarel.gamebox.ui.MyCommentActivity;
import com.aldarel.gamebox.ui.MyCouponActivity;
import com.aldarel.gamebox.ui.MyGameActivity;
import com.aldarel.gamebox.ui.MyGiftActivity;
import com.aldarel.gamebox.ui.PayVipActivity;
import com.aldarel.gamebox.ui.Ptb2Activity;
import com.aldarel.gamebox.ui.SafeActivity;
import com.aldarel.gamebox.ui.TaskTryActivity;
import com.aldarel.gamebox.ui.UserTitleActivity;
import com.aldarel.gamebox.ui.VideoPtbActivity;
import com.aldarel.gamebox.ui.VipCencerActivity;
import com.aldarel.gamebox.ui.Voucher;
import com.aldarel.gamebox.ui.invite.InviteActivity;
import com.aldarel.gamebox.ui.post.PostActivity;
import com.aldarel.gamebox.ui.recycle.FleaMarketActivity;
import com.aldarel.gamebox.ui.recycle.IndexActivity;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.CompressHelper;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every bound view and the three buttons of the avatar sheet share this class as their
 * OnClickListener, so adding a shortcut means binding it in onCreateView or initView and adding
 * its id to the switch in onClick.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvStar;
    private TextView tvWallet, btnWallet, need_login;

    private GridLayout gl, gl2;
    private TextView user_name, user_phone, user_real;
    private TextView my_comment, my_comment_text, my_answer, my_answer_text;
    private RelativeLayout user_re;
    private TextView ivPoint;
    private ImageView ivSetting, ivMessage;
    private TextView tvCare;
    private ImageView vip_into;
    private ImageView vip_img, vip_img2;
    private TextView text_MyCoupon, pt_video;
    private TextView use_said;
    private TextView btncdk;
    private LinearLayout rl_ptb, ll_voucher, ll_Coin;
    private TextView tvdjq, tvPtb, tvCoin;
    private ImageView user_iv_icon;
    private TextView textView, btn_invite, btn_kefu;
    private ConstraintLayout cv_user;
    private TextView my_comment_foot, my_foot, my_good;
    private TextView btnTask, btnGift, btnDownload, btnGame, btnBills, btnVip, btnSafety, btnService, btnTransfer, btnPost, btnVideo;
    /**
     * Bottom sheet offering camera, gallery or cancel for the avatar; it is built once in
     * intiDialogBottom, opened by tapping user_iv_icon and closed through dialogCancel before
     * either picture source starts.
     */
    private Dialog dialogBottom;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up on fragment_view, so it must be inflated first; every later
        // method reads these fields, which are bound only here and in initView.
        fragment_view = inflater.inflate(R.layout.fragment_user, container, false);
        gl = (GridLayout) fragment_view.findViewById(R.id.gl);
        gl2 = (GridLayout) fragment_view.findViewById(R.id.gl2);

        //VIP入口
        vip_into = fragment_view.findViewById(R.id.vip_into);
        vip_into.setOnClickListener(this);

        //星币
        fragment_view.findViewById(R.id.ll_star).setOnClickListener(this);
        tvStar = fragment_view.findViewById(R.id.tv_star);
        //钱包
        tvWallet = fragment_view.findViewById(R.id.tv_wallet);
        btnWallet = fragment_view.findViewById(R.id.btn_wallet);
        btnWallet.setOnClickListener(this);
        user_name = (TextView) fragment_view.findViewById(R.id.user_name);
        user_phone = (TextView) fragment_view.findViewById(R.id.user_phone);
        need_login = (TextView) fragment_view.findViewById(R.id.need_login);
        need_login.setOnClickListener(this);
        user_real = (TextView) fragment_view.findViewById(R.id.user_real);

        user_phone.setOnClickListener(this);
        user_real.setOnClickListener(this);
        //小红点
        ivPoint = fragment_view.findViewById(R.id.iv_point);
        // This subscriber is sticky, so the last MessageReadBean posted is delivered on
        // registration, once the badge it sets is bound. It must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        user_re = (RelativeLayout) fragment_view.findViewById(R.id.user_re);
        user_re.setOnClickListener(this);
        ivSetting = (ImageView) fragment_view.findViewById(R.id.iv_setting);
        ivSetting.setOnClickListener(this);
        ivMessage = (ImageView) fragment_view.findViewById(R.id.iv_message);
        ivMessage.setOnClickListener(this);

        vip_img2 = (ImageView) fragment_view.findViewById(R.id.vip_img2);
        vip_img = (ImageView) fragment_view.findViewById(R.id.vip_img);


        rl_ptb = (LinearLayout) fragment_view.findViewById(R.id.my_ptb_parent);
        rl_ptb.setOnClickListener(this);
        ll_voucher = (LinearLayout) fragment_view.findViewById(R.id.my_djq_parent);
        ll_voucher.setOnClickListener(this);
        ll_Coin = (LinearLayout) fragment_view.findViewById(R.id.my_jb_parent);

        ll_Coin.setOnClickListener(this);
        use_said = (TextView) fragment_view.findViewById(R.id.use_said);
        use_said.setOnClickListener(this);
        my_good = (TextView) fragment_view.findViewById(R.id.my_good);
        btn_invite = (TextView) fragment_view.findViewById(R.id.btn_invite);
        btn_invite.setOnClickListener(this);
        btn_kefu = (TextView) fragment_view.findViewById(R.id.btn_kefu);
        btn_kefu.setOnClickListener(this);
        pt_video = (TextView) fragment_view.findViewById(R.id.pt_video);
        pt_video.setOnClickListener(this);
        //我的代金券
        tvdjq = (TextView) fragment_view.findViewById(R.id.djq_text);
        tvPtb = (TextView) fragment_view.findViewById(R.id.ptb_text);
        tvCoin = (TextView) fragment_view.findViewById(R.id.jb_text);
        user_iv_icon = (ImageView) fragment_view.findViewById(R.id.user_iv_icon);
        user_iv_icon.setOnClickListener(this);
        textView = (TextView) fragment_view.findViewById(R.id.nick_name_text);
        my_comment_foot = (TextView) fragment_view.findViewById(R.id.my_comment_foot);
        my_foot = (TextView) fragment_view.findViewById(R.id.my_foot);

        my_comment_foot.setOnClickListener(this);
        my_foot.setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_book).setOnClickListener(this);
        // initView binds the remaining shortcut buttons, and intiDialogBottom builds the bottom
        // sheet now so dialogShow has it ready on the first avatar tap.
        initView();
        intiDialogBottom(context);
        // requestOptions is set here, before onStart and onResume use it for avatar loads;
        // placeholder and error both fall back to the default user_logo, cropped to a circle like
        // the downloaded avatars.
        requestOptions = new RequestOptions()
                .placeholder(R.mipmap.user_logo)
                .error(R.mipmap.user_logo)
                .circleCrop();
        // Asks the server which optional shortcuts to show; the reply arrives through a callback
        // and moves those buttons between grids in setView.
        getVisibleSetting();
        return fragment_view;
    }


    /**
     * Binds the shortcut grid buttons and the comment, answer and coupon entries; each one calls
     * onClick, which picks the target by id.
     */
    private void initView() {
        fragment_view.findViewById(R.id.btn_complaint).setOnClickListener(this);
        my_comment_text = (TextView) fragment_view.findViewById(R.id.my_comment_text);
        my_comment = (TextView) fragment_view.findViewById(R.id.my_comment);
        my_comment_text.setOnClickListener(this);
        my_comment.setOnClickListener(this);

        text_MyCoupon = (TextView) fragment_view.findViewById(R.id.text_MyCoupon);
        text_MyCoupon.setOnClickListener(this);
        my_answer_text = (TextView) fragment_view.findViewById(R.id.my_answer_text);
        my_answer = (TextView) fragment_view.findViewById(R.id.my_answer);
        my_answer.setOnClickListener(this);
        my_answer_text.setOnClickListener(this);
        btnTask = (TextView) fragment_view.findViewById(R.id.btn_task);
        btnTask.setOnClickListener(this);
        btnGame = (TextView) fragment_view.findViewById(R.id.btn_game);
        btnGame.setOnClickListener(this);
        btnGift = (TextView) fragment_view.findViewById(R.id.btn_gift);
        btnGift.setOnClickListener(this);
        btncdk = (TextView) fragment_view.findViewById(R.id.btn_cdk);
        btncdk.setOnClickListener(this);
        btnDownload = (TextView) fragment_view.findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(this);
        btnBills = (TextView) fragment_view.findViewById(R.id.btn_bills);
        btnBills.setOnClickListener(this);
        btnSafety = (TextView) fragment_view.findViewById(R.id.btn_safety);
        btnSafety.setOnClickListener(this);
        btnService = (TextView) fragment_view.findViewById(R.id.btn_service);
        btnService.setOnClickListener(this);
        btnVip = (TextView) fragment_view.findViewById(R.id.btn_vip);
        btnVip.setOnClickListener(this);
        btnTransfer = (TextView) fragment_view.findViewById(R.id.btn_transfer);
        btnTransfer.setOnClickListener(this);
        btnPost = (TextView) fragment_view.findViewById(R.id.btn_post);
        btnPost.setOnClickListener(this);
        btnVideo = (TextView) fragment_view.findViewById(R.id.btn_video);
        btnVideo.setOnClickListener(this);
        fragment_view.findViewById(R.id.iv_vip).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_recycle).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_lottery).setOnClickListener(this);
    }

    /**
     * Runs each time the page becomes visible: balances are refreshed only for a logged-in user,
     * because getPtb queries by MyApplication.username, and the default avatar is put back when no
     * avatar URL is stored. The name line shows the role when one is set and the username
     * otherwise.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MyApplication.isLogined) {
            getPtb();
        }
        if (MyApplication.headimgurl == null || MyApplication.headimgurl.equals("")) {
            user_iv_icon.setImageDrawable(getResources().getDrawable(R.mipmap.user_logo));
        }
        if (MyApplication.role.equals("")) {
            textView.setText(MyApplication.username);
        } else {
            textView.setText(MyApplication.role);
        }
    }

    /**
     * Switches the header between its logged-in and logged-out forms. Logged in, it shows the
     * profile rows and wallet, picks role over username for the name, and starts isVip, which
     * fills the phone, real-name and counter rows and may replace the avatar. Logged out, it shows
     * the login prompt, resets the three balances to "0" and hides the VIP badge and VIP entry so
     * values from an earlier session do not stay on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.isLogined) {
            need_login.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            user_name.setVisibility(View.VISIBLE);
            user_real.setVisibility(View.VISIBLE);
            user_phone.setVisibility(View.VISIBLE);
            tvWallet.setVisibility(View.VISIBLE);
            btnWallet.setVisibility(View.VISIBLE);
            // Only a weixin login with a stored URL loads the avatar here; for other logins the
            // avatar is loaded by isVip, started below, once the server replies.
            if (MyApplication.loginType.equals("weixin") && MyApplication.headimgurl != null && !MyApplication.headimgurl.equals("")) {
                //glide加载圆形
                //加载头像
                Glide.with(context).load(MyApplication.headimgurl).apply(requestOptions).circleCrop().into(user_iv_icon);
                textView.setText(MyApplication.username);
            } else {
                if (MyApplication.role != null && !MyApplication.role.equals("")) {
                    textView.setText(MyApplication.role);
                } else {
                    textView.setText(MyApplication.username);
                }
            }
            isVip();
            user_name.setText("用户名: " + MyApplication.username);
        } else {
            // Loading the default drawable through Glide with the same options keeps the
            // logged-out avatar circular and replaces any image loaded for an earlier session.
            Glide.with(context).load(R.mipmap.user_logo).apply(requestOptions).circleCrop().into(user_iv_icon);
            textView.setVisibility(View.GONE);
            user_name.setVisibility(View.GONE);
            user_real.setVisibility(View.GONE);
            user_phone.setVisibility(View.GONE);
            tvWallet.setVisibility(View.GONE);
            btnWallet.setVisibility(View.GONE);
            need_login.setVisibility(View.VISIBLE);
            tvCoin.setText("0");
            tvPtb.setText("0");
            tvdjq.setText("0");
            vip_img.setVisibility(View.GONE);
            vip_into.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化底部弹窗
     */
    private void intiDialogBottom(Context context) {
        // Builds the bottom sheet once: its buttons report to onClick, and its window is anchored
        // to the screen bottom at full display width. measure(0, 0) passes UNSPECIFIED specs, so
        // getMeasuredHeight gives the height the layout wants and the window is sized to exactly
        // that. Alpha 0.9 makes the sheet slightly see-through.
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        linearLayout.findViewById(R.id.shooting).setOnClickListener(this);
        linearLayout.findViewById(R.id.album).setOnClickListener(this);
        linearLayout.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialogBottom.setContentView(linearLayout);
        Window dialogWindow = dialogBottom.getWindow();
        //获取当前Activity所在的窗体
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;//设置宽度
        //读取dialog高度
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();//设置高度
        lp.alpha = 0.9f;//透明度
        dialogWindow.setAttributes(lp);
    }

    /**
     * 权限申请码
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE = 16;
    /**
     * Camera permissions go through XXPermissions with its own callback, so
     * onRequestPermissionsResult matches only READ_PERMISSION_REQUEST_CODE.
     */
    public final int READ_PERMISSION_REQUEST_CODE = 17;
    /*** 调用相机 */
    private File temporaryCameraFile;
    /**
     * Length of the temporary camera file right after it is recreated empty, so 0 in practice;
     * dealCameraData compares against it to tell whether the camera app actually wrote a photo.
     */
    private long fileLength;
    private File portraitFile;
    /*** 调用相机的请求码 */
    public final int START_CAMERA_REQUEST_CODE = 32;
    /**
     * These two codes tag the startActivityForResult calls and select dealCameraData or
     * dealAlbumData in onActivityResult, so they must stay distinct from each other.
     */
    public final int START_ALBUM_REQUEST_CODE = 33;
    private final String portraitFileName = "portrait.jpeg";
    /**
     * Built in onCreateView and shared by every avatar load in this class.
     */
    private RequestOptions requestOptions;

    /**
     * Every tap first checks MyApplication.isLogined: a logged-out user is sent to LoginActivity
     * whatever was tapped, and only a logged-in user reaches the switch on the view id. Several
     * ids share one target, such as the answer count and its label, or my_foot and
     * my_comment_foot, which both open MyGameActivity.
     */
    @Override
    public void onClick(View v) {
        if (!MyApplication.isLogined) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.iv_vip:
                    Util.skip(context, PayVipActivity.class);
                    break;
                /**
                 * 星币
                 */
                case R.id.ll_star:
                    // Voucher opens with position 1 for the star-coin entry, while my_djq_parent
                    // below opens it without a position extra.
                    Intent intent = new Intent(context, Voucher.class);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                    break;
                /**
                 * 钱包
                 */
                case R.id.btn_wallet:
                    Util.skip(context, Ptb2Activity.class);
                    break;
                /**
                 * 消息
                 */
                case R.id.iv_message:
                    // Posts the sticky String "0" before opening the message screen; getData in
                    // this class subscribes to MessageReadBean, so this String is delivered only
                    // to subscribers of String events.
                    EventBus.getDefault().postSticky("0");
                    Util.skip(context, MessageActivity.class);
                    break;
                /**
                 * 设置
                 */
                case R.id.iv_setting:
                    startActivity(new Intent(context, SafeActivity.class));
                    break;
                case R.id.btn_game:
                    Util.skip(context, MyGameActivity.class);
                    break;
                case R.id.btn_gift:
                    startActivity(new Intent(context, MyGiftActivity.class));
                    break;
                case R.id.btn_post:
                    Util.skip(getContext(), PostActivity.class);
                    break;
                case R.id.btn_service:
                    // The support page URL carries the agent id from APPUtil, the current username
                    // and type=an as query parameters.
                    Util.openWeb(getActivity(), "我的客服", "http://xbox.gamesite.example/cdcloud2/Kefu/green_kefu_index?cpsId=" + APPUtil.getAgentId(getActivity()) + "&" + "username=" + MyApplication.username + "&type=an");
                    break;
                case R.id.btn_transfer:
                    // EventActivity is opened with tab 2 and type "0" as extras.
                    Intent intent1 = new Intent(context, EventActivity.class);
                    intent1.putExtra("tab", 2);
                    intent1.putExtra("type", "0");
                    startActivity(intent1);
                    break;
                case R.id.btn_safety:
                    startActivity(new Intent(context, CoinTreasureHuntActivity.class));
                    break;
                case R.id.btn_vip:
                    //会员入口
                    Util.skipWithLogin(context, UserTitleActivity.class);
                    break;
                case R.id.btn_video:
                    Util.skip(getContext(), VipCencerActivity.class);
                    break;
                case R.id.btn_download:
                    GameDownloadActivity.startself(context);
                    break;
                case R.id.btn_bills:
                    startActivity(new Intent(context, MyBillActivity.class));
                    break;

                case R.id.btn_task:
                    //任务大厅===>任务试玩
                    startActivity(new Intent(context, TaskTryActivity.class));
                    break;
                case R.id.pt_video:
                    //影视入口
                    Util.skip(getContext(), VideoPtbActivity.class);
                    break;
                /**
                 * 金币兑换
                 */
                case R.id.my_jb_parent:
                    startActivity(new Intent(context, CoinExchangeActivity.class));
                    break;
                case R.id.my_djq_parent:
                    startActivity(new Intent(context, Voucher.class));
                    break;
                case R.id.my_answer:
                case R.id.my_answer_text:
                    Util.skip(getActivity(), MyAnswerActivity.class);
                    break;
                case R.id.my_ptb_parent:
                    startActivity(new Intent(context, MyBillActivity.class));
                    break;
                case R.id.text_MyCoupon:

                    Util.skip(getActivity(), MyCouponActivity.class);
                    break;
                case R.id.user_phone:
                case R.id.user_real:
                    Util.skip(getActivity(), SafeActivity.class);
                    break;
                case R.id.btn_complaint:
                    Util.skip(getActivity(), ComplaintActivity.class);
                    break;
                case R.id.my_comment:
                case R.id.my_comment_text:
                    Util.skip(getActivity(), MyCommentActivity.class);
                    break;
                case R.id.vip_into:
                    Util.skip(getActivity(), VipCencerActivity.class);
                    break;
                case R.id.btn_recycle:
                    Util.skip(context, IndexActivity.class);
                    break;
                case R.id.my_foot:
                case R.id.my_comment_foot:
                    Util.skip(getActivity(), MyGameActivity.class);
                    break;
                /**
                 * 拍摄
                 */
                case R.id.shooting:
                    // Capture needs camera plus storage read and write. When all three are held,
                    // startCameraBefore runs at once; otherwise XXPermissions asks, and the camera
                    // starts only if isAll reports every one granted. A partial grant or a denial
                    // ends the flow silently, and the sheet stays open because only
                    // startCameraBefore closes it.
                    final String[] SHOOTING_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (XXPermissions.isHasPermission(context, SHOOTING_PERMISSIONS)) {
                        startCameraBefore();
                    } else {
                        XXPermissions.with(context).permission(SHOOTING_PERMISSIONS).request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    startCameraBefore();
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                            }
                        });
                    }
                    break;
                /*
                 * 相册
                 */
                case R.id.album:
                    // The gallery branch checks its own storage permission inside startAlbum,
                    // through the fragment's requestPermissions rather than XXPermissions.
                    startAlbum();
                    break;
                /*
                 * 取消
                 */
                case R.id.btn_cancel:
                    dialogCancel();
                    break;
                // Tapping the avatar opens the bottom sheet; its shooting, album and btn_cancel
                // buttons come back to this same switch.
                case R.id.user_iv_icon:
                    dialogShow();
                    break;
                case R.id.use_said:
                    Util.openWeb(getActivity(), "使用指南", "http://www.gamesite.example/portal/page/index/id/3966.html");
                    break;
                case R.id.btn_book:
                    Util.skip(context, MyBookActivity.class);
                    break;
                // 兑换码激活
                case R.id.btn_cdk:
                    // Once the dialog is showing, clearing FLAG_NOT_FOCUSABLE and
                    // FLAG_ALT_FOCUSABLE_IM lets its window take focus and work with the input
                    // method, and SOFT_INPUT_STATE_VISIBLE asks for the keyboard so a code can be
                    // typed at once.
                    final TaskCdkDialog taskCdkDialog = new TaskCdkDialog(getActivity());
                    taskCdkDialog.show();
                    Window dialogWindow = taskCdkDialog.getWindow();
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    dialogWindow.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    break;
                case R.id.btn_invite:
                    Util.skip(getActivity(), InviteActivity.class);
                    break;
                case R.id.btn_lottery:
                    Util.skip(context, FleaMarketActivity.class);
                    break;
                case R.id.btn_kefu:
                    Util.openWeb(getActivity(), "智能客服", "https://demo5.faqrobot.cn/webchatbot/h5chat.html?sysNum=YOUR_SYS_NUM&sourceId=YOUR_SOURCE_ID&lang=zh_CN");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Dispatches by request code without checking resultCode; each handler detects a cancelled
     * pick itself, the camera path by an unchanged file length and the gallery path by null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_CAMERA_REQUEST_CODE:
                //拍摄
                dealCameraData();
                break;
            case START_ALBUM_REQUEST_CODE:
                //相册
                dealAlbumData(data);
                break;
        }
    }

    /**
     * Only the gallery permission comes through here, and it is a single permission, so
     * grantResults[0] is its answer; an empty array, which an interrupted request can give, is
     * treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityAlbum();
                }
                break;
        }
    }

    //是否为VIP
    public void isVip() {
        // Fetches the user's profile and VIP status on a background thread and applies it on the
        // main thread. On success it fills the phone row ("未绑定" when empty), the real-name row
        // (id_card "1" reads as verified), the four counters and the two badge images, each badge
        // hidden when its URL is empty. The other two outcomes, a non-success code or a null code,
        // both hide vip_img and set the counters to "0".
        new AsyncTask<Void, Void, VIPResult>() {

            @Override
            protected VIPResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getCheckIsVip(MyApplication.id, MyApplication.username);
            }

            @Override
            protected void onPostExecute(VIPResult vipResult) {
                super.onPostExecute(vipResult);
                // A reply after the page is left is dropped: Glide needs the live activity.
                if (getActivity() == null) return;
                if (vipResult.getA() != null) {
                    if (vipResult.getA().equals(SUCCED)) {
                        if (!vipResult.getC().getMobile().equals("")) {
                            user_phone.setText("手机: " + vipResult.getC().getMobile());
                        } else {
                            user_phone.setText("手机: " + "未绑定");
                        }
                        if (vipResult.getC().getId_card().equals("1")) {
                            user_real.setText("实名认证: " + "已认证");
                        } else {
                            user_real.setText("实名认证: " + "未认证");
                        }
                        my_foot.setText(vipResult.getC().getFootprint() + "");
                        my_comment.setText(vipResult.getC().getReviews() + "");
                        my_answer.setText(vipResult.getC().getHuida_tiwen() + "");
                        my_good.setText(vipResult.getC().getGood() + "");
                        if (!vipResult.getC().getVippic().equals("")) {
                            Glide.with(getActivity()).load(vipResult.getC().getVippic()).into(vip_img);
                            vip_img.setVisibility(View.VISIBLE);
                        } else {
                            vip_img.setVisibility(View.GONE);
                        }
                        if (!vipResult.getC().getHuiyuanpic().equals("")) {
                            Glide.with(getActivity()).load(vipResult.getC().getHuiyuanpic()).into(vip_img2);
                            vip_img2.setVisibility(View.VISIBLE);
                        } else {
                            vip_img2.setVisibility(View.GONE);
                        }
                        // For a super member the name turns gold (#FFD700), vip_img is loaded from
                        // vippic and shown even if the check above hid it, and the VIP entry is
                        // hidden; for anyone else the entry shows and the name is white.
                        if (vipResult.getC().getSupermember().equals("1")) {
                            textView.setTextColor(Color.parseColor("#FFD700"));
                            Glide.with(getActivity()).load(vipResult.getC().getVippic()).into(vip_img);
                            vip_img.setVisibility(View.VISIBLE);
                            vip_into.setVisibility(View.GONE);
                        } else {
                            vip_into.setVisibility(View.VISIBLE);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                        }
                        // These two values are stored in MyApplication's static fields; nothing in
                        // this class reads them back.
                        MyApplication.DealX = vipResult.getC().getTransaction();
                        MyApplication.SamllX = vipResult.getC().getRecovery();
                        // The server avatar replaces the stored one when they differ, and the icon
                        // is reloaded from it either way, so after each isVip call the icon
                        // follows the server value.
                        if (!MyApplication.headimgurl.equals(vipResult.getC().getAvatar())) {
                            MyApplication.headimgurl = vipResult.getC().getAvatar();
                        }
                        //加载头像
                        Glide.with(context).load(MyApplication.headimgurl).apply(requestOptions).circleCrop().into(user_iv_icon);
                    } else {
                        vip_img.setVisibility(View.GONE);
                        my_foot.setText("0");
                        my_comment.setText("0");
                        my_answer.setText("0");
                        my_good.setText("0");

                    }
                } else {
                    vip_img.setVisibility(View.GONE);
                    my_foot.setText("0");
                    my_comment.setText("0");
                    my_answer.setText("0");
                    my_good.setText("0");
                }
            }
        }.execute();
    }

    //查询平台币、金币、代金券、钱包和星币
    public void getPtb() {
        // Fetches platform coins, gold, vouchers, wallet and star coins by username on a
        // background thread. A null result or null body leaves every field as it was; each of the
        // first four values is written only when present, so a missing one keeps its old text, and
        // the wallet is prefixed with "钱包：".
        new AsyncTask<Void, Void, CheckPtbResult>() {

            @Override
            protected CheckPtbResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getptbdjqGold(MyApplication.username);
            }

            @Override
            protected void onPostExecute(CheckPtbResult checkPtbResult) {
                super.onPostExecute(checkPtbResult);
                if (checkPtbResult != null && checkPtbResult.getC() != null) {
                    if (checkPtbResult.getC().getMoney() != null) {
                        tvPtb.setText(checkPtbResult.getC().getMoney());
                    }
                    if (checkPtbResult.getC().getGold() != null) {
                        tvCoin.setText(checkPtbResult.getC().getGold());
                    }
                    if (checkPtbResult.getC().getDjq() != null) {
                        tvdjq.setText(checkPtbResult.getC().getDjq());
                    }
                    if (checkPtbResult.getC().getWallet() != null) {
                        tvWallet.setText("钱包：" + checkPtbResult.getC().getWallet());
                    }
                    tvStar.setText(checkPtbResult.getC().getStarcoin());
                }
            }
        }.execute();
    }

    /**
     * 检查摄像头后拍照
     */
    private void startCameraBefore() {
        // Closes the sheet first so it is not left over the camera; a device without any camera
        // gets a toast and nothing starts.
        dialogCancel();
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            startCamera();
        } else {
            Util.toast(context, "没找到摄像头");
            //没有摄像头
        }
    }

    /*** 拍照 */
    private void startCamera() {

        // 创建临时拍照文件
        temporaryCameraFile = new File(context.getCacheDir(), "temporary_camera.jpeg");
        // Any old file is deleted and an empty one created, so fileLength records 0; if the camera
        // app returns without saving, the length is still 0 and dealCameraData skips the upload.
        // An IOException is only printed, and the capture still starts with the same path.
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();
            fileLength = temporaryCameraFile.length();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 指明调用的相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        // 兼容性处理
        // 7.0 系统开始，本应用的文件储存私有化，对其他应用不可见，尤其是拍照这种涉及到隐私的操作
        // 所以，如果这里将文件储存在私有目录，调用系统相机应用进行拍照，是不行的
        // 于是，我们这里使用了 FileProvider（内容提供者），来获得一个 Uri 实现共享
        // 7.0 以下系统依然使用原来的方式
        // 获得一个 Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 可用 Intent 设置开启内部存储读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileProvider" and must match a FileProvider
            // authority declared in the manifest, or getUriForFile throws.
            imageUri = FileProvider.getUriForFile(context, APPUtil.getPackageName(context) + ".fileProvider",
                    temporaryCameraFile);
        } else {
            imageUri = Uri.fromFile(temporaryCameraFile);
        }
        // 获得了一个共享的 Uri 后，对其进行存储
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // 启动拍摄，返回拍摄的结果
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);
    }

    /*** 相册 */
    private void startAlbum() {
        // Below LOLLIPOP the gallery opens directly; from LOLLIPOP on, a missing read-storage
        // grant is requested with READ_PERMISSION_REQUEST_CODE and the gallery opens from
        // onRequestPermissionsResult once it is granted.
        dialogCancel();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            //没有获取权限，申请权限
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                requestPermissions(permissions, READ_PERMISSION_REQUEST_CODE);
            } else {
                startActivityAlbum();
            }
            //获取权限，打开相册
        } else {
            startActivityAlbum();
        }
    }

    /**
     * Any app that handles ACTION_PICK for image types can answer; the chosen image comes back as
     * the data URI of the result intent and is handled by dealAlbumData.
     */
    private void startActivityAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    /*** 头像拍摄处理 */
    private void dealCameraData() {
        // Nothing happens if no capture was started in this fragment instance or the file is still
        // at its recorded length; otherwise the photo is compressed with CompressHelper and the
        // compressed file is uploaded, while the original stays until a successful upload deletes
        // it.
        if (temporaryCameraFile != null) {
            if (temporaryCameraFile.length() != fileLength) {
                File compressedFile = CompressHelper.getDefault(context).compressToFile(temporaryCameraFile);
                uploadUserPortrait(compressedFile);
            }
        }
    }

    /*** 头像相册处理 */
    private void dealAlbumData(@Nullable Intent data) {
        // A null intent means no image came back, so nothing is uploaded; otherwise the picked URI
        // is compressed into a file, which is then uploaded.
        if (data == null) {
            return;
        }
        //处理压缩
        File file = CompressHelper.getDefault(context).compressToFile(data.getData());
        uploadUserPortrait(file);
    }

    /*** 上传头像 */
    private void uploadUserPortrait(File file) {
        // Uploads through GetDataImpl and handles the outcome in callbacks. On success the new URL
        // is shown at once, stored in MyApplication.headimgurl, persisted with the rest of the
        // login via Util.saveLogin, and both the camera file and the uploaded file are deleted. On
        // failure the server message is shown as a toast and the files are kept.
        GetDataImpl.getInstance(context).uploadPortrait(file, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String url) {
                Glide.with(context).load(url).apply(requestOptions).into(user_iv_icon);
                MyApplication.headimgurl = url;
                Util.saveLogin(context, "1", MyApplication.id, MyApplication.username, MyApplication.role, MyApplication.headimgurl);
                Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                //清除缓存
                try {
                    if (temporaryCameraFile != null) {
                        temporaryCameraFile.delete();
                    }
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String info) {
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both helpers check isShowing, so repeated taps, or a second cancel after the sheet is
     * closed, do nothing.
     */
    private void dialogShow() {
        if (dialogBottom != null && !dialogBottom.isShowing()) {
            dialogBottom.show();
        }
    }

    private void dialogCancel() {
        if (dialogBottom != null && dialogBottom.isShowing()) {
            dialogBottom.cancel();
        }

    }

    /**
     * Runs on the main thread, so it can touch ivPoint directly. A read bean hides the badge;
     * otherwise the badge shows the unread count from getNumber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(MessageReadBean bean) {
        if (bean.isRead()) {
            ivPoint.setVisibility(View.GONE);
        } else {
            LogUtils.e("有未读消息");
            ivPoint.setText(bean.getNumber() + "");
            ivPoint.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unregistering before super.onDestroy stops any sticky or later MessageReadBean from reaching
     * getData once the fragment is being torn down.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取展示设置
     */
    private void getVisibleSetting() {
        // A failed request is ignored, which leaves the three optional buttons where the layout
        // placed them.
        NetWork.getInstance().getUserFunVisible(new OkHttpClientManager.ResultCallback<UserVisibleBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(UserVisibleBean response) {
                // show1 controls the VIP title entry, show2 the recycle entry and show3 the
                // lottery entry, which opens FleaMarketActivity.
                setView(response.getShow1(), fragment_view.findViewById(R.id.btn_vip));
                setView(response.getShow2(), fragment_view.findViewById(R.id.btn_recycle));
                setView(response.getShow3(), fragment_view.findViewById(R.id.btn_lottery));
            }
        });
    }

    /**
     * Detaches the view from gl2 first, since addView needs a view with no parent. A show of 1
     * then appends it to gl; any other value leaves it detached, so it disappears. For example,
     * show2 = 0 takes btn_recycle off the page, while show1 = 1 moves btn_vip to the end of gl.
     */
    private void setView(int show, View view) {
        gl2.removeView(view);
        if (show == 1)
            gl.addView(view);
    }
}
