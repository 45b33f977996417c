/*
 * Shows a data-bound dialog for a listed item (set through setData) that asks for a verification
 * code before the item is submitted. Clicks in the layout reach onClick through the bound handler,
 * while setData and setMode feed values to the layout. The verify button requests a code for
 * MyApplication.id. The custom button checks that the entered code has 6 characters, passes it to
 * the OnClick callback and closes.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.DialogRecycleBinding;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import okhttp3.Request;

public class RecycleDialog extends BaseDataBindingDialog<DialogRecycleBinding, RecycleDialog> implements View.OnClickListener {
    OnClick onClick;
    public RecycleDialog(FragmentActivity activity,OnClick onClick) {
        super(activity);
        this.onClick = onClick;
        // Registers this as the layout's click handler, so btn_verify, tv_close and tv_custom all
        // arrive at onClick.
        this.mBinding.setOnClick(this);
    }
    public RecycleDialog setData(RecycleListResult.CBean.ListsBean data){
        this.mBinding.setData(data);
        return this;
    }
    void getCode(){
        // The code is requested for MyApplication.id, not for any number typed into this dialog.
        NetWork.getInstance().requestDealsellYZM(MyApplication.id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error it resets the countdown, logs the message and shows a fixed
                // failure toast.
                mBinding.btnVerify.resetState();
                LogUtils.e( e.getLocalizedMessage());
                Toast.makeText(getContext(),"验证码发送失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                Toast.makeText(getContext(),response.getB(),Toast.LENGTH_SHORT).show();
                // The server message is always toasted, and only a status other than "1" resets
                // the countdown so the user can retry.
                if (!"1".equals(response.getA())){
                    mBinding.btnVerify.resetState();
                }
            }
        });
    }

    public RecycleDialog setMode(int mode){
        this.mBinding.setMode(mode);
        return this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_verify:
                getCode();
                break;
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_custom:
                // The code must be exactly six characters; its content is not checked. If no
                // OnClick is set, a valid code leaves the dialog open.
                if (mBinding.et.getText().length()!=6){
                    Toast.makeText(getActivity(), "验证码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onClick!=null) {
                    onClick.submit(mBinding.et.getText().toString());
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recycle;
    }
    public interface OnClick{
        void submit(String code);
    }
}
