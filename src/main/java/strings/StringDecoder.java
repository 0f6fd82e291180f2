package strings;

/**
 * Lookup of the app's hidden strings by id. The hidden texts are not part of this source: decode
 * gives an opaque token that stands for the id (the same token each time), never the text itself.
 * What the code computes from a token (the native library's name, a prefix) follows that token.
 */
public final class StringDecoder {

    public static String decode(long id) {
        return "s" + Long.toHexString(id);
    }
}
