// Stand-in for the Zendesk SDK's screen configuration (zendesk.configurations.Configuration, here
// under its shrunk name cd.a_2): the request form's settings, handed on as intent extras.
package cd;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private final long ticketFormId;
    private final ArrayList<String> fields = new ArrayList<>();

    public a_2(long ticketFormId, List<?> fields) {
        this.ticketFormId = ticketFormId;
        for (Object field : fields) {
            this.fields.add(String.valueOf(field));
        }
    }

    public Intent putInto(Intent intent) {
        return intent.putExtra("ticket_form_id", ticketFormId).putStringArrayListExtra("custom_fields", fields);
    }
}
