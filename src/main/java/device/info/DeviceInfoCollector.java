/*
 * Gathers device, network, storage and traffic facts on Android, packs them into a JSON object and
 * posts it from a background thread. sendDeviceInfo seeds empty location and address fields, then
 * a SendInfoTask fills the remaining fields that buildJsonData reads through the private getters,
 * and hands the built object to AdApi.post. Every getter except getActiveNetworkInfo catches its
 * own exceptions, logs them and falls back to an empty string, so one failing source does not stop
 * the rest. Separately, callApiForPost performs a raw HTTPS JSON POST and buildAdidLogData builds
 * a per-placement log record from an AdConfig.
 */
package device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import ad.mediation.sdk.AdConfig;
import ad.mediation.sdk.AdIdProvider;
import ad.mediation.sdk.AdApi;
import ad.mediation.sdk.AdLogger;
import consent.AdNetworkNames;
import consent.AdNetworkNames.ErrorType;
import ad.mediation.sdk.device.model.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class DeviceInfoCollector {
    /**
     * Used for system services, the package name and the consent check, and read by the inner task
     * on its worker thread, so it must stay valid while an upload is pending.
     */
    private Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    private String getReleaseVersion() {
        String relVersion = "";
        try {
            relVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getRelVersion error : " + e.toString());
        }
        return relVersion;
    }

    private String getPackageName() {
        String packageName = "";
        try {
            packageName = this.context.getPackageName();
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getPackageName error : " + e.toString());
        }
        return packageName;
    }

    /**
     * Returns the operator code from TelephonyManager.getNetworkOperator; any exception, such as a
     * missing telephony service, is logged and the empty string returned.
     */
    private String getMccMnc() {
        String mccMnc = "";
        try {
            mccMnc = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
        } catch (Exception e) {
            AdLogger.log("", "Bidmad MccMnc error : " + e.toString());
        }
        return mccMnc;
    }

    /**
     * Region code of the JVM default locale, which is empty when the locale has no country;
     * buildAdidLogData also calls this getter.
     */
    public String getCountry() {
        String country = "";
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getCountry error : " + e.toString());
        }
        return country;
    }

    private String getModelName() {
        String modelName = "";
        try {
            modelName = Build.MODEL;
        } catch (Exception e) {
            AdLogger.log("", "Bidmad modelName error : " + e.toString());
        }
        return modelName;
    }

    /**
     * Does not catch: getNetworkType calls it inside its own try block, so a failure here becomes
     * an empty network type.
     */
    private NetworkInfo getActiveNetworkInfo() {
        return ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * Maps the active connection to one letter: N when nothing is active or connected, W for
     * ConnectivityManager.TYPE_WIFI (1), M for TYPE_MOBILE (0), and N for any other type. An
     * exception yields the empty string rather than N.
     */
    private String getNetworkType() {
        String networkType = "";
        try {
            NetworkInfo activeNetwork = getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                return "N";
            }
            if (activeNetwork.getType() == 1) {
                networkType = "W";
            } else if (activeNetwork.getType() == 0) {
                networkType = "M";
            } else {
                networkType = "N";
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getNetworkType error : " + e.toString());
        }
        return networkType;
    }

    private String getWifiName() {
        String wifiName = "";
        try {
            // getSSID wraps a readable name in double quotes; every quote character is stripped,
            // so "Home" becomes Home.
            wifiName = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID().replaceAll("\"", "");
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getWifiName error : " + e.toString());
        }
        return wifiName;
    }

    private String getApiVersion() {
        String apiVersion = "";
        try {
            apiVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getApiVersion error : " + e.toString());
        }
        return apiVersion;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * address of the requested family, or the empty string when none matches or enumeration fails.
     * When the consent checker reports NO, no interface is read and the GDPR error value is
     * returned instead. IPv6 results are upper-cased with the zone removed, so fe80::1%wlan0
     * becomes FE80::1.
     */
    private String getIpAddress(boolean useIPv4) {
        try {
            AdTypeChecker.ConsentChecker consent = new AdTypeChecker.ConsentChecker(this.context);
            if (AdTypeChecker.ConsentChecker.Status.NO == consent.getStatus()) {
                return ErrorType.GDPR.getValue();
            }
            Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (interfaces.hasNext()) {
                for (InetAddress address : Collections.list(interfaces.next().getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        // IPv4 addresses contain no ':'
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        // An address of the other family matches neither branch, so the loop moves
                        // on to the next address.
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress;
                            }
                        } else if (!isIPv4) {
                            // strip the IPv6 zone suffix after '%'
                            int delim = hostAddress.indexOf('%');
                            return delim < 0 ? hostAddress.toUpperCase()
                                    : hostAddress.substring(0, delim).toUpperCase();
                        }
                    }
                }
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getIPAddress error : " + e.toString());
        }
        return "";
    }

    /**
     * Free space available on the data partition, computed as available blocks times block size
     * and passed to formatMegabytes.
     */
    private static String getRemainLocalMemory() {
        String localMemory = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long availableBlocks;
            // The long getters exist from API 18; older releases use the int ones, whose results
            // are widened into the long locals so the product is computed in long arithmetic.
            if (Build.VERSION.SDK_INT >= 18) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            localMemory = formatMegabytes(availableBlocks * blockSize);
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getCurrentRemainLocalMemory error : " + e.toString());
        }
        return localMemory;
    }

    /**
     * Same computation as getRemainLocalMemory, but with the total block count, giving the
     * partition size.
     */
    private static String getLocalTotalMemory() {
        String localMemory = "";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize;
            long totalBlocks;
            if (Build.VERSION.SDK_INT >= 18) {
                blockSize = stat.getBlockSizeLong();
                totalBlocks = stat.getBlockCountLong();
            } else {
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
            }
            localMemory = formatMegabytes(totalBlocks * blockSize);
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getLocalTotalMemory error : " + e.toString());
        }
        return localMemory;
    }

    private String getMobileData() {
        String mobileData = "";
        try {
            // Integer division truncates, so TrafficStats.UNSUPPORTED (-1) becomes 0 and partial
            // mebibytes are dropped.
            mobileData = String.valueOf((TrafficStats.getMobileRxBytes() / 1024) / 1024);
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getMobileData error : " + e.toString());
        }
        return mobileData;
    }

    private String getTotalDataUsage() {
        String totalData = "";
        try {
            // For example, 3,221,225,472 received bytes give 3,145,728 after the first division
            // and 3072 after the second.
            totalData = String.valueOf((TrafficStats.getTotalRxBytes() / 1024) / 1024);
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getTotalData error : " + e.toString());
        }
        return totalData;
    }

    /**
     * Copies each DeviceInfo value under a short key, with p fixed to a. If a put throws, the
     * exception is logged and the partly filled object is returned, so later keys are missing but
     * the upload still proceeds.
     */
    private JSONObject buildJsonData(DeviceInfo deviceInfo) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("p", "a");
            jsonData.put("id", deviceInfo.getAdId());
            jsonData.put("packageNm", deviceInfo.getPackageName());
            jsonData.put("modelNm", deviceInfo.getModelName());
            jsonData.put("mccMnc", deviceInfo.getMccMnc());
            jsonData.put("country", deviceInfo.getCountry());
            jsonData.put("apiVer", deviceInfo.getApiVersion());
            jsonData.put("relVer", deviceInfo.getReleaseVersion());
            jsonData.put("networkTp", deviceInfo.getNetworkType());
            jsonData.put("wifiNm", deviceInfo.getWifiName());
            jsonData.put("ipAddr", deviceInfo.getIpAddress());
            jsonData.put("remainMemory", deviceInfo.getRemainMemory());
            jsonData.put("totalMemory", deviceInfo.getTotalMemory());
            jsonData.put("mobileData", deviceInfo.getMobileData());
            jsonData.put("totalData", deviceInfo.getTotalData());
            jsonData.put("latitude", deviceInfo.getLatitude());
            jsonData.put("longitude", deviceInfo.getLongitude());
            jsonData.put("addr", deviceInfo.getAddress());
            jsonData.put("deviceType", deviceInfo.getDeviceType());
        } catch (Exception e) {
            AdLogger.log("", "Bidmad createJsonData : " + e.toString());
        }
        return jsonData;
    }

    /**
     * Returns at once; latitude, longitude and address are sent as empty strings. Collection and
     * upload run on AsyncTask's shared thread pool rather than its serial executor, so several
     * calls can run concurrently.
     */
    public void sendDeviceInfo() {
        try {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setLatitude("");
            deviceInfo.setLongitude("");
            deviceInfo.setAddress("");
            new SendInfoTask(deviceInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } catch (Exception e) {
            AdLogger.log("", "Bidmad deviceInfo error : " + e.toString());
        }
    }

    /**
     * Holds the DeviceInfo seeded on the calling thread and fills it on a worker thread.
     */
    private class SendInfoTask extends AsyncTask<String, Void, String> {
        DeviceInfo info;

        public SendInfoTask(DeviceInfo deviceInfo) {
            this.info = deviceInfo;
        }

        /**
         * The advertising ID and every other lookup run here, off the main thread, before a single
         * POST of buildJsonData's object; the response string is logged and returned. If anything
         * throws before the post completes, the empty string is returned.
         */
        @Override
        protected String doInBackground(String... url) {
            String resultString = "";
            try {
                this.info.setAdId(AdIdProvider.getAdId(DeviceInfoCollector.this.context));
                this.info.setPackageName(DeviceInfoCollector.this.getPackageName());
                this.info.setModelName(DeviceInfoCollector.this.getModelName());
                this.info.setMccMnc(DeviceInfoCollector.this.getMccMnc());
                this.info.setCountry(DeviceInfoCollector.this.getCountry());
                this.info.setApiVersion(DeviceInfoCollector.this.getApiVersion());
                this.info.setReleaseVersion(DeviceInfoCollector.this.getReleaseVersion());
                this.info.setNetworkType(DeviceInfoCollector.this.getNetworkType());
                this.info.setWifiName(DeviceInfoCollector.this.getWifiName());
                // true selects IPv4, so ipAddr holds an IPv4 address, the GDPR value or the empty
                // string.
                this.info.setIpAddress(DeviceInfoCollector.this.getIpAddress(true));
                this.info.setRemainMemory(DeviceInfoCollector.getRemainLocalMemory());
                this.info.setTotalMemory(DeviceInfoCollector.getLocalTotalMemory());
                this.info.setMobileData(DeviceInfoCollector.this.getMobileData());
                this.info.setTotalData(DeviceInfoCollector.this.getTotalDataUsage());
                this.info.setDeviceType("A");
                resultString = AdApi.post("https://appinfo.sdkvendor.example/app_collect.php", DeviceInfoCollector.this.buildJsonData(this.info));
                AdLogger.log("", "Bidmad API Result Code : " + resultString);
                return resultString;
            } catch (Exception e) {
                AdLogger.log("", "Bidmad adidTask error : " + e.toString());
                return resultString;
            }
        }
    }

    /**
     * Sends data as UTF-8 JSON with 3-second connect and read timeouts and returns the HTTP status
     * as a string, for example "200", or the empty string if anything throws before the status
     * arrives. A plain http link makes the cast to HttpsURLConnection fail, which the catch
     * handles. Only the status is reported; the response or error stream is opened just to be
     * closed.
     */
    public String callApiForPost(String link, JSONObject data) {
        InputStream is;
        BufferedReader bReader;
        String result = "";
        HttpsURLConnection httpcon = null;
        OutputStream outputStream = null;
        try {
            httpcon = (HttpsURLConnection) new URL(link).openConnection();
            httpcon.setRequestMethod("POST");
            httpcon.setRequestProperty("Content-Type", "application/json");
            httpcon.setRequestProperty("Accept", "application/json");
            httpcon.setConnectTimeout(3000);
            httpcon.setReadTimeout(3000);
            httpcon.setDoOutput(true);
            outputStream = httpcon.getOutputStream();
            outputStream.flush();
            outputStream.write(data.toString().getBytes(Charset.forName("UTF-8")));
            // getResponseCode completes the request; the parsed code picks the stream, with 2xx
            // taking the input stream and any other code the error stream.
            result = String.valueOf(httpcon.getResponseCode());
            if (200 <= Integer.parseInt(result) && Integer.parseInt(result) <= 299) {
                is = httpcon.getInputStream();
                bReader = new BufferedReader(new InputStreamReader(is));
            } else {
                is = httpcon.getErrorStream();
                // getErrorStream can return null when the server sent no body; the resulting
                // exception reaches the outer catch after result is already set, so the status
                // code is still returned.
                bReader = new BufferedReader(new InputStreamReader(is));
            }
            try {
                bReader.close();
            } catch (Exception e) {
            }
        } catch (Exception e) {
            AdLogger.log("", "Bidmad callApiForPost Error URL : " + link);
            AdLogger.log("", "Bidmad callApiForPost Error : " + e.toString());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
            if (httpcon != null) {
                try {
                    httpcon.disconnect();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    // whole megabytes, formatted with one decimal place
    private static String formatMegabytes(long bytes) {
        // Bytes below 1024 give 0.0; otherwise the two integer divisions truncate first, so
        // rounding to tenths never changes the value: 5,500,000 bytes give 5371, then 5, then 50,
        // then 5.0.
        double megabyte = Math.round((bytes < 1024L ? 0.0d : (double) ((bytes / 1024L) / 1024L)) * 10.0d);
        megabyte /= 10.0d;
        return Double.toString(megabyte);
    }

    /**
     * Stores the caller's result under adType and token under logType. param is the config's
     * param, followed by a slash and subParam when subParam is non-empty (unit and 7 give unit/7),
     * and stays empty for the two excluded network IDs. Any exception, including a null adConfig,
     * is logged and whatever was added so far is returned.
     */
    public JSONObject buildAdidLogData(String result, String token, AdConfig adConfig) {
        JSONObject logData = new JSONObject();
        try {
            String networkName = AdNetworkNames.getNetworkName(adConfig.getNetworkId());
            String param = "";
            // these two networks are logged without a placement parameter
            if (!"143e7311-4538-11e9-9e1d-02c31b446301".equals(adConfig.getNetworkId()) && !"2d4833cf-330b-11e8-bbc3-02c31b446301".equals(adConfig.getNetworkId())) {
                param = adConfig.getParam();
                if (!adConfig.getSubParam().isEmpty()) {
                    param = param + "/" + adConfig.getSubParam();
                }
            }
            logData.put("id", adConfig.getId());
            logData.put("packageNm", getPackageName());
            logData.put("p", "a");
            logData.put("originIdx", adConfig.getOriginIdx());
            logData.put("areaIdx", adConfig.getAreaIdx());
            logData.put("networkIdx", adConfig.getNetworkIdx());
            logData.put("networkNm", networkName);
            logData.put("fp", adConfig.getFp());
            logData.put("param", param);
            logData.put("order", adConfig.getOrder());
            logData.put("country", getCountry());
            logData.put("adType", result);
            logData.put("logType", token);
            logData.put("sessionId", adConfig.getSessionId());
            logData.put("sdkVer", AdIdProvider.getSdkVersion());
        } catch (Exception e) {
            AdLogger.log("", "Bidmad getAdidLogData : " + e.toString());
        }
        return logData;
    }
}
