/*
 * Runs a coin lucky-draw screen with an eight-slot wheel turned by a rotate animation, a single
 * draw and a ten-draw, a prize list, a scrolling line of other users' wins, and a paged list of
 * the user's own prizes. onCreate sizes the wheel after short delays, starts the network loads and
 * wires the buttons. The shared isLoading flag stops a second draw while one is in flight or
 * spinning. A single draw maps the server's prize label to a wheel slot through select and
 * animates to it, while the ten-draw first checks the gold balance and then shows its results in a
 * CoinFeedBackDialog.
 */
package com.aldarel.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.CoinFeedBackDialog;
import com.aldarel.gamebox.domain.CheckPtbResult;
import com.aldarel.gamebox.domain.CoinDrawMyPrizeResult;
import com.aldarel.gamebox.domain.CoinDrawPrizeResult;
import com.aldarel.gamebox.domain.CoinDrawRecordResult;
import com.aldarel.gamebox.domain.CoinLuck10Result;
import com.aldarel.gamebox.domain.CoinLuckResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.view.ScollerTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CoinDrawActivity extends AppCompatActivity {

    private RelativeLayout re_draw;
    private ImageView coin_draw;
    private RelativeLayout re_1;
    /**
     * Set by the first delayed task in initDraw and read by the second, which runs 100 ms later.
     */
    private int reHeight;
    private int reWidth;
    private ImageView back;
    private RecyclerView prize_list;
    /**
     * Angle in degrees where the wheel last stopped; both StartAnimation overloads overwrite it
     * with their end angle.
     */
    private  float radian = 0;
    private ListAdapter adapter;
    private RecyclerView my_prize_list;
    private ListMyAdapter myAdapter;
    private ScollerTextView luck_people;
    private CheckBox checkBox;
    /**
     * Added to every slot index before its angle is worked out, so a non-zero value would shift
     * all slots together.
     */
    private  final int offset=0; //index偏移量
    private ImageView start;
    private ImageView gif;
    private Handler handle;
    /**
     * Guards both draw buttons; set on click and cleared on rejection, on a null result, or after
     * the spin ends.
     */
    private boolean isLoading=false;
    private final  List<CoinDrawPrizeResult.CBean> datas=new ArrayList<>();
    private  final  List<String> luckdatas=new ArrayList<>();
    /**
     * Set from the gold check in the ten-draw click handler: true when the balance is at least
     * 100.
     */
    private  boolean isqualification=false;
    private ImageView start_draw_ten;
    private  final   List<CoinDrawMyPrizeResult.CBean.ListsBean> mydatas=new ArrayList<>();
    /**
     * Page index sent to CoinDrawMyPrize; it starts at 0, goes up on each load-more and is rolled
     * back when a request fails.
     */
    private int pagecode=0;
    /**
     * Becomes true once the last page of the user's prizes has loaded, so later load-more requests
     * just end.
     */
    private boolean isOver=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_draw);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0f)
                .init();
        initDraw();
        initPrize();
        getPrize();
        getPrizeRecord();
        initMyPrize();

        handle=new Handler();
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoinDrawActivity.this.finish();
            }
        });
        checkBox=findViewById(R.id.chakebox);
        luck_people=findViewById(R.id.luck_people);
        start=findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoading is cleared after the spin animation ends, when the server rejects the
                // draw, or when no answer comes.
                if (isLoading){
                    return;
                }else {
                    isLoading=true;
                    StartDraw();
                }
            }
        });
        gif=findViewById(R.id.gif);
        // Glide plays the hand image from mipmap into gif.
        Glide.with(this).load(R.mipmap.coin_draw_shou).into(gif);
        start_draw_ten=findViewById(R.id.start_draw_ten);
        start_draw_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoading){
                    return;
                }else {
                    isLoading=true;
                    // Checks the user's gold off the main thread, using MyApplication.username,
                    // before any ten-draw request is sent.
                    new AsyncTask<Void, Void, CheckPtbResult>() {
                        @Override
                        protected CheckPtbResult doInBackground(Void... voids) {
                            return GetDataImpl.getInstance(CoinDrawActivity.this).getptbdjqGold(MyApplication.username);
                        }
                        @Override
                        protected void onPostExecute(CheckPtbResult checkPtbResult) {
                            // Cleared first so a null result or a missing c unlocks the button;
                            // the enough-gold branch sets it again before calling startDraw10.
                            isLoading=false;
                            super.onPostExecute(checkPtbResult);
                            if (checkPtbResult!=null){
                                if (checkPtbResult.getC()!=null){
                                    // Gold arrives as a string and is parsed before the compare,
                                    // so "99" shows the toast and "100" starts the ten-draw.
                                    if (Integer.parseInt(checkPtbResult.getC().getGold())<100){
                                        isqualification=false;
                                        Toast.makeText(CoinDrawActivity.this,"你的金币数量为"+checkPtbResult.getC().getGold()+"个,需要"+"90个金币即可参与十连抽！",Toast.LENGTH_SHORT).show();
                                    }else {
                                        isqualification=true;
                                        // start only once the gold check has come back
                                        isLoading=true;
                                        startDraw10();
                                    }
                                }
                            }
                        }
                    }.execute();

                }
            }
        });

    }

    private void initMyPrize() {
        my_prize_list=findViewById(R.id.my_prize_list);
        my_prize_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myAdapter=new ListMyAdapter(mydatas);
        my_prize_list.setAdapter(myAdapter);
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (isOver){
                    myAdapter.loadMoreEnd();
                }else {
                    // The page goes up before the request; onError in getmyprize undoes this so
                    // the same page is asked for again.
                    pagecode++;
                    getmyprize();
                }

            }
        } , my_prize_list);
        // Loads page 0 as soon as the list is set up.
        getmyprize();
    }

    private void initPrize() {
        prize_list=findViewById(R.id.prize_list);
        prize_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter=new ListAdapter(datas);
        prize_list.setAdapter(adapter);
    }

    private void initDraw() {
        re_draw=findViewById(R.id.re_draw);
        coin_draw=findViewById(R.id.coin_draw);
        re_1=findViewById(R.id.re_1);
        // The 300 ms delay lets re_1 be measured; its height becomes 1.68 times its width, so a
        // width of 1000 px gives 1680 px.
        re_1.postDelayed(new Runnable() {
            @Override
            public void run() {
                reWidth=re_1.getWidth();
                reHeight=(int)(re_1.getWidth()*1.68);
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(re_1.getLayoutParams());
                params.height=reHeight;
                re_1.setLayoutParams(params);

                re_1.setVisibility(View.VISIBLE);
            }
        },300);
        // Runs after the 300 ms task so reWidth and reHeight are already set; with 1000 by 1680
        // the margins become 51 left, 60 right and 268 bottom.
        re_draw.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(re_draw.getLayoutParams());
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, re_1.getId());
                params.leftMargin=(int)(reWidth*0.051);
                params.rightMargin=(int)(reWidth*0.06);
                params.bottomMargin=(int)(reHeight*0.16);
                re_draw.setLayoutParams(params);
                re_draw.setVisibility(View.VISIBLE);
            }
        },400);
    }


    /**
     * Full spin onto a slot: each of 8 slots spans 45 degrees and the stop angle aims at the
     * slot's middle. For slot 2 the stop angle is 360 - 90 - 22.5 = 247.5.
     */
    private void StartAnimation(int select) {
        int wheelSize=8;
        float rand = (float) (offset+select);
        float temp = 360 / (float) wheelSize;

        float temp2 = 360 / (float) wheelSize/2;

        float backDegree = 360 - rand * temp -temp2;

        // spin at least one full turn before stopping on the target
        float startDegree;
        // Starting one or two turns back gives at least one full turn. From 0 to 247.5 the start
        // is -360; landing on 247.5 again starts at -472.5, a 720-degree spin.
        if (radian >= backDegree) {
            startDegree = radian - 720;
        } else {
            startDegree = radian - 360;
        }

        // The pivot is the middle of the view, so the wheel turns in place.
        RotateAnimation rotateAnimation = new RotateAnimation(startDegree, backDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());

        coin_draw.setAnimation(rotateAnimation);
        coin_draw.startAnimation(rotateAnimation);

        radian = backDegree;  //最终停留的角度

        // The unlock matches the 1500 ms duration, so no new draw can start mid-spin.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading=false;
            }
        },1500);

    }

    /**
     * Short step used when the checkbox is ticked: it turns only from the slot before the target
     * to the target. For slot 2 that is 292.5 to 247.5, a 45-degree move over 300 ms.
     */
    private void StartAnimation(int select,int lastSelect) {
        int wheelSize=8;
        float rand = (float) (offset+select);
        float temp = 360 / (float) wheelSize;

        float temp2 = 360 / (float) wheelSize/2;
        float backDegree = 360 - rand * temp -temp2;
        // lastSelect can be -1 when select returns 0, which gives 382.5 and still moves 45 degrees
        // to 337.5.
        float lastDegree=360 - lastSelect * temp -temp2;


        RotateAnimation rotateAnimation = new RotateAnimation(lastDegree,backDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());

        coin_draw.setAnimation(rotateAnimation);
        coin_draw.startAnimation(rotateAnimation);

        radian = backDegree;  //最终停留的角度
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading=false;
            }
        },300);
    }

    /**
     * Asks the server for ten draws; the wheel is not animated for them.
     */
    public  void  startDraw10(){
        new AsyncTask<Void, Void, CoinLuck10Result>() {
            @Override
            protected CoinLuck10Result doInBackground(Void... voids) {
                return GetDataImpl.getInstance(CoinDrawActivity.this).getcoindraw10();
            }
            @Override
            protected void onPostExecute(CoinLuck10Result abcResult) {
                isLoading=false;

                if (abcResult!=null){
                    // Success needs a of "1" and a non-empty c list; anything else shows the
                    // server's message in b.
                    if (abcResult.getA().equals("1")&&abcResult.getC()!=null&&abcResult.getC().size()>0){
                        for (int i=0;i<abcResult.getC().size();i++){
                            // Each prize title is added to luckdatas, which grows over repeated
                            // ten-draws on this screen.
                            luckdatas.add(abcResult.getC().get(i).getTitle());
                        }

                        // The dialog is built from the prize list with a true flag and made
                        // non-cancelable after it is shown.
                        CoinFeedBackDialog coinFeedBackDialog=new CoinFeedBackDialog(CoinDrawActivity.this,abcResult.getC(),true);
                        coinFeedBackDialog.show();
                        coinFeedBackDialog.setCancelable(false);
                        Window win = coinFeedBackDialog.getWindow();
                        WindowManager.LayoutParams lp = win.getAttributes();
                        win.setAttributes(lp);
                    }else {
                        Toast.makeText(CoinDrawActivity.this,abcResult.getB(),Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }.execute();
    }

    /**
     * Single draw: the result label picks the slot, and the checkbox picks between the full spin
     * and the short step.
     */
    private void StartDraw() {
        new AsyncTask<Void, Void, CoinLuckResult>() {
            @Override
            protected CoinLuckResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(CoinDrawActivity.this).CoinDraw();
            }
            @Override
            protected void onPostExecute(CoinLuckResult abcResult) {
                super.onPostExecute(abcResult);
                if (abcResult!=null){
                    if (abcResult.getA().equals("1")){
                        if (!checkBox.isChecked()){
                            // isLoading stays set on success; the animation's delayed task clears
                            // it when the spin ends.
                            StartAnimation(select(abcResult.getC().getInfo()));
                        }else {
                           int number=select(abcResult.getC().getInfo());
                          StartAnimation(number,number-1);
                        }
                        Toast.makeText(CoinDrawActivity.this,abcResult.getC().getInfo(),Toast.LENGTH_SHORT).show();

                    }else {
                        // On a rejected or null result nothing animates, so the flag is cleared
                        // here instead.
                        isLoading=false;
                        Toast.makeText(CoinDrawActivity.this,abcResult.getB(),Toast.LENGTH_SHORT).show();
                    }

                }else {
                    isLoading=false;
                }
            }
        }.execute();
    }
    /**
     * Maps the server's prize label to a wheel slot from 0 to 7. Any label not listed falls to
     * slot 0, the same slot as the second listed label.
     */
    private int select(String string){
        int position;
        switch (string){
            case "一等奖":
                position=7;
                break;
            case "二等奖":
                position=0;
                break;
            case "三等奖":
                position=1;
                break;
            case "四等奖":
                position=2;
                break;
            case "五等奖":
                position=3;
                break;
            case "谢谢参与":
                position=4;
                break;
            case "特等奖":
                position=5;
                break;
            case "幸运奖":
                position=6;
                break;
            default:
                position=0;
                     break;
        }
        return  position;
    }

    private  void getPrize(){
        NetWork.getInstance().CoinDrawPrize(new OkHttpClientManager.ResultCallback<CoinDrawPrizeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(CoinDrawPrizeResult response) {
                    if (response!=null){
                        // Prizes are appended, so each call adds to whatever is already listed.
                        if (response.getC().size()>0){
                            datas.addAll(response.getC());
                            adapter.notifyDataSetChanged();
                        }
                    }


            }
        });
    }
    private  void  getPrizeRecord(){
        NetWork.getInstance().CoinDrawRecord(new OkHttpClientManager.ResultCallback<CoinDrawRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(CoinDrawRecordResult response) {
                if (response==null){return;}
                if (response.getA().equals("1")){
                    // This custom view takes its text color as a hex string.
                    luck_people.setTextColor("#FEEE00");
                    List<SpannableString> list=new ArrayList<>();
                    for (int i=0;i<response.getC().getLists().size();i++){
                        // Each line joins the username and the prize text, and the whole set then
                        // scrolls in luck_people.
                        String p="恭喜用户 "+response.getC().getLists().get(i).getUsername()+"获得"+response.getC().getLists().get(i).getLottery_log_cont();
                        list.add(new SpannableString(p));
                    }
                    luck_people.setList(list);
                    luck_people.startScroll();
                }
            }
        });
    }
    private  void getmyprize(){
        NetWork.getInstance().CoinDrawMyPrize(pagecode+"", new OkHttpClientManager.ResultCallback<CoinDrawMyPrizeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the page increment from the load-more listener; page 0 is never lowered.
                if (pagecode > 0) pagecode--;
                myAdapter.loadMoreFail();
            }
            @Override
            public void onResponse(CoinDrawMyPrizeResult response) {
                if (response!=null){
                    if (response.getA().equals("1")){
                        // loadMoreComplete is only called when the page has items, so an empty
                        // page leaves the load-more state as it was unless it is also the last
                        // page.
                        if (response.getC().getLists().size()>0){
                            mydatas.addAll(response.getC().getLists());
                            myAdapter.loadMoreComplete();
                        }
                        // The last page is detected by equal page numbers, so now 3 of total 3
                        // sets isOver and ends load-more.
                        if (response.getC().getNow_page()==response.getC().getTotal_page()){
                            isOver=true;
                            myAdapter.loadMoreEnd();
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Shows each prize's show and title fields and makes R.id.view visible.
     */
    class ListAdapter extends BaseQuickAdapter<CoinDrawPrizeResult.CBean,BaseViewHolder>{
        public ListAdapter(List<CoinDrawPrizeResult.CBean> data) {
            super(R.layout.draw_prize_oitem, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, CoinDrawPrizeResult.CBean item) {
            helper.setVisible(R.id.view,true);
            helper.setText(R.id.show,item.getShow());
            helper.setText(R.id.title,item.getTitle());

        }
    }

    /**
     * Reuses the prize row layout, putting the log time in show and the log content in title.
     */
    class ListMyAdapter extends BaseQuickAdapter<CoinDrawMyPrizeResult.CBean.ListsBean,BaseViewHolder> {

        public ListMyAdapter(List<CoinDrawMyPrizeResult.CBean.ListsBean> data) {
            super(R.layout.draw_prize_oitem, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, CoinDrawMyPrizeResult.CBean.ListsBean item) {

            helper.setText(R.id.show,item.getLottery_log_time());
            helper.setText(R.id.title,item.getLottery_log_cont());

        }
    }
}
