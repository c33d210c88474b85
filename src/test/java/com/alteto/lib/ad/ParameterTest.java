package com.alteto.lib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.alteto.lib.util.SaveData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ParameterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setDeviceConfigSizesTheBannerAndSavesTheAdvertisingId() throws Exception {
        Parameter.setDeviceConfig(context);
        assertEquals(1082, Parameter.bannerWidth);
        assertEquals(169, Parameter.bannerHight);
        assertEquals(360, Parameter.deviceWidthdp);
        assertEquals(640, Parameter.deviceHeightdp);
        assertTrue(Parameter.isGooglePlayServiceAvailable);

        for (int i = 0; i < 100 && SaveData.getSetting_Preference(context, "ADUID").isEmpty(); i++)
            Thread.sleep(20);
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), SaveData.getSetting_Preference(context, "ADUID"));

        // in landscape the banner still takes the short side, and the dp sizes stay portrait ones
        RuntimeEnvironment.setQualifiers("+land");
        Parameter.setDeviceConfig(context);
        assertEquals(1080, Parameter.bannerWidth);
        assertEquals(360, Parameter.deviceWidthdp);
        assertEquals(640, Parameter.deviceHeightdp);
    }

    @Test
    public void encryptedStringsDecryptToTheText() {
        String text = "adid=1234&名稱=推播";
        String encrypted = Parameter.encryptString(text);
        assertNotEquals(text, encrypted);
        assertEquals(text, Parameter.decryptString(encrypted));
        assertNull(Parameter.decryptString("bm90IGNpcGhlciB0ZXh0"));
    }

    @Test
    public void seek2StrAndScreenWidth() {
        assertEquals("5秒", Parameter.seek2Str(5000));
        assertEquals("1時3秒", Parameter.seek2Str(3603000));
        assertEquals("1時2分3秒", Parameter.seek2Str(3723000));

        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = 1920;
        metrics.heightPixels = 1080;
        assertEquals(1080, Parameter.getScreenWidth(metrics));
        metrics.widthPixels = 720;
        assertEquals(720, Parameter.getScreenWidth(metrics));
    }

    @Test
    public void haveInternetAndLocationFollowTheDevice() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(Parameter.haveInternet(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Parameter.haveInternet(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Parameter.haveInternet(context));

        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        assertFalse(Parameter.isLocationEnabled(context));
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertTrue(Parameter.isLocationEnabled(context));
    }
}
