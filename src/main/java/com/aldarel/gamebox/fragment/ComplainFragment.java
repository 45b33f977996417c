/*
 * Shows a complaint form for a game: the user picks or searches a game name, picks a complaint
 * category, describes the problem, gives a QQ number, attaches screenshots and types back a
 * four-digit code shown on screen. onCreateView builds the code from the clock and initview wires
 * every widget. Typing in the game field runs SearchGame through a TextWatcher, guarded by the
 * isloading and ischange flags. The screenshot list mListPhoto holds photo entries (flag 2)
 * followed by an "add" slot (flag 1) while there is room. The image picker result lands in
 * onActivityResult, and the submit button sends everything through GetDataImpl.
 */
package com.aldarel.gamebox.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealsellPhotoAdapter;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.domain.DealsellPhotoBean;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class ComplainFragment extends Fragment {
    private View view;
    private RecyclerView game_list, select_list,recyclerViewPhoto;
    private GameAdapter gameAdapter;
    /**
     * Index of the last tapped search result. It is written but not read by any code here.
     */
    private int gameselect;
    private EditText edit_game, edit_qq, problem, edit_yzm;
    private TextView phone_vlaue, text_yzm, button, my_complaint;
    private final List<AllGameResult.ListsBean> datas = new ArrayList<>();
    private final List<String> SelectDatas = new ArrayList<>();
    private selectAdapter selectadapter;
    /**
     * One-based index of the chosen complaint category in SelectDatas. The default of 1 marks the
     * first chip, and the value is sent as a string on submit.
     */
    private int select = 1;
    private ImageView back;
    /**
     * Set while a search request is in flight so that more keystrokes don't start parallel
     * searches. Both network callbacks clear it.
     */
    private boolean isloading = false;
    private long time;
    /**
     * Four-digit check code the user must type back. It is built in onCreateView and shown in
     * text_yzm.
     */
    private String yzm = "";
    private DealsellPhotoAdapter adapterPhoto;
    private List<DealsellPhotoBean> mListPhoto;
    /**
     * True for one second after a search result is picked. This stops the programmatic setText on
     * edit_game from starting a new search.
     */
    private boolean ischange = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_complain, container, false);
        time = System.currentTimeMillis();
        // The four appends take the last four decimal digits of the current time in milliseconds,
        // in order. For example, 1700000123456 gives 3, 4, 5, 6, so the code is "3456". Leading
        // zeros are kept, so the code always has four characters.
        yzm += time%10000/1000;
        yzm += time%1000/100;
        yzm += time%100/10;
        yzm += time%10;
        Log.i("aaa", MyApplication.id);
        initview();
        return view;
    }

    private void initview() {


        edit_qq = view.findViewById(R.id.edit_qq);
        problem = view.findViewById(R.id.problem);
        button = view.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing else is checked until the typed code matches yzm.
                if (!edit_yzm.getText().toString().equals("") && edit_yzm.getText().toString().equals(yzm)) {
                    if (TextUtils.isEmpty(edit_game.getText().toString())){
                        Toast.makeText(getActivity(),"请输入游戏名", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(problem.getText().toString())){
                        Toast.makeText(getActivity(),"请输入问题描述", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edit_qq.getText().toString())){
                        Toast.makeText(getActivity(),"请输入qq号,以便我们及时联系", Toast.LENGTH_SHORT).show();
                    } else if (mListPhoto.size() < 4) {
                        Toast.makeText(getActivity(),"游戏截图不少于3张", Toast.LENGTH_SHORT).show();
                    } else if (mListPhoto.size() > MAX_PHOTO) {
                        Toast.makeText(getActivity(),"游戏截图不多于9张", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only flag-2 entries are counted. Photos always sit before the add slot,
                        // so the first photo_count entries are exactly the photos.
                        int photo_count = getPhotoCount();
                        File files[] = new File[photo_count];
                        for (int i = 0; i < photo_count; i++) {
                            files[i] = new File(mListPhoto.get(i).getPath());
                        }
                        final GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {
                            @Override
                            public void success(ABCResult result) {
                                // The reply can arrive after the fragment has left its activity.
                                // In that case there is nothing to toast or finish.
                                if (getActivity() == null) {
                                    return;
                                }
                                Toast.makeText(getActivity(), result.getB(), Toast.LENGTH_SHORT).show();
                                // A result code of "1" means the complaint was accepted, so the
                                // host activity closes. Any other code leaves the form open after
                                // the server message is shown.
                                if (result.getA().equals("1")){
                                    getActivity().finish();
                                }
                            }
                            @Override
                            public void failure(String msg) {

                            }
                        };
                        // Sends the device model, problem text, QQ number, category number, game
                        // name and screenshot files in that order.
                        GetDataImpl.getInstance(getActivity()).SumbitComplanit(Build.MODEL, problem.getText().toString(), edit_qq.getText().toString(), select + "", edit_game.getText().toString(), files, callback);
                    }



                } else {
                    Toast.makeText(getActivity(), "验证码不正确", Toast.LENGTH_SHORT).show();
                }
            }
        });
        game_list = view.findViewById(R.id.game_list);
        // The adapter shares the datas list. SearchGame clears and fills that list in place and
        // then only needs to notify the adapter.
        this.gameAdapter = new GameAdapter(this.datas);
        (this.game_list).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        (this.game_list).setAdapter(this.gameAdapter);
        this.gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ischange = true;
                gameselect = i;
                edit_game.setText(datas.get(i).getGamename());
                game_list.setVisibility(View.GONE);
                // The Timer clears ischange after 1000 ms on a background thread. This is long
                // enough for the setText above to pass through afterTextChanged without starting a
                // search.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ischange = false;
                    }
                }, 1000);
            }
        });
        edit_game = (EditText) view.findViewById(R.id.edit_game);
        // The game name is prefilled from the host intent before the watcher is attached, so the
        // prefill never starts a search.
        edit_game.setText(getActivity().getIntent().getStringExtra("gamename"));

        this.edit_game.addTextChangedListener(mSearchWatch);
        phone_vlaue = view.findViewById(R.id.phone_vlaue);
        phone_vlaue.setText(android.os.Build.MODEL);
        SelectDatas.add("色情内容");
        SelectDatas.add("暴力内容");
        SelectDatas.add("反动内容");
        SelectDatas.add("侵犯版权");
        SelectDatas.add("携带病毒");
        SelectDatas.add("恶意扣费");
        SelectDatas.add("含有不良插件");
        SelectDatas.add("无法安装或重启");
        SelectDatas.add("其他");
        selectadapter = new selectAdapter(SelectDatas);
        selectadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the old and new chips are redrawn. For example, tapping the third chip (i =
                // 2) while the first was selected sets select to 3 and refreshes positions 0 and
                // 2.
                int lastselect = select;
                select = i + 1;
                selectadapter.notifyItemChanged(lastselect - 1);
                selectadapter.notifyItemChanged(i);
            }
        });
        select_list = view.findViewById(R.id.select_list);
        select_list.setLayoutManager(new FlexboxLayoutManager(getActivity()));
        select_list.setAdapter(selectadapter);
        text_yzm = view.findViewById(R.id.text_yzm);
        text_yzm.setText(yzm);
        edit_yzm = view.findViewById(R.id.edit_yzm);
        mListPhoto = new ArrayList<>();
        // The list starts with just the add slot, which has an empty path.
        mListPhoto.add(new DealsellPhotoBean(1, ""));
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_photo://添加或显示图片
                        if (mListPhoto.get(position).getFlag() == 1) {
                            // getMaxSelectCount is 9 minus the current photo count. When it
                            // reaches 0, the picker is not opened.
                            if (ComplainFragment.this.getMaxSelectCount()< 1) {
                                Toast.makeText(ComplainFragment.this.getActivity(), "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(getActivity(), ImageSelectorActivity.class);
                                intent.putExtras(ComplainFragment.dataPackages(false, false, false, ComplainFragment.this.getMaxSelectCount(), null));
                                startActivityForResult(intent, 11);
                            }

                        }
                        break;
                    case R.id.image_delete://删除图片
                        if (mListPhoto.get(position).getFlag() == 2) {
                            // After the removal, the last entry is a photo only when the list had
                            // been full without an add slot. For example, deleting one of 9 photos
                            // leaves 8 photos, and the add slot is appended again.
                            mListPhoto.remove(position);
                            //末尾没有添加按钮时补回
                            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {
                                mListPhoto.add(new DealsellPhotoBean(1, ""));
                            }
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        recyclerViewPhoto = view.findViewById(R.id.recycler_photo);
        recyclerViewPhoto.setAdapter(adapterPhoto);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(ComplainFragment.this.getActivity(), 3));
    }


    class GameAdapter extends BaseQuickAdapter<AllGameResult.ListsBean, BaseViewHolder> {

        public GameAdapter(List<AllGameResult.ListsBean> data) {
            super(R.layout.comolaint_game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllGameResult.ListsBean item) {
            helper.setText(R.id.gamename, item.getGamename());
            // A view in the row is shown only for the first result and hidden for every other row.
            helper.setVisible(R.id.view, helper.getPosition() == 0);
        }
    }

    class selectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public selectAdapter(List<String> data) {
            super(R.layout.complaint_select_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView select_content = helper.getView(R.id.select_content);
            select_content.setText(item);
            // Both branches set the background again because rows are recycled. Without the else
            // branch, a reused row would keep the green tint and white text of a previously
            // selected chip.
            if (helper.getPosition() + 1 == select) {
                select_content.setBackgroundResource(R.drawable.round_comolaint_problem_bg);
                select_content.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#43a979")));
                select_content.setTextColor(Color.parseColor("#ffffff"));
            } else {
                select_content.setBackgroundResource(R.drawable.round_comolaint_problem_bg);
                select_content.setBackgroundTintList(null);
                select_content.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Packs the option keys read by ImageSelectorActivity. Here it is always called with single
     * mode, image preview and camera turned off, a limit equal to the free photo slots, and no
     * preselected paths.
     */
    public static Bundle dataPackages(boolean isSingle, boolean isViewImage, boolean useCamera, int maxSelectCount, ArrayList<String> selected) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_single", isSingle);
        bundle.putBoolean("is_view_image", isViewImage);
        bundle.putBoolean("is_camera", useCamera);
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putStringArrayList("selected", selected);
        return bundle;
    }

    private final int MAX_PHOTO = 9;

    private int getMaxSelectCount() {
        return MAX_PHOTO - this.getPhotoCount();
    }

    private int getPhotoCount() {
        int count = 0;
        for (int index = 0; index < this.mListPhoto.size(); ++index) {
            if (this.mListPhoto.get(index).getFlag() == 2) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and leaves the list untouched.
        if (requestCode == 11 && data != null) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
            //先移除末尾的添加按钮
            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                mListPhoto.remove(mListPhoto.size() - 1);
            }
            Iterator<String> iterator = selectedPaths.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                mListPhoto.add(new DealsellPhotoBean(2, path));
            }
            if (mListPhoto.size() < MAX_PHOTO) {
                mListPhoto.add(new DealsellPhotoBean(1, ""));
            }
            adapterPhoto.notifyDataSetChanged();
        }

    }

    public void SearchGame(final String gamename) {
        // Old results are cleared before the request, so an empty or failed response leaves the
        // list empty.
        this.datas.clear();
        gameAdapter.notifyDataSetChanged();
        NetWork.getInstance().requestSearchUrl(gamename, new OkHttpClientManager.ResultCallback<List<AllGameResult.ListsBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                isloading = false;
            }

            @Override
            public void onResponse(List<AllGameResult.ListsBean> response) {
                isloading = false;
                if (response == null || response.size() == 0) {
                    gameAdapter.notifyDataSetChanged();
                    return;
                }
                datas.addAll(response);
                gameAdapter.notifyDataSetChanged();
                // The result list is shown only when results arrive. It is hidden again when the
                // field is emptied or an item is picked.
                ComplainFragment.this.game_list.setVisibility(View.VISIBLE);

            }
        });
    }

    private final TextWatcher mSearchWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field hides the results. Edits made while a search is in flight, or during
            // the one-second pick window, do not start another search.
            if (editable.toString().length() == 0) {
                ComplainFragment.this.game_list.setVisibility(View.GONE);
            } else if (!isloading&&!ischange) {
                isloading = true;
                SearchGame(edit_game.getText().toString());

            }

        }
    };

    /**
     * Message 100 carries a photo path in obj and inserts it just before the last entry, which is
     * the add slot. If that pushes the list past 9, the last entry is dropped. For example, 8
     * photos plus the slot becomes 9 photos with no slot.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (ComplainFragment.this.getPhotoCount() < ComplainFragment.this.MAX_PHOTO) {
                        mListPhoto.add(mListPhoto.size() - 1, new DealsellPhotoBean(2, msg.obj.toString()));
                        if (mListPhoto.size() > MAX_PHOTO) {
                            mListPhoto.remove(mListPhoto.size() - 1);
                        }
                        adapterPhoto.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
