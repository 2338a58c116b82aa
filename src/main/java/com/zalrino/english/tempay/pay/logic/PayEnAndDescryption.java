/*
 * Builds the encrypted request payloads for activation and purchase checks, and decrypts the
 * replies. Each getInfo-style method puts the device ID, user, course and other fields into a JSON
 * object. It then creates a fresh RSA key pair, adds the public key as PKey, and DES-encrypts the
 * JSON text with desKey. The private key stays in mPrivateKeyString, and handleEncryptMessage
 * later uses it to unwrap the DES key in the reply. Each builder call replaces the key pair, so
 * only the reply to the most recent request from this instance can be decrypted.
 */
package com.zalrino.english.tempay.pay.logic;

import android.app.Activity;

import com.zalrino.english.tempay.pay.entity.activation.PayDownloadKey;
import com.visualing.kinsun.ui.core.util.MachineManager;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.json.JSONObject;

public class PayEnAndDescryption {
	/**
	 * The single DES key used for every outgoing payload; it is also the value that
	 * getEncryptMessageByPublicKey passes to PayRsaHelp.
	 */
	private String desKey = "11223344";
	/**
	 * Public so the caller can pass it back into handleEncryptMessage once the reply arrives; it
	 * is overwritten every time a payload is built.
	 */
	public String mPrivateKeyString;
	private String mPublicKeyString;
	private static final String ALGORITHM = "RSA";

	public String getEncryptMessageByPublicKey() {
		String encryptMessage = null;
		try {
			encryptMessage = PayRsaHelp.getEncryptMessageByPublicKey(desKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Failures are logged, and an empty string is returned instead of null.
		return encryptMessage == null ? "" : encryptMessage;
	}

	/**
	 * 获取激活 MID
	 * 
	 * @param code
	 * @param courseid
	 * @param act
	 * @param uid
	 * @return
	 */
	public String getInfo(String code, String courseid, Activity act, String uid) {
		// encryptMessage is assigned only after every step succeeds, so any exception makes the
		// method return an empty string.
		String encryptMessage = "";
		JSONObject json = new JSONObject();
		try {
			json.put("MID", new MachineManager(act).getDeviceId());
			json.put("UID", uid);
			json.put("Code", code);
			json.put("CourseID", courseid);
			// Creates a new key pair on every call, and the public key sent in PKey belongs to the
			// private key now stored in mPrivateKeyString.
			generatorPublicAndPrivateKeyString();
			json.put("PKey", mPublicKeyString);
			String info = json.toString();
			encryptMessage = PayDESHelp.getEncryptMessage(info, desKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encryptMessage;
	}

	/**
	 * 
	 * 
	 * @param rTimeSpan
	 *            时间戳
	 * @param uID
	 * @param act
	 * @param courseID
	 * 
	 * @return
	 */
	public String getInfoUserInfo(String rTimeSpan, String uID, Activity act,
			String courseID) {
		String encryptMessage = "";
		JSONObject json = new JSONObject();
		try {
			// Channel, DeviceType and isios are fixed strings sent unchanged by every builder in
			// this class.
			json.put("Channel", "0");
			json.put("UID", uID);
			json.put("RTime", rTimeSpan);
			json.put("CourseID", courseID);
			json.put("DeviceType", "2");
			json.put("isios", "0");
			json.put("DeviceCode", new MachineManager(act).getDeviceId());
			generatorPublicAndPrivateKeyString();
			json.put("PKey", mPublicKeyString);
			String info = json.toString();

			encryptMessage = PayDESHelp.getEncryptMessage(info, desKey);

			System.out.print("encryptMessage：" + encryptMessage);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return encryptMessage;

	}

	/**
	 * 
	 * 
	 * @param rTimeSpan
	 *            时间戳
	 * @param uID
	 * @param act
	 * @param courseID
	 * @param isFree
	 * 
	 * @return
	 */
	public String getInfoUserInfoCanFree(String rTimeSpan, String uID,
			Activity act, String courseID, boolean isFree) {
		String encryptMessage = "";
		JSONObject json = new JSONObject();
		try {
			json.put("Channel", "0");
			json.put("UID", uID);
			json.put("RTime", rTimeSpan);
			json.put("CourseID", courseID);
			json.put("DeviceType", "2");
			json.put("isios", "0");
			json.put("DeviceCode", new MachineManager(act).getDeviceId());
			// IsFree is stored as a JSON boolean, while the other flags are strings, so it
			// serializes as true or false without quotes.
			json.put("IsFree", isFree);
			generatorPublicAndPrivateKeyString();
			json.put("PKey", mPublicKeyString);
			String info = json.toString();

			encryptMessage = PayDESHelp.getEncryptMessage(info, desKey);

			System.out.print("encryptMessage：" + encryptMessage);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return encryptMessage;

	}

    /**
     * 获取购课的MID
     * @param rTimeSpan
     * @param uID
     * @param act
     * @param courseID
     * @param code
     * @param TotalMoney
     * @param FeeComboID
     * @return
     */
    public String getVerifyCourseActivateKey(String rTimeSpan, String uID,
                                             Activity act, String courseID,
                                             String code,
                                             String TotalMoney,
                                             String FeeComboID) {
        String encryptMessage = "";
        JSONObject json = new JSONObject();
        try {
            json.put("Channel", "0");
            json.put("UID", uID);
            json.put("RTime", rTimeSpan);
            json.put("CourseID", courseID);
            json.put("DeviceType", "2");
            json.put("isios", "0");

            json.put("Code", code);
            // The amount and fee combo ID are passed through as strings, without parsing or
            // checks.
            json.put("TotalMoney", TotalMoney);
            json.put("FeeComboID", FeeComboID);

            json.put("DeviceCode", new MachineManager(act).getDeviceId());

            generatorPublicAndPrivateKeyString();
            json.put("PKey", mPublicKeyString);

            String info = json.toString();

            encryptMessage = PayDESHelp.getEncryptMessage(info, desKey);

            System.out.print("encryptMessage：" + encryptMessage);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return encryptMessage;

    }

    /**
     * 获取购课的MID
     * @param rTimeSpan
     * @param uID
     * @param act
     * @param courseID
     * @return
     */
    public String getPayVerifyCourseActivateKey(String rTimeSpan, String uID,
                                                Activity act, String courseID) {
        String encryptMessage = "";
        JSONObject json = new JSONObject();
        try {
            // Produces the same fields as getInfoUserInfo, so for equal inputs the two payloads
            // differ only in the freshly generated PKey.
            json.put("Channel", "0");
            json.put("UID", uID);
            json.put("RTime", rTimeSpan);
            json.put("CourseID", courseID);
            json.put("DeviceType", "2");
            json.put("isios", "0");
            json.put("DeviceCode", new MachineManager(act).getDeviceId());

            generatorPublicAndPrivateKeyString();
            json.put("PKey", mPublicKeyString);

            String info = json.toString();

            encryptMessage = PayDESHelp.getEncryptMessage(info, desKey);

            System.out.print("encryptMessage：" + encryptMessage);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return encryptMessage;

    }

	/**
	 * 生成随机密钥
	 * 
	 * @throws Exception
	 */
	private void generatorPublicAndPrivateKeyString() throws Exception {
		// 1.找一个用RSA算法的密钥对生成器
		KeyPairGenerator kpg = KeyPairGenerator.getInstance(ALGORITHM);

		// 2.生成一个密钥对，保存在keyPair中
		KeyPair kp = kpg.generateKeyPair();
		// KeyPairGenerator is never initialized, so the key size is the provider's default.
		PrivateKey privateKey = kp.getPrivate(); // 得到私钥
		PublicKey publicKey = kp.getPublic(); // 得到公钥
		// 3.得到公钥字符串
		mPublicKeyString = getKeyString(publicKey);
		System.out.println("public:\n" + mPublicKeyString);
		// 4.得到私钥字符串
		mPrivateKeyString = getKeyString(privateKey);
	}

	/**
	 * Base64-encodes the key's standard encoding, which for the JDK's RSA keys is X.509 for public
	 * keys and PKCS#8 for private keys.
	 */
	public static String getKeyString(Key key) throws Exception {
		byte[] keyBytes = key.getEncoded();
		String s = PayBase64.encode(keyBytes);
		return s;
	}

	/**
	 * 处理返回的数据
	 * @param resData 激活返回的激活信息
	 * @param mPrivateKeyString
	 * @return
	 */
	public JSONObject handleEncryptMessage(PayDownloadKey resData, String mPrivateKeyString) {
		// Key holds the Base64 text of the RSA-encrypted DES key, and Info holds the DES-encrypted
		// JSON body.
		String Key = resData.Key;
		String Info = resData.Info;
		JSONObject decryptMessage;
		try {
			// Decrypting succeeds only if the private key comes from the same builder call whose
			// PKey the server used; any other key throws and the method returns null.
			byte[] bytes = PayRsaHelp.decryptByPrivateKey(PayBase64.decode(Key), PayRsaHelp.getPrivateKey(mPrivateKeyString));
			// Decodes the bytes with the platform default charset.
			String keyDecrypt = new String(bytes);
			
			// The recovered key text becomes the DES key for the body, and the result must parse
			// as a JSON object or the method returns null.
			String encryptMessage = PayDESHelp.getDecryptMessage(Info, keyDecrypt);
			decryptMessage = new JSONObject(encryptMessage);
		} catch (final Exception e) {
			// an undecryptable reply is no key information: the callers' null checks take it as a failure
			decryptMessage = null;
			e.printStackTrace();
		}
		return decryptMessage;

	}

}
