/*
 * Lets the user write a review for the game whose id and name arrive as intent extras, rate it on
 * a row of five tappable stars, attach up to three photos, and submit it. The star row is driven
 * by the datas list of "0"/"1" strings that ListAdapter draws, while mListPhoto holds picked
 * photos (flag 2) followed by at most one add slot (flag 1). Photos are picked in
 * ImageSelectorActivity and come back through onActivityResult, and tapping a picked photo opens
 * ImageActivity. On creation a server query decides whether the score card is shown. Submission
 * sends the text, the photo files and the score, and isLoad guards it against repeats.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealsellPhotoAdapter;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.DealsellPhotoBean;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class SendCommentActivity extends AppCompatActivity {
    private TextView gamename;
    private EditText edit;
    private ImageView back;

    private CardView score_card;


    private RecyclerView start_list;
    private ListAdapter listAdapter;

    private RecyclerView recyclerViewPhoto;
    private DealsellPhotoAdapter adapterPhoto;

    private TextView sumbit;
    private String gid;

    /**
     * Cap on attached photos; once this many are picked, the trailing add slot is no longer kept.
     */
    private final int MAX_PHOTO = 3;
    private final int REQUEST_CODE = 11;
    private final int REQUEST_CODE_SELECT_GAME = 111;
    /**
     * One entry per star, five in total, filled in initstartList; "1" marks a lit star and "0" an
     * unlit one.
     */
    private final List<String> datas = new ArrayList<>();
    /**
     * Index of the tapped star, -1 until one is tapped; submission sends select + 1, so sending
     * with no tap gives "0" and the fifth star gives "5".
     */
    private int select = -1;
    /**
     * Entries with flag 2 carry a local file path and always come before the single trailing add
     * slot, which has flag 1 and an empty path.
     */
    private List<DealsellPhotoBean> mListPhoto = new ArrayList<>();

    /**
     * True while a submit request is pending and reset in both callbacks, so repeated taps don't
     * send duplicate reviews.
     */
    private boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comment);
        // The game id is used both by the score-card query and by the submission.
        gid = getIntent().getStringExtra("gid");
        ImmersionBar.with(this)
                .statusBarColor(R.color.button_white)
                .statusBarDarkFont(true,0f)
                .init();
        gamename = findViewById(R.id.gamename);
        gamename.setText(getIntent().getStringExtra("gamename"));
        edit = findViewById(R.id.edit);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sumbit = findViewById(R.id.sumbit);
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbitComment();
            }
        });
        initstartList();
        initphoneList();
        // Runs after initstartList because its callback uses score_card, which initstartList looks
        // up.
        judgeComment();
    }

    private void initphoneList() {
        mListPhoto.add(new DealsellPhotoBean(1, ""));
        recyclerViewPhoto = findViewById(R.id.recycler_photo);
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        recyclerViewPhoto.setAdapter(adapterPhoto);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // Once the adapter is built, mListPhoto is replaced by a fresh list with its own add slot;
        // the click handlers work on this new list, and onActivityResult hands it to the adapter
        // through setNewData.
        mListPhoto = new ArrayList<>();
        DealsellPhotoBean dbBean = new DealsellPhotoBean(1, "");
        mListPhoto.add(dbBean);
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_photo:
                        // Flag 1 is the add slot, which opens the picker limited to the free slots
                        // left; a photo entry instead opens the full-screen viewer at that photo.
                        if (mListPhoto.get(position).getFlag() == 1) {
                            if (getMaxSelectCount() < 1) {
                                Toast.makeText(SendCommentActivity.this, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                            } else {
                                ImageSelectorActivity.openActivity(SendCommentActivity.this, REQUEST_CODE, false, false, false, getMaxSelectCount(), null);
                            }
                        } else {
                            // Every entry's path is collected in list order, so the index passed
                            // along matches the tapped position.
                            String[] urls = new String[mListPhoto.size()];
                            for (int i = 0; i < mListPhoto.size(); i++) {
                                urls[i] = mListPhoto.get(i).getPath();
                            }
                            Intent intent = new Intent(SendCommentActivity.this, ImageActivity.class);
                            intent.putExtra("imgurl", urls);
                            intent.putExtra("index", position);
                            startActivity(intent);
                        }
                        break;
                    case R.id.image_delete:
                        // Only real photos can be deleted; if the last entry is then not an add
                        // slot (three photos become two), one is appended so picking is possible
                        // again.
                        if (mListPhoto.get(position).getFlag() == 2) {
                            mListPhoto.remove(position);
                            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {
                                mListPhoto.add(new DealsellPhotoBean(1, ""));
                            }
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * With two photos picked this gives 3 - 2 = 1 more allowed; 0 means the cap is reached.
     */
    private int getMaxSelectCount() {
        return MAX_PHOTO - getPhotoCount();
    }

    private int getPhotoCount() {
        int count = 0;
        for (int i = 0; i < mListPhoto.size(); i++) {
            if (mListPhoto.get(i).getFlag() == 2) {
                count++;
            }
        }
        return count;
    }

    private void judgeComment() {
        NetWork.getInstance().Get_Comment_fraction(gid, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onResponse(ABCResult response) {
                // "1" in field A shows the score card and any other value hides it; on a request
                // error the card keeps its layout visibility.
                if (response.getA().equals("1")) {
                    score_card.setVisibility(View.VISIBLE);
                } else {
                    score_card.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    private void initstartList() {
        score_card = findViewById(R.id.score_card);
        start_list = findViewById(R.id.start_list);
        start_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        datas.add("0");
        datas.add("0");
        datas.add("0");
        datas.add("0");
        datas.add("0");
        listAdapter = new ListAdapter(datas);
        start_list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the third star (position 2) lights positions 0 to 2 and clears 3 and 4,
                // so the lit stars always form a run from the left.
                select = position;
                for (int i = 0; i < datas.size(); i++) {
                    if (i <= select) {
                        datas.set(i, "1");
                    } else {
                        datas.set(i, "0");
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    private void sumbitComment() {
        // Leaves at once while a previous request is still pending.
        if (isLoad) {
            isLoad = true;
            return;
        }
        // Empty text blocks submission; photos and score are optional.
        if(edit.getText().toString().equals("")){
            Toast.makeText(this,"请填写评论",Toast.LENGTH_SHORT).show();
            return;
        }
        // Picked photos fill the first getPhotoCount() entries because the add slot is always
        // last, so the first count paths are exactly the chosen images.
        int count = getPhotoCount();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new File(mListPhoto.get(i).getPath());
        }
        GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {

            @Override
            public void success(ABCResult result) {
                isLoad = false;
                Toast.makeText(SendCommentActivity.this, "提交成功，请等待审核通过", Toast.LENGTH_SHORT).show();
                // The activity closes one second after success, leaving time for the toast to be
                // seen.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 1000);

            }

            @Override
            public void failure(String info) {
                isLoad = false;
                Toast.makeText(SendCommentActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        };
        // Set only after validation, so rejecting empty text does not lock out later taps.
        isLoad = true;
        GetDataImpl.getInstance(this).SendComment(gid, edit.getText().toString(), files,(select + 1) +"" , callback);
    }

    /**
     * Draws each datas entry as a lit star for "1" and an unlit star for anything else.
     */
    class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ListAdapter(List<String> data) {
            super(R.layout.start_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (item.equals("1")) {
                helper.setImageResource(R.id.start_image, R.mipmap.game_rating_choose);
            } else {
                helper.setImageResource(R.id.start_image, R.mipmap.game_rating_default);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == REQUEST_CODE && data != null) {
            List<String> images = data.getStringArrayListExtra("select_result");
            // The trailing add slot is dropped before appending so new photos stay ahead of it,
            // and it is re-added only below the cap; one photo plus the slot, then two picks,
            // gives three photos and no slot.
            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                mListPhoto.remove(mListPhoto.size() - 1);
            }
            for (String path : images) {
                DealsellPhotoBean dbBean = new DealsellPhotoBean(2, path);
                mListPhoto.add(dbBean);
            }
            if (mListPhoto.size() < MAX_PHOTO) {
                mListPhoto.add(new DealsellPhotoBean(1, ""));
            }
            adapterPhoto.setNewData(mListPhoto);
            adapterPhoto.notifyDataSetChanged();
        }

    }
}
