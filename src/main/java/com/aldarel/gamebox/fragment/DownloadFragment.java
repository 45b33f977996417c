/*
 * Inflates the download page layout, keeps a reference to its list view and creates an empty
 * MyAppInfo list for the fragment.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.ListDownloadedAdapter;
import com.aldarel.gamebox.domain.MyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends BaseFragment {
    private Context context;
    /**
     * Created while the fragment is constructed, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public Handler mHandler = new Handler();
    private View view;
    private ListView listView;
    private List<MyAppInfo> datas;
    private ListDownloadedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_download, container, false);
        listView = view.findViewById(R.id.lv_download);
        // A new empty list is made each time the view is created, so earlier entries do not carry
        // over.
        datas = new ArrayList<>();
        return view;
    }
}
