/*
 * Hosts a FleaMarketFragment as the whole screen content: init keeps the soft keyboard hidden,
 * calls immersion(true), then puts the fragment into the body container.
 */
package com.aldarel.gamebox.ui.recycle;

import android.view.WindowManager;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityFleaMarketBinding;
import com.aldarel.gamebox.fragment.FleaMarketFragment;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;

public class FleaMarketActivity extends BaseDataBindingActivity<ActivityFleaMarketBinding> {

    @Override
    protected void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        immersion(true);
        FleaMarketFragment fragment = new FleaMarketFragment();
        // replace rather than add, so any fragment already in R.id.body is removed before this one
        // is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.body,fragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flea_market;
    }
}
