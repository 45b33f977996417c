/*
 * Shows a four-column grid of share targets and sends the configured ShareInfo to the one the user
 * taps. The chainable setters store the title, description, URL and image, which are read only
 * when a target is tapped, so they can be set at any point before the user picks one. Each tap
 * dismisses the dialog first and then dispatches on the item's display name.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ShareInfo;
import com.aldarel.gamebox.util.ShareUtil;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> {
    private final ShareInfo shareInfo;
    private final ShareAdapter shareAdapter;
    private final RecyclerView rvShare;

    private List<ShareListBean> data;

    public ShareDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_share);

        shareInfo = new ShareInfo();

        rvShare = findViewById(R.id.rv_share);
        // initData must run before the adapter is built, because the adapter takes the list that
        // initData creates.
        initData();
        shareAdapter = new ShareAdapter(R.layout.item_share, data);
        rvShare.setAdapter(shareAdapter);
        rvShare.setLayoutManager(new GridLayoutManager(activity, 4));

        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The dispatch matches the labels from initData literally, so renaming a label
                // means changing its case here as well. A label with no matching case only closes
                // the dialog.
                switch (shareAdapter.getItem(position).getShareName()) {
                    case "QQ":
                        ShareUtil.shareToQq(activity, shareInfo,false);
                        break;
                    case "QQ空间":
                        ShareUtil.shareToQzone(activity, shareInfo,false);
                        break;
                    case "微信":
                        // Both WeChat entries call the same method and differ only in the last
                        // argument: 0 for the "微信" entry and 1 for the "朋友圈" entry.
                        ShareUtil.shareToWechat(activity, shareInfo, 0);
                        break;
                    case "朋友圈":
                        ShareUtil.shareToWechat(activity, shareInfo, 1);
                        break;
                    case "复制":
                        Util.copy(getActivity(),shareInfo.getUrl());
                        break;
                }
            }
        });
    }

    private void initData() {
        // The order of entries here sets the order of the grid, filled left to right and then row
        // by row.
        data = new ArrayList<>();
        data.add(new ShareListBean(R.mipmap.share_qq, "QQ"));
        data.add(new ShareListBean(R.mipmap.share_qzone, "QQ空间"));
        data.add(new ShareListBean(R.mipmap.share_wechat, "微信"));
        data.add(new ShareListBean(R.mipmap.share_timeline, "朋友圈"));
    }

    public ShareDialog setTitle(String title) {
        shareInfo.setTitle(title);
        return this;
    }

    public ShareDialog setDescribe(String describe) {
        shareInfo.setDescribe(describe);
        return this;
    }

    public ShareDialog setUrl(String url) {
        shareInfo.setUrl(url);
        return this;
    }

    public ShareDialog setImgUrl(String imgUrl) {
        shareInfo.setImgUrl(imgUrl);
        return this;
    }
}
