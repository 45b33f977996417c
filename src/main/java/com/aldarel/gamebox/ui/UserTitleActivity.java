/*
 * Shows the logged-in user's title (a rank or badge) page, which has two tabs: exclusive coupons
 * and exclusive gift packs. init binds the login user to the layout, builds one fragment for each
 * tab and gives each tab a custom view with its label. It then requests the user's title from the
 * server, and the response fills in the name and picture on the bound data.
 */
package com.aldarel.gamebox.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityUserTitleBinding;
import com.aldarel.gamebox.domain.TitleBean;
import com.aldarel.gamebox.fragment.BaseFragmentAdapter;
import com.aldarel.gamebox.fragment.UserTitleCouponFragment;
import com.aldarel.gamebox.fragment.UserTitleGiftFragment;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class UserTitleActivity extends BaseDataBindingActivity<ActivityUserTitleBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_title;
    }

    @Override
    protected void init() {

        // The bound data starts as the login user; the title response later writes into this same
        // bound object.
        mBinding.setData(MyApplication.getLoginUser());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(this);
        adapter.addFragment(new UserTitleCouponFragment());
        adapter.addFragment(new UserTitleGiftFragment());
        List<String> titles = new ArrayList<>();
        titles.add("专属抵扣券");
        titles.add("专属礼包");

        adapter.setTitle(titles);
        mBinding.vp.setAdapter(adapter);
        // setupWithViewPager creates one tab for each adapter page, so the loop below finds two
        // tabs to give custom views.
        mBinding.tab.setupWithViewPager(mBinding.vp);

        // The request is asynchronous, so the tab views below are set up before any response
        // arrives.
        getData();
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mBinding.tab.getTabAt(i);
            tab.setCustomView(R.layout.layout_title_tab);
            // Each tab's text is set on the tv view inside layout_title_tab, using the matching
            // entry in titles.
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv);
            tv.setText(titles.get(i));
        }
    }

    private void getData() {
        NetWork.getInstance().getUserTitle(new OkHttpClientManager.ResultCallback<TitleBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the error is only logged; the page keeps showing the login user's
                // existing data.
                log(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(TitleBean response) {
                // Copies the returned name and picture onto the bound user data, then binds the
                // whole response as the title.
                mBinding.getData().setTitleName(response.getName());
                mBinding.getData().setTitlePic(response.getPic());

                mBinding.setTitle(response);
            }
        });
    }


    /**
     * Takes a View parameter so it can serve as a click handler; it opens the title explanation
     * page in the in-app web viewer.
     */
    public void add(View v) {
        Util.openWeb(this, "头衔说明", "http://secsdk.example/sdkapicoupon2/Agreement/tx.html");
    }

    void initTab() {
    }
}
