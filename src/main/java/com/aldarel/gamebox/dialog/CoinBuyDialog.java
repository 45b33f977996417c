/*
 * Shows a purchase dialog for one item. onCreate wires the views and fetches the item's data with
 * getDialogdata, which fills the labels and stores the result that the quantity watcher uses to
 * show the total cost. The quantity changes by typing, by the four preset buttons or by the plus
 * and minus controls, and every change passes through the text watcher. The buy button sends the
 * id and the current quantity text through getdata on an AsyncTask. On success the dialog closes,
 * the caller's callback runs and the answer screen opens with the raw response.
 */
package com.aldarel.gamebox.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CoinBuyDialogResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.CoinBuyAnswerActivity;
import com.aldarel.gamebox.ui.CoinTreasureDetailed;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinBuyDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Item id sent with both the data request and the purchase request.
     */
    private final String id;
    /**
     * Used for toasts, Glide loading and starting the answer activity.
     */
    private final Context context;

    private RelativeLayout re_addition,re_subtraction;
    private EditText editText;
    private Button button;
    private CoinBuyDialogResult coinBuyDialogResult;
    private ImageView image;
    private TextView one_need_gold,max_buy,surplus_number,surplus_gold,need_gold;
    private TextView text_5, text_10, text_50, text_100;

    private final CoinTreasureDetailed.BuyCallback buyCallback;

    public CoinBuyDialog(Context context, String id , CoinTreasureDetailed.BuyCallback buyCallback) {
        super(context);
        this.context = context;
        this.id = id;
        this.buyCallback = buyCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin_buy_dialog);
        setBackgroundDimAmount(0.0f);
        setBackgroundDimEnabled(true);
        editText = (EditText) findViewById(R.id.edit);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata();

            }
        });

        image = (ImageView) findViewById(R.id.image);
        one_need_gold = (TextView) findViewById(R.id.one_need_gold);
        max_buy = (TextView) findViewById(R.id.max_buy);
        surplus_number = (TextView) findViewById(R.id.surplus_number);
        surplus_gold = (TextView)findViewById(R.id.surplus_gold);
        need_gold = (TextView)findViewById(R.id.need_gold);

        re_addition = (RelativeLayout) findViewById(R.id.re_addition);
        re_addition.setOnClickListener(this);
        re_subtraction = (RelativeLayout) findViewById(R.id.re_subtraction);
        re_subtraction.setOnClickListener(this);
        text_5 = (TextView) findViewById(R.id.text_5);
        text_10 = (TextView) findViewById(R.id.text_10);
        text_50 = (TextView) findViewById(R.id.text_50);
        text_100 = (TextView) findViewById(R.id.text_100);
        text_5.setOnClickListener(this);
        text_10.setOnClickListener(this);
        text_50.setOnClickListener(this);
        text_100.setOnClickListener(this);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is reset to "0". That setText fires afterTextChanged again,
                // which then takes the else branch with a count of 0.
                if (editText.getText().toString().equals("")) {
                    editText.setText("0");
                } else{
                            // Cost is count times unit gold, e.g. 5 codes at 20 gold shows 100.
                            // coinBuyDialogResult is only set once getDialogdata succeeds, so
                            // before that any edit reaches a null result; non-numeric or over-int
                            // input counts as 0.
                            int count;
                            try {
                                count = Integer.valueOf(editText.getText().toString());
                            } catch (NumberFormatException e) {
                                count = 0;
                            }
                            need_gold.setText("所需:"+(count * coinBuyDialogResult.getC().getGold()));

                }

            }
        });
        // Started last so that every view it fills has already been found.
        getDialogdata();
    }

    private void getdata() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // The quantity is sent as the raw field text, not as a parsed count.
                return GetDataImpl.getInstance(context).getCoinAddPrize(id,editText.getText().toString());
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    // An empty body is treated as a network failure. Any other body must be JSON,
                    // with field "a" as the success flag and "b" as the message shown on failure.
                    if (s.length() > 0) {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getString("a").equals("1")){
                            // Dismisses and notifies the caller before the answer screen is
                            // started.
                            dismiss();
                            buyCallback.succeed();

                            Intent intent = new Intent(context, CoinBuyAnswerActivity.class);
                            intent.putExtra("issend", true);
                            intent.putExtra("data", s);
                            // This flag is required when the context passed in is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else{
                            Toast.makeText(context, jsonObject.getString("b"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "网络请求异常", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the dialog stays open and shows no message.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void getDialogdata() {
        NetWork.getInstance().getCoinBuyData(id, new OkHttpClientManager.ResultCallback<CoinBuyDialogResult>(){

                    @Override
                    public void onResponse(CoinBuyDialogResult coinBuyDialogResult) {
                        // Success needs a non-null result, status "1" and a non-null item.
                        // Anything else shows an error toast and closes the dialog.
                        if (coinBuyDialogResult!=null&&coinBuyDialogResult.getA().equals("1")&&coinBuyDialogResult.getC()!=null){
                            CoinBuyDialog.this.coinBuyDialogResult = coinBuyDialogResult;
                            Glide.with(context).load(coinBuyDialogResult.getC().getDetail_pic()).error(R.mipmap.no_png)
                                    .into(image);
                            // The gold amount leads the label and only its digits are colored red.
                            // For example, gold 20 gives a span over characters 0 to 2 of
                            // "20金币/夺宝码".
                            SpannableStringBuilder value = new SpannableStringBuilder(coinBuyDialogResult.getC().getGold() + "金币/夺宝码");
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                            value.setSpan(redSpan, 0, (coinBuyDialogResult.getC().getGold()+"").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            one_need_gold.setText(value);
                            max_buy.setText("每人每期限购" + coinBuyDialogResult.getC().getMax() + "个");
                            // The remaining count is total minus num; for example, total 100 and
                            // num 35 shows 65.
                            surplus_number.setText("剩余: "+(coinBuyDialogResult.getC().getTotal() - coinBuyDialogResult.getC().getNum()));
                            surplus_gold.setText("剩余: "+coinBuyDialogResult.getC().getUsergold()+"个金币");

                        }else{
                            Toast.makeText(context, "数据请求时发生错误", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }

                    // Failures are ignored here, so the dialog stays open with empty labels and no
                    // stored result.
                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
        }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_5:
                // Each preset replaces the quantity, and the text watcher then recomputes the
                // cost.
                editText.setText("5");
                break;
            case R.id.text_10:
                editText.setText("10");
                break;
            case R.id.text_50:
                editText.setText("50");
                break;
            case R.id.text_100:
                editText.setText("100");
                break;
            case R.id.re_addition:
                // Parses the current text and adds one, so "7" becomes "8". The watcher keeps the
                // field non-empty.
                editText.setText((Integer.valueOf(editText.getText().toString())+1)+"");
                break;
            case R.id.re_subtraction:
                // Stops at "0": "1" goes to "0", and further clicks leave it there.
                if (editText.getText().toString().equals("0")){
                return;
                }else {
                    editText.setText((Integer.valueOf(editText.getText().toString())-1)+"");
                }
                break;
        }
    }

}
