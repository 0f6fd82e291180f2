package ir.almelix.mpapp.libraries;

/**
 * Made at the start of several screens; it holds nothing and does nothing (the string work is
 * NativeStringParser's).
 */
public final class StringParser {
}
