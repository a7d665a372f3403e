/*
 * Hides an AdView, attaches a listener and starts loading an ad request that registers two test
 * devices. With no caller listener, the view is shown only once an ad has loaded.
 */
package com.galvolix.fmpegmediaconverter.support;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdHelper {

    public static void loadAd(final AdView adView, final AdListener adListener) {
        // Any exception while building or loading the request is swallowed, which leaves the view
        // hidden.
        try {
            final AdRequest.Builder requestBuilder = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("824D5E4CF208E947111CF9DA1A12738C");

            final AdRequest adRequest = requestBuilder.build();

            // The view stays hidden until an ad has been loaded
            adView.setVisibility(View.GONE);
            // A caller-supplied listener replaces the default one entirely, so the view stays GONE
            // unless that listener makes it visible.
            adView.setAdListener(adListener == null ? new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            } : adListener);
            adView.loadAd(adRequest);
        } catch (Exception e) {

        }
    }
}
