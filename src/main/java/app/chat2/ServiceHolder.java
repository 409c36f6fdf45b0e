package app.chat2;

/**
 * Single shared holder of the network adapter. networkAdapter stays null until a network module
 * (XMPPModule.activate) installs one.
 */
public class ServiceHolder {

    public static final ServiceHolder instance = new ServiceHolder();
    public NetworkAdapter networkAdapter;
}
