/*
 * Binds each download task to a row showing the game's icon, name, size, speed or state, an action
 * label and a progress bar, and keeps that row updated while the task runs. convert fills the row
 * from the task's Progress, gives the holder a fresh random tag and registers a
 * ListDownloadListener with the task, carrying that same tag object. The listener redraws the
 * holder only while the holder still carries that exact tag, so a holder rebound to another task
 * ignores callbacks from listeners of its earlier binds. setShowDelete switches later redraws to
 * one fixed button label.
 */
package com.aldarel.gamebox.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ApkModel;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.Util;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class GameDownloadAdapter extends BaseQuickAdapter<DownloadTask, GameDownloadAdapter.GDViewHolder> {


    /**
     * When true, updateUI replaces whatever label the status chose; only rows drawn after the
     * change are affected, since nothing here refreshes the list.
     */
    private boolean mShowDelete = false;

    public GameDownloadAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(GDViewHolder helper, DownloadTask item) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png);
        // Each task's progress.extra1 must hold an ApkModel, or this cast (repeated in updateUI)
        // throws ClassCastException.
        ApkModel apk = (ApkModel) item.progress.extra1;
        Glide.with(mContext).load(apk.iconUrl).apply(options).into(helper.imageViewLogo);
        helper.textViewName.setText(Util.formatGameName2(apk.name));
        helper.tvSuffix.setText(Util.getGameSuffix(apk.name));
        helper.tvSuffix.setVisibility(Util.getGameSuffix(apk.name).length() > 0 ? View.VISIBLE : View.GONE);
        // Clicks on the action button go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.text_button);

        helper.updateUI(item.progress);
        // A new tag per bind, for example "<random UUID>_42" for tag "42", so two binds never
        // share a tag even for the same task.
        String tag = genTag(item.progress.tag);
        // The listener and the holder get the same String object, which onProgress and onFinish
        // compare by reference.
        item.register(new ListDownloadListener(tag, helper));
        helper.setTag(tag);
    }

    public void setShowDelete(boolean isShow) {
        mShowDelete = isShow;
    }


    /**
     * 列表界面的下载监听
     */
    private class ListDownloadListener extends DownloadListener {
        private final GDViewHolder holder;

        ListDownloadListener(Object tag, GDViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onProgress(Progress progress) {
            // Reference comparison: only the listener from the holder's latest bind passes, so
            // stale listeners leave the row alone.
            if (tag == holder.getTag()) {
                holder.updateUI(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; this callback does not call updateUI.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (tag == holder.getTag()) {
                holder.updateUI(progress);
                // Runs only while the row still belongs to this listener; the file at
                // progress.filePath is handed to APPUtil.installApk.
                APPUtil.installApk(mContext,new File(progress.filePath));
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void onStart(Progress progress) {
        }
    }

    class GDViewHolder extends BaseViewHolder {
        TextView textViewName;
        ImageView imageViewLogo;
        TextView textViewSize;
        TextView textViewStatus;
        TextView textViewButton;
        TextView tvSuffix;
        ProgressBar progressBar;

        /**
         * Identity marker written by convert and read by the listeners; null before the first
         * bind.
         */
        private String tag;

        public GDViewHolder(View itemView) {
            super(itemView);
            imageViewLogo = itemView.findViewById(R.id.image_logo);
            textViewName = itemView.findViewById(R.id.text_name);
            textViewSize = itemView.findViewById(R.id.text_size);
            textViewStatus = itemView.findViewById(R.id.text_status);
            textViewButton = itemView.findViewById(R.id.text_button);
            tvSuffix = itemView.findViewById(R.id.tv_suffix);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }


        public void updateUI(Progress progress) {
            ApkModel apk = (ApkModel) progress.extra1;
            textViewSize.setText(Formatter.formatFileSize(mContext, progress.currentSize) + "/" + Formatter.formatFileSize(mContext, progress.totalSize));
            switch (progress.status) {
                case Progress.NONE:
                    textViewStatus.setText("停止");
                    textViewButton.setText("下载");
                    break;
                case Progress.PAUSE:
                    textViewStatus.setText("暂停中");
                    textViewButton.setText("继续");
                    break;
                case Progress.LOADING:
                    String speedSize = Formatter.formatFileSize(mContext, progress.speed);
                    textViewStatus.setText(String.format("%s/s", speedSize));
                    textViewButton.setText("暂停");
                    break;
                case Progress.WAITING:
                    textViewStatus.setText("等待中");
                    textViewButton.setText("等待");
                    break;
                case Progress.ERROR:
                    textViewStatus.setText("下载出错");
                    textViewButton.setText("下载");
                    break;
                case Progress.FINISH:
                    // The status text depends on whether the downloaded file still exists; the
                    // label is the open one whenever apk.packagename is installed, else install if
                    // the file exists and download if it is gone.
                    if (APPUtil.isApkFileExit(progress.filePath)) {
                        textViewStatus.setText("下载完成");
                        if (APPUtil.isAPPInstalled(mContext, apk.packagename)) {
                            textViewButton.setText("打开");
                        } else {
                            textViewButton.setText("安装");
                        }
                    } else {
                        textViewStatus.setText("文件已删除");

                        if (APPUtil.isAPPInstalled(mContext, apk.packagename)) {
                            textViewButton.setText("打开");
                        } else {
                            textViewButton.setText("下载");
                        }
                    }
                    break;
            }

            // fraction 0..1 is scaled to 0..10000 for finer steps; 0.12345 becomes 1234 after the
            // int cast truncates, 1.0 becomes 10000.
            progressBar.setMax(10000);
            progressBar.setProgress((int) (progress.fraction * 10000));

            // Checked after the switch, so it overrides every status-based label.
            if (mShowDelete)
                textViewButton.setText("删除");
        }
    }

    private String genTag(String gid) {
        // The random UUID makes each tag unique; gid is appended after an underscore.
        return UUID.randomUUID() + "_" + gid;
    }
}
