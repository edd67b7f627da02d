// Stand-in for the User Messaging Platform (UMP, not served): the SDK's object graph, one per
// process. getInstance(context).consentInformationProvider holds the consent information
// (ConsentInformationImpl), formManagerProvider the form manager (ConsentFormManager). The work the
// SDK would do on its own threads is posted to the main thread here.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class ConsentSdkGraph {
    private static ConsentSdkGraph instance;

    public final InstanceProvider formManagerProvider;
    public final InstanceProvider consentInformationProvider;

    private ConsentSdkGraph(Context context) {
        Executor mainThread = MainThread.handler::post;
        ConsentFormManager formManager = new ConsentFormManager(mainThread);
        SharedPreferences preferences = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
        this.formManagerProvider = new InstanceProvider(formManager);
        this.consentInformationProvider =
                new InstanceProvider(new ConsentInformationImpl(preferences, mainThread, formManager));
    }

    public static synchronized ConsentSdkGraph getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentSdkGraph(context.getApplicationContext());
        }
        return instance;
    }
}
