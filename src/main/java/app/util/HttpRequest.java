/*
 * Sends one form-encoded POST and reads its reply. postForm opens the connection and writes the
 * body. The caller then reads the response through readResponse or the connection field, and
 * disconnect closes it. readResponse disconnects by itself, so each instance serves one exchange.
 * Errors are printed, not thrown.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest {

    public String url;
    /**
     * Null until postForm opens it, and null again after disconnect.
     */
    public HttpURLConnection connection;

    public HttpRequest(final String url) {
        this.url = url;
    }

    public final void disconnect() {
        if (this.connection != null) {
            try {
                this.connection.disconnect();
                this.connection = null;
            } catch (final Exception ex) {
            }
        }
    }

    /**
     * Returns the body only for HTTP 200, decoded with the platform default charset. Other codes,
     * a null connection or an I/O error give null.
     */
    public String readResponse() {
        try {
            if (this.connection.getResponseCode() == 200) {
                final InputStream is = this.connection.getInputStream();
                final ByteArrayOutputStream content = new ByteArrayOutputStream();
                final byte[] buffer = new byte[1024];
                while (true) {
                    final int len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    content.write(buffer, 0, len);
                }
                is.close();
                content.close();
                return new String(content.toByteArray());
            }
            System.out.println("elva: http url " + this.url + " response error:" + this.connection.getResponseCode());
            return null;
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            System.out.println("elva: get response exception:" + ex.toString());
        }
        finally {
            // Always runs, so the connection is closed after a single read.
            this.disconnect();
        }
        return null;
    }

    public void postForm(final Map<String, String> parameters) {
        OutputStream out = null;
        try {
            this.connection = (HttpURLConnection)new URL(this.url).openConnection();
            this.connection.setRequestMethod("POST");
            // Connecting and reading each time out after 5000 ms.
            this.connection.setReadTimeout(5000);
            this.connection.setConnectTimeout(5000);
            final StringBuffer params = new StringBuffer();
            final Iterator it = parameters.entrySet().iterator();
            while (it.hasNext()) {
                final Map.Entry<String, String> element = (Map.Entry<String, String>)it.next();
                // Keys are written unencoded and values URL-encoded. A null value is sent as
                // empty, so {a: "x y", b: null} gives "a=x+y&b=" in map iteration order.
                if (params.length() > 0) {
                    params.append("&");
                }
                if (element.getValue() != null) {
                    params.append(element.getKey());
                    params.append("=");
                    params.append(URLEncoder.encode(element.getValue(), "UTF-8"));
                }
                else {
                    params.append(element.getKey());
                    params.append("=");
                    params.append(URLEncoder.encode("", "UTF-8"));
                }
            }
            // Content-Length is taken from these same bytes, so it matches what is written.
            final byte[] bytes = params.toString().getBytes();
            this.connection.setRequestProperty("Connection", "keep-alive");
            this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            this.connection.setRequestProperty("Content-Length", Integer.toString(bytes.length));
            this.connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            (out = this.connection.getOutputStream()).write(bytes);
            out.flush();
        }
        catch (final Exception ex) {
            // Failures are only printed; if the failure comes before a connection is assigned, the
            // caller finds connection unset.
            System.out.println("elva: sendPostHttpRequest response exception:" + ex.toString());
            ex.printStackTrace();
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (final Exception ex) {}
            }
        }
    }
}
