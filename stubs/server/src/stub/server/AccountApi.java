// Stand-in for the app's back end (its real server can't be had): the sign-in endpoints.
package stub.server;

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
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Account endpoints of AppConstant (SMS code, phone, password and Huawei openId sign-in, code check,
 * password reset), answered from {@link Store#accounts} and the store's users.
 */
class AccountApi {

    /** The app's RSA private key (PKCS#8, Base64), the pair of EnAndDescryptionUtlis.PUBLIC_KEY. */
    static final String PRIVATE_KEY_FILE = "stubs/server/keys/app_rsa_private.txt";

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,18}$");

    /** AppUserNetEntity as the sign-in answers carry it. */
    static class SignedInUser {
        String UserID;
        String UserNum;
        String NickName;
        String UserImage;
        String TrueName;
        String TelePhone;
        String UserType;
        String Token;
        String needImproveSource;
    }

    private final Store store;
    private final Accounts accounts;
    private PrivateKey privateKey;

    AccountApi(Store store) {
        this.store = store;
        this.accounts = store.accounts;
    }

    void register(StubServer.Routes routes) {
        routes.add("POST", Store.APP_HOST, "/api/Account/SendShortMessagesKey", this::sendShortMessagesKey);
        routes.add("POST", Store.APP_HOST, "/api/ClassInfo/MobilePhone", this::mobilePhone);
        routes.add("POST", Store.APP_HOST, "/api/Account/AppLogin", this::appLogin);
        routes.add("POST", Store.APP_HOST, "/api/Account/DecidePhoneCode", this::decidePhoneCode);
        routes.add("POST", Store.APP_HOST, "/api/Account/AppResetPassWord", this::appResetPassWord);
        routes.add("POST", Store.APP_HOST, "/api/HMSAccount/HwOpenIdLogin", this::hwOpenIdLogin);
    }

    /** {Key: RSA-wrapped DES key, TelePhone: DES(phone)} → a new code "sent" to the phone; Data null. */
    Reply sendShortMessagesKey(Map<String, String> p) {
        if (blank(p.get("Key")) || blank(p.get("TelePhone"))) return missing("Key, TelePhone");
        String phone;
        try {
            phone = decryptPhone(p.get("Key"), p.get("TelePhone"));
        } catch (Exception e) {
            return Reply.fail("400", "\u65e0\u6cd5\u89e3\u5bc6\u624b\u673a\u53f7");             // 无法解密手机号
        }
        if (!PHONE.matcher(phone).matches()) return badPhone();
        accounts.sendCode(phone);
        return Reply.ok(null);
    }

    /** {Phone, MessageCode, ...} → the user of that phone, created on first sign-in. */
    Reply mobilePhone(Map<String, String> p) {
        String phone = p.get("Phone"), code = p.get("MessageCode");
        if (blank(phone) || blank(code)) return missing("Phone, MessageCode");
        if (!PHONE.matcher(phone).matches()) return badPhone();
        String refused = accounts.useCode(phone, code);
        if (refused != null) return Reply.fail("401", refused);
        return signedIn(accounts.userForPhone(phone));
    }

    /** {UserName (account name or phone), PassWord, ...} → the user. */
    Reply appLogin(Map<String, String> p) {
        String name = p.get("UserName"), password = p.get("PassWord");
        if (blank(name) || blank(password)) return missing("UserName, PassWord");
        Store.User u = accounts.userByName(name);
        if (u == null || !password.equals(accounts.account(u.UserID).PassWord)) {
            return Reply.fail("401", "\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef");               // 账号或密码错误
        }
        return signedIn(u);
    }

    /** {TelePhone, MessageCode} → the code is used up and the phone may reset its password; Data null. */
    Reply decidePhoneCode(Map<String, String> p) {
        String phone = p.get("TelePhone"), code = p.get("MessageCode");
        if (blank(phone) || blank(code)) return missing("TelePhone, MessageCode");
        if (accounts.userByPhone(phone) == null) {
            return Reply.fail("404", "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");               // 该手机号未注册
        }
        String refused = accounts.useCode(phone, code);
        if (refused != null) return Reply.fail("401", refused);
        accounts.markChecked(phone);
        return Reply.ok(null);
    }

    /** {TelePhone, PassWord} after a passed code check → the new password is stored; Data null. */
    Reply appResetPassWord(Map<String, String> p) {
        String phone = p.get("TelePhone"), password = p.get("PassWord");
        if (blank(phone) || blank(password)) return missing("TelePhone, PassWord");
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.fail("400", "\u8bf7\u8bbe\u7f6e6-18\u4f4d\u6570\u5b57\u3001\u5b57\u6bcd\u5bc6\u7801"); // 请设置6-18位数字、字母密码
        }
        Store.User u = accounts.userByPhone(phone);
        if (u == null || !accounts.takeChecked(phone)) {
            return Reply.fail("401", "\u8bf7\u5148\u9a8c\u8bc1\u624b\u673a\u53f7");               // 请先验证手机号
        }
        accounts.account(u.UserID).PassWord = password;
        return Reply.ok(null);
    }

    /**
     * {Phone, MessageCode, openId, displayName, photoUrl, ...} → the phone's user (created on first
     * sign-in), bound to the openId; an openId bound to another user, or a user bound to another
     * openId, is refused.
     */
    Reply hwOpenIdLogin(Map<String, String> p) {
        String phone = p.get("Phone"), code = p.get("MessageCode"), openId = p.get("openId");
        if (blank(phone) || blank(code) || blank(openId)) return missing("Phone, MessageCode, openId");
        if (!PHONE.matcher(phone).matches()) return badPhone();
        Store.User bound = accounts.userByOpenId(openId);
        Store.User owner = accounts.userByPhone(phone);
        if (bound != null && bound != owner) {
            return Reply.fail("409", "\u8be5\u534e\u4e3a\u5e10\u53f7\u5df2\u7ed1\u5b9a\u5176\u4ed6\u624b\u673a\u53f7");   // 该华为帐号已绑定其他手机号
        }
        if (owner != null && !blank(accounts.account(owner.UserID).HwOpenId)
                && !openId.equals(accounts.account(owner.UserID).HwOpenId)) {
            return Reply.fail("409", "\u8be5\u624b\u673a\u53f7\u5df2\u7ed1\u5b9a\u5176\u4ed6\u534e\u4e3a\u5e10\u53f7");   // 该手机号已绑定其他华为帐号
        }
        String refused = accounts.useCode(phone, code);
        if (refused != null) return Reply.fail("401", refused);
        Store.User u = accounts.userForPhone(phone);
        Accounts.Account a = accounts.account(u.UserID);
        a.HwOpenId = openId;
        if (blank(a.NickName)) a.NickName = p.get("displayName");
        if (blank(a.UserImage)) a.UserImage = p.get("photoUrl");
        return signedIn(u);
    }

    private Reply signedIn(Store.User u) {
        Accounts.Account a = accounts.account(u.UserID);
        SignedInUser s = new SignedInUser();
        s.UserID = u.UserID;
        s.UserNum = a.UserNum;
        s.NickName = a.NickName;
        s.UserImage = a.UserImage;
        s.TrueName = u.TrueName;
        s.TelePhone = u.TelePhone;
        s.UserType = u.UserType;
        s.Token = accounts.newToken(u.UserID);
        s.needImproveSource = "false";
        return Reply.ok(s);
    }

    /** RSA-unwraps the DES key, then DES/CBC/PKCS5Padding-decrypts the phone (key bytes as IV). */
    private String decryptPhone(String wrappedKey, String encryptedPhone) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey());
        byte[] desKey = rsa.doFinal(Base64.getDecoder().decode(wrappedKey));
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey));
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(desKey, 0, 8));
        return new String(des.doFinal(Base64.getDecoder().decode(encryptedPhone)), StandardCharsets.UTF_8);
    }

    private synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            String text = new String(Files.readAllBytes(new File(PRIVATE_KEY_FILE).toPath()), StandardCharsets.US_ASCII);
            byte[] der = Base64.getMimeDecoder().decode(text.trim());
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return privateKey;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply missing(String names) {
        return Reply.fail("400", names + " required");
    }

    private static Reply badPhone() {
        return Reply.fail("400", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");      // 请输入正确的手机号码
    }
}
