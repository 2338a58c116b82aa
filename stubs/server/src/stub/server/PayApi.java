// Stand-in for the app's back end (its real server can't be had): the pay endpoints, and the
// activation (licence) server's, which always refuses.
package stub.server;

import com.alipay.sdk.app.AlipayStandIn;
import com.huawei.android.hms.agent.HMSAgent;
import com.tencent.mm.sdk.openapi.WXPayStandIn;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pay endpoints on the app's address (PayActionDo, PayDialogFragment, the Huawei pay classes),
 * answered from {@link Store#payments}: combos and courses, orders, and their confirmation, which
 * asks the order's billing stand-in whether it was paid. The activation endpoints stand for a
 * licence server and refuse every request.
 */
class PayApi {

    /** Host of the activation server (BuildConfig.ActSysIpAddress). */
    static final String ACTIVATION_HOST = "actsys.example";
    private static final String ACTIVATION = "/CourseActivateAPI/API/CourseActivate/";
    /** The app's WeChat id and Huawei merchant are placeholders (BuildConfig, HwpayIEvnValues): echoed. */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    static final String HUAWEI_MERCHANT_ID = "YOUR_HUAWEI_CP_ID";
    static final String HUAWEI_APP_ID = "YOUR_HUAWEI_APP_ID";
    static final String PARTNER_ID = "stand-in-merchant";

    private final Store store;
    private final Payments payments;
    private final SecureRandom random = new SecureRandom();
    private PrivateKey privateKey;

    PayApi(Store store) {
        this.store = store;
        this.payments = store.payments;
    }

    void register(StubServer.Routes routes) {
        routes.add("POST", Store.APP_HOST, "/api/PayAction/GetComboNew", this::getComboNew);
        routes.add("POST", Store.APP_HOST, "/api/PayAction/GetCourseList", this::getCourseList);
        routes.add("POST", Store.APP_HOST, "/api/PayAction/GetPayList", this::getPayList);
        routes.add("POST", Store.APP_HOST, "/api/PayAction/PostOrderID", this::postOrderId);
        routes.add("POST", Store.APP_HOST, "/api/PayAction/PostPaySuccessKey", this::postPaySuccessKey);
        routes.add("POST", Store.APP_HOST, "/api/HMSPay/PostOrderID", this::postHmsOrderId);
        routes.add("POST", Store.APP_HOST, "/api/HMSPay/PostQueryOrder", this::postQueryOrder);
        routes.add("POST", Store.APP_HOST, "/api/HMSPay/PostHmsAgentSuccess", this::postHmsAgentSuccess);
        routes.add("POST", ACTIVATION_HOST, ACTIVATION + "VerifyCourseActivateKey", this::refuseActivation);
        routes.add("POST", ACTIVATION_HOST, ACTIVATION + "PayVerifyCourseActivateKey", this::refuseActivation);
    }

    /** {ModuleID, CourseID, AppID} → {"List": the book's combos for the module}. */
    Reply getComboNew(Map<String, String> p) {
        if (blank(p.get("CourseID"))) return missing("CourseID");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("List", payments.combosOf(p.get("CourseID"), p.get("ModuleID")));
        return Reply.ok(data);
    }

    /** {AppID (book version), UserID, channel} → the version's books. */
    Reply getCourseList(Map<String, String> p) {
        if (blank(p.get("AppID"))) return missing("AppID");
        Store.BookVersion version = store.version(p.get("AppID"));
        List<Store.Book> books = new ArrayList<Store.Book>();
        synchronized (store) {
            for (Store.Book b : store.books) {
                if (version != null && version.VersionID.equals(b.EditionID)) books.add(b);
            }
        }
        return Reply.ok(books);
    }

    /** {AppID} → the pay methods. */
    Reply getPayList(Map<String, String> p) {
        synchronized (payments) {
            return Reply.ok(payments.payWays);
        }
    }

    /**
     * {PayWayID, PayWay, UserID, TotalMoney, CourseID, ModuleID, FeeComboID, AppID, packageName,
     * channel} → a new order: WeChat's pay request fields, or Alipay's order with the signing key.
     */
    Reply postOrderId(Map<String, String> p) {
        Payments.PayWay way;
        try {
            way = payments.payWay(Integer.parseInt(p.get("PayWayID")));
        } catch (NumberFormatException e) {
            way = null;
        }
        if (way == null) return Reply.fail("400", "\u4e0d\u652f\u6301\u7684\u652f\u4ed8\u65b9\u5f0f");       // 不支持的支付方式
        String provider = way.PayWayID == Payments.WECHAT ? "wechat" : "alipay";
        Object refused = checkOrder(p);
        if (refused instanceof Reply) return (Reply) refused;
        Payments.Order o = payments.newOrder(p.get("UserID"), p.get("CourseID"), p.get("ModuleID"),
                p.get("FeeComboID"), (Double) refused, p.get("channel"), provider);
        Store.Book book = store.book(o.CourseID);
        Map<String, Object> data = new TreeMap<String, Object>();
        if (Payments.WECHAT == way.PayWayID) {
            o.payRef = "wx" + o.OrderID;
            data.put("appid", WX_APP_ID);
            data.put("partnerid", PARTNER_ID);
            data.put("prepayid", o.payRef);
            data.put("noncestr", Long.toHexString(random.nextLong()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            data.put("sign", sign(data));
            data.put("orderid", o.OrderID);
        } else {
            data.put("orderid", o.OrderID);
            data.put("PartnerID", PARTNER_ID);
            data.put("AccountID", PARTNER_ID);
            data.put("ProductName", book.TeachingNaterialName);
            data.put("TotalMoney", money(o.TotalMoney));
            data.put("NotifyUrl", "http://" + Store.APP_HOST + "/api/PayAction/AliNotify");
            data.put("AppPrivateSecert", payments.merchantPrivateKey());
        }
        return Reply.ok(data);
    }

    /**
     * {AppID, HasModule, packageName, Key: RSA-wrapped DES key, OrderID: DES(order id)} → the order's
     * permissions once its billing stand-in reports it paid; refused while unpaid.
     */
    Reply postPaySuccessKey(Map<String, String> p) {
        if (blank(p.get("Key")) || blank(p.get("OrderID"))) return missing("Key, OrderID");
        String orderId;
        try {
            orderId = decrypt(p.get("Key"), p.get("OrderID"));
        } catch (Exception e) {
            return Reply.fail("400", "\u65e0\u6cd5\u89e3\u5bc6\u8ba2\u5355\u53f7");               // 无法解密订单号
        }
        return confirm(payments.order(orderId));
    }

    /** {UserID, TotalMoney, CourseID, FeeComboID, AppID, packageName, channel} → HwPayRequestEntity. */
    Reply postHmsOrderId(Map<String, String> p) {
        Object refused = checkOrder(p);
        if (refused instanceof Reply) return (Reply) refused;
        Payments.Order o = payments.newOrder(p.get("UserID"), p.get("CourseID"), p.get("ModuleID"),
                p.get("FeeComboID"), (Double) refused, p.get("channel"), "hms");
        Store.Book book = store.book(o.CourseID);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("productName", book.TeachingNaterialName);
        data.put("productDesc", book.TeachingNaterialName);
        data.put("merchantId", HUAWEI_MERCHANT_ID);
        data.put("applicationID", HUAWEI_APP_ID);
        data.put("amount", money(o.TotalMoney));
        data.put("requestId", o.OrderID);
        data.put("country", "CN");
        data.put("currency", "CNY");
        data.put("sdkChannel", 1);
        data.put("urlVer", "2");
        data.put("merchantName", PARTNER_ID);
        data.put("serviceCatalog", "X6");
        return Reply.ok(data);
    }

    /** {OrderID} → HwPayOrderEntity, what the app asks HMS about the order with. */
    Reply postQueryOrder(Map<String, String> p) {
        Payments.Order o = payments.order(p.get("OrderID"));
        if (o == null || !"hms".equals(o.provider)) return noOrder();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("requestId", o.payRef);
        data.put("merchantId", HUAWEI_MERCHANT_ID);
        data.put("sign", "");
        data.put("time", new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        data.put("keyType", "1");
        return Reply.ok(data);
    }

    /** {OrderID, AppID, packageName} → the order's permissions once HMS reports it paid. */
    Reply postHmsAgentSuccess(Map<String, String> p) {
        Payments.Order o = payments.order(p.get("OrderID"));
        if (o != null && !"hms".equals(o.provider)) return noOrder();
        return confirm(o);
    }

    /** The licence server stand-in: {Key, Info} → always refused. */
    Reply refuseActivation(Map<String, String> p) {
        if (blank(p.get("Key")) || blank(p.get("Info"))) return missing("Key, Info");
        return Reply.fail("403", "\u6fc0\u6d3b\u7801\u65e0\u6548");                                 // 激活码无效
    }

    /** The user, book and combo must be known and TotalMoney the combo's price; returns that price or a refusal. */
    private Object checkOrder(Map<String, String> p) {
        if (store.user(String.valueOf(p.get("UserID"))) == null) {
            return Reply.fail("401", "\u7528\u6237\u4e0d\u5b58\u5728");                              // 用户不存在
        }
        if (blank(p.get("CourseID")) || store.book(p.get("CourseID")) == null) {
            return Reply.fail("404", "\u8bfe\u672c\u4e0d\u5b58\u5728");                              // 课本不存在
        }
        Payments.Combo combo = blank(p.get("FeeComboID")) ? null : payments.combo(p.get("FeeComboID"));
        if (combo == null || combo.ComboType != 0) {
            return Reply.fail("404", "\u5957\u9910\u4e0d\u5b58\u5728");                              // 套餐不存在
        }
        double total;
        try {
            total = Double.parseDouble(p.get("TotalMoney"));
        } catch (RuntimeException e) {
            total = -1;
        }
        if (Math.abs(total - combo.price()) > 0.001) {
            return Reply.fail("400", "\u8ba2\u5355\u91d1\u989d\u4e0d\u7b26");                        // 订单金额不符
        }
        return total;
    }

    private Reply confirm(Payments.Order o) {
        if (o == null) return noOrder();
        if (!paid(o)) return Reply.fail("402", "\u8ba2\u5355\u672a\u652f\u4ed8");                    // 订单未支付
        return Reply.ok(payments.confirm(o));
    }

    /** Asks the order's billing stand-in. */
    private static boolean paid(Payments.Order o) {
        if ("wechat".equals(o.provider)) return WXPayStandIn.isPaid(o.payRef);
        if ("alipay".equals(o.provider)) return AlipayStandIn.isPaid(o.payRef);
        return HMSAgent.Pay.isPaid(o.payRef);
    }

    /** RSA-unwraps the DES key with the app's private key, then DES/CBC/PKCS5Padding (key bytes as IV). */
    private String decrypt(String wrappedKey, String text) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey());
        byte[] desKey = rsa.doFinal(Base64.getDecoder().decode(wrappedKey));
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey));
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(desKey, 0, 8));
        return new String(des.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            String text = new String(Files.readAllBytes(new File(AccountApi.PRIVATE_KEY_FILE).toPath()), StandardCharsets.US_ASCII);
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(text.trim())));
        }
        return privateKey;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** WeChat's sign of a pay request: MD5 of the fields sorted by name as k=v joined by &, upper case. */
    private static String sign(Map<String, Object> fields) {
        // Unlike WeChat Pay's own sign, which adds "&key=" and the merchant's API key to the end
        // of the sorted string before the MD5, this stub hashes the sorted fields alone.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(fields).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return Store.md5(text.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.ROOT);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String names) {
        return Reply.fail("400", names + " required");
    }

    private static Reply noOrder() {
        return Reply.fail("404", "\u8ba2\u5355\u4e0d\u5b58\u5728");                                   // 订单不存在
    }
}
