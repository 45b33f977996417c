/*
 * Help detail screen that shows one of four help sections, chosen by the page number in its
 * launching intent. startSelf packs the number under the PAGE key. initView reads it back, sets
 * the toolbar title and makes only the matching section visible while hiding the other three. The
 * toolbar back icon closes the screen.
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

public class DealServiceDetailActivity extends BaseActivity
        implements View.OnClickListener{

    /**
     * Page numbers accepted in the PAGE extra; DealServiceActivity passes one of these for each
     * help row.
     */
    public static final int PAGE_1 = 1;
    public static final int PAGE_2 = 2;
    public static final int PAGE_3 = 3;
    public static final int PAGE_4 = 4;
    private static final String NAME_PAGE = "PAGE";

    private ImageView leftImage;
    private TextView textTitle;

    private LinearLayout llService1;
    private LinearLayout llService2;
    private LinearLayout llService3;
    private LinearLayout llService4;

    private int page;

    public static void startSelf(Context context, int page) {
        Intent intent = new Intent(context, DealServiceDetailActivity.class);
        intent.putExtra(NAME_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_service_detail);
        APPUtil.settoolbar(getWindow(), this);
        initView();
    }

    private void initView() {
        leftImage = findViewById(R.id.toolbar_image_left);
        leftImage.setOnClickListener(this);
        textTitle = findViewById(R.id.toolbar_title);

        llService1 = findViewById(R.id.service_1_root);
        llService2 = findViewById(R.id.service_2_root);
        llService3 = findViewById(R.id.service_3_root);
        llService4 = findViewById(R.id.service_4_root);

        // A missing extra defaults to 1, so the first help section is shown.
        page = getIntent().getIntExtra(NAME_PAGE, 1);
        // Each case sets all four visibilities explicitly, so the result does not depend on the
        // layout's defaults. An unknown number such as 5 falls to default and leaves the title and
        // visibilities as the layout defines them.
        switch (page) {
            case PAGE_1:
                textTitle.setText("返利帮助");
                llService1.setVisibility(View.VISIBLE);
                llService2.setVisibility(View.GONE);
                llService3.setVisibility(View.GONE);
                llService4.setVisibility(View.GONE);

                break;
            case PAGE_2:
                textTitle.setText("充值帮助");
                llService1.setVisibility(View.GONE);
                llService2.setVisibility(View.VISIBLE);
                llService3.setVisibility(View.GONE);
                llService4.setVisibility(View.GONE);

                break;
            case PAGE_3:
                textTitle.setText("账户安全");
                llService1.setVisibility(View.GONE);
                llService2.setVisibility(View.GONE);
                llService3.setVisibility(View.VISIBLE);
                llService4.setVisibility(View.GONE);

                break;
            case PAGE_4:
                textTitle.setText("其他帮助");
                llService1.setVisibility(View.GONE);
                llService2.setVisibility(View.GONE);
                llService3.setVisibility(View.GONE);
                llService4.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; the section views get no listener in this class.
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
            default:
                break;
        }
    }
}
