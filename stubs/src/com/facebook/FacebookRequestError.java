// Stand-in for the Facebook SDK's Graph error (com.facebook.FacebookRequestError).
package com.facebook;

public final class FacebookRequestError {
    /**
     * Only two categories here; the SDK also has TRANSIENT.
     */
    public enum Category {
        LOGIN_RECOVERABLE,
        OTHER
    }

    private final Category category;
    private final String message;

    public FacebookRequestError(Category category, String message) {
        this.category = category;
        this.message = message;
    }

    public Category getCategory() {
        return category;
    }
}
