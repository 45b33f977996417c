/*
 * Runs the game search screen, which has a search box, saved query history, a category grid, a
 * ranked hot-game list and a results list. onCreate shows a loading dialog, wires the views and
 * adapters, reloads history from the "GameType" preferences, and requests categories and hot
 * games; the hot-game reply closes the dialog. Clicking a history entry or category, pressing the
 * search button, and editing the box all lead into SearchGame. The isloading flag stops the text
 * watcher from starting a second search when a handler calls setText. searchSeq numbers each
 * request so that only the newest reply fills the results, and li1/li2 versus li3 switch between
 * the idle panels and the results panel.
 */
package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.LoadDialog;
import com.aldarel.gamebox.domain.GameTpeAllResult;
import com.aldarel.gamebox.domain.LookUpHotResult;
import com.aldarel.gamebox.domain.LookupGameResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 游戏查询
 */
public class LookUpActivity extends Activity implements View.OnClickListener {

    /**
     * Grid of saved search history, four per row, backed by datas2.
     */
    private RecyclerView rv_newserver;

    /**
     * Two-column grid of hot games backed by hotdatas.
     */
    private RecyclerView allgame_rv_type;

    private EditText edit_gamename;

    /**
     * Vertical list of search results backed by datas.
     */
    private RecyclerView game_list;

    /**
     * Results shown in game_list; at most 20 entries from any reply are kept.
     */
    private final List<LookupGameResult> datas = new ArrayList<>();

    private final List<LookUpHotResult> hotdatas = new ArrayList<>();

    /**
     * Search history, newest first; the adapter holds this same list, so it is changed in place
     * and then the adapter is notified.
     */
    private final List<String> datas2 = new ArrayList<>();

    private TypeAdapter typeAdapter2;

    private TextView lookup;

    private LookUpActivity.GameAdapter gameAdapter;

    private HotGameAdapter hotGameAdapter;

    /**
     * li1 and li2 are shown while the search box is empty, and li3 holds the results.
     */
    private LinearLayout li1, li2, li3;

    private TextView delete_text;

    private ImageView delete_image;
    private ImageView game_back;

    /**
     * Category sent with each search from the button or the text watcher. It starts as the
     * catch-all value, changes only when a category is clicked, and decides which category chip is
     * highlighted.
     */
    private String gametype = "全部游戏";
    /**
     * When true, every result row uses the full layout; clicks and the search button set it true,
     * and typing sets it false.
     */
    private boolean isall = false;

    /**
     * True from the start of a search until the reply or error of the newest one. While it is true
     * the text watcher starts no search, so the setText calls in the click handlers don't fire a
     * duplicate request.
     */
    private boolean isloading = false;
    /**
     * Number of the latest search; replies to an older one are dropped.
     */
    private int searchSeq = 0;
    private GametypeAdapter gametypeAdapter;
    private RecyclerView rv_gametype;
    private LinearLayout li4;
    private LoadDialog loadDialog;

    /**
     * Categories from the server; they are only appended, never cleared.
     */
    private final List<GameTpeAllResult.CBean> typedata = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_up);
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_white)
                .statusBarDarkFont(true)
                .init();
        // Must be opened before initdatas2, which reads the history from it.
        sharedPref = getSharedPreferences("GameType", MODE_PRIVATE);

        loadDialog = new LoadDialog(this);
        // Stays up until gethotdatas gets either a reply or an error.
        loadDialog.show();
        initView();
        // initdatas2 notifies typeAdapter2, which initView creates, so initView must run first.
        initType2();
        initdatas2();

        getTypeData();
        gethotdatas();

    }

    /**
     * Builds the category grid. A click sets the flags before setText so the watcher stays idle,
     * stores the name as gametype, refreshes the highlight, and searches that category with an
     * empty name.
     */
    private void initType2() {
        gametypeAdapter = new GametypeAdapter(typedata);

        rv_gametype = findViewById(R.id.rv_gametype);
        li4 = findViewById(R.id.li4);

        rv_gametype.setLayoutManager(new GridLayoutManager(LookUpActivity.this, 4));
        rv_gametype.setAdapter(gametypeAdapter);
        gametypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isloading = true;
                isall=true;
                edit_gamename.setText(typedata.get(position).getName());
                gametype = typedata.get(position).getName();
                gametypeAdapter.notifyDataSetChanged();
                // The empty name matters in onResponse: a box that holds exactly the category name
                // counts as matching this search.
                SearchGame(gametype, "");

                li1.setVisibility(View.GONE);
                li2.setVisibility(View.GONE);
                li3.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化控件状态和监听
     */
    private void initView() {
        delete_image = findViewById(R.id.delete_image);
        delete_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        game_back = findViewById(R.id.game_back);
        game_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete_text = findViewById(R.id.delete_text);
        // Clears the history through onClick.
        delete_text.setOnClickListener(this);

        rv_newserver = findViewById(R.id.rv_newserver);
        rv_newserver.setLayoutManager(new GridLayoutManager(LookUpActivity.this, 4));
        typeAdapter2 = new TypeAdapter(datas2);
        rv_newserver.setAdapter(typeAdapter2);
        typeAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isloading = true;
                isall=true;
                edit_gamename.setText(datas2.get(position));
                // History searches always use the catch-all category and leave the gametype field
                // unchanged.
                SearchGame("全部游戏", datas2.get(position));
                li1.setVisibility(View.GONE);
                li2.setVisibility(View.GONE);
                li3.setVisibility(View.VISIBLE);
            }
        });

        gameAdapter = new LookUpActivity.GameAdapter(datas);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LookupGameResult data = gameAdapter.getItem(position);
                if (data != null) {
                    Intent intent = new Intent(LookUpActivity.this, GameDetailsLIActivity.class);
                    // The detail screen receives the id as a String extra named "gid".
                    intent.putExtra("gid", "" + data.getId());
                    startActivity(intent);
                }
            }
        });

        hotGameAdapter = new HotGameAdapter(R.layout.lookup_hotgame_item, hotdatas);
        hotGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LookUpHotResult data = hotGameAdapter.getItem(position);
                if (data != null) {
                    Intent intent = new Intent(LookUpActivity.this, GameDetailsLIActivity.class);
                    intent.putExtra("gid", "" + data.getId());
                    startActivity(intent);
                }
            }
        });


        allgame_rv_type = findViewById(R.id.allgame_rv_type);
        allgame_rv_type.setLayoutManager(new GridLayoutManager(LookUpActivity.this, 2));
        allgame_rv_type.setAdapter(hotGameAdapter);

        game_list = findViewById(R.id.game_list);
        game_list.setLayoutManager(new LinearLayoutManager(LookUpActivity.this, LinearLayoutManager.VERTICAL, false));
        game_list.setAdapter(gameAdapter);

        edit_gamename = findViewById(R.id.edit_gamename);
        // From here on, any edit to the box, typed or set in code, reaches mSearchWatch.
        edit_gamename.addTextChangedListener(mSearchWatch);
        lookup = findViewById(R.id.lookup);
        lookup.setOnClickListener(this);
        li1 = findViewById(R.id.li1);
        li2 = findViewById(R.id.li2);
        li3 = findViewById(R.id.li3);
        delete_text = findViewById(R.id.delete_text);
        delete_image = findViewById(R.id.delete_image);

    }

    private SharedPreferences sharedPref;

    /**
     * Rebuilds the history from the JSON array string stored under "type". An empty string means
     * no history, and the adapter is then not notified. On malformed JSON, entries read before the
     * error stay in the list.
     */
    public void initdatas2() {
        datas2.clear();
        if (!sharedPref.getString("type", "").equals("")) {
            JSONArray array2;
            try {
                array2 = new JSONArray(sharedPref.getString("type", ""));
                for (int i = 0; i < array2.length(); i++) {
                    datas2.add(array2.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            typeAdapter2.notifyDataSetChanged();
        }

    }

    /**
     * 查询游戏
     *
     * @param gametype 游戏类型
     * @param gamename 游戏名称
     */
    public void SearchGame(String gametype, String gamename) {
        // Clears the shown results at once so stale rows vanish while the request is pending.
        datas.clear();
        gameAdapter.notifyDataSetChanged();
        // Each call takes the next number. If "a" then "ab" are searched quickly, "a" gets 1 and
        // "ab" gets 2, so a late reply for 1 finds searchSeq at 2 and is dropped.
        final int seq = ++searchSeq;
        NetWork.getInstance().requestSearchUrl1(gametype, gamename,
                new OkHttpClientManager.ResultCallback<List<LookupGameResult>>() {
                    @Override
                    public void onResponse(List<LookupGameResult> response) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // Only the newest search clears the flag, so the watcher stays blocked
                        // while a newer request is still out.
                        isloading = false;
                        String current = edit_gamename.getText().toString();
                        // Compares the box with what was searched. If "a" was sent and the user
                        // typed "ab" while isloading kept the watcher quiet, current is "ab",
                        // which differs from "a", so the box is searched again. A category search
                        // (empty gamename, box equal to the category) counts as a match.
                        if (!current.equals(gamename) && !(gamename.isEmpty() && current.equals(gametype))) {
                            // The box changed while this search was pending, so search its text now.
                            isall = false;
                            isloading = true;
                            // Uses the field, because the gametype parameter shadows it inside
                            // this method.
                            SearchGame(LookUpActivity.this.gametype, current);
                            return;
                        }
                        // An empty or null reply leaves the list cleared.
                        if (response == null || response.size() == 0) {
                            gameAdapter.notifyDataSetChanged();
                            return;
                        }

                        datas.clear();
                        // A reply of 35 games shows only its first 20.
                        if (response.size() > 20) {

                            for (int i = 0; i < 20; i++) {
                                datas.add(response.get(i));
                            }
                        } else {
                            datas.addAll(response);
                        }
                        gameAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // An error from an older search leaves isloading set, because a newer
                        // request is still pending.
                        if (seq == searchSeq) {
                            isloading = false;
                        }
                    }
                });
    }


    /**
     * Loads the ranked hot games. The reply is appended to hotdatas, and the loading dialog from
     * onCreate is dismissed on both success and error.
     */
    public void gethotdatas(){
        NetWork.getInstance().lookupHotGmae(new OkHttpClientManager.ResultCallback<List<LookUpHotResult>>() {
            @Override
            public void onError(Request request, Exception e) {
                loadDialog.dismiss();
            }

            @Override
            public void onResponse(List<LookUpHotResult> response) {
                loadDialog.dismiss();
                if(response !=null && response.size()>0){
                    hotdatas.addAll(response);
                }
                hotGameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Renders one search result. A row has both a full layout and a compact layout, and isall
     * together with the position picks one.
     */
    class GameAdapter extends BaseQuickAdapter<LookupGameResult, BaseViewHolder> {
        public GameAdapter(List<LookupGameResult> data) {
            super(R.layout.game_lookup_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LookupGameResult item) {
            // Intro shows the type word, then the download count and a fixed suffix, or stays
            // blank when there is no type word.
            if (!TextUtils.isEmpty(item.getTypeword())) {
                helper.setText(R.id.game_intro, item.getTypeword() + " " + item.getDownloadnum() + "人在玩");
            } else {
                helper.setText(R.id.game_intro, "");
            }
            // An h5 value of 1 gets a different button label from every other value.
            if (item.getH5() == 1) {
                helper.setText(R.id.tv_download, "开始");
            } else {
                helper.setText(R.id.tv_download, "下载");
            }
            // The tag badge is hidden only when the tag is exactly the empty string.
            if (!"".equals(item.getGame_tag())) {
                helper.setText(R.id.game_item_discount, item.getGame_tag())
                        .setVisible(R.id.game_item_discount, true);
            } else {
                helper.setVisible(R.id.game_item_discount, false);
            }

            // Util splits the name into a display name and a suffix. Both layouts get the same
            // text, and each suffix view is shown only when the suffix is non-empty.
            helper.setText(R.id.tv_game_name, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.game_name1, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0)
                    .setText(R.id.tv_suffix1, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix1, Util.getGameSuffix(item.getGamename()).length() > 0);
            ImageView iv = helper.getView(R.id.game_item_sdv);

            // The same local image serves as placeholder while loading and as fallback on failure.
            RequestOptions ro = new RequestOptions()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.no_png))
                    .error(mContext.getResources().getDrawable(R.mipmap.no_png));

            Glide.with(mContext).load(item.getPic1())
                    .apply(ro)
                    .into(iv);


            RelativeLayout game_item_re = helper.getView(R.id.game_rv_item);
            RelativeLayout game_item_re2 = helper.getView(R.id.re2);

            // The first result (or every result after an explicit search) uses the full layout
            if (helper.getPosition() == 0 || isall) {
                game_item_re2.setVisibility(View.GONE);
                game_item_re.setVisibility(View.VISIBLE);
            } else {
                game_item_re2.setVisibility(View.VISIBLE);
                game_item_re.setVisibility(View.GONE);
            }

            LinearLayout linearLayout = helper.getView(R.id.ll_benefit);
            // Rows are recycled, so the benefit words of the previous item must be removed before
            // adding this item's.
            linearLayout.removeAllViews();
            if (item.getFuli() == null || item.getFuli().size() == 0) {
                return;
            }
            for (int i = 0; i < item.getFuli().size(); i++) {
                // Passes the index along with each benefit entry to Util.addBenefitWord.
                Util.addBenefitWord(mContext, i, item.getFuli().get(i), linearLayout);
            }


        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lookup:

                // Text equal to a category name came from a category click, so the button does
                // nothing for it.
                for (int i = 0; i < typedata.size(); i++) {
                    if (edit_gamename.getText().toString().equals(typedata.get(i).getName())) {
                        return;
                    }
                }
                // An empty box does nothing either, so nothing is saved and no search starts.
                if (edit_gamename.getText().toString().equals("")) {
                    return;
                }

                isall = true;
                isloading = true;
                // The new query goes to the front of the history. The loop then writes every entry
                // except a later copy of it, and removes that copy from the list. For example,
                // with history ["a","b"], searching "b" gives ["b","a","b"], then stores ["b","a"]
                // and the list becomes ["b","a"].
                datas2.add(0, edit_gamename.getText().toString());
                SharedPreferences.Editor editor = sharedPref.edit();
                try {
                    JsonArray array = new JsonArray();
                    int index = 0;
                    for (int i = 0; i < datas2.size(); i++) {
                        // Position 0 is always kept because it is the entry just added.
                        if (!datas2.get(i).equals(edit_gamename.getText()+"") || i == 0) {
                            array.add(datas2.get(i));
                        } else {
                            index=i;
                        }
                    }
                    // An index of 0 means no earlier copy was found, since position 0 is never
                    // recorded.
                    if(index!=0){
                        datas2.remove(index);
                    }
                    typeAdapter2.notifyDataSetChanged();
                    // Persisted as a JSON array string, the format initdatas2 parses.
                    editor.putString("type", array.toString());
                    editor.commit();
                } catch (Exception e) {
                    Log.i("aaa", "" + e.toString());
                }
                // Searches the typed text within the currently selected category.
                SearchGame(gametype, edit_gamename.getText().toString());

                break;
            case R.id.delete_text:

                editor = sharedPref.edit();
                // Stores an empty string, which initdatas2 treats as having no history.
                editor.putString("type", "");
                editor.commit();
                datas2.clear();
                typeAdapter2.notifyDataSetChanged();

                break;

        }
    }

    private final TextWatcher mSearchWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Panels switch before the isloading check, so even text set by a click handler
            // updates them.
            if (s.toString().length() == 0) {
                li1.setVisibility(View.VISIBLE);
                li2.setVisibility(View.VISIBLE);
                li3.setVisibility(View.GONE);
            } else {
                li1.setVisibility(View.GONE);
                li2.setVisibility(View.GONE);
                li3.setVisibility(View.VISIBLE);
            }

            // While a search is pending the edit is not searched here. onResponse of the pending
            // search sees the changed box and searches it then.
            if (isloading) {
                return;
            }
            // Typed searches use the compact layout for all rows after the first.
            isall = false;
            isloading = true;
            SearchGame(gametype, edit_gamename.getText().toString());
        }
    };

    /**
     * Renders one history chip. Longer text gets a smaller size, and the second check overrides
     * the first: 8 characters give size 10, and 12 characters give size 8.
     */
    class TypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TypeAdapter(List<String> data) {
            super(R.layout.item_gametype, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            TextView tv = helper.getView(R.id.text);

            if (item.length() > 6)
                tv.setTextSize(10);
            if (item.length() > 10)
                tv.setTextSize(8);

            helper.setText(R.id.text, item);
        }
    }
    class HotGameAdapter extends BaseQuickAdapter<LookUpHotResult, BaseViewHolder> {
        public HotGameAdapter(int layoutResId, List<LookUpHotResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LookUpHotResult item) {
            // Rank is one-based, so position 0 shows "1".
            helper.setText(R.id.top,helper.getPosition()+1+"");

            ImageView iv = helper.getView(R.id.icon);
            RequestOptions ro = new RequestOptions()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.no_png))
                    .error(mContext.getResources().getDrawable(R.mipmap.no_png));
            Glide.with(mContext).load(item.getPic1())
                    .apply(ro)
                    .into(iv);
            // The same name/suffix split as the result rows, and the suffix is hidden when it is
            // empty.
            helper.setText(R.id.gamename, Util.formatGameName2(item.getGamename()));
            helper.setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()));
            helper.setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
        }
    }

    /**
     * Renders one category chip. The chip whose name equals gametype gets the primary colour and
     * the selected state, and every other chip gets the plain text colour.
     */
    class GametypeAdapter extends BaseQuickAdapter<GameTpeAllResult.CBean, BaseViewHolder> {
        public GametypeAdapter(List<GameTpeAllResult.CBean> data) {
            super(R.layout.item_gametype, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameTpeAllResult.CBean item) {

            TextView tv = helper.getView(R.id.text);

            helper.setText(R.id.text, item.getName())
                    .setTextColor(R.id.text,
                            gametype.equals(item.getName()) ? mContext.getResources().getColor(R.color.colorPrimary)
                                    : mContext.getResources().getColor(R.color.color_text_3))
                    .getView(R.id.text)
                    .setSelected(gametype.equals(item.getName()));
        }
    }

    /**
     * Fetches all categories. Errors are ignored, and a reply is used only when getA() is "1" and
     * its list is non-empty; those items are appended to typedata.
     */
    private void getTypeData() {
        NetWork.getInstance()
                .getGameTypeAll(new OkHttpClientManager.ResultCallback<GameTpeAllResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(final GameTpeAllResult response) {
                        if (response == null) {
                            return;
                        }
                        if ("1".equals(response.getA())) {
                            if (response.getC().size() > 0) {
                                typedata.addAll(response.getC());
                                gametypeAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
