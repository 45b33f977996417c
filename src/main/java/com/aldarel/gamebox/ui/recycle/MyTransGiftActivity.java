package com.aldarel.gamebox.ui.recycle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityMyTransGiftBinding;
import com.aldarel.gamebox.fragment.GiftFragment;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;

/**
 * Shows GiftFragment with argument 2 in R.id.body; the meaning of 2 lies with GiftFragment.
 */
public class MyTransGiftActivity extends BaseDataBindingActivity<ActivityMyTransGiftBinding> {

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.body, GiftFragment.newInstance(2)).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trans_gift;
    }
}
