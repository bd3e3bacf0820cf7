// Stand-in for Zendesk classic messaging's activity and its renamed view parts: the message view
// (i) with input bar (E), message list (D) and progress ticker (C); the message converter (d).
package zendesk.classic.messaging;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.concurrent.atomic.AtomicReference;

public class MessagingActivity extends androidx.appcompat.app.AppCompatActivity {
    public MessagingView i;
    public Converter d;
    public Object c;
    public Object f;

    public static final class MessagingView {
        public InputBar E;
        public MessageList D;
        public ProgressTicker C;
    }

    /** Send button (g), status label (f), last status (h), binder (i). */
    public static final class InputBar {
        public Button g;
        public TextView f;
        public final AtomicReference<Object> h = new AtomicReference<>();
        public Object i;

        /** Hides the status label. */
        public void a() {
            f.setVisibility(View.GONE);
        }

        /** Shows the status label. */
        public void b() {
            f.setVisibility(View.VISIBLE);
        }
    }

    public static final class MessageList {
        public AsyncListDiffer i;
    }

    /** Handler (g) and pending tick (h). */
    public static final class ProgressTicker {
        public Handler g;
        public Runnable h;
    }

    public static final class Converter {
        public AuthorSettings a;
    }

    public static final class AuthorSettings {
        public Object b;
    }
}
