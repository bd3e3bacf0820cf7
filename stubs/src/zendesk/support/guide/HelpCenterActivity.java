// Stand-in for the Zendesk help centre (zendesk.support.guide.HelpCenterActivity): a plain activity
// opened with its categories, contact-us button and the request form's settings as extras.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import zendesk.configurations.Configuration;

import zendesk.support.Support;

/**
 * Opens an activity that has no lifecycle code and so shows nothing, unlike Zendesk's help centre,
 * which lists articles by category.
 */
public class HelpCenterActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean contactUs = true;
        private long[] categoryIds = new long[0];

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUs = visible;
            return this;
        }

        public Builder withArticlesForCategoryIds(long... ids) {
            categoryIds = ids;
            return this;
        }

        public void show(Context context, Configuration... configs) {
            if (!Support.INSTANCE.isInitialized()) {
                Log.e("Zendesk", "Support is not initialised");
                return;
            }
            Intent intent = new Intent(context, HelpCenterActivity.class)
                    .putExtra("contact_us", contactUs).putExtra("category_ids", categoryIds);
            for (Configuration config : configs) {
                config.putInto(intent);
            }
            context.startActivity(intent);
        }
    }
}
