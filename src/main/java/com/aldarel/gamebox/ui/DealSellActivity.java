/*
 * Runs the form for putting a game sub-account up for sale, or for editing an existing listing
 * when it is started with a listing id. onCreate either fetches that listing, fills the fields and
 * downloads its pictures on a worker thread, or shows a notice dialog for a new listing. Row taps
 * open pickers, popups and input dialogs that write into the shared fields (gameId, xiaohaoId,
 * title, des, secondPwd, inputPrice, earningPTB). The price watcher keeps the shown earnings
 * current. Submitting runs local checks, an optional server check of the named buyer and a
 * confirmation dialog, then uploads through GetDataImpl.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealsellPhotoAdapter;
import com.aldarel.gamebox.dialog.ConfirmDialog;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.DealDetail;
import com.aldarel.gamebox.domain.DealsellPhotoBean;
import com.aldarel.gamebox.fragment.DialogDealSellInput;
import com.aldarel.gamebox.fragment.DialogDealSellNotice;
import com.aldarel.gamebox.fragment.DialogDealSellSure;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealSellActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for the listing id; its presence is what puts the screen into modify mode.
     */
    private static final String ID="id";

    private ImageView imageLeft;
    private TextView activityTitle;
    private FragmentManager fragmentManager;

    private ConstraintLayout selectGame,selectXiaohao,selectDevice, dealTitle, dealSecondPwd;
    private RelativeLayout dealDes;
    private TextView showGame,showXiaohao,showDevice,showTitle,showDes,showEarnings;
    private TextView textViewPop1, textViewPop2,tvNum;
    private EditText gameZone, sellPrice, buy_username;
    private Button btnSell;
    private TextView vip_proportion;

    private DealsellPhotoAdapter adapterPhoto;
    private RecyclerView recyclerViewPhoto;
    private List<DealsellPhotoBean> mListPhoto;
    /**
     * Upper bound on screenshots; it sets both the picker's remaining count and when the trailing
     * add slot is dropped.
     */
    private final int MAX_PHOTO=9;

    private PopupWindow popupWindow;

    private ZLoadingDialog dialog;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * download thread posts here and the list and adapter are changed on the UI thread. A message
     * with what 100 carries a saved local image path.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==100){
                if (getPhotoCount()<MAX_PHOTO) {
                    // The new photo goes in before the last entry, the add slot, so the slot stays
                    // last. With 8 photos plus the slot (size 9) the insert makes size 10, and the
                    // slot is then removed, leaving 9 photos.
                    mListPhoto.add(mListPhoto.size() - 1, new DealsellPhotoBean(2, msg.obj.toString()));
                    if (mListPhoto.size() > MAX_PHOTO) {
                        mListPhoto.remove(mListPhoto.size() - 1);
                    }
                    adapterPhoto.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Selection state that commitListenerImpl checks and requestDealSell sends; gameId and
     * xiaohaoId come from the game picker or from the loaded listing.
     */
    private String gameId;
    private String xiaohaoId;
    private String title="",des="",secondPwd="",zone;
    /**
     * inputPrice is the price used for the rules, after the watcher's floor of 5; earningPTB is
     * what the seller receives, worked out by inputPriceContentChanged or taken from the server.
     */
    private int earningPTB,inputPrice;

    /**
     * Request code for ImageSelectorActivity; onActivityResult matches it to add the picked
     * photos.
     */
    private final int REQUEST_CODE=11;
    /**
     * Request code for DealSellSelectActivity; its answer is only read when the result code is
     * 612.
     */
    private final int REQUEST_CODE_SELECT_GAME=111;

    /**
     * Opens the screen with no id, so oldId stays empty and a new listing is created on submit.
     */
    public static void startSelfNew(Context context){
        context.startActivity(new Intent(context, DealSellActivity.class));
    }

    /**
     * Opens the screen for the listing with this id, which is loaded and later sent to the modify
     * call.
     */
    public static void startSelfModify(Context context,String id){
        Intent intent=new Intent(context, DealSellActivity.class);
        intent.putExtra(ID,id);
        context.startActivity(intent);
    }

    /**
     * Empty means a new listing; any other value is the listing being edited. It locks the game
     * and sub-account rows and picks dealSell or dealSellModify.
     */
    private String oldId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_sell);
        APPUtil.settoolbar(getWindow(),this);
        fragmentManager=getSupportFragmentManager();
        // Views must be bound before requestGameDetail, because its response writes straight into
        // them.
        intiViews();
        String id=getIntent().getStringExtra(ID);
        oldId=id;
        // A missing or empty id both count as a new listing, and oldId is normalised to "" so
        // later equals("") checks work.
        if (id!=null&&!id.equals("")){
            requestGameDetail(oldId);
        }else {
            oldId="";
            DialogDealSellNotice.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Binds every view and listener and seeds the photo list with one flag-1 entry, the add slot;
     * flag-2 entries are photos and the slot is kept last while fewer than 9 photos exist.
     */
    public void intiViews() {
        tvNum = findViewById(R.id.tv_num);
        vip_proportion = findViewById(R.id.vip_proportion);
        //出售平台币
        vip_proportion.setText("出售可得(手续费" + MyApplication.DealX * 100 + "%,最低" + MyApplication.DealX * 1000 + "平台币)");
        activityTitle = findViewById(R.id.toolbar_title);
        activityTitle.setText("我要卖号");
        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);
        selectGame = findViewById(R.id.select_game_root);
        selectGame.setOnClickListener(this);
        selectXiaohao = findViewById(R.id.select_xiaohao_root);
        selectXiaohao.setOnClickListener(this);
        showGame =  findViewById(R.id.show_game);
        showXiaohao = findViewById(R.id.show_xiaohao);
        selectDevice = findViewById(R.id.select_device_root);
        showDevice =  findViewById(R.id.text_device);
        selectDevice.setOnClickListener(this);
        dealTitle = findViewById(R.id.title_root);
        dealTitle.setOnClickListener(this);
        dealDes = findViewById(R.id.description_root);
        dealDes.setOnClickListener(this);
        dealSecondPwd =  findViewById(R.id.secondpwd_root);
        dealSecondPwd.setOnClickListener(this);
        showTitle =  findViewById(R.id.title_show);
        showDes = findViewById(R.id.des_show);
        showEarnings = findViewById(R.id.show_earnings);
        gameZone = findViewById(R.id.input_zone);
        sellPrice = findViewById(R.id.input_price);
        buy_username = findViewById(R.id.buy_username);
        sellPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty or non-numeric field resets the price and the shown earnings to 0. Any
                // typed value below 5 is raised to 5 for the calculation. The field's text itself
                // is left unchanged.
                if (s.length()>0) {
                    try {
                        inputPrice = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        inputPrice = 0;
                        inputPriceContentChanged(0);
                        return;
                    }
                    if (inputPrice < 5) {
                        inputPrice = 5;
                    }
                    inputPriceContentChanged(inputPrice);
                }else {
                    inputPrice = 0;
                    inputPriceContentChanged(0);
                }
            }
        });
        btnSell = findViewById(R.id.btn_sell);
        btnSell.setOnClickListener(this);
        mListPhoto = new ArrayList<>();
        mListPhoto.add(new DealsellPhotoBean(1,""));
        // The adapter works on mListPhoto itself, so every change to the list is followed by
        // notifyDataSetChanged.
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo,mListPhoto);
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.image_delete:
                        // Only photo entries can be deleted. If the list was full (9 photos, no
                        // slot), the last entry is then a photo, so a slot is appended: 9 photos
                        // become 8 plus a slot and the label reads 8/9.
                        if (mListPhoto.get(position).getFlag()==2){
                            mListPhoto.remove(position);
                            if (mListPhoto.get(mListPhoto.size()-1).getFlag()!=1){
                                mListPhoto.add(new DealsellPhotoBean(1,""));
                            }
                            tvNum.setText("游戏截图（"+(mListPhoto.size()-1)+"/9）");
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                    case R.id.image_photo:
                        // Only the add slot opens the picker, limited to the remaining places; the
                        // paths come back in onActivityResult under REQUEST_CODE.
                        if (mListPhoto.get(position).getFlag()==1){
                        	// 图片选择
                            if (getMaxSelectCount() < 1) {
								Toast.makeText(DealSellActivity.this, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
							}
							else {
								ImageSelectorActivity.openActivity(DealSellActivity.this, REQUEST_CODE,
										false, false, false, getMaxSelectCount(), null);
							}
                        }
                        break;
                    default:

                        break;
                }
            }
        });
        recyclerViewPhoto = findViewById(R.id.recycler_photo);
        recyclerViewPhoto.setAdapter(adapterPhoto);
        // Three columns, so at most 9 photos fill three rows.
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.screenshot_des).setOnClickListener(this);
    }

    /**
     * Loads an existing listing and copies its values into the fields and views, then fetches its
     * pictures. Errors are only logged, so the form stays blank.
     */
    private void requestGameDetail(String id){
        NetWork.getInstance()
                .requestDealDetail(MyApplication.id, id, new OkHttpClientManager.ResultCallback<DealDetail>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("onError");
                    }

                    @Override
                    public void onResponse(final DealDetail response) {
                        gameId = response.getC().getGameinfo().getId();
                        xiaohaoId = response.getC().getTransaction_info().getXiaohao_id();
                        showGame.setText(response.getC().getGameinfo().getGamename());
                        showXiaohao.setText(response.getC().getTransaction_info().getNickname());
                        showDevice.setText(response.getC().getGameinfo().getDevice_type2());
                        gameZone.setText(response.getC().getTransaction_info().getServer());
                        // parseInt throws if the server's price or gathering text is not a plain
                        // integer, which ends this callback before the remaining fields are set.
                        inputPrice = Integer.parseInt(response.getC().getTransaction_info().getPrices());
                        // Setting the text fires the price watcher, which recomputes earningPTB;
                        // the server's gathering value assigned next overrides that result, so the
                        // order of these lines decides which earnings are shown and later
                        // submitted.
                        sellPrice.setText(inputPrice+"");
                        buy_username.setText(response.getC().getTransaction_info().getBuy_username()+"");
                        earningPTB = Integer.parseInt(response.getC().getTransaction_info().getGathering());
                        showEarnings.setText(earningPTB+"");
                        title = response.getC().getTransaction_info().getTitle();
                        showTitle.setText(title);
                        des = response.getC().getTransaction_info().getDescribe();
                        showDes.setText(des);
                        secondPwd = response.getC().getTransaction_info().getSecondary_code();
                        // Glide's downloadOnly().get() blocks until the image is available, so the
                        // downloads run off the main thread and hand results back through
                        // mHandler.
                        new Thread(){
                            @Override
                            public void run() {
                                // A value of 0 is PackageManager.PERMISSION_GRANTED. Without this
                                // permission, a request is made and nothing is downloaded on this
                                // pass; onRequestPermissionsResult loads the listing again once it
                                // is granted.
                                if (ContextCompat.checkSelfPermission(context,"android.permission.WRITE_EXTERNAL_STORAGE")
                                        == 0) {
                                    for (String url : response.getC().getTransaction_info().getPic()) {
                                        // The local name is the text after the last slash, for
                                        // example b.jpg for .../shots/b.jpg; two pictures whose
                                        // URLs end the same way would share one file.
                                        String fileName = url.substring(url.lastIndexOf("/") + 1);
                                        try {
                                            File file = null;
                                            //判断是否已插入SD卡
                                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                                // Fetches a copy of the image into Glide's cache and
                                                // returns that cached file.
                                                file = Glide.with(context)
                                                        .load(url)
                                                        .downloadOnly(100, 100).get();
                                                // Every picture goes into a dealimg folder at the
                                                // root of external storage, created on first use.
                                                String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/dealimg";
                                                File dir = new File(path);
                                                //判断有没有文件夹，没有就创建
                                                if (!dir.exists()) {
                                                    dir.mkdirs();
                                                }
                                                String dest = path + "/" + fileName;
                                                //生成文件
                                                File danwei = new File(dest);
                                                // Opening and closing the stream creates the file,
                                                // or empties an existing one, before Util.copy
                                                // writes the cached image into it.
                                                FileOutputStream fos = new FileOutputStream(danwei);
                                                fos.flush();
                                                fos.close();
                                                Util.copy(file, danwei);

                                                // The saved path goes to mHandler, which adds it to
                                                // the grid on the UI thread.
                                                Message message = new Message();
                                                message.what = 100;
                                                message.obj = dest;
                                                mHandler.sendMessage(message);
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(DealSellActivity.this, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }  else {
                                    // Request code 0 is the one onRequestPermissionsResult checks
                                    // to load the listing again.
                                    ActivityCompat.requestPermissions(DealSellActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "请授予app读写的权限", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The storage permission asked for while the listing loaded: with it the listing's
        // pictures are fetched.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Loading again also resets every form field to the server's values, replacing
            // anything edited meanwhile.
            requestGameDetail(oldId);
        }
    }

    /**
     * One picker chooses the game and the sub-account together; the answer arrives in
     * onActivityResult with result code 612.
     */
    private void selectGameListenerImpl(){
        DealSellSelectActivity.startSelf(this,REQUEST_CODE_SELECT_GAME);
    }

    /**
     * Fee is DealX times the price, with a floor of 3 when DealX equals 0.03 and of 5 when it
     * equals 0.05; other rates have no floor. Earnings are floor((price - fee) * 10), or 0 if
     * negative. Example with DealX 0.05 and price 60: fee 3 is raised to 5, so (60 - 5) * 10 =
     * 550.
     */
    private void inputPriceContentChanged(int inputPrice){
        //计算最终到手平台币
        double dealRate = inputPrice;
        double dealFee = MyApplication.DealX * inputPrice;
        if (MyApplication.DealX == 0) {
            dealFee = 0;
        }
        // These are exact double comparisons, so the floors apply only when DealX holds exactly
        // these values.
        if (MyApplication.DealX == 0.03 && dealFee < 3) {
            dealFee = 3;
        }
        if (MyApplication.DealX == 0.05 && dealFee < 5) {
            dealFee = 5;
        }
        // With DealX 0.03 and price 5, the fee 0.15 is raised to 3, giving (5 - 3) * 10 = 20.
        earningPTB = dealRate - dealFee < 0 ? 0 : (int)Math.floor((dealRate - dealFee)*10);

        showEarnings.setText(earningPTB+"平台币");
    }

    /**
     * Shows a drop-down under the device text with two choices; picking one dismisses it and
     * writes that device name into showDevice, which is sent as the device on submit.
     */
    private void selectDeviceListenerImpl(){
        final View view = LayoutInflater.from(DealSellActivity.this).inflate(R.layout.layout_deal_pop_device, null);
        textViewPop1 = (TextView) view.findViewById(R.id.text_pop_1);
        textViewPop2 = (TextView) view.findViewById(R.id.text_pop_2);
        textViewPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDevice.setText("安卓");
            }
        });
        textViewPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDevice.setText("苹果");
            }
        });
        try {
            this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable with a background set let a tap outside or Back
            // dismiss the popup.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_transparent));
            popupWindow.setBackgroundDrawable(dw);
            int[] location = new int[2];
            showDevice.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // Dims the whole window while the popup is open; the dismiss listener restores full
            // opacity.
            backgroundAlpha(0.5f);
            popupWindow.showAsDropDown(showDevice);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the field after dismissal lets the next tap build a fresh popup.
                    popupWindow = null;
                    backgroundAlpha(1f);
                }
            });
            // Highlights whichever option matches the current device text; any text other than the
            // first option highlights the second.
            if (showDevice.getText().toString().equals("安卓")){
                textViewPop1.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewPop2.setTextColor(getResources().getColor(R.color.color_text_3));
            }else {
                textViewPop1.setTextColor(getResources().getColor(R.color.color_text_3));
                textViewPop2.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the alpha of the whole activity window, where 1 is fully opaque.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Opens the shared input dialog for the title, passing its limits as inputmin 6 and inputmax
     * 20 and prefilling the current title when there is one.
     */
    private void inputTitleListenerImpl(){
        Bundle args=new Bundle();
        args.putString("title","商品标题");
        args.putString("hint","说说账号亮点，6-20字体");
        args.putInt("inputmin",6);
        args.putInt("inputmax",20);
        if (!TextUtils.isEmpty(title)){
            args.putString("content",title);
        }
        DialogDealSellInput.showDialog(fragmentManager.beginTransaction(),args).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String inputContent) {
                showTitle.setText(inputContent);
                // The title field is what commitListenerImpl checks and what gets submitted; the
                // shown text is only for display.
                title=inputContent;
            }
        });
    }

    /**
     * Same input dialog for the description, with limits 10 and 100; an empty description is
     * allowed on submit.
     */
    private void inputDesListenerImpl(){
        Bundle args=new Bundle();
        args.putString("title","商品描述");
        args.putString("hint","可以按照角色等级、装备、道具等，10到100字以内，填写描述，可以更快速的完成交易哦!");
        args.putInt("inputmin",10);
        args.putInt("inputmax",100);
        if (!TextUtils.isEmpty(des)){
            args.putString("content",des);
        }
        DialogDealSellInput.showDialog(fragmentManager.beginTransaction(),args).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String inputContent) {
                showDes.setText(inputContent);
                des=inputContent;
            }
        });
    }

    /**
     * Same input dialog for the secondary password, with limits 4 and 200. The value is only
     * stored and sent, never shown on the form.
     */
    private void inputSecondPwdListenerImpl(){
        Bundle args=new Bundle();
        args.putString("title","二级密码");
        args.putString("hint","若有二级密码必须填写。填写规范：仓库密码123456。该密码仅审核人员以及最终买家可见");
        args.putInt("inputmin",4);
        args.putInt("inputmax",200);
        if (!TextUtils.isEmpty(secondPwd)){
            args.putString("content",secondPwd);
        }
        DialogDealSellInput.showDialog(fragmentManager.beginTransaction(),args).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String inputContent) {
                secondPwd=inputContent;
            }
        });
    }

    //我要卖号提交
    private void commitListenerImpl(){
        // Checks run in order, and the first one that fails shows its toast and stops the
        // submission.
        if (TextUtils.isEmpty(gameId)){
            Toast.makeText(this,"请选择游戏",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(xiaohaoId)){
            Toast.makeText(this,"请选择小号",Toast.LENGTH_SHORT).show();
            return;
        }
        zone = gameZone.getText().toString();
        if (zone.length() < 1){
            Toast.makeText(this,"请填写游戏区服",Toast.LENGTH_SHORT).show();
            return;
        }
        // The watcher raises any typed value from 1 to 4 to 5, so every price from 1 to 5, as well
        // as an empty field (0), is rejected here.
        if (inputPrice <6){
            Toast.makeText(this,"不低于6元",Toast.LENGTH_SHORT).show();
            return;
        }
        if (title.isEmpty()){
            Toast.makeText(this,"请设置标题",Toast.LENGTH_SHORT).show();
            return;
        }
        // The list holds the add slot whenever there are fewer than 9 photos, so a size below 2
        // means no photo at all; 1 photo plus the slot has size 2 and passes.
        if (mListPhoto.size() < 2){
            Toast.makeText(this,"游戏截图不少于1张",Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListPhoto.size() > 9){
            Toast.makeText(this,"游戏截图不多于9张",Toast.LENGTH_SHORT).show();
            return;
        }
        // The named buyer may not be the logged-in user; an empty buyer passes here and is handled
        // by checkSigned.
        if (MyApplication.username.equals(buy_username.getText().toString())){
            Toast.makeText(this,"指定购买人不能是自己",Toast.LENGTH_SHORT).show();
            return;
        }
        checkSigned();

    }

    /**
     * With no named buyer the confirm dialog opens at once; otherwise the server must answer "1"
     * in A before it opens, and any other answer shows B. A network error or a null response is
     * only logged or ignored, so nothing happens on screen.
     */
    private void checkSigned() {
        if (TextUtils.isEmpty(buy_username.getText().toString())) {
            showMessageDialog();
        } else {
            NetWork.getInstance().checkUserChannel(buy_username.getText().toString(), new OkHttpClientManager.ResultCallback<ABResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.e(e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ABResult response) {
                    if (response != null) {
                        if ("1".equals(response.getA())) {
                            showMessageDialog();
                        } else {
                            Util.toast(context, response.getB());
                        }
                    }
                }
            });
        }
    }

    /**
     * The confirm dialog is given the earnings under "EARNING", and the text it returns is passed
     * on as the verification code for the upload.
     */
    private void showMessageDialog() {
        Bundle args = new Bundle();
        args.putInt("EARNING", earningPTB);
        DialogDealSellSure.showDialog(fragmentManager.beginTransaction(), args)
                .setListener(new DialogDealSellSure.OnSellListener() {
                    @Override
                    public void onSell(String inputContent) {
                        requestDealSell(inputContent);
                    }
                });
    }
    /**
     * Shows a loading dialog, collects the photo files and sends the listing; the callback closes
     * the dialog.
     */
    private void requestDealSell(String verifyCode){
        dialog=new ZLoadingDialog(this);
        dialog .setLoadingBuilder(Z_TYPE.PAC_MAN)//设置类型
                .setLoadingColor(0xFFFFFFFF)
                .setHintText("")
                .setHintTextSize(16)
                .setHintTextColor(Color.GRAY)
                .setDurationTime(1)
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色

                .show();
        // Takes the first count entries as files, which relies on every photo coming before the
        // add slot, the only non-photo entry, kept last.
        int count=getPhotoCount();
        File[] localfiles=new File[count];
        for (int i=0;i<count;i++){
            localfiles[i]=new File(mListPhoto.get(i).getPath());
        }
        GetDataImpl.dealSellCallback callback=new GetDataImpl.dealSellCallback() {
            @Override
            public void success(ABCResult abcResult) {
                // A is parsed as an integer: above 0 means success and closes the screen,
                // otherwise B is shown as the error; parseInt throws if A is not numeric.
                if (Integer.parseInt(abcResult.getA())>0){
                    dialog.dismiss();
                    finish();
                }else {
                    dialog.dismiss();
                    Toast.makeText(DealSellActivity.this,abcResult.getB(),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void failure(String fails) {
                dialog.dismiss();
                Toast.makeText(DealSellActivity.this,fails,Toast.LENGTH_SHORT).show();

            }
        };
        // Empty oldId creates a new listing; otherwise the modify call also gets oldId. Price and
        // earnings are sent as decimal strings.
        if (oldId.equals("")){
            GetDataImpl.getInstance(this).dealSell(gameId,xiaohaoId,MyApplication.id,showDevice.getText().toString(),String.valueOf(inputPrice),String.valueOf(earningPTB),title,des,secondPwd,zone,
                    verifyCode,localfiles,callback,buy_username.getText().toString());
        }else {
            GetDataImpl.getInstance(this).dealSellModify(gameId,xiaohaoId,MyApplication.id,showDevice.getText().toString(),String.valueOf(inputPrice),String.valueOf(earningPTB),title,des,secondPwd,zone,
                    verifyCode,oldId,localfiles,callback,buy_username.getText().toString());
        }
    }


    /**
     * Counts only flag-2 entries, so the add slot never counts as a photo.
     */
    private int getPhotoCount(){
        int count=0;
        for (int i=0;i<mListPhoto.size();i++){
            if (mListPhoto.get(i).getFlag()==2){
                count+=1;
            }
        }
        return count;
    }
    /**
     * Places left for the picker, for example 9 - 7 = 2.
     */
    private int getMaxSelectCount(){
        return MAX_PHOTO-getPhotoCount();
    }

    /**
     * The game row and the sub-account row open the same picker, and both are locked while editing
     * an existing listing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.select_game_root:
                if (oldId.equals("")) {
                    selectGameListenerImpl();
                }else {
                    Toast.makeText(this,"游戏名无法修改",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_xiaohao_root:
                if (oldId.equals("")) {
                    selectGameListenerImpl();
                }else {
                    Toast.makeText(this,"小号无法修改",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_device_root:
                selectDeviceListenerImpl();
                break;
            case R.id.title_root:
                inputTitleListenerImpl();
                break;
            case R.id.description_root:
                inputDesListenerImpl();
                break;
            case R.id.secondpwd_root:
                inputSecondPwdListenerImpl();
                break;
            case R.id.btn_sell:
                commitListenerImpl();
                break;
            case R.id.screenshot_des:
                // Mode 1 on ConfirmDialog is used for showing the screenshot rules.
                new ConfirmDialog(this)
                        .setTitle("截图规范")
                        .setText(R.string.rule_screenshot)
                        .setMode(1)
                        .show();
                break;
        }
    }


    /**
     * Picked photos replace the trailing add slot, and a new slot is appended if fewer than 9
     * photos result. The result code is not checked here, only that data is present. Example: 3
     * photos plus the slot, 2 picked: slot removed (3), 2 added (5), label 5/9, slot added back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_CODE &&  data!=null){
            ArrayList<String> selectPhotos = data.getStringArrayListExtra("select_result");
            if (mListPhoto.get(mListPhoto.size()-1).getFlag()==1){
                mListPhoto.remove(mListPhoto.size()-1);
            }
            for (String url:selectPhotos){
                 mListPhoto.add(new DealsellPhotoBean(2,url));
            }
            // The size is read before the slot is added back, so it equals the photo count shown
            // in the label.
            if(mListPhoto.size()<9){
                tvNum.setText("游戏截图（"+(mListPhoto.size())+"/9）");
                mListPhoto.add(new DealsellPhotoBean(1,""));
            }else {
                tvNum.setText("游戏截图（9/9）");
            }
            adapterPhoto.notifyDataSetChanged();
            }else if (requestCode ==REQUEST_CODE_SELECT_GAME && resultCode == 612){
                gameId = data.getStringExtra(DealSellSelectActivity.GAME_ID);
                xiaohaoId = data.getStringExtra(DealSellSelectActivity.XIAOHAO_ID);
                showGame.setText(data.getStringExtra(DealSellSelectActivity.GAME_NAME));
                showXiaohao.setText(data.getStringExtra(DealSellSelectActivity.XIAOHAO_NAME));
        }
    }
}
