package assamese.news.live_tv.aggregation.helper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts each request parameter for the backend: AES/CBC/PKCS5 of the UTF-8 text, Base64 out.
 * The backend decrypts with the same key and IV.
 */
public class EasyAES {
    private static final byte[] KEY = "NewsCompareKey16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "NewsCompareIv016".getBytes(StandardCharsets.UTF_8);

    public static String encryptString(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
