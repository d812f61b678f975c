/*
 * Checks how PayAdapter maps the framework's order and role onto the channel's order, and how each
 * channel answer becomes a pay notifier call. The order sent is read back through
 * SDKManager.getLastOrder().toString(), whose fields are amount, product name, count, product id,
 * order number, sign, extend and role. The next payment's outcome is set on SDKManager before a
 * call.
 */
package com.quicksdk.apiadapter.ewan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ewan.supersdk.openapi.SDKManager;

import com.quicksdk.entity.OrderInfo;

import org.junit.Test;

import java.util.List;

public class PayAdapterTest extends AdapterTestBase {

    /**
     * Only the count varies between orders; the count also changes the goods description.
     */
    private static OrderInfo order(int count) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsID("g-1");
        order.setGoodsName("Gem");
        order.setCount(count);
        order.setAmount(6.0);
        order.setExtrasParams("extra-1");
        return order;
    }

    @Test
    public void payMapsOrderAndRoleAndAnswersUnpaid() {
        PayAdapter.getInstance().pay(act, "sdk-1", "chn-1", order(5), role());
        // Traced: amount 6.0 as text, goods name, count 5, goods id, then the SDK order id as
        // order number, the channel order id as sign, and the SDK order id again as extend,
        // followed by the role.
        assertEquals("6.0|Gem|5|g-1|sdk-1|chn-1|sdk-1|" + ROLE_AS_SENT, SDKManager.getInstance().getLastOrder().toString());
        // With no outcome set, the channel answers unpaid, which arrives as a failure carrying the
        // cp order id.
        assertEquals(List.of("pay: failed cp-1 [unpaid: no payment was made][]"), events);
    }

    @Test
    public void completedAndCancelledPaymentsReachNotifier() {
        // A completed payment gives success with the SDK id, cp id and extras; a cancelled one
        // gives cancel with the cp id.
        SDKManager.getInstance().setNextPaymentCompleted(true);
        PayAdapter.getInstance().pay(act, "sdk-1", "chn-1", order(1), role());
        SDKManager.getInstance().setNextPaymentCompleted(false);
        PayAdapter.getInstance().pay(act, "sdk-2", "chn-2", order(1), role());
        assertEquals(List.of("pay: success sdk-1 cp-1 extra-1", "pay: cancel cp-1"), events);
    }

    @Test
    public void nullOrderAndNullRoleFail() {
        // A null role still fails with the cp order id, but with a message other than the unpaid
        // one.
        PayAdapter.getInstance().pay(act, "sdk-1", "chn-1", order(1), null);
        PayAdapter.getInstance().pay(act, "sdk-2", "chn-2", null, role());
        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("pay: failed cp-1 [") && !events.get(0).contains("unpaid"));
        // A null order has no cp order id, hence the empty slot between "failed" and the message.
        assertEquals("pay: failed  [没有订单信息][]", events.get(1));
    }

    @Test
    public void orderIdGoodsDescriptionAndCallbackUrl() {
        PayAdapter adapter = PayAdapter.getInstance();
        // An empty SDK order id makes getOrderId fall back to the cp order id, and count 1 leaves
        // the description as "Gem".
        adapter.pay(act, "", "chn-1", order(1), role());
        assertEquals("cp-1", adapter.getOrderId());
        assertEquals("Gem", adapter.getGoodsDes());
        adapter.pay(act, "sdk-1", "chn-1", order(5), role());
        assertEquals("sdk-1", adapter.getOrderId());
        // Count 5 is put in front of the goods name: "5Gem".
        assertEquals("5Gem", adapter.getGoodsDes());
        assertEquals("http://callback.sdk.quicksdk.net/callback/37/84102", adapter.getCallbackURL());
    }
}
