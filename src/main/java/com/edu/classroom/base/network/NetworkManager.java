/*
 * Keeps the device's connectivity in static fields, refreshes it on an io thread and tells the
 * listeners on the main thread. isConnected asks for a refresh on first use and whenever the cache
 * says disconnected, but returns the cached flag at once. A refresh it starts therefore only
 * affects later calls. A refresh writes the availability and the type, completes, and one second
 * later passes both to every listener. It also reports the local IPv4 address for mobile or Wi-Fi
 * links.
 */
package com.edu.classroom.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import com.bytedance.common.utility.NetworkUtils;
import com.edu.classroom.base.config.ClassroomConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 默认的，classroom sdk下的有网络连接状态
 */
public class NetworkManager {

  public static ChangeQuickRedirect patchRedirect;
  /**
   * Starts true, so calls made before the first refresh finishes report connected.
   */
  private static boolean connected = true;
  private static NetworkUtils.NetworkType networkType;
  private static boolean initialized;
  /**
   * Copy-on-write lets the main thread iterate the list while it changes elsewhere, without
   * ConcurrentModificationException.
   */
  private static List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
  /**
   * Cleared when a refresh subscribes and set again when it ends, so calls that overlap a running
   * refresh are dropped, not queued.
   */
  private static boolean refreshEnabled = true;
  private static Handler mainHandler;

  static {
    mainHandler = new Handler(Looper.getMainLooper());
  }

  public static boolean isConnected() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 1366);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Once initialized, a cached true costs nothing; only a cached false triggers another check.
    if (initialized) {
      if (!connected) {
        refreshNetworkState();
      }
      return connected;
    } else {
      refreshNetworkState();
      return connected;
    }
  }

  /** Same as {@link #isConnected()}. */
  public static boolean isNetworkAvailable() {
    return isConnected();
  }

  public static void refreshNetworkState() {
    if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 1368).isSupported) {
      return;
    }
    // Set even when the refresh is skipped below, so isConnected stops treating the state as never
    // checked.
    if (!initialized) {
      initialized = true;
    }

    if (!refreshEnabled) {
      return;
    }

    // doOnSubscribe sets the block before the io work starts, and doFinally lifts it after
    // completion, error or disposal.
    Observable.create(new ObservableOnSubscribe<Pair<Boolean, NetworkUtils.NetworkType>>() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void subscribe(ObservableEmitter<Pair<Boolean, NetworkUtils.NetworkType>> emitter)
          throws Exception {
        if (PatchProxy.proxy(new Object[]{emitter}, this, patchRedirect, false, 1376).isSupported) {
          return;
        }
        // Runs on an io thread and writes the static fields directly, emitting no item, so only
        // onComplete signals that fresh values exist.
        Context app = ClassroomConfig.getInstance().getContext();
        connected = NetworkUtils.isNetworkAvailable(app);
        networkType = NetworkUtils.getNetworkType(app);
        emitter.onComplete();
      }
    }).doOnSubscribe(b -> {
      pauseRefresh(b);
    }).doFinally(() -> {
      resumeRefresh();
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Pair<Boolean, NetworkUtils.NetworkType>>() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(Pair<Boolean, NetworkUtils.NetworkType> result) {
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1374).isSupported) {
          return;
        }
        // Listeners run on the main looper one second later and read the fields as they are at
        // that moment.
        mainHandler.postDelayed(()->{
          notifyListeners();
        }, 1000);
      }

      private static void notifyListeners() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 1375).isSupported) {
          return;
        }
        for (NetworkListener networkListener : listeners) {
          networkListener.onNetworkChanged(connected, networkType);
        }
      }
    });
  }

  private static void pauseRefresh(Disposable b) throws Exception {
    refreshEnabled = false;
  }

  private static void resumeRefresh() throws Exception {
    refreshEnabled = true;
  }

  public static String getLocalIpAddress(final Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 1369);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Returns null when no active network is connected or when its type is neither mobile nor
    // Wi-Fi.
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return null;
    }
    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
      try {
        // For mobile, returns the first non-loopback IPv4 address found on any interface; a
        // SocketException or no match gives null.
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
             en.hasMoreElements(); ) {
          NetworkInterface networks = en.nextElement();
          for (Enumeration<InetAddress> enumIpAddr = networks.getInetAddresses();
               enumIpAddr.hasMoreElements(); ) {
            InetAddress inetAddress = enumIpAddr.nextElement();
            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
              return inetAddress.getHostAddress();
            }
          }
        }
      } catch (SocketException e) {
        e.printStackTrace();
      }
    } else if (info.getType() == ConnectivityManager.TYPE_WIFI) { //当前使用无线网络
      WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo = wifiManager.getConnectionInfo();
      return intToIpAddress(wifiInfo.getIpAddress());
    }
    return null;
  }

  public static String intToIpAddress(int i) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, null, patchRedirect, true, 1370);
    if (result.isSupported) {
      return (String) result.result;
    }
    // The lowest byte comes first: 0x0100A8C0 gives 192.168.0.1.
    return (i & 0xFF) + "." +
        ((i >> 8) & 0xFF) + "." +
        ((i >> 16) & 0xFF) + "." +
        (i >> 24 & 0xFF);
  }


  public interface NetworkListener {

    void onNetworkChanged(boolean isConnected, NetworkUtils.NetworkType networkType);
  }
}
