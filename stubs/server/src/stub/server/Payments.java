// Stand-in for the app's back end (its real server can't be had): pay combos, pay methods, orders.
package stub.server;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the pay endpoints answer from: the combos each book is sold in, the pay methods, and the
 * orders made through PostOrderID. An order is confirmed (once) when its billing stand-in reports it
 * paid; confirming grants the user the order's permission. Methods are synchronized.
 */
public class Payments {

    /** Pay methods (PayMethodEntity.PayWayID). */
    public static final int WECHAT = 1;
    public static final int ALIPAY = 2;
    /** Months a bought book's module stays open ("使用期限为6个月"). */
    public static final int MONTHS = 6;

    /** PayOptionEntity, sold for one book's module (ModuleID null: the book with activation). */
    public static class Combo {
        public String ID;
        public int ComboType;
        public double FeePrice;
        public double Discount;
        public String CourseID;
        public String ModuleID;

        /** What the app charges: Discount, or FeePrice without one; at least 0.01. */
        public double price() {
            double fee = Discount == 0 ? FeePrice : Discount;
            return fee <= 0 ? 0.01 : fee;
        }
    }

    /** PayMethodEntity. */
    public static class PayWay {
        public int PayWayID;
        public String PayWayName;
        public String Description;
    }

    /** An order; payRef is what its billing stand-in knows it by (prepay id, trade number, request id). */
    public static class Order {
        public String OrderID;
        public String UserID;
        public String CourseID;
        public String ModuleID;
        public String FeeComboID;
        public double TotalMoney;
        public String channel;
        /** "wechat", "alipay" or "hms" */
        public String provider;
        public String payRef;
        /** When the order was made and confirmed (milliseconds; 0 while unconfirmed). */
        public long created;
        public long confirmed;
        /** The permissions confirming granted; null while unconfirmed. */
        public List<Store.Permission> granted;
    }

    private final Store store;
    public final List<Combo> combos = new ArrayList<Combo>();
    public final List<PayWay> payWays = new ArrayList<PayWay>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private KeyPair merchantKey;

    Payments(Store store) {
        this.store = store;
        for (String book : new String[]{Store.BOOK_PEP_3A, Store.BOOK_PEP_3B}) {
            addCombo(book, "1", 1, 98.0, 0);                             // another combo type: not sold here
            addCombo(book, "1", 0, 30.0, 19.9);
            addCombo(book, null, 0, 60.0, 0);                            // with activation (youxue)
        }
        addPayWay(WECHAT, "\u5fae\u4fe1\u652f\u4ed8");                     // 微信支付
        addPayWay(ALIPAY, "\u652f\u4ed8\u5b9d\u652f\u4ed8");               // 支付宝支付
    }

    public synchronized Combo addCombo(String courseId, String moduleId, int comboType, double feePrice, double discount) {
        Combo c = new Combo();
        c.ID = String.valueOf(combos.size() + 1);
        c.CourseID = courseId;
        c.ModuleID = moduleId;
        c.ComboType = comboType;
        c.FeePrice = feePrice;
        c.Discount = discount;
        combos.add(c);
        return c;
    }

    /** The book's combos for the module (blank module: those with activation). */
    public synchronized List<Combo> combosOf(String courseId, String moduleId) {
        List<Combo> out = new ArrayList<Combo>();
        for (Combo c : combos) {
            boolean module = moduleId == null || moduleId.isEmpty() ? c.ModuleID == null : moduleId.equals(c.ModuleID);
            if (c.CourseID.equals(courseId) && module) out.add(c);
        }
        return out;
    }

    public synchronized Combo combo(String id) {
        for (Combo c : combos) if (c.ID.equals(id)) return c;
        return null;
    }

    public synchronized PayWay addPayWay(int id, String name) {
        PayWay w = new PayWay();
        w.PayWayID = id;
        w.PayWayName = name;
        w.Description = name;
        payWays.add(w);
        return w;
    }

    public synchronized PayWay payWay(int id) {
        for (PayWay w : payWays) if (w.PayWayID == id) return w;
        return null;
    }

    /** A new unconfirmed order; its payRef is set by the caller. */
    public synchronized Order newOrder(String userId, String courseId, String moduleId, String comboId,
                                       double totalMoney, String channel, String provider) {
        Order o = new Order();
        o.OrderID = String.format("%s%04d", "PO", orders.size() + 1);
        o.UserID = userId;
        o.CourseID = courseId;
        o.ModuleID = moduleId == null || moduleId.isEmpty() ? null : moduleId;
        o.FeeComboID = comboId;
        o.TotalMoney = totalMoney;
        o.channel = channel;
        o.provider = provider;
        o.payRef = o.OrderID;
        o.created = System.currentTimeMillis();
        orders.put(o.OrderID, o);
        return o;
    }

    public synchronized Order order(String orderId) {
        return orderId == null ? null : orders.get(orderId);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<Order>(orders.values());
    }

    /** The user's confirmed orders (the person centre's 我的订单). */
    public synchronized List<Order> confirmedOf(String userId) {
        List<Order> out = new ArrayList<Order>();
        for (Order o : orders.values()) if (o.granted != null && o.UserID.equals(userId)) out.add(o);
        return out;
    }

    /**
     * Confirms a paid order once: the user gets the order's module of the book for {@link #MONTHS}
     * (an order with activation grants no module: the activation server opens the book).
     *
     * @return the permissions the order granted
     */
    public synchronized List<Store.Permission> confirm(Order o) {
        if (o.granted == null) {
            o.granted = new ArrayList<Store.Permission>();
            o.confirmed = System.currentTimeMillis();
            if (o.ModuleID != null) o.granted.add(store.addPermission(o.UserID, o.CourseID, o.ModuleID, MONTHS));
        }
        return o.granted;
    }

    /** The stand-in merchant's Alipay signing key (PKCS#8, Base64), made on first use. */
    public synchronized String merchantPrivateKey() {
        if (merchantKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                merchantKey = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return Base64.getEncoder().encodeToString(merchantKey.getPrivate().getEncoded());
    }
}
