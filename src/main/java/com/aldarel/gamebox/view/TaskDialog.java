/*
 * Shows a simple dialog with a title and an excerpt passed to the constructor. onCreate inflates
 * the dialog_task layout, fills its two text views and makes the close view dismiss the dialog.
 */
package com.aldarel.gamebox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldarel.gamebox.R;

public class TaskDialog extends AlertDialog {
    private final Context mContext;
    private final String title;
    private final String excerpt;
    private TextView task_title;
    private TextView task_excerpt;
    private TextView close;

    public TaskDialog(Context context, String title, String excerpt) {
        super(context);
        mContext = context;
        this.title = title;
        this.excerpt = excerpt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent means the root layout parameters from dialog_task are not
        // applied. The inflated view then becomes the whole dialog content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_task, null);
        setContentView(view);
        task_title = findViewById(R.id.task_title);
        task_excerpt = findViewById(R.id.task_excerpt);
        close = findViewById(R.id.close);
        task_title.setText(title);
        task_excerpt.setText(excerpt);
        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
