/* Stand-in for the channel SDK's OrderInfo (sign-in and billing service, not rebuilt): an order as the channel takes it. */
package cn.ewan.supersdk.openapi;

public class OrderInfo {

    private String amount;
    private String productName;
    private int productCount;
    private String productId;
    private String orderNo;
    private String sign;
    private String extend;
    private RoleInfo roleInfo;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    /** All fields in the order the channel lists them, for a test to read back. */
    @Override
    public String toString() {
        return amount + "|" + productName + "|" + productCount + "|" + productId + "|" + orderNo + "|"
                + sign + "|" + extend + "|" + roleInfo;
    }
}
