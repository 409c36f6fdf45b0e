/*
 * Collects the results of a network check against one host. The delay and loss fields are strings
 * that start at "0", and the other fields start at "". The detail and error logs grow through the
 * append methods, and toString puts the results on one line for reporting.
 */
package app.chat.model;

public class NetworkReport {
    public String packetLossRate = "0";
    public String avgDelay = "0";
    public String minDelay = "0";
    public String maxDelay = "0";
    public String devDelay = "0";
    public String detailLog = "";
    public String errorLog = "";
    public String clientIp = "";
    public String clientIp1 = "";
    public String host = "";
    public String mnc = "";
    public String mncName = "";
    public String wifi = "";
    public String wifiName = "";
    public String networkType = "";

    public String pingCount = "";
    public String pingSize = "";
    public String timeout = "";

    public NetworkReport(String host) {
        this.host = host;
    }

    /**
     * Appends with no separator, so callers must supply their own line breaks.
     */
    public void appendDetailLog(String log) {
        detailLog = detailLog + log;
    }

    public void appendErrorLog(String log) {
        errorLog = errorLog + log;
    }

    @Override
    public String toString() {
        // The four delays are joined by slashes in min, average, max, deviation order. The summary
        // leaves out host, pingCount, pingSize and timeout.
        String tmpBySdk = String.format("wifi:%s,wifi_name:%s,mnc:%s,mnc_name:%s,networktype:%s,clientip:%s,clientip1:%s,丢包率%s,最小/平均/最大/偏差延迟:%s/%s/%s/%s,详细日志输出：%s,错误日志输出：%s",
                wifi, wifiName, mnc, mncName, networkType, clientIp, clientIp1,
                packetLossRate, minDelay, avgDelay, maxDelay, devDelay,
                detailLog, errorLog);
        return tmpBySdk;
    }
}
