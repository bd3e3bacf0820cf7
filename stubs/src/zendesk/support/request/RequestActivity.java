// Stand-in for the Zendesk request form (zendesk.support.request.RequestActivity): a plain activity
// opened with the ticket form and its fields as extras.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.Support;

/**
 * Opens an activity with no lifecycle code, so no form appears, unlike Zendesk's, which shows a
 * form for filing a support request.
 */
public class RequestActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private long ticketFormId;
        private List<CustomField> fields = List.of();

        public Builder withTicketForm(long ticketFormId, List<CustomField> fields) {
            this.ticketFormId = ticketFormId;
            this.fields = fields;
            return this;
        }

        public Configuration config() {
            return new Configuration(ticketFormId, fields);
        }

        public void show(Context context) {
            if (!Support.INSTANCE.isInitialized()) {
                Log.e("Zendesk", "Support is not initialised");
                return;
            }
            context.startActivity(config().putInto(new Intent(context, RequestActivity.class)));
        }
    }
}
