package org.galdetia.lib;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import y2.l_2;

/**
 * The expected type of target depends on which callback fires: JSONObject for failure,
 * ralnevo_InAppBilling for product details, ralnevo_InAppUpdate for success. Any other
 * pairing throws ClassCastException.
 */
public final class BillingCallbacks implements OnFailureListener, l_2, OnSuccessListener {
    public final Object target;

    public BillingCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        SavedGamesCallbacks.onRequestFailed((JSONObject) this.target, e);
    }

    @Override
    public void onProductDetailsResponse(y2.e_2 result, List list) {
        ralnevo_InAppBilling.runProductDetailsResponse((ralnevo_InAppBilling) this.target, result, (ArrayList) list);
    }

    @Override
    public void onSuccess(Object result) {
        ralnevo_InAppUpdate.handleUpdateInfo((ralnevo_InAppUpdate) this.target, (AppUpdateInfo) result);
    }
}
