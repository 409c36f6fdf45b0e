/*
 * Reads the current network type and the Wi-Fi gateway through the Application obtained by
 * reflection from ActivityThread. It also formats low-byte-first IPv4 values as dotted strings.
 */
package app.util;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkInfoHelper {

    public static class SingletonHolder {
        public static final NetworkInfoHelper INSTANCE = new NetworkInfoHelper();
    }

    /** Formats the lowest four bytes of the value as a dotted address, low byte first. */
    public static String formatIp(Long ip) {
        String result = "";

        for(int i = 3; i >= 0; --i) {
            result = result + String.valueOf(ip.longValue() & 0xffL);
            if (i != 0) {
                result = result + ".";
            }

            ip = ip >> 8;
        }

        return result;
    }

    public String getNetworkType() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) application.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // Gives "Unknown" when there is no active network and "" on any exception.
            return activeNetworkInfo != null ? activeNetworkInfo.getTypeName() : "Unknown";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public long getGatewayIp() {
        long gateway = 0L;

        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            // The gateway is read only when the type name is "WIFI"; otherwise, or on failure, 0
            // is returned.
            return this.getNetworkType().equals("WIFI")
                    ? ((WifiManager) application.getSystemService("wifi")).getDhcpInfo().gateway
                    : gateway;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

}
