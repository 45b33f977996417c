/*
 * Shows the outcome of a coin purchase: the activity reads a JSON string from the "data" extra,
 * maps it to a CoinBuyAnswerResult with Gson, and shows its codes in a five-column grid along with
 * the item title, period and code count. onCreate parses first, then initViewList binds the
 * adapter to the shared datas list, and initView fills that list and the text views, so the parse
 * has to run before initView reads the result. The finish, back and record buttons all close this
 * screen.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CoinBuyAnswerResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinBuyAnswerActivity extends AppCompatActivity {
    private  TextView text_finish;
    /**
     * Read from the "issend" extra and false when absent; both branches of initView fill the same
     * views, and only false hides the li1 block.
     */
    private boolean isSend;
    private TextView text_record;
    private TextView coin_title;
    private TextView coin_qihao;
    private TextView coin_code_number;
    private String data;
    private CoinBuyAnswerResult coinBuyAnswerResult;
    private LinearLayout li1;
    private ImageView back;
    private   RecyclerView list;
    private   listAdapter listAdapter;
    private TextView title;
    /**
     * Backing list shared with listAdapter, holding one string per code; it is filled in initView
     * after the adapter already holds it.
     */
    private final List<String> datas = new ArrayList<>();
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_buy_answer);
        ImmersionBar.with(this)
                .statusBarColor(R.color.toolbarcolor)
                .statusBarDarkFont(true, 0f)
                .init();
        isSend=getIntent().getBooleanExtra("issend",false);
        data=getIntent().getStringExtra("data");
        try {
            // JSONObject parses the text first, so malformed JSON ends up in the JSONException
            // catch; its re-serialised text is what Gson maps.
            JSONObject jsonObject=new JSONObject(data);
            coinBuyAnswerResult=new Gson().fromJson(jsonObject.toString(), CoinBuyAnswerResult.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        initViewList();
        initView();
    }

    private void initView() {
        li1=findViewById(R.id.li1);
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        coin_title=findViewById(R.id.coin_title);

        coin_qihao=findViewById(R.id.coin_qihao);
        coin_code_number=findViewById(R.id.coin_code_number);
        text_finish=findViewById(R.id.text_finish);
        text_record=findViewById(R.id.text_record);
        text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoinBuyAnswerActivity.this.finish();
            }
        });
        text_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CoinBuyAnswerActivity.this,CoinMyRecordActivity.class);
                startActivity(intent);
                // Finishing after starting the record screen means going back from the record
                // screen skips this one.
                CoinBuyAnswerActivity.this.finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoinBuyAnswerActivity.this.finish();
            }
        });
        // The two branches differ only in hiding li1 when isSend is false.
        if (isSend){


            // Each code is turned into a string by concatenation, so a code of 1003 shows as
            // "1003".
            for (int i=0;i<coinBuyAnswerResult.getC().getCodelists().size();i++){
                datas.add(""+coinBuyAnswerResult.getC().getCodelists().get(i));
            }
            title.setText(coinBuyAnswerResult.getC().getTitle());
            coin_title.setText("夺宝物品:"+coinBuyAnswerResult.getC().getTitle());
            coin_qihao.setText("夺宝期号:"+coinBuyAnswerResult.getC().getQihao());
            // The count is concatenated with "" so setText gets a String; passing a bare int would
            // make TextView treat it as a string resource id.
            coin_code_number.setText(coinBuyAnswerResult.getC().getCountcodelists()+"");


        }else {
            li1.setVisibility(View.GONE);
            for (int i=0;i<coinBuyAnswerResult.getC().getCodelists().size();i++){
                datas.add(""+coinBuyAnswerResult.getC().getCodelists().get(i));
            }
            title.setText(coinBuyAnswerResult.getC().getTitle());
            coin_title.setText("夺宝物品:"+coinBuyAnswerResult.getC().getTitle());
            coin_qihao.setText("夺宝期号:"+coinBuyAnswerResult.getC().getQihao());
            coin_code_number.setText(coinBuyAnswerResult.getC().getCountcodelists()+"");
        }
    }

    private void initViewList() {
        list=findViewById(R.id.list);
        // Five columns per row, so 12 codes show as rows of 5, 5 and 2.
        list.setLayoutManager(new GridLayoutManager(this,5 ));
        // The adapter gets the same list that initView fills later in onCreate, before the first
        // layout pass, so no notify call is needed for those items.
        listAdapter=new listAdapter(datas);
        list.setAdapter(listAdapter);
    }

    /**
     * Puts each code string into R.id.text of the text_item layout.
     */
    class  listAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public listAdapter(List<String> data) {
            super(R.layout.text_item, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
        }
    }


}
