/*
 * Drives a button as a countdown. Each tick disables it and shows the remaining whole seconds on a
 * gray background, with the first two characters in red. When the timer finishes, the button is
 * re-enabled and gets its retry text and image background back.
 */
package com.aldarel.gamebox.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.aldarel.gamebox.R;

public class CountDownTimerUtils extends CountDownTimer {
	private final Button mbtn;
	private final Context ctx;
	
	public CountDownTimerUtils(Context ctx,Button btn, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.ctx = ctx;
		mbtn = btn;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mbtn.setClickable(false);
		// Integer division truncates, so 59,500 ms left shows 59.
		mbtn.setText("剩余"+millisUntilFinished/1000+"秒");
		mbtn.setBackgroundResource(R.color.common_gray_1);
		SpannableString spannableString = new SpannableString(mbtn.getText().toString());
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ctx.getResources().getColor(R.color.common_red));
		// The red span covers indices 0 to 2, the two-character prefix before the count.
		spannableString.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		mbtn.setText(spannableString);
	}
	@Override
	public void onFinish() {
		mbtn.setText("重新获取");
		mbtn.setClickable(true);
		mbtn.setBackgroundResource(R.mipmap.mily_forget_yzm);
	}
	


}
