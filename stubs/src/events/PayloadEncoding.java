// Stand-in for Firebase Datatransport's Encoding (renamed): the payload's encoding name.
package events;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
