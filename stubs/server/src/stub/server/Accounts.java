// Stand-in for the app's back end (its real server can't be had): accounts and the SMS gateway.
package stub.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sign-in data of the store's users (account name, password, Huawei openId, token) and the SMS
 * codes the stand-in "sends": the last code per phone is kept where a test or a try can read it
 * ({@link #lastCode}). A code is good once, for {@link #CODE_VALID_MILLIS}, and only while it is
 * the phone's latest. Methods are synchronized.
 */
public class Accounts {

    /** The seed student's account name and password. */
    public static final String STUDENT_USER_NAME = "xiaoming";
    public static final String STUDENT_PASSWORD = "abc123";
    /** How long a sent code, and a phone checked with one, stay good. */
    public static final long CODE_VALID_MILLIS = 5 * 60 * 1000;
    /** UserType of an account whose role is not chosen yet (the app's "UnKnow"). */
    static final String UNKNOWN_ROLE = "1";

    /** A user's sign-in data, keyed on UserID. */
    public static class Account {
        public String UserID;
        public String UserNum;
        public String PassWord;
        public String NickName;
        public String UserImage;
        public String HwOpenId;
        public String Token;
    }

    private static class Code {
        String code;
        long sentAt;
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** phone → the last code sent to it */
    private final Map<String, Code> codes = new LinkedHashMap<String, Code>();
    /** phone → when a code check (DecidePhoneCode) passed, for the password reset that follows */
    private final Map<String, Long> checkedPhones = new LinkedHashMap<String, Long>();

    Accounts(Store store) {
        this.store = store;
        Account student = account(Store.STUDENT_ID);
        student.UserNum = STUDENT_USER_NAME;
        student.PassWord = STUDENT_PASSWORD;
    }

    /** The user's sign-in data, created empty on first use. */
    public synchronized Account account(String userId) {
        Account a = accounts.get(userId);
        if (a == null) {
            a = new Account();
            a.UserID = userId;
            accounts.put(userId, a);
        }
        return a;
    }

    /** The user with this phone, or null. */
    public synchronized Store.User userByPhone(String phone) {
        for (Store.User u : store.users) if (phone.equals(u.TelePhone)) return u;
        return null;
    }

    /** The user whose account name or phone this is, or null. */
    public synchronized Store.User userByName(String name) {
        for (Store.User u : store.users) {
            if (name.equals(account(u.UserID).UserNum) || name.equals(u.TelePhone)) return u;
        }
        return null;
    }

    /** The user bound to this Huawei openId, or null. */
    public synchronized Store.User userByOpenId(String openId) {
        for (Store.User u : store.users) if (openId.equals(account(u.UserID).HwOpenId)) return u;
        return null;
    }

    /** The user with this phone; a new one (role not chosen, the phone as account name) if none. */
    public synchronized Store.User userForPhone(String phone) {
        Store.User u = userByPhone(phone);
        if (u == null) {
            u = store.addUser(nextUserId(), phone, "", UNKNOWN_ROLE);
            account(u.UserID).UserNum = phone;
        }
        return u;
    }

    private String nextUserId() {
        long max = 0;
        for (Store.User u : store.users) {
            try {
                max = Math.max(max, Long.parseLong(u.UserID));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    // ---- SMS codes

    /** "Sends" a new 6-digit code to the phone; it replaces any earlier one. */
    public synchronized String sendCode(String phone) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.sentAt = System.currentTimeMillis();
        codes.put(phone, c);
        return c.code;
    }

    /** The last code sent to the phone (what its owner would read), or null. */
    public synchronized String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /**
     * Checks the code against the phone's latest one and uses it up; null when good, else why not.
     */
    public synchronized String useCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || System.currentTimeMillis() - c.sentAt > CODE_VALID_MILLIS) {
            return "\u9a8c\u8bc1\u7801\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6";   // 验证码已失效，请重新获取
        }
        if (!c.code.equals(code)) {
            return "\u9a8c\u8bc1\u7801\u9519\u8bef";                                          // 验证码错误
        }
        codes.remove(phone);
        return null;
    }

    /** Records that the phone passed a code check. */
    public synchronized void markChecked(String phone) {
        checkedPhones.put(phone, System.currentTimeMillis());
    }

    /** Whether the phone passed a code check lately; the check is used up. */
    public synchronized boolean takeChecked(String phone) {
        Long at = checkedPhones.remove(phone);
        return at != null && System.currentTimeMillis() - at <= CODE_VALID_MILLIS;
    }

    /** A fresh sign-in token for the user. */
    public synchronized String newToken(String userId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        account(userId).Token = sb.toString();
        return account(userId).Token;
    }
}
