package com.aldarel.gamebox;

import com.aldarel.gamebox.domain.InviteIncomeResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class LoginDebugTmpTest extends BoxTest {
    @Test
    public void debug() {
        MyApplication.id = "1";
        final Object[] got = new Object[1];
        NetWork.getInstance().getInviteIncome(1, new OkHttpClientManager.ResultCallback<InviteIncomeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace(System.out);
                got[0] = e;
            }

            @Override
            public void onResponse(InviteIncomeResult response) {
                got[0] = response;
                System.out.println("DEBUG lists " + response.getC().getLists().size() + " " + response.getC().getTotal_page());
            }
        });
        idleUntil(() -> got[0] != null);
        System.out.println("DEBUG got " + got[0]);
        com.aldarel.gamebox.ui.invite.IncomeActivity a = org.robolectric.Robolectric.buildActivity(com.aldarel.gamebox.ui.invite.IncomeActivity.class).setup().get();
        idleUntil(() -> false);
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.rv);
        System.out.println("DEBUG adapter " + rv.getAdapter().getItemCount() + " data " + ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
    }
}
