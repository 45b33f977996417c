/*
 * Builds a rules dialog from dialog_topic_rule through BaseDialogFragment.Builder, whose only
 * button closes it.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;

public class TopicRuleDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {

    private final Button tvKnow;

    public TopicRuleDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_topic_rule);
        tvKnow = findViewById(R.id.verity_button);
        tvKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on verity_button, so this check matches every click it
        // receives.
        if (v.getId() == R.id.verity_button) {
            dismiss();
        }
    }
}
