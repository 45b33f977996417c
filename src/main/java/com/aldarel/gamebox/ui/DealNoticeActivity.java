/*
 * Shows a static trade notice page whose only control is a close button that finishes the
 * activity; other screens open it through startSelf.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.APPUtil;

public class DealNoticeActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imageLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        APPUtil.settoolbar(getWindow(),this);
        setContentView(R.layout.activity_deal_notice);

        // LIGHT_STATUS_BAR needs API 23, hence the version check; older devices keep their default
        // status bar flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        initViews();
    }

    private void initViews() {
        imageLeft = (ImageView) findViewById(R.id.image_finish);
        imageLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_finish:
                finish();
                break;
        }
    }

    //启动该页面
    public static void startSelf(Context context){
        // No extras are sent, because the page needs no input.
        Intent intent = new Intent(context,DealNoticeActivity.class);
        context.startActivity(intent);
    }
}
