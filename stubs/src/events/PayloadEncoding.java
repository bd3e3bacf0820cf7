// Stand-in for Firebase Datatransport's Encoding (renamed): the payload's encoding name.
package events;

public final class PayloadEncoding {
    public PayloadEncoding(String name) {
    }
}
