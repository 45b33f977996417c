/*
 * Base activity that inflates the layout id returned by setLayout into a kept root view. It runs
 * the beforeLayout hook before inflation and implement after setContentView. findViewByIdSelf
 * searches that root, so it only works once onCreate has inflated it.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class WishesBaseActivity  extends AppCompatActivity {

    public static final String TAG = "BaseActivity";

    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeLayout();
        view = LayoutInflater.from(WishesBaseActivity.this).inflate(setLayout(), null);
        setContentView(view);
        implement();
    }

    protected void beforeLayout() {

    }


    protected void implement() {
    }

    protected abstract int setLayout();
    protected <V extends View> V findViewByIdSelf(int ResId) {
        return view.findViewById(ResId);
    }

}
