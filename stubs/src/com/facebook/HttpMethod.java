// Stand-in for the Facebook SDK's request methods (com.facebook.HttpMethod).
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
