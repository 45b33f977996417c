/*
 * Help-centre entry screen for trading. Four tappable rows each open the detail screen on a
 * different help page, and the back icon closes the screen. onCreate inflates the layout and calls
 * initView, which finds the views and routes their clicks to the single onClick switch on view id.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.APPUtil;

/**
 * 交易-帮助中心·入口
 */
public class DealServiceActivity extends BaseActivity
        implements View.OnClickListener{

    private ImageView leftImage;
    private TextView rightText;

    private LinearLayout llService1;
    private LinearLayout llService2;
    private LinearLayout llService3;
    private LinearLayout llService4;

    /**
     * Opens the screen with no extras, since it takes no input.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, DealServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_service);
        APPUtil.settoolbar(getWindow(), this);
        initView();
    }

    private void initView(){
        leftImage = findViewById(R.id.image_finish);
        leftImage.setOnClickListener(this);
        rightText = findViewById(R.id.contact_text_right);
        rightText.setOnClickListener(this);

        llService1 = findViewById(R.id.service_1_root);
        llService2 = findViewById(R.id.service_2_root);
        llService3 = findViewById(R.id.service_3_root);
        llService4 = findViewById(R.id.service_4_root);

        llService1.setOnClickListener(this);
        llService2.setOnClickListener(this);
        llService3.setOnClickListener(this);
        llService4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to exactly one PAGE_ constant, which the detail screen uses to pick the
        // one section it shows.
        switch (v.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.service_1_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_1);
                break;
            case R.id.service_2_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_2);
                break;
            case R.id.service_3_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_3);
                break;
            case R.id.service_4_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_4);
                break;
            default:
                break;
        }
    }

}
