/*
 * Shows one screen whose rate button opens the app's store listing, first through an intent aimed
 * at the store app and, if no activity can handle it, through a plain web intent. Both intents are
 * built once in the static initializer and handed out by the shared IntentLinks instance, while
 * views are found through a lazily filled id cache.
 */
package com.evdador.socialexperiment;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {

    /**
     * Stays null until the first lookup; maps boxed view ids to the views found for them.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findCachedViewById(R.id.rateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Prefer the store app, fall back to the web listing when it is missing.
                try {
                    MainActivity.this.startActivity(MainActivity.links.getMarketIntent());
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(MainActivity.links.getWebIntent());
                }
            }
        });
    }

    public static final class IntentLinks {

        public final Intent getWebIntent() {
            return MainActivity.webIntent;
        }

        public final Intent getMarketIntent() {
            return MainActivity.marketIntent;
        }
    }

    public static final MainActivity.IntentLinks links = new MainActivity.IntentLinks();

    public static final Intent marketIntent;

    public static final Intent webIntent;

    static {
        // Before API 21, the conditional adds 0, so only the no-history and multiple-task flags
        // are set.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.socialexperiment"));
        // Open the store listing in a separate task that is not kept in history.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Intent.FLAG_ACTIVITY_NEW_DOCUMENT : 0));
        // Pinning the package stops any other app from resolving this intent, so startActivity
        // throws ActivityNotFoundException when that app is absent.
        intent.setPackage("com.android.vending");
        marketIntent = intent;
        webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.socialexperiment"));
    }

    /**
     * The first call for an id searches the layout and stores the result; later calls return the
     * stored view, though a null result is searched again each time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
