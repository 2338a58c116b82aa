// Stand-in for Huawei's HMS SDK (com.huawei.hms.support.api), not served: a pay request.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {

    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String urlVer;
    public String sign;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;

    public String getRequestId() {
        return requestId;
    }
}
