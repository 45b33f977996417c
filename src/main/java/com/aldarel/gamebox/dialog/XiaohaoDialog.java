/*
 * Shows a selectable list of sub-accounts for one game and loads it from the network as soon as
 * the dialog is built. The constructor stores gid, cid and gift and wires the adapter and
 * empty-state layout, then calls getXiaohaoList. On A equal to "1", the returned list goes into
 * the binding; any other A shows B as a toast. A network error shows a toast and closes the
 * dialog. Tapping a row passes its XiaohaoBean to OnSelect and then dismisses.
 */
package com.aldarel.gamebox.dialog;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.DialogRvBinding;
import com.aldarel.gamebox.domain.XiaohaoBean;
import com.aldarel.gamebox.domain.XiaohaoListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Util;

import java.util.List;

import okhttp3.Request;

public class XiaohaoDialog extends BaseDataBindingDialog<DialogRvBinding, XiaohaoDialog> {
    public XiaohaoDialog(FragmentActivity activity, OnSelect onSelect, String gid, String cid, int gift) {
        super(activity);
        // Field initializers run right after super(activity), so these assignments are not reset
        // by the gift = 0 default. They must come before getXiaohaoList, which reads them.
        this.gid = gid;
        this.cid = cid;
        this.gift = gift;
        mBinding.setTitle("小号选择");
        ListAdapter listAdapter = new ListAdapter();
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection is reported before dismissing, so the callback runs while the dialog
            // still exists.
            onSelect.onSelect(listAdapter.getItem(position));
            dismiss();
        });
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // come first.
        listAdapter.bindToRecyclerView(mBinding.rv);
        listAdapter.setEmptyView(R.layout.layout_xiaohao_empty);
        getXiaohaoList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rv;
    }

    int gift = 0;
    String gid;
    String cid;

    class ListAdapter extends BaseQuickAdapter<XiaohaoBean, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_xiaohao);
        }

        @Override
        protected void convert(BaseViewHolder helper, XiaohaoBean item) {
            // A status equal to "已领" is drawn in red, and any other status in the normal text
            // colour. The button is selected whenever status2 is non-zero.
            helper.setText(R.id.tv, item.getNickname())
                    .setText(R.id.tv_status, item.getStatus())
                    .setTextColor(R.id.tv_status, item.getStatus().equals("已领") ? getResources().getColor(R.color.bool_red) : getResources().getColor(R.color.color_text_1))
                    .getView(R.id.btn).setSelected(item.getStatus2() != 0);
        }
    }

    /**
     * Like a successful load, this hands the list to the binding rather than straight to
     * listAdapter.
     */
    public XiaohaoDialog setData(List<XiaohaoBean> data) {
        mBinding.setData(data);
        return this;
    }

    public XiaohaoDialog setTitle(String title) {
        mBinding.setTitle(title);
        return this;
    }

    public interface OnSelect {
        void onSelect(XiaohaoBean xiaohaoBean);
    }

    private void getXiaohaoList() {
        NetWork.getInstance().getXiaohaoList(gift, cid, gid
                , new OkHttpClientManager.ResultCallback<XiaohaoListResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request closes the dialog, so the user never sees an empty
                        // picker left open after an error.
                        Util.toast(getActivity(), "获取小号列表失败，请稍后再试");
                        dismiss();
                    }

                    @Override
                    public void onResponse(XiaohaoListResult response) {
                        // Writing the constant first means a null A falls through to the toast
                        // instead of throwing.
                        if ("1".equals(response.getA()))
                            mBinding.setData(response.getC());
                        else Util.toast(getActivity(), response.getB());
                    }
                });
    }

}
