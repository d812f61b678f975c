/*
 * Translates a framework payment request into the channel SDK's order and role objects, starts the
 * channel payment, and maps its completed, canceled and failed callbacks onto the framework's pay
 * notifier. pay stores the order id and order info in fields because the callbacks read them
 * later. A new pay call replaces those fields, so the result of an earlier unfinished payment is
 * reported with the newer order. Missing order info, or any exception while building or starting
 * the payment, ends in a failure notification instead of a thrown error.
 */
package com.quicksdk.apiadapter.ewan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.ewan.supersdk.openapi.ErrorInfo;
import cn.ewan.supersdk.openapi.PaymentCallback;
import cn.ewan.supersdk.openapi.RoleInfo;
import cn.ewan.supersdk.openapi.SDKManager;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/**
 * 支付适配器
 */
public class PayAdapter implements IPayAdapter {

    /**
     * Takes the value of ActivityAdapter.TAG at construction, so later changes to it are not seen
     * here.
     */
    private String TAG = ActivityAdapter.TAG;

    private OrderInfo orderInfo;
    private String orderID;

    @Override
    public void pay(Activity act, final String orderID, String channelOrderID, final OrderInfo orderInfo, GameRoleInfo roleInfo) {

        Log.d(TAG, "pay");

        this.orderID = orderID;
        this.orderInfo = orderInfo;

        // Checked before anything else because the failure path reads orderInfo. payFailed(String)
        // tolerates null, so the framework still gets a failure with an empty CP order id.
        if (orderInfo == null) {
            Log.e(TAG, "pay orderInfo is null error, return");

            payFailed("没有订单信息");
            return;
        }

        // 调用渠道sdk的支付方法
        try {
            // The role fields below are read from roleInfo without a null check. A null roleInfo
            // throws inside this block, and the catch reports it and fails the payment.
            CheckGameRoleInfo.setGameRoleInfo(roleInfo);

            // 渠道订单号, 用作签名信息
            Log.d(TAG, "pay: channelOrderID == " + channelOrderID);

            // The channel SDK's order class shares the name OrderInfo with the framework's class,
            // hence the fully qualified name.
            cn.ewan.supersdk.openapi.OrderInfo ewanOrderInfo = new cn.ewan.supersdk.openapi.OrderInfo();

            // 订单金额
            ewanOrderInfo.setAmount(String.valueOf(orderInfo.getAmount()));
            // 设置商品名称
            ewanOrderInfo.setProductName(orderInfo.getGoodsName());
            // 购买商品数量；
            ewanOrderInfo.setProductCount(orderInfo.getCount());
            // 商品 Id
            ewanOrderInfo.setProductId(orderInfo.getGoodsID());
            // 平台订单号
            ewanOrderInfo.setOrderNo(getOrderId());
            // 签名信息
            ewanOrderInfo.setSign(channelOrderID);
            // 额外信息，透传字段
            ewanOrderInfo.setExtend(getOrderId());


            RoleInfo ewanRoleInfo = new RoleInfo();
            // 1 设置服务器 ID；
            ewanRoleInfo.setServerId(roleInfo.getServerID());
            // 2 角色所在服务器名称；
            ewanRoleInfo.setServerName(roleInfo.getServerName());
            // 3 设置玩家角色 ID；
            ewanRoleInfo.setRoleId(roleInfo.getGameRoleID());
            // 4 设置玩家角色名称；
            ewanRoleInfo.setRoleName(roleInfo.getGameRoleName());
            // 5 设置玩家角色等级；
            ewanRoleInfo.setRoleLevel(roleInfo.getGameRoleLevel());
            // 6 设置角色 VIP 等级；
            ewanRoleInfo.setRoleVipLevel(roleInfo.getVipLevel());
            // 7 角色创建时间
            ewanRoleInfo.setRoleCreateTime(roleInfo.getRoleCreateTime());
            // 8 角色战力值
            ewanRoleInfo.setCombatValue(roleInfo.getGameRolePower());

            ewanOrderInfo.setRoleInfo(ewanRoleInfo);

            // Completion, cancellation and failure each reach one notifier method, through
            // paySuccessed, payCanceled or payFailed(String).
            SDKManager.getInstance().pay(act, ewanOrderInfo, new PaymentCallback() {
                @Override
                public void onPaymentCompleted() {
                    paySuccessed();

                }

                @Override
                public void onPaymentCanceled() {

                    payCanceled();
                }

                @Override
                public void onPaymentFailed(ErrorInfo errorInfo) {

                    payFailed(errorInfo.getErrorMsg());
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.PAY);

            payFailed(e);
        }

    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {

    }

    /**
     * 获取计费点列表,如果没有返回null
     *
     * @return 计费点列表
     */
    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * 获取商品详情
     *
     * @return 格式 数量 + 物品名
     */
    public String getGoodsDes() {
        // A count of 1 yields just the goods name, and any other count is prefixed, so count 3
        // with "Gem" gives "3Gem".
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
    }

    /**
     * 有平台订单号时返回平台订单号, 否则返回CP订单号
     */
    public String getOrderId() {
        // Falls back to the CP order id when orderID is null or empty. The result is sent both as
        // the order number and as the extend field.
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }

    /**
     * 平台回调地址 按照命名规则配置的平台官方地址
     *
     * @return 回调地址
     */
    public String getCallbackURL() {
        StringBuilder url = new StringBuilder();
        // Built from a fixed base path, followed by the channel type, a slash and the product
        // code, all read from AppConfig.
        url.append("http://callback.sdk.quicksdk.net/callback/")
                .append(AppConfig.getInstance().getChannelType())
                .append("/").append(AppConfig.getInstance().getProductCode());
        return url.toString();

    }

    public void paySuccessed() {
        Log.d(TAG, "pay success");

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // 获取透传参数
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }


    }

    public void payFailed(Throwable throwable) {
        Log.e(TAG, "pay failed");

        SdkAdapter.printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Unlike payFailed(String), this overload reads orderInfo directly, so it needs pay to
            // have stored non-null order info.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), throwable.getMessage(), "");
        }
    }

    public void payFailed(String msg) {
        Log.e(TAG, "pay failed: " + msg);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // 订单信息为空时也要通知失败
            String cpOrderID = orderInfo == null ? "" : orderInfo.getCpOrderID();
            QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderID, msg == null ? "" : msg, "");
        }
    }

    public void payCanceled() {
        Log.d(TAG, "pay canceled");

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Only the CP order id is passed on cancel.
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }
}
