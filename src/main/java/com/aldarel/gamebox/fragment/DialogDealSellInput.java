/*
 * Shows a text input dialog for the sale page, set up by an argument bundle that holds the title,
 * starting text, hint and the minimum and maximum length. onCreate reads the bundle and initViews
 * applies it. The commit button accepts text only if it has at least input_min characters, then
 * passes it to the listener given through setListener, hides the keyboard and closes. The close
 * icon closes without passing anything on.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.aldarel.gamebox.R;

/**
 *DialogFragment：Dialog，用于交易-【出售】输入页面
 */
public class DialogDealSellInput extends DialogFragment {
    private ImageView imageLeft;//关闭按钮
    private Button commitButton;//确认按钮
    private TextView dialogTitle;//标题文字
    private EditText inputView;//输入框

    /**
     * Both are read from the arguments. Without a bundle, both stay 0.
     */
    private int input_max,input_min;//输入框最大字符长度,输入框最小字符长度
    private String content,title,hint;//输入框显示内容,标题文字,输入框默认提示

    /**
     * Keys for the argument bundle. Callers must use these names and store the minimum and maximum
     * as ints.
     */
    public static final String TAG_CONTENT="content";
    public static final String TAG_TITLE="title";
    public static final String TAG_HINT="hint";
    public static final String TAG_INPUT_MIN="inputmin";
    public static final String TAG_INPUT_MAX="inputmax";


    public DialogDealSellInput() {
        // Required empty public constructor
    }

    /**
     * 展示dialog，传入本Dialog特有的数据
     */
    public static DialogDealSellInput showDialog(FragmentTransaction transaction, Bundle bundle){
        // The dialog has no listener until setListener is called on the returned instance.
        // Pressing commit before that dismisses the dialog without passing on the text.
        DialogDealSellInput dialog=generateInstance(bundle);
        dialog.show(transaction,DialogDealSellInput.class.getName());
        return dialog;
    }

    /**
     * Builds the dialog without showing it. The arguments are set before it is shown, so onCreate
     * can read them.
     */
    public static DialogDealSellInput generateInstance(Bundle args) {
        DialogDealSellInput fragment = new DialogDealSellInput();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // With no bundle, the three strings stay null and both limits stay 0.
        if (bundle!=null){
            content=bundle.getString(TAG_CONTENT);
            title=bundle.getString(TAG_TITLE);
            hint=bundle.getString(TAG_HINT);
            input_min=bundle.getInt(TAG_INPUT_MIN);
            input_max=bundle.getInt(TAG_INPUT_MAX);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_dialog_dealsell_input,container,false);
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //绘制视图
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height=getDialog().getWindow().getAttributes().height;
        getDialog().getWindow().setLayout(dm.widthPixels,height);
    }

    private void initViews(View view) {
        imageLeft=view.findViewById(R.id.image_left);
        imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inputView=view.findViewById(R.id.edit_title_input);
        // input_max is the hard cap on characters typed or pasted. At 0, the field accepts no text
        // at all.
        InputFilter tempFilter=new InputFilter.LengthFilter(input_max);
        inputView.setFilters(new InputFilter[]{tempFilter});
        dialogTitle=view.findViewById(R.id.dialog_title);
        // Null or empty values leave the layout's defaults in place.
        if (!TextUtils.isEmpty(content)){
            inputView.setText(content);
        }
        if (!TextUtils.isEmpty(hint)){
            inputView.setHint(hint);
        }
        if (!TextUtils.isEmpty(title)){
            dialogTitle.setText(title);
        }
        commitButton=view.findViewById(R.id.button_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the characters of the current text. Example: with input_min 5 and 3
                // characters typed, a toast appears and the dialog stays open.
                if (inputView.getText().length()<input_min){
                    Toast.makeText(getActivity(),"您输入的内容少于"+input_min+"个字",Toast.LENGTH_SHORT).show();
                }else {
                    if (listener!=null){
                        listener.onInputComplete(inputView.getText().toString());
                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm!=null){
                        imm.hideSoftInputFromWindow(inputView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    dismiss();
                }
            }
        });

    }

    /**
     * Stays null until setListener is called.
     */
    private OnInputCompleteListener listener;

    public void setListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the accepted text once for each commit that passes the length check.
     */
    public interface OnInputCompleteListener{
        void onInputComplete(String mString);
    }
}
