package com.ixnevo.earbuds;

import com.ixnevo.earbuds.stubserver.BackendServer;
import com.ixnevo.earbuds.ui.earphone.record.webapi.OtsStubServer;
import com.ixnevo.earbuds.ui.earphone.record.webapi.RtasrStubServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import javax.net.ssl.SSLContext;

/**
 * Starts the stand-ins of the app's backend and of the speech and translation services on
 * loopback before any test runs (surefire listener), so that their settings point at this
 * machine and no test reaches the addresses the code names.
 */
public class StandInServers extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        // The JDK's TLS sets up its key exchange groups with its first engine: here, before
        // Robolectric puts Conscrypt first among the providers (Conscrypt refuses some of them).
        SSLContext.getDefault().createSSLEngine();
        start();
    }

    static void start() throws Exception {
        System.out.println("backend stand-in: " + BackendServer.start());
        System.out.println("speech stand-in: " + RtasrStubServer.start());
        System.out.println("translation stand-in: " + OtsStubServer.start());
    }
}
