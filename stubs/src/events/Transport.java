// Stand-in for Firebase Datatransport's TransportFactory type (renamed).
package events;

public interface Transport {
}
