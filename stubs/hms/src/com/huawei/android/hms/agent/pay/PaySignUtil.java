// Stand-in for Huawei's HMS agent kit (com.huawei.android.hms.agent), not in the tree: RSA signing
// of pay requests and checking of HMS's signed answers.
package com.huawei.android.hms.agent.pay;

import android.util.Base64;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signed text is every field but sign that has a value, sorted by name, as name=value joined by
 * "&amp;"; the signature is SHA256withRSA in Base64.
 */
public class PaySignUtil {

    /** @return the signature, or null when the private key is unusable (a placeholder, say) */
    public static String calculateSignString(PayReq request, String privateKey) {
        return sign(signText(request), privateKey);
    }

    public static String calculateSignString(OrderRequest request, String privateKey) {
        return sign(signText(request), privateKey);
    }

    /** @return whether the answer's sign verifies with the public key */
    public static boolean checkSign(PayResultInfo result, String publicKey) {
        return result != null && verify(signText(result), result.sign, publicKey);
    }

    public static boolean checkSign(OrderResult result, String publicKey) {
        return result != null && verify(signText(result), result.sign, publicKey);
    }

    static String signText(Object source) {
        Map<String, String> values = new TreeMap<String, String>();
        for (Field field : source.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || "sign".equals(field.getName())) {
                continue;
            }
            try {
                Object value = field.get(source);
                if (value != null && !"".equals(value)) {
                    values.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return text.toString();
    }

    private static String sign(String text, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(text.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean verify(String text, String sign, String publicKey) {
        if (sign == null || sign.isEmpty()) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            signature.update(text.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
