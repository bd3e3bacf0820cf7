// Stand-in for Firebase Datatransport's transport factory (renamed): a(name, encoding,
// transformer) gives a sender whose n(event, callback) drops the event, as there is no upload
// backend here.
package transport;

import callbacks.IndexedCallback;
import events.PayloadEncoding;
import events.SessionEventEnvelope;
import events.Transport;
import logging.ResultLogger;

public class EventTransport implements Transport {
    public Sender a(String name, PayloadEncoding encoding, IndexedCallback transformer) {
        return new Sender();
    }

    public static final class Sender {
        public void n(SessionEventEnvelope event, ResultLogger callback) {
        }
    }
}
