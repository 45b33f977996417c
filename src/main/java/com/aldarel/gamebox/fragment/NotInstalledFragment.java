/*
 * Lists APK files by the names StorageApkUtil.getFileName returns, and lets the user install one
 * by tapping its button or delete it after a long-press confirmation dialog. Both actions rebuild
 * the file path from the same name list by adding the Downloads folder in front and ".apk" after,
 * so entries are base names without the extension. Deleting removes both the file and its row.
 */
package com.aldarel.gamebox.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.ListNotDownloadAdapter;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.StorageApkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotInstalledFragment extends Fragment {
    private View view;
    private ListView listView;
    private ListNotDownloadAdapter adapter;
    /**
     * File base names; list positions line up with the adapter's rows because the adapter is built
     * on this same list.
     */
    private List<String> datas;
    private Context context;
    public Handler mHandler = new Handler();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notinstalled_layout, container, false);
        listView=(ListView)view.findViewById(R.id.lv_download);
        datas = new ArrayList<>();
        // The hosting activity, used for the adapter, dialogs and toasts.
        context = getActivity();
        initAppList();
        return view;
    }

    private void initAppList() {
        datas = StorageApkUtil.getFileName();
        adapter=new ListNotDownloadAdapter(datas,context);
        adapter.setOnItemButtonClickListener(new ListNotDownloadAdapter.OnItemButtonClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // For example, the name "game" gives /mnt/sdcard/Download/game.apk, since
                // Environment.DIRECTORY_DOWNLOADS is "Download".
                APPUtil.installApk(context, new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/" + datas.get(position) + ".apk"));
            }
        });
        adapter.setOnItemLongClickListener(new ListNotDownloadAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setIcon(R.mipmap.wancms_game_manager);
                builder.setTitle("删除游戏");
                builder.setMessage("确定删除?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the file first, then the name at position from datas, then
                        // redraws the list so the row disappears.
                        StorageApkUtil.deleteFile(new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/" + datas.get(position) + ".apk"),
                                context);
                        Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                        datas.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling changes nothing and only shows a toast.
                        Toast.makeText(context, "您已经取消！", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
            }
        });
        listView.setAdapter(adapter);
    }
}
