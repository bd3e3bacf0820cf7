// Stand-in for a Zendesk ticket field value (zendesk.support.CustomField).
package zendesk.support;

public class CustomField {
    private final long id;
    private final String value;

    public CustomField(long id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return id + "=" + value;
    }
}
