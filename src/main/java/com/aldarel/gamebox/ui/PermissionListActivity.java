/*
 * Shows a fixed list of six permissions, each pairing a name string resource with a description
 * string resource, in a data-bound list titled "权限列表". initData builds the entries from those
 * resources and hands them to the adapter without any network request.
 */
package com.aldarel.gamebox.ui;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRvBinding;
import com.aldarel.gamebox.databinding.ItemPermissionListBinding;
import com.aldarel.gamebox.domain.PermissionListBean;

import java.util.ArrayList;
import java.util.List;

public class PermissionListActivity extends BaseDataBindingActivity<ActivityRvBinding> {

    BaseDataBindingAdapter<PermissionListBean, ItemPermissionListBinding> listAdapter;

    @Override
    protected void init() {
        mBinding.navigation.setTitle("权限列表");
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_permission_list);
        mBinding.rv.setAdapter(listAdapter);
        initData();
    }

    void initData() {
        List<PermissionListBean> list = new ArrayList<>();
        // Each pair is name first, then description; for example setting_text12 is shown with
        // setting_text6.
        list.add(newPermission(R.string.setting_text12, R.string.setting_text6));
        list.add(newPermission(R.string.setting_text13, R.string.setting_text7));
        list.add(newPermission(R.string.setting_text14, R.string.setting_text8));
        list.add(newPermission(R.string.setting_text15, R.string.setting_text9));
        list.add(newPermission(R.string.setting_text16, R.string.setting_text10));
        list.add(newPermission(R.string.setting_text17, R.string.setting_text11));
        // setNewData replaces whatever the adapter held, so calling initData again would not
        // duplicate rows.
        listAdapter.setNewData(list);
    }

    private PermissionListBean newPermission(int name, int desc) {
        return new PermissionListBean(getString(name), getString(desc));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }
}
