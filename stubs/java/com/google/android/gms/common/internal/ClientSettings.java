/* Stand-in for Google Play services' API client framework (not served): the settings a client is built with. */
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
