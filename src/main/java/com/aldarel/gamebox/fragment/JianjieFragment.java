/*
 * Fills a game's introduction page: screenshots, a video or header image, two foldable text
 * blocks, a VIP privilege table and up to four related-game tiles. Nothing is filled when the view
 * is created; the fragment registers with EventBus in onCreateView and waits for a sticky
 * GameDetail whose id matches the gid argument. The first match runs initView, initData, initVideo
 * and changeGame, and isload, set in initData, keeps later matches from rebuilding the page. Fold
 * state is kept in view selected flags: each text block's "sup" view says whether it is expanded,
 * and rvVip's flag drives the VIP footer toggle.
 */
package com.aldarel.gamebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.FragmentJianjieBinding;
import com.aldarel.gamebox.domain.ChangeGameResult;
import com.aldarel.gamebox.domain.GameDetail;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.ComplaintActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.ImageActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.WancmsStandardPlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JianjieFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Rows shown, header included, when the VIP table is folded; only tables longer than this get
     * the fold footer.
     */
    private static final int VIP_SIZE = 6;

    /**
     * Game id from the arguments; events for other ids are ignored.
     */
    private String gid;
    /**
     * Replaced by the first matching event; the empty default stands until then.
     */
    private GameDetail datas = new GameDetail();
    private WancmsStandardPlayer VideoView;
    private ImageView center_img;
    private RecyclerView jianjie_rv;
    private TextView jianjie_tv_apply;
    private TextView problem;
    private LinearLayoutManager mLayoutManager;

    /**
     * Becomes true in initData, so later matching events only replace datas instead of rebuilding
     * views or appending screenshots again.
     */
    private boolean isload = false;

    /**
     * Screenshot URLs appended in initData and read again on every screenshot click.
     */
    private final List<String> ImgDatas = new ArrayList<>();

    private ImageView imgGame1; //猜你喜欢相关控件
    private TextView tvGame1;
    private LinearLayout llGame1;
    private ImageView imgGame3; //猜你喜欢相关控件
    private TextView tvGame2;
    private LinearLayout llGame2;

    private TextView tvGame3;
    private LinearLayout llGame3;
    private ImageView imgGame4;

    private TextView tvGame4;
    private TextView tv4;
    private LinearLayout llGame4;

    private LinearLayout llGuess;

    private FragmentJianjieBinding mBinding;
    private VipAdapter vipAdapter;

    /**
     * Stores gid in the arguments, where onCreate reads it back.
     */
    public static Fragment getInstance(String gid) {
        JianjieFragment fragment = new JianjieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments gid stays null, and then no event can match it in onEventComments.
            gid = bundle.getString("gid");
        }
    }

    /**
     * Delivered on the posting thread, so view updates here assume the event is posted from the
     * main thread. The order matters: initView finds views and creates vipAdapter before initData
     * and initVideo use them. The game is posted sticky, so a view created after the post still
     * gets it; another game's detail (an earlier page's) is not this page's.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventComments(GameDetail datas) {
        // equals is called on the event's id, so a null gid never matches rather than throwing.
        if (datas.getC() == null || !datas.getC().getId().equals(gid)) return;
        this.datas = datas;
        if (!isload) {
            initView();
            initData();
            initVideo();
            changeGame();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_jianjie, container, false);
        fragment_view = mBinding.getRoot();
        // Registered here and unregistered in onDestroy; a game posted before is delivered now.
        EventBus.getDefault().register(this);
        return fragment_view;
    }

    private void changeGame() {
        // Sends gid with phone type and agent id; errors are ignored, leaving llGuess empty.
        NetWork.getInstance().getGameDetailsChangeGame(gid, MyApplication.phoneType, APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<List<ChangeGameResult>>() {
            @Override
            public void onResponse (List<ChangeGameResult> guessGames) {
                // A page that was left meanwhile has no context to inflate or load images with.
                if (getActivity() == null) return;
                if (guessGames != null) {
                    // Caps the tiles at four: 6 results add tiles for indexes 0 to 3, 2 results
                    // add both.
                    int size = guessGames.size() <= 4 ? guessGames.size() : 4;
                    for (int i = 0; i < size; i++) {
                        addGuessGame(guessGames.get(i), llGuess);
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    private void addGuessGame(ChangeGameResult data, ViewGroup viewGroup) {
        // Inflated without a parent; addView then gives it llGuess's default LinearLayout params,
        // which is what makes the cast below succeed.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.game_layout, null);
        ImageView imageView = rootView.findViewById(R.id.game_item_sdv);
        Glide.with(this)
                .load(data.getPic1())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.no_png)
                        .error(R.mipmap.no_png)
                )
                .into(imageView);

        TextView tv_name = rootView.findViewById(R.id.tv_game_name);
        tv_name.setText(Util.formatGameName2(data.getGamename()));

        TextView tv_suffix = rootView.findViewById(R.id.tv_suffix);
        tv_suffix.setText(Util.getGameSuffix(data.getGamename()));
        // The suffix view is hidden when getGameSuffix returns an empty string.
        tv_suffix.setVisibility(Util.getGameSuffix(data.getGamename()).length() > 0 ? View.VISIBLE : View.GONE);

        viewGroup.addView(rootView);
        //设置权重
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // Weight 1 on each tile splits llGuess's spare space evenly between the tiles.
        layoutParams.weight = 1;
        rootView.setLayoutParams(layoutParams);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page of the tapped related game.
                GameDetailsLIActivity.startSelf(context, data.getId());
            }
        });
    }

    private void initVideo() {
        // A video count above zero plays videolists' url with its pic as the cover; otherwise the
        // header picture is shown, with a default image if loading fails.
        if (datas.getC().getVideo() > 0) {
            VideoView.setUp(datas.getC().getVideolists().getUrl(), datas.getC().getVideolists().getPic());
            center_img.setVisibility(View.GONE);
            VideoView.setVisibility(View.VISIBLE);
        } else {
            VideoView.setVisibility(View.GONE);
            center_img.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(datas.getC().getPicheader())
                    .error(R.mipmap.wancms_deal_default)
                    .into(center_img);
        }
    }

    private void initData() {
        // Data binding fills the layout's bound views from the detail body.
        mBinding.setData(datas.getC());
        isload = true;
        for (int i = 0; i < datas.getC().getPhoto().size(); i++) {
            ImgDatas.add(datas.getC().getPhoto().get(i).getUrl());
        }
        GamePicAdapter adapter = new GamePicAdapter(ImgDatas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ImageActivity.class);
                // Rebuilds the array on each click so ImageActivity receives all screenshots plus
                // the tapped index.
                String[] imgs = new String[ImgDatas.size()];
                for (int i = 0; i < ImgDatas.size(); i++) {
                    imgs[i] = ImgDatas.get(i);
                }
                intent.putExtra("imgurl", imgs);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        jianjie_rv.setAdapter(adapter);
        //vip特权
        if (datas.getC().getVipList() != null&&datas.getC().getVipList()!=null) {
            if (datas.getC().getVipList().size() != 0) {
                for (int i = 0; i < datas.getC().getVipList().size(); i++) {
                    // 第一项为表头，其余为内容
                    if (i == 0) {
                        // Type 0 selects the header layout and type 1 the row layout registered in
                        // VipAdapter's constructor.
                        datas.getC().getVipList().get(i).setItemType(0);
                    } else {
                        datas.getC().getVipList().get(i).setItemType(1);
                    }
                }
                // Longer tables start with every row and the fold footer, rvVip unselected so the
                // first footer tap folds; e.g. 8 rows show all 8, one tap shows 6. Six or fewer
                // rows get the fixed no-more footer.
                if (datas.getC().getVipList().size() > VIP_SIZE) {
                    changeVipSize(true);
                    mBinding.rvVip.setSelected(false);
                } else {
                    vipAdapter.setNewData(datas.getC().getVipList());
                    View footer = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
                    // Clearing first keeps exactly one footer under the table.
                    vipAdapter.removeAllFooterView();
                    vipAdapter.addFooterView(footer);
                }
                mBinding.rvVip.setBackgroundResource(R.drawable.line_game_vip);
            }
        }

    }

    private void initView() {
        // Needs fragment_view and mBinding from onCreateView, so it runs only after the view
        // exists.
        problem = (TextView) fragment_view.findViewById(R.id.problem);
        problem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MyApplication.isLogined) {
                    Intent intent2 = new Intent(getActivity(), ComplaintActivity.class);
                    intent2.putExtra("gamename", datas.getC().getGamename());
                    startActivity(intent2);
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }
            }
        });
        center_img = (ImageView) fragment_view.findViewById(R.id.center_img);
        VideoView = (WancmsStandardPlayer) fragment_view.findViewById(R.id.details_play);
        jianjie_rv = (RecyclerView) fragment_view.findViewById(R.id.jianjie_rv);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        jianjie_rv.setLayoutManager(mLayoutManager);

        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //猜你喜欢预加载
        {
            imgGame1 = fragment_view.findViewById(R.id.game_icon1);
            imgGame3 = fragment_view.findViewById(R.id.game_icon3);
            imgGame4 = fragment_view.findViewById(R.id.game_icon4);

            tvGame1 = fragment_view.findViewById(R.id.gamename1);

            tvGame2 = fragment_view.findViewById(R.id.gamename2);
            tvGame3 = fragment_view.findViewById(R.id.gamename3);

            tvGame4 = fragment_view.findViewById(R.id.gamename4);

            llGame1 = fragment_view.findViewById(R.id.game_detail_game1);
            llGame2 = fragment_view.findViewById(R.id.game_detail_game2);
            llGame3 = fragment_view.findViewById(R.id.game_detail_game3);
            llGame4 = fragment_view.findViewById(R.id.game_detail_game4);

            llGame1.setOnClickListener(this);
            llGame2.setOnClickListener(this);
            llGame3.setOnClickListener(this);
            llGame4.setOnClickListener(this);
        }

        llGuess = fragment_view.findViewById(R.id.ll_guess);
        //vip
        initVip();
        // The introduction block starts expanded and the jianjie block starts folded to three
        // lines.
        addObserver(mBinding.tvIntroduce, mBinding.tvIntroduceSup, true);
        addObserver(mBinding.tvJianjie, mBinding.tvJianjieSup, false);

    }

    private void initVip() {
        // Vertical list for the VIP table.
        mBinding.rvVip.setLayoutManager(new LinearLayoutManager(getActivity()));
        vipAdapter = new VipAdapter(new ArrayList<>());
        mBinding.rvVip.setAdapter(vipAdapter);
        // Binding the adapter to its RecyclerView lets setEmptyView take a layout id; the empty
        // view shows until rows are set.
        vipAdapter.bindToRecyclerView(mBinding.rvVip);
        vipAdapter.setEmptyView(R.layout.view_empty);
    }

    /**
     * defaultFolder true marks the text as initially expanded through sup's selected flag; false
     * folds it to three lines once laid out.
     */
    private void addObserver(final TextView main, final TextView sup, boolean defaultFolder) {
        sup.setSelected(defaultFolder);
        main.setOnClickListener(this);
        sup.setOnClickListener(this);
        // Line count is known only after layout, so the check runs in the first pre-draw and
        // removes itself; returning false cancels that frame so it redraws with the new limits.
        main.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                main.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: 2 lines hide the toggle; 5 lines show it and fold to 3 unless the block
                // starts expanded.
                if (main.getLineCount() < 3) {
                    sup.setVisibility(View.GONE);
                } else {
                    if (!defaultFolder) {
                        main.setMaxLines(3);
                    }
                    sup.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    private void folder(TextView main, TextView sup) {
        // Texts too short for a toggle are never folded.
        if (sup.getVisibility() == View.GONE) return;
        // Selected means currently expanded, so the tap folds to three lines; otherwise it
        // expands.
        if (sup.isSelected()) {
            sup.setText("查看全部");
            main.setMaxLines(3);
        } else {
            sup.setText("收起");
            // A 300-line cap stands for the expanded state.
            main.setMaxLines(300);
        }
        sup.setSelected(!sup.isSelected());
    }

    /**
     * true shows every row with the less footer; false shows the first VIP_SIZE rows with the more
     * footer. Reached only with more than VIP_SIZE rows, so the get(i) loop stays in range.
     */
    private void changeVipSize(boolean izFolding) {
        vipAdapter.removeAllFooterView();
        View footer;
        if (izFolding) {
            footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_game_gift_foot_less, null);
            vipAdapter.setNewData(datas.getC().getVipList());
        } else {
            footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameDetail.CBean.VipList> giftList = new ArrayList<>();
            for (int i = 0; i < VIP_SIZE; i++) {
                giftList.add(datas.getC().getVipList().get(i));
            }
            vipAdapter.setNewData(giftList);
        }
        // Passes the current flag, then flips it, so successive taps alternate between the full
        // and the folded table.
        footer.setOnClickListener(v -> {
            changeVipSize(mBinding.rvVip.isSelected());
            mBinding.rvVip.setSelected(!mBinding.rvVip.isSelected());
        });
        vipAdapter.addFooterView(footer);
    }

    @Override
    public void onClick(View v) {
        // Text and toggle views of one block share a case, so tapping either folds or unfolds that
        // block.
        switch (v.getId()) {
            case R.id.tv_introduce:
            case R.id.tv_introduce_sup:
                folder(mBinding.tvIntroduce, mBinding.tvIntroduceSup);
                break;
            case R.id.tv_jianjie:
            case R.id.tv_jianjie_sup:
                folder(mBinding.tvJianjie, mBinding.tvJianjieSup);
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering a subscriber that never registered, e.g. when onCreateView
        // did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    class test {
        List<GameDetail.CBean.VipList> vipList;

        public List<GameDetail.CBean.VipList> getVipList() {
            return vipList;
        }

        public void setVipList(List<GameDetail.CBean.VipList> vipList) {
            this.vipList = vipList;
        }
    }

    //vip特权
    class VipAdapter extends BaseMultiItemQuickAdapter<GameDetail.CBean.VipList, BaseViewHolder> {

        public VipAdapter(List<GameDetail.CBean.VipList> data) {
            super(data);
            addItemType(1, R.layout.item_game_vip);
            addItemType(0, R.layout.layout_game_vip_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDetail.CBean.VipList item) {
            // Both item layouts must provide tv_1 and tv_2, since one convert fills the header and
            // the rows alike.
            helper.setText(R.id.tv_1, item.getItem1())
                    .setText(R.id.tv_2, item.getItem2());

        }
    }

    private class GamePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public GamePicAdapter(List<String> data) {
            super(R.layout.jianjieimgitem_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Rounds corners by 15 px and shows the default picture while loading and on failure.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.wancms_default_pic)
                    .error(R.mipmap.wancms_default_pic)
                    .transform(new RoundedCorners(15));
            Glide.with(mContext)
                    .load(item)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.sdv_jianjie));

        }
    }
}
