// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), which ships only as an AAR.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
