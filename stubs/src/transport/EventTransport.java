// Stand-in for Firebase Datatransport's transport factory (renamed): a(name, encoding,
// transformer) gives a sender whose n(event, callback) keeps the events sent, as there is no
// upload backend here.
package transport;

import callbacks.IndexedCallback;
import events.PayloadEncoding;
import events.SessionEventEnvelope;
import events.Transport;
import logging.ResultLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventTransport implements Transport {
    public final List<SessionEventEnvelope> sent = new CopyOnWriteArrayList<>();

    public Sender a(String name, PayloadEncoding encoding, IndexedCallback transformer) {
        return new Sender(name);
    }

    public final class Sender {
        public final String name;

        Sender(String name) {
            this.name = name;
        }

        public void n(SessionEventEnvelope event, ResultLogger callback) {
            sent.add(event);
        }
    }
}
