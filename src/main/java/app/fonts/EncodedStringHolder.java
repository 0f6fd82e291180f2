/*
 * Holds strings produced by StringDecoder.decode when an instance is created, exposes four of them
 * as fields, and reuses the same String objects under alias fields.
 */
package app.fonts;

import strings.StringDecoder;

public final class EncodedStringHolder {

    public final String firstLookupString = StringDecoder.decode(-274877906933L);
    public final String secondLookupString = StringDecoder.decode(-322122547189L);
    public final String thirdLookupString = StringDecoder.decode(-347892350965L);
    public final String fourthLookupString = StringDecoder.decode(-395136991221L);

    /**
     * Field initializers run in declaration order, so this alias is non-null only because it comes
     * after fourthLookupString; placed above it, it would be null.
     */
    public final String defaultLookupString = fourthLookupString;

    /**
     * This body runs after every field initializer in the class, including those declared below
     * it, so market, bazaar and myket are already set when these calls happen.
     */
    public EncodedStringHolder() {
        StringDecoder.decode(-429496729589L);
        StringDecoder.decode(-511101108213L);
        StringDecoder.decode(-687194767349L);
        StringDecoder.decode(-725849473013L);
        StringDecoder.decode(-833223655413L);
        StringDecoder.decode(-841813590005L);
        StringDecoder.decode(-850403524597L);
        StringDecoder.decode(-858993459189L);
        StringDecoder.decode(-927712935925L);
        StringDecoder.decode(-1069446856693L);
        StringDecoder.decode(-1262720385013L);
        StringDecoder.decode(-1455993913333L);
        StringDecoder.decode(-1477468749813L);
        StringDecoder.decode(-1498943586293L);
        StringDecoder.decode(-1520418422773L);
        StringDecoder.decode(-1541893259253L);
        StringDecoder.decode(-1563368095733L);
        StringDecoder.decode(-1584842932213L);
        StringDecoder.decode(-1760936591349L);
        StringDecoder.decode(-1769526525941L);
    }

    /**
     * The market this build is for (the default lookup string), and the two in-app billing markets
     * (the first and second lookup strings), as the payment screen compares and sends them.
     */
    public final String market = defaultLookupString;
    /**
     * These aliases hold the very same String objects as firstLookupString and secondLookupString,
     * so reference comparison between an alias and its source is true.
     */
    public final String bazaar = firstLookupString;
    public final String myket = secondLookupString;
}
