package com.teldevio.telefonico;

import java.net.ProxySelector;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host part: the platform's DefaultHttpClient routes through the system ProxySelector, which
 * httpclient 4.0.3 does not, so http.proxyHost can point listings.example at this machine.
 */
@Implements(DefaultHttpClient.class)
public class ShadowDefaultHttpClient {
    @RealObject
    DefaultHttpClient cliente;

    @Implementation
    protected HttpRoutePlanner createHttpRoutePlanner() {
        return new ProxySelectorRoutePlanner(cliente.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault());
    }
}
