// Stand-in for the Facebook SDK's Graph request (com.facebook.GraphRequest). The Graph API is an
// outside service that is not rebuilt: a small in-memory graph answers instead, on the main thread.
// It needs a current token; "me" is the token's user; POST stores the parameters at the path, GET
// reads them back and DELETE removes them.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static final Map<String, JSONObject> graph = new HashMap<>();

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private String path = "me";
    private Bundle parameters = new Bundle();
    private HttpMethod method = HttpMethod.GET;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setGraphPath(String path) {
        this.path = path;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void setHttpMethod(HttpMethod method) {
        this.method = method;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response;
            try {
                response = execute();
            } catch (JSONException e) {
                response = new GraphResponse(null, new FacebookRequestError(FacebookRequestError.Category.OTHER, e.getMessage()));
            }
            callback.onCompleted(response.getJSONObject(), response);
        });
    }

    private GraphResponse execute() throws JSONException {
        if (token == null) {
            return new GraphResponse(null, new FacebookRequestError(FacebookRequestError.Category.LOGIN_RECOVERABLE,
                    "An active access token must be used"));
        }
        String key = path.replaceAll("^/+", "").replaceFirst("^me(?=/|$)", token.getUserId());
        synchronized (graph) {
            JSONObject stored = graph.get(key);
            if (method == HttpMethod.POST) {
                stored = stored == null ? new JSONObject() : stored;
                for (String name : parameters.keySet()) {
                    // A value that is not a string reads as null here, and putting null removes
                    // the key, so such a parameter is dropped; the SDK sends other types too.
                    stored.put(name, parameters.getString(name));
                }
                graph.put(key, stored);
                return new GraphResponse(new JSONObject().put("success", true), null);
            }
            // A user with nothing stored answers with only its id; the Graph API's defaults also
            // give the name.
            if (stored == null && key.equals(token.getUserId())) {
                stored = new JSONObject().put("id", key);
            }
            if (stored == null) {
                return new GraphResponse(null, new FacebookRequestError(FacebookRequestError.Category.OTHER,
                        "Unsupported " + method + " request: no object at " + key));
            }
            if (method == HttpMethod.DELETE) {
                graph.remove(key);
                return new GraphResponse(new JSONObject().put("success", true), null);
            }
            return new GraphResponse(new JSONObject(stored.toString()), null);
        }
    }
}
