// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdValue): what an impression earned.
package com.google.android.gms.ads;

public final class AdValue {
    public static final int PRECISION_UNKNOWN = 0;

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** An impression of an ad that no ad server priced: nothing earned, value unknown. */
    public static AdValue impression() {
        return new AdValue(PRECISION_UNKNOWN, "USD", 0);
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
