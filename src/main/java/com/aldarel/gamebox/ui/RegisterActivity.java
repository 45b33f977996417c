/*
 * Registration screen that holds a single phone-number signup page in a ViewPager. onCreate builds
 * the page, then on Lollipop and later asks for the RECEIVE_SMS permission if it is currently
 * denied. Clicks handled here first hide the soft keyboard, and the back button then closes the
 * screen.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.PhoneFragment;
import com.aldarel.gamebox.util.APPUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private List<Fragment> mFragments;
    private ViewPager viewPager;
    private Context context;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        context = this;
        initTitle("注册");
        // initUI has to come before initData, because initData sets the adapter on the viewPager
        // that initUI finds.
        initUI();
        initData();
        APPUtil.settoolbar(getWindow(), this);
        // The request uses code 16 and is made only while the permission is denied, so it is not
        // repeated once granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_SMS") == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECEIVE_SMS"}, 16);
        }
    }

    private void initUI() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void initData() {
        mFragments = new ArrayList<>();
        // With only one page, the pager shows the phone signup fragment directly and has nothing
        // to swipe to.
        mFragments.add(new PhoneFragment());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click that reaches this listener, before the id is checked.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void hideKeyboard() {
        // The viewPager's window token identifies this activity's window to the input method
        // service.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case nothing is hidden.
        if (imm != null)
            imm.hideSoftInputFromWindow(viewPager.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
