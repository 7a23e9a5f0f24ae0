/*
 * Checks the recharge screen: picking an amount, refusing to pay without an amount or without the
 * agreement, and paying through a popup whose taps create orders on the test backend. A new
 * RechargeActivity is built after logging in before each test. Popup views are reached through
 * Robolectric's record of the latest popup. Balances are compared both on the backend and in
 * MemberModel's cached user info, so a payment has to update both.
 */
package com.beldalin.module.mine.assets;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.module.web.WebAtivity;
import com.tsy.sdk.pay.weixin.WXPay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTestBase {

    private static final String PHONE = "13800000001";
    private RechargeActivity a;

    @Before
    public void open() {
        assertTrue(login(PHONE, "123456"));
        a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
    }

    private static PopupWindow popup() {
        // Returns the latest popup the application showed, or null if none has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(int id) {
        // Taps a view inside the latest popup, so a popup must already be showing.
        popup().getContentView().findViewById(id).performClick();
    }

    private static List<Map<String, Object>> orders() {
        return backend.orders(PHONE);
    }

    @Test
    public void amountAndAgreementAreCheckedBeforePaying() {
        // 100 is preselected, and tapping a fixed amount replaces it.
        assertEquals("100", a.tvTotal.getText().toString());
        a.tv1500.performClick();
        assertEquals("1500", a.tvTotal.getText().toString());

        // With the custom field focused and empty, the empty custom amount counts instead of the
        // selected 1500, so the missing-amount toast appears and no popup opens.
        a.edtCustomNum.requestFocus();
        a.findViewById(R.id.tvRecharge).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
        a.edtCustomNum.setText("66");
        assertEquals("66", a.tvTotal.getText().toString());

        // The agreement box starts ticked, and one tap on its row unticks it.
        a.findViewById(R.id.rlConfirm).performClick();
        assertFalse(a.cbConfirm.isChecked());
        a.findViewById(R.id.tvRecharge).performClick();
        assertEquals("请勾选示例应用充值协议", ShadowToast.getTextOfLatestToast());
        assertNull(popup());

        a.tvProtocol.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebAtivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void unpaidRechargeLeavesTheBalance() {
        double before = backend.balance(PHONE);
        int n = orders().size();
        a.tv1000.performClick();
        a.findViewById(R.id.tvRecharge).performClick();
        assertTrue(popup().isShowing());

        // Paying without choosing an option uses the preselected one, which the order list below
        // records as payType 42.
        tap(R.id.tvPay);
        settle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        tap(R.id.rlWechatPay);
        tap(R.id.tvPay);
        settle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // Each pay tap created one order, even though neither was paid.
        assertEquals(n + 2, orders().size());
        Map<String, Object> alipay = orders().get(n), wechat = orders().get(n + 1);
        assertEquals("42", alipay.get("payType"));
        assertEquals("41", wechat.get("payType"));
        assertEquals(1000.0, (Double) wechat.get("orderAmount"), 0);
        assertEquals("unpaid", wechat.get("status"));
        // Unpaid orders leave both the backend balance and the cached balance unchanged, and the
        // popup stays open for another try.
        assertEquals(before, backend.balance(PHONE), 0);
        assertEquals(before, MemberModel.getInstance().getUserInfo().getNavailablemoney(), 0);
        assertTrue(popup().isShowing());
    }

    @Test
    public void paidRechargeRefreshesTheBalance() throws InterruptedException {
        double before = backend.balance(PHONE);
        int n = orders().size();
        a.edtCustomNum.requestFocus();
        a.edtCustomNum.setText("88");
        a.findViewById(R.id.tvRecharge).performClick();
        tap(R.id.rlWechatPay);
        WXPay.setNextResult(WXPay.RESULT_SUCCESS);
        tap(R.id.tvPay);
        // The server's pay notify (markPaid) lands before the app hears from the pay SDK.
        for (int i = 0; i < 100 && orders().size() == n; i++) Thread.sleep(20);
        // markPaid on the new order's number credits it on the backend before settle() lets the
        // app handle the SDK's success.
        assertTrue(backend.markPaid((String) orders().get(n).get("orderNo")));
        settle();

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 88, backend.balance(PHONE), 0);
        assertEquals(before + 88, MemberModel.getInstance().getUserInfo().getNavailablemoney(), 0);
        // A successful payment closes the popup.
        assertFalse(popup().isShowing());
    }
}
