package com.aldarel.gamebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code out of an incoming SMS (the first run of 4 to 6 digits) and hands it
 * to the listener, so the register form fills itself. Registered at run time by PhoneFragment.
 */
public class SMSReceiver extends BroadcastReceiver {

    /**
     * The lookarounds stop a 4 to 6 digit run from being cut out of a longer number. "1234567"
     * gives no match, while "code 123456." gives "123456".
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private SMSReceiverListener mListener;

    public void setOnReceiveSMSListener(SMSReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener there is nowhere to put the code, so the message is not read.
        if (mListener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) return;
        // A long SMS arrives in parts. Their bodies are joined with no separator, so a code split
        // across parts still matches.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            mListener.onReceived(matcher.group(1));
        }
    }

    public interface SMSReceiverListener {
        void onReceived(String text);
    }
}
