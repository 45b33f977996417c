/*
 * Lets a user redeem a VIP CDK code. The submit button sends the trimmed text from the input field
 * through GetDataImpl.VipCDKRecord on a background AsyncTask. The server's message is shown as a
 * toast, and a result code of "1" closes the screen. The back button just finishes the activity.
 */
package com.aldarel.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.network.GetDataImpl;

public class VipCDKActivity extends AppCompatActivity{

    private ImageView back;
    private TextView sumbit;
    private EditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_cdk);
        // Gives the status bar the button_white color with dark icons so they stay readable on the
        // light background.
        ImmersionBar.with(this).statusBarColor(R.color.button_white).statusBarDarkFont(true, 0f).init();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sumbit = findViewById(R.id.sumbit);
        edit = findViewById(R.id.edit);
        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sumbit();
            }
        });
    }

    private void Sumbit() {
        // The network call runs in doInBackground, off the main thread, and the result is handled
        // in onPostExecute on the main thread.
        new AsyncTask<Void,Void, ABCResult>(){

            @Override
            protected ABCResult doInBackground(Void... voids) {
                // Leading and trailing spaces are trimmed, so "  ABC  " is sent as "ABC"; an empty
                // field is still sent.
                return GetDataImpl.getInstance(VipCDKActivity.this).VipCDKRecord(edit.getText().toString().trim());
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                // A null result shows nothing, and the screen stays open.
                if (abcResult != null){
                    Toast.makeText(VipCDKActivity.this,abcResult.getB(),Toast.LENGTH_SHORT).show();
                    // Only code "1" closes the screen; any other code leaves it open so another
                    // code can be entered.
                    if (abcResult.getA().equals("1")){
                        finish();
                    }
                }
            }
        }.execute();
    }
}
