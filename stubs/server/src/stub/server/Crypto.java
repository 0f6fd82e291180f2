// Stand-in for the app's backend: the shared AES scheme (AES/ECB/PKCS5Padding, Base64) used with the native stand-in.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private Crypto() {
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = StubServer.setting("mpapp.aes.key", "0123456789abcdef").getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        return c;
    }

    static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException("AES key is not usable: " + e.getMessage(), e);
        }
    }

    /** Throws IllegalArgumentException when the text is not a ciphertext of this key. */
    static String decrypt(String cipherText) {
        try {
            byte[] in = Base64.getDecoder().decode(cipherText.trim());
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not decryptable", e);
        }
    }

    /** Texts the app sends encrypted; a text that does not decrypt is taken as plain. */
    static String decryptOrPlain(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            return decrypt(text);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
