// Stand-in for Huawei's HMS SDK (com.huawei.hms.support.api), not served: an order query.
package com.huawei.hms.support.api.entity.pay;

public class OrderRequest {

    public String requestId;
    public String time;
    public String keyType;
    public String merchantId;
    public String sign;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
