// Stand-in for the Zendesk SDK's screen configuration (zendesk.configurations.Configuration): the
// request form's settings, handed on as intent extras.
package zendesk.configurations;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    private final long ticketFormId;
    private final ArrayList<String> fields = new ArrayList<>();

    public Configuration(long ticketFormId, List<?> fields) {
        this.ticketFormId = ticketFormId;
        for (Object field : fields) {
            this.fields.add(String.valueOf(field));
        }
    }

    public Intent putInto(Intent intent) {
        return intent.putExtra("ticket_form_id", ticketFormId).putStringArrayListExtra("custom_fields", fields);
    }
}
