/*
 * Guesses a connection class from the active network's type and, for mobile networks, their radio
 * subtype, without measuring any traffic. It is the last manager the composite asks. It never
 * answers EXCELLENT, and UNKNOWN covers no network, a disconnected network and any type or subtype
 * not listed.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * The class the kind of the active network promises: Wi-Fi and LTE good, 3G moderate, 2G poor.
 */
public class HardwareConnectionClassManager implements ConnectionClassManager {

    private final DefaultNetworkInfoProvider networkInfoProvider;

    public HardwareConnectionClassManager(Context context, DefaultNetworkInfoProvider networkInfoProvider) {
        this.networkInfoProvider = networkInfoProvider;
    }

    @Override
    public ConnectionQuality getConnectionQuality() {
        NetworkInfo info = networkInfoProvider.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectionQuality.UNKNOWN;
        }
        switch (info.getType()) {
            // Wi-Fi and Ethernet count as GOOD whatever their real speed.
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionQuality.GOOD;
            case ConnectivityManager.TYPE_MOBILE:
                return forMobile(info.getSubtype());
            // Other types, such as Bluetooth or VPN, give UNKNOWN.
            default:
                return ConnectionQuality.UNKNOWN;
        }
    }

    private static ConnectionQuality forMobile(int subtype) {
        // Maps radio generations: the 2G kinds give POOR, the 3G kinds including HSPA+ and eHRPD
        // give MODERATE, and LTE and 5G NR give GOOD. NETWORK_TYPE_UNKNOWN, or any subtype not
        // listed, falls to the default and gives UNKNOWN.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionQuality.POOR;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return ConnectionQuality.MODERATE;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return ConnectionQuality.GOOD;
            default:
                return ConnectionQuality.UNKNOWN;
        }
    }
}
