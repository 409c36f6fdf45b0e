package app.sync.task;

import app.util.LogBuffer;

import java.net.InetAddress;

/**
 * One step of the network self-check the init reply may ask for: resolves the host and notes the outcome in the
 * chat log.
 */
public class HostCheckTask implements Runnable {

    public String host;

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        try {
            InetAddress address = InetAddress.getByName(host);
            LogBuffer.logError("HostCheck", "host " + host + " -> " + address.getHostAddress() + " in "
                    + (System.currentTimeMillis() - start) + " ms");
        } catch (Exception e) {
            LogBuffer.logError("HostCheck", "host " + host + " failed: " + e);
        }
    }
}
